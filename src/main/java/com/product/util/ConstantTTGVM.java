/*
 * Holds app-wide constants and shared mutable state, and answers per-deployment feature questions
 * from a system ID string. The int codes, string tags, asset folder names and font asset paths are
 * plain static fields; the lists and flags are public static, so every screen reads and replaces
 * the same instances for the life of the process. Each predicate takes a SystemID and builds a
 * boolean from String.equals tests against the *_SYS_ID fields, either directly or through the
 * group helpers isFromTTG, isFromWMLC and isFromMTG, and a few predicates call others. None keeps
 * state or has side effects, so they can be called in any order. Methods that compare call
 * SystemID.equals, so a null argument throws NullPointerException; methods that return a fixed
 * value never read the argument and accept null.
 */
package com.product.util;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.velverio.api.InboxData;
import com.velverio.api.WheelMenuData;
import com.velverio.patron.ScrollGVData;

import java.util.ArrayList;
import java.util.HashMap;

public class ConstantTTGVM 
{
	/**
	 * Compile-time int constants with distinct values, so they can be used as switch case labels.
	 * The numbering has gaps and is not in screen order, so code must compare against the named
	 * constant rather than assume a contiguous range or loop from 1 upward.
	 */
	public static final int HOME_SPECIALOFFERS = 1;
	public static final int HOME_EVENTS = 2;
	public static final int HOME_WEEKLY_ACTIVITIES = 3;	
	public static final int HOME_MY_PROFILES = 4;
	public static final int HOME_MY_CLUB = 5;
	public static final int HOME_EXTERNAL_URLS = 6;
	public static final int HOME_MORE = 7;
	public static final int HOME_MYOFFERS = 8;
	public static final int CONTACT_US = 9;
	public static final int INFO = 10;
	public static final int FNB = 11;
	public static final int FACILITIES1 = 12;
	public static final int FACILITIES2 = 13;
	public static final int BOOK_ONLINE = 14;
	public static final int MEMBERSHIP = 15;
	public static final int FACILITIES3 = 18;
	public static final int FACILITIES4 = 19;
	public static final int FACILITIES5 = 20;
	public static final int FACILITIES6 = 21;
	public static final int FACILITIES7 = 22;
	public static final int FACILITIES8 = 23;
	public static final int FACILITIES9 = 24;
	public static final int FACILITIES10 = 25;
	public static final int FACILITIES11 = 26;
	public static final int FACILITIES12 = 27;
	public static final int HOME_STAMPIT = 28;
	/**
	 * These three run in descending order, F4 being the lowest value, so nothing should rely on F2
	 * < F3 < F4.
	 */
	public static final int F4 = 29;
	public static final int F3 = 30;
	public static final int F2 = 31;
	public static final int HOME_GIFTSHOP = 32;
	
	/**
	 * Final string tags; unlike the system ID fields further down, these two cannot be reassigned
	 * at runtime.
	 */
	public static final String EVENTS = "EVENT";
	public static final String SPECIALOFFERS = "PROMOTION";
	
	/**
	 * Scroll and banner lists with no initializer start as null, unlike the lists below created
	 * with new ArrayList; code reading them before some other class assigns them must handle null.
	 */
	public static ArrayList<ScrollGVData> ScrollData_BannerVenue;
	public static ArrayList<ScrollGVData> ScrollData_Banner;
	public static ArrayList<ScrollGVData> ScrollData_Left;
	public static ArrayList<ScrollGVData> ScrollData_Right;
	public static ArrayList<ScrollGVData> ScrollData_BannerGV;
	/**
	 * Each row is a String-to-String map. All of these start null, so an empty result and a
	 * never-loaded list look different: size 0 versus null.
	 */
	public static ArrayList<HashMap<String, String>> finalTicketHashMapList;
	public static ArrayList<HashMap<String, String>> finalGVTicketHashMapList;
	public static ArrayList<HashMap<String, String>> finalContactUsItemHashMapList;
	public static ArrayList<HashMap<String, String>> finalItemHashMapList;
	public static ArrayList<HashMap<String, String>> finalVenueItemHashMapList;
	public static ArrayList<HashMap<String, String>> finalGVItemHashMapList;
	public static ArrayList<HashMap<String, String>> finalGiftShopHashMapList;
	public static ArrayList<HashMap<String, String>> finalVenueTicketHashMapList;
	
	/**
	 * Starts null like the lists above; only assignment from outside this class gives it a value.
	 */
	public static ArrayList<HashMap<String, String>> attRegGameList;
	/**
	 * Both flags default to false and, being static, keep whatever value was last written until
	 * the process ends.
	 */
	public static boolean isTierDistance_Expand, isPointBalance_Expand;
	/**
	 * Created once at class load and shared by every reader; adding to or clearing one affects all
	 * screens at once. ArrayList is not synchronized, so writes from more than one thread need
	 * outside coordination.
	 */
	public static ArrayList<WheelMenuData> wheelMenuList = new ArrayList<WheelMenuData>();
	public static ArrayList<InboxData> inboxDataList = new ArrayList<InboxData>();
	public static ArrayList<InboxData> inboxDataList_Venue = new ArrayList<InboxData>();
	public static ArrayList<String> languageList = new ArrayList<String>();
	
	/**
	 * gameRecords starts as an empty list while the three filtered lists start null, so code can
	 * call add or size on gameRecords at once but must null-check the others.
	 */
	public static ArrayList<HashMap<String, String>> gameRecords = new ArrayList<HashMap<String, String>>();
	public static ArrayList<HashMap<String, String>> gameFilteredList;
	public static ArrayList<HashMap<String, String>> gameFilteredListGsid;
	public static ArrayList<HashMap<String, String>> gameFilteredListVsid;

	/**
	 * withoutGameRecords starts empty; finalGameFiltered starts null until assigned.
	 */
	public static ArrayList<HashMap<String, String>> withoutGameRecords = new ArrayList<HashMap<String, String>>();
	public static ArrayList<HashMap<String, String>> finalGameFiltered;
	
	/**
	 * Unlike the other gift shop lists above, these two are created eagerly and start empty rather
	 * than null.
	 */
	public static ArrayList<HashMap<String, String>> finalVenueGiftShopHashMapList = new ArrayList<HashMap<String, String>>();
	public static ArrayList<HashMap<String, String>> finalGVGiftShopHashMapList = new ArrayList<HashMap<String, String>>();
	
	/**
	 * Six independently created empty lists; this class does not keep their sizes in step, so any
	 * code that indexes one list by another's position must keep them aligned itself.
	 */
	public static ArrayList<Bitmap> bitmapArray = new ArrayList<Bitmap>();
	public static ArrayList<Bitmap> bitmapArray_r = new ArrayList<Bitmap>();
	public static ArrayList<String>  urlArray = new ArrayList<String>();
	public static ArrayList<String>  urlArray_r = new ArrayList<String>();
	public static ArrayList<String> textArray = new ArrayList<String>();
	public static ArrayList<String> textArray_r = new ArrayList<String>();
	
	/**
	 * Holds View references statically; each View and the Context it holds stay reachable until
	 * the entry is removed or the list is cleared.
	 */
	public static ArrayList<ImageView> imageViewArray_left  = new ArrayList<ImageView>();
	public static ArrayList<ImageView> imageViewArray_right = new ArrayList<ImageView>();
	
	/**
	 * Same lifetime rule as the ImageView lists: TextViews stored here stay reachable until
	 * removed.
	 */
	public static ArrayList<TextView> TViewArray_left  = new ArrayList<TextView>();
	public static ArrayList<TextView> TVArray_right = new ArrayList<TextView>();
	
	//System ids
	public static String EPP_SYS_ID = "epp";
	/**
	 * Not final: every predicate reads the field's current value at call time, so reassigning one
	 * changes the answer of each method that tests it. Matching uses case-sensitive String.equals,
	 * so an ID that differs only in letter case matches nothing.
	 */
	public static String SGMBC_SYS_ID = "sgmbc";
	public static String NRRSL_SYS_ID = "nrrsl";
	public static String RHR_SYS_ID = "rhr";
	public static String RWC_SYS_ID = "rwc";
	public static String EMBC_SYS_ID = "embc";
	public static String SCSC_SYS_ID = "scsc";
	public static String KONNEX_SYS_ID = "konnex";
	public static String AVRSL_SYS_ID = "avrsl";
	public static String IGT_SYS_ID = "igt";
	public static String MATTO_SYS_ID = "matto";
	public static String RXDEMO_SYS_ID = "rxdemo";
	public static String WORKIES_SYS_ID = "workies";
	public static String CLOCKS_SYS_ID = "clocks";
	public static String MUES_SYS_ID = "mues";
	public static String KMRSL_SYS_ID = "kmrsl";
	public static String SHARKS_SYS_ID = "southportsharks";
	public static String WBRSL_SYS_ID = "wbrsl";
	public static String ECRM_SYS_ID = "ecrm";
	public static String MELLAGIO_SYS_ID = "mellagio";
	public static String QSCC_SYS_ID = "qscc";
	public static String CITYGOLF_SYS_ID = "citygolf";
	public static String BRIARS_SYS_ID = "briarssports";
	public static String PIT_SYS_ID = "pittwater";
	public static String TSG_SYS_ID = "twinstars";
	public static String TWC_SYS_ID = "twc";
	public static String KSHARKS_SYS_ID = "ksharks";
	public static String PANTHERS_SYS_ID = "panthers";
	public static String VMETRO_SYS_ID = "venuemetro";
	public static String GBRSL_SYS_ID = "gbrsl";
	public static String eBET_SYS_ID = "ebet";
	public static String VMNSW_SYS_ID = "vmnsw";
	public static String ODYSSEY_SYS_ID = "odyssey";
	public static String VMQLD_SYS_ID = "vmqld";
	public static String CBRSL_SYS_ID = "cbrsl";
	public static String CLC_SYS_ID = "clc";
	public static String PRSL_SYS_ID = "prsl";
	public static String AHFC_SYS_ID = "ahfc";
	public static String RLC_SYS_ID = "rlc";
	public static String TEXPO_SYS_ID = "texpo";
	public static String MIIC_SYS_ID = "miic";
	public static String GVHCL_SYS_ID = "gvhcl";
	public static String BBLC_SYS_ID = "bblc";
	public static String WENTY_SYS_ID = "wenty";
	public static String CDRSL_SYS_ID = "cdrsl";
	/**
	 * These three values are exactly the set isFromTTG accepts; adding an ID to that helper
	 * enables it everywhere the helper is used.
	 */
	public static String TTSC_SYS_ID = "ttsc";
	public static String TTCB_SYS_ID = "ttcb";
	public static String TTJR_SYS_ID = "ttjr";
	
	/**
	 * Three distinct strings. isFromSHOALG matches SHOAL_SYS_ID and SHOALS_SYS_ID only; the value
	 * of SHOALG_SYS_ID is a different string, and the predicates test it on its own.
	 */
	public static String SHOALG_SYS_ID = "shoalg";
	public static String SHOAL_SYS_ID = "shoal";
	public static String SHOALS_SYS_ID = "shoals";
	
	/**
	 * WMLC_SYS_ID and FIELDERS_SYS_ID are exactly the two values isFromWMLC accepts.
	 */
	public static String WMLC_SYS_ID = "wmlc";
	public static String FIELDERS_SYS_ID = "fielders";
	/**
	 * These seven *_SYSTEM_ID fields are exactly the set isFromMTG accepts; the suffix differs
	 * from the *_SYS_ID fields but they are compared the same way.
	 */
	public static String MTG_SYSTEM_ID = "mtg";
	public static String HARBORD_SYSTEM_ID = "harbord";
	public static String TRIGLAV_SYSTEM_ID = "triglav";
	public static String MEKONG_SYSTEM_ID = "mekong";
	public static String MBC_SYSTEM_ID = "mbc";
	public static String HALI_SYSTEM_ID = "hali";
	public static String WYONG_SYSTEM_ID = "wyongrsl";
	
	public static String PLG_SYS_ID = "plg";
	
	/**
	 * Upper-case action tags; not final, so a reassignment here changes every comparison made
	 * against these fields.
	 */
	public static String ACTDES_BOOKNOW = "BOOKNOW";
	public static String ACTDES_ORDERNOW = "ORDERNOW";
	public static String ACTDES_GIFTSHOP = "GIFTSHOP";
	public static String ACTDES_FAVOURITE = "FAVOURITE";
	public static String ACTDES_RXINBOX = "RXINBOX";
	public static String ACTDES_RXCHAT = "RXCHAT";
	public static String ACTDES_BOOKING = "BOOKING";
	public static String ACTDES_VENUE = "CHANGEVENUE";
	public static String ACTDES_INTEREST = "CHANGEINTEREST";
	
	// Venue related strings
	public static String default_banner = "default_banner";
	/**
	 * Default image and preference key names; plain strings with no path separator.
	 */
	public static String default_venue = "defaultvenue";
	public static String default_pref = "defaultpreference";
	public static String default_header = "header_default";
	public static String default_imgbg = "img_bg_default";
	
	/**
	 * The only path here that ends in a slash, so a folder name can be appended to it directly;
	 * the folder names below carry no separators of their own.
	 */
	public static String VENUEIMAGE_SERVER_PATH = "AppImages/RXMEMBER/Venue/";
	public static String BUBBLEIMAGE_PATH = "BubbleImages";
	public static String VENUEIMAGE_PATH = "VenueImages";
	public static String VENUEIMAGE_BG = "BG";
	public static String VENUEIMAGE_BANNER = "Banner";
	public static String VENUEIMAGE_DEFAULT = "Default";
	public static String VENUEIMAGE_PA = "PA";
	public static String VENUEIMAGE_HEADER = "Header";
	
	// Fonts
	public static String MONT_BOLD_FONT = "fonts/Montserrat-Bold.ttf";
	/**
	 * Font paths are relative to the app's assets folder and must match the stored file name
	 * exactly, including case and extension, or the font lookup fails.
	 */
	public static String MONT_REGULAR_FONT = "fonts/Montserrat-Regular.ttf";
	
	// Calibri fonts
	public static String CALIBRI_BOLD_FONT = "fonts/Calibri-Bold.otf";
	public static String CALIBRI_REGULAR_FONT = "fonts/Calibri-Regular.otf";
	
	public static String MYRIAD_B_FONT = "fonts/MyriadPro-BoldCond.otf";
	public static String MYRIAD_REG_FONT = "fonts/MyriadPro-Regular.otf";
	
	public static String YanoneKaffee_B_FONT = "fonts/YanoneKaffeesatz-Bold.otf";
	public static String  YanoneKaffee_REG_FONT= "fonts/YanoneKaffeesatz-Regular.otf";
	
	public static String Roboto_B_FONT = "fonts/RobotoCondensed-Bold.otf";
	public static String Roboto_REG_FONT = "fonts/RobotoCondensed-regular.otf";
	
	public static String FuturaStd_B_FONT = "fonts/FuturaStd-Bold.otf";
	public static String FuturaStd_BM_FONT = "fonts/Futura-Medium.ttf";
	public static String FuturaStd_REG_FONT = "fonts/FuturaStd-Book.ttf";
	public static String FuturaStd_CON_B_FONT = "fonts/Futura-Medium.ttf";
	
	public static String ArnoldBoecklin_B_FONT = "fonts/ArnoldBoecklin.otf";
	public static String ArnoldBoecklin_REG_FONT = "fonts/ArnoldBoecklin.otf";
	
	public static String RopaSans_R_FONT = "fonts/RopaSans-Regular.ttf";
	public static String Helvetica_B_FONT = "fonts/HELVETICA-BOLD.TTF";

	public static String Helvetica_R_FONT = "fonts/HELVETICA.TTF";
	
	public static String DDIN_B_FONT = "fonts/D-DIN-Bold.otf";
	public static String DDIN_R_FONT = "fonts/D-DIN.otf";
	
	public static String PalatinoLinoType_B_FONT = "fonts/PalatinoLinotype-Bold.ttf";
	public static String PalatinoLinoType_R_FONT = "fonts/PalatinoLinotype-Regular.ttf";
	
	public static String Proxima_Nova_B_FONT = "fonts/Proxima-Nova-Bold.otf";
	public static String Proxima_Nova_R_FONT = "fonts/Proxima-Nova-Regular.otf";
	
	public static String BrandonGrotesque_B_FONT = "fonts/BrandonGrotesque-Bold.ttf";
	public static String BrandonGrotesque_R_FONT = "fonts/BrandonGrotesque-Regular.ttf";
	
	public static String KHANT_BOLD_REG_FONT = "fonts/khand-medium.ttf";
	public static String BASISGROTESQ_BOLDREG_FONT = "fonts/basis-grotesque-medium.ttf";
	
	public static String CenturyGothic_B_FONT = "fonts/CenturyGothicBold.ttf";
	public static String CenturyGothic_R_FONT = "fonts/CenturyGothicRegular.ttf";
	
	public static String DDIN_B_FONT_TTF = "fonts/D-DINCondensed-Bold.ttf";
	public static String DDIN_R_FONT_TTF = "fonts/D-DIN.ttf";
	
	public static String WORKSANS_B_FONT_TTF = "fonts/WorkSans-SemiBold.ttf";
	public static String WORKSANS_R_FONT_TTF = "fonts/WorkSans-Regular.ttf";
	
	public static String OPENSANS_B_FONT_TTF = "fonts/OpenSans-Bold.ttf";
	public static String OPENSANS_R_FONT_TTF = "fonts/OpenSans-Regular.ttf";
	
	public static String GOTHAM_B_FONT_TTF = "fonts/Gotham-Bold.ttf";
	public static String GOTHAM_R_FONT_TTF = "fonts/Gotham-Book.ttf";
	public static String MILKSHAKE_FONT_TTF = "fonts/Milkshake.ttf";

	public static String HELVETICANEUE_B_FONT_TTF = "fonts/HelveticaNeue-Bold.ttf";
	public static String HELVETICANEUE_R_FONT_TTF = "fonts/HelveticaNeue-Regular.ttf";
	public static String HELVETICANEUE_M_FONT_TTF = "fonts/HelveticaNeue-Medium.ttf";
	
	public static String POPPINS_BFONT_TTF = "fonts/Poppins-Medium.ttf";
	public static String POPPINS_RFONT_TTF = "fonts/Poppins-Regular.ttf";

	public static String FAVESCRIPT_FONT_TTF = "fonts/Fave-Script.ttf";
	public static String SHELLDON_FONT_TTF = "fonts/Shelldon.ttf";
	public static String GOLDENPLAINS_FONT_TTF = "fonts/Golden-Plains.ttf";

	/**
	 * Empty public constructor; all members are static, so an instance carries no state of its
	 * own.
	 */
	public ConstantTTGVM()   {  
	    
	}  

	/*Reusable Text Handlings*/
	public static boolean isApplyProfQvDafValue(String SystemID)
	{
		// Starts true and is cleared only for the isFromTTG IDs and VMETRO_SYS_ID. Example:
		// TTJR_SYS_ID makes isFromTTG true, so the result is false; EPP_SYS_ID matches neither
		// test and returns true, as does any ID not declared in this class.
		boolean isApply = true;
		if (isFromTTG(SystemID)||SystemID.equals(ConstantTTGVM.VMETRO_SYS_ID))
		{
			isApply = false;
		}
		return isApply;
	}

	/*HOME text handling*/
	public static boolean isToHideHomeWelcome(String SystemID)
	{
		// Opt-in: false unless the ID is one of the isFromTTG IDs or one of eleven listed IDs.
		// isFromTTG runs first, so a TTCB_SYS_ID input short-circuits the OR chain and returns
		// true without any equals call on the other fields.
		boolean isHideWelcome = false;

		if (isFromTTG(SystemID) || SystemID.equals(MATTO_SYS_ID) || SystemID.equals(CLOCKS_SYS_ID) || SystemID.equals(KMRSL_SYS_ID)
				||SystemID.equals(WBRSL_SYS_ID) || SystemID.equals(EMBC_SYS_ID)||SystemID.equals(CITYGOLF_SYS_ID)||SystemID.equals(RWC_SYS_ID)||SystemID.equals(PIT_SYS_ID)||SystemID.equals(WENTY_SYS_ID)||SystemID.equals(TWC_SYS_ID)||SystemID.equals(VMETRO_SYS_ID))
		{
			isHideWelcome = true;
		}

		return isHideWelcome;
	}
	
	/**
	 * True for the isFromTTG IDs, EMBC_SYS_ID and VMETRO_SYS_ID. Each of these also returns true
	 * from isToHideHomeWelcome, so an ID that hides the points also hides the welcome text, but
	 * not the other way round.
	 */
	public static boolean isToHideHomeMyPoints(String SystemID)
	{
		boolean isHideMyPoints = false;
		 if(isFromTTG(SystemID)||SystemID.equals(EMBC_SYS_ID)||SystemID.equals(VMETRO_SYS_ID))
		{
			isHideMyPoints = true;
		}
		return isHideMyPoints;
	}

	/*HOME BUTTON SELECTION*/
	public static boolean isSupportHomeBtnSelection(String SystemID){
		// Opt-in list of seven IDs and no group helpers, so isFromTTG, isFromWMLC and isFromMTG
		// IDs get false. All seven also pass isSupportHomeFooter.
		boolean isSupport = false;
		
		if (SystemID.equals(AHFC_SYS_ID) || SystemID.equals(RLC_SYS_ID) || SystemID.equals(eBET_SYS_ID) || SystemID.equals(ODYSSEY_SYS_ID) ||
			SystemID.equals(MIIC_SYS_ID)||SystemID.equals(GVHCL_SYS_ID)||SystemID.equals(CDRSL_SYS_ID)) {
			isSupport = true;
		}
		
		return isSupport;
	}
	
	/* HOME HEADER */
	public static boolean isSupportHomeTopBtnCaps(String SystemID){
		// Thirteen direct comparisons and no group helper, so TTG, WMLC and MTG IDs return false;
		// any undeclared ID also returns false.
		boolean ret=false;
		
		if(SystemID.equals(EPP_SYS_ID)||SystemID.equals(SGMBC_SYS_ID)||SystemID.equals(KONNEX_SYS_ID)||SystemID.equals(BBLC_SYS_ID)
				||SystemID.equals(AVRSL_SYS_ID)||SystemID.equals(SCSC_SYS_ID)||SystemID.equals(GBRSL_SYS_ID)||SystemID.equals(CBRSL_SYS_ID)||SystemID.equals(TEXPO_SYS_ID)
				|| SystemID.equals(MATTO_SYS_ID) || SystemID.equals(KMRSL_SYS_ID) || SystemID.equals(WORKIES_SYS_ID)||SystemID.equals(MUES_SYS_ID)) {
			ret=true;
		}
		
		return ret;
	}
	
	/**
	 * Opt-out: true for every ID except BBLC_SYS_ID and SHOALG_SYS_ID. For BBLC_SYS_ID this gives
	 * false while isHomeHeaderBtnOneSupportMyClub gives true.
	 */
	public static boolean isHomeHeaderBtnOneSupporMyProfile(String SystemID) {
		boolean ret = true;
		
		if(SystemID.equals(BBLC_SYS_ID)||SystemID.equals(SHOALG_SYS_ID)){
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * True for the three isFromTTG IDs plus VMETRO_SYS_ID, the same four IDs that drive
	 * isAppSupportHomeTopBannerWithoutTitle, isAppSupportDefaultProfileTextInTabBar and several
	 * others, so those flags switch on together.
	 */
	public static boolean isAppSupport_HomeSubSystemHeaderBtns(String SystemID){
		boolean ret = false;
		
		if(isFromTTG(SystemID)||SystemID.equals(VMETRO_SYS_ID)){
			ret=true;
		}
		
		return ret;
	}

	/******************PROFILE******************/
	public static boolean isApp_UseStaticHomeProfileText(String SystemID)
	{
		// True only for CBRSL_SYS_ID; isAppSupportStaticMyPoints builds on this result.
		boolean Isuse = false;
		if(SystemID.equals(ConstantTTGVM.CBRSL_SYS_ID)){
			Isuse = true;
		}
		return Isuse;
	}
	
	/**
	 * Passes only if isApp_UseStaticHomeProfileText is true and then tests CBRSL_SYS_ID again.
	 * Since that helper is true only for CBRSL_SYS_ID, both return the same value for every
	 * non-null input; widening the helper's list alone would not widen this one.
	 */
	public static boolean isAppSupport_StaticMyPoints(String SystemID){

		boolean Issupport=false;
		if(isApp_UseStaticHomeProfileText(SystemID)){
			if(SystemID.equals(ConstantTTGVM.CBRSL_SYS_ID)){
				Issupport = true;
			}
		}
		return Issupport;
	}

	/* PROFILE */
	
	public static boolean isSupportMyProfile_MMM_Date(String SystemID){
		// Opt-in list that mixes direct IDs with isFromTTG, isFromWMLC and isFromMTG. Example:
		// HALI_SYSTEM_ID fails every equals but isFromMTG returns true, so the result is true;
		// CBRSL_SYS_ID matches nothing and returns false.
		boolean ret=false;
		
		if(SystemID.equals(ConstantTTGVM.SGMBC_SYS_ID) || SystemID.equals(ConstantTTGVM.AVRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.WORKIES_SYS_ID)||SystemID.equals(ConstantTTGVM.CLOCKS_SYS_ID)||
				SystemID.equals(ConstantTTGVM.IGT_SYS_ID)||SystemID.equals(ConstantTTGVM.MUES_SYS_ID)||SystemID.equals(ConstantTTGVM.RXDEMO_SYS_ID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)
				||isFromTTG(SystemID)||SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.RWC_SYS_ID)||SystemID.equals(ConstantTTGVM.WBRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.MATTO_SYS_ID)
				||SystemID.equals(ConstantTTGVM.KMRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.EMBC_SYS_ID) || SystemID.equals(ConstantTTGVM.MELLAGIO_SYS_ID) || SystemID.equals(ConstantTTGVM.NRRSL_SYS_ID) 
				|| SystemID.equals(ConstantTTGVM.QSCC_SYS_ID) || SystemID.equals(ConstantTTGVM.CITYGOLF_SYS_ID) || SystemID.equals(ConstantTTGVM.BRIARS_SYS_ID) || SystemID.equals(ConstantTTGVM.PIT_SYS_ID) || isFromWMLC(SystemID)|| isFromMTG(SystemID)
				||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID)||SystemID.equals(VMETRO_SYS_ID)) {
			ret=true;
		}
		return ret;
	}
	
	/**
	 * Covers the same IDs as isSupportMyProfile_MMM_Date except RXDEMO_SYS_ID, and adds
	 * PANTHERS_SYS_ID and SHOALG_SYS_ID. KSHARKS_SYS_ID is absent here; it is handled by
	 * isSupportProfileTierlevelOnlyCaps instead.
	 */
	public static boolean isSupportProfileNameCaps(String SystemID){
		boolean ret=false;
		
		if(isFromTTG(SystemID) || SystemID.equals(ConstantTTGVM.SGMBC_SYS_ID) || SystemID.equals(ConstantTTGVM.AVRSL_SYS_ID) ||SystemID.equals(ConstantTTGVM.WORKIES_SYS_ID)||SystemID.equals(ConstantTTGVM.CLOCKS_SYS_ID)
				||SystemID.equals(ConstantTTGVM.IGT_SYS_ID)||SystemID.equals(ConstantTTGVM.MUES_SYS_ID)||SystemID.equals(ConstantTTGVM.KMRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID)
				||SystemID.equals(ConstantTTGVM.WBRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.MATTO_SYS_ID)||SystemID.equals(ConstantTTGVM.EMBC_SYS_ID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)
				|| SystemID.equals(ConstantTTGVM.MELLAGIO_SYS_ID) || SystemID.equals(ConstantTTGVM.NRRSL_SYS_ID) || SystemID.equals(ConstantTTGVM.QSCC_SYS_ID) || SystemID.equals(ConstantTTGVM.CITYGOLF_SYS_ID) || SystemID.equals(ConstantTTGVM.RWC_SYS_ID)
				||SystemID.equals(ConstantTTGVM.BRIARS_SYS_ID)||SystemID.equals(ConstantTTGVM.PIT_SYS_ID)||isFromWMLC(SystemID)||isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)
				||SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID)||SystemID.equals(VMETRO_SYS_ID)) {
			ret=true;
		}
		
		return ret;
	}
	
	/**
	 * True only for KSHARKS_SYS_ID, which isSupportProfileNameCaps does not list, so for that ID
	 * name caps is off and this flag is on.
	 */
	public static boolean isSupportProfileTierlevelOnlyCaps(String systemID) {
		boolean ret = false;
		
		if(systemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)){
			ret = true;
		}
		
		return ret;
	}
	
	/**
	 * Group helper used by many predicates: true for exactly TTSC_SYS_ID, TTCB_SYS_ID and
	 * TTJR_SYS_ID. Adding an ID here turns on every feature that ORs this helper in.
	 */
	public static boolean isFromTTG(String SystemID)
	{
		boolean ret = false;
		if (SystemID.equals(ConstantTTGVM.TTSC_SYS_ID) || SystemID.equals(ConstantTTGVM.TTCB_SYS_ID) || SystemID.equals(ConstantTTGVM.TTJR_SYS_ID)) {
			ret = true;
		}
		return ret;
	}
	
	/**
	 * Group helper: true for exactly WMLC_SYS_ID and FIELDERS_SYS_ID; predicates that call it
	 * treat both IDs alike.
	 */
	public static boolean isFromWMLC(String SystemID)
	{
		boolean ret = false;
		if (SystemID.equals(ConstantTTGVM.WMLC_SYS_ID) || SystemID.equals(ConstantTTGVM.FIELDERS_SYS_ID)) {
			ret = true;
		}
		return ret;
	}
	
	/**
	 * Group helper: true for the seven *_SYSTEM_ID fields declared together above. Example:
	 * TRIGLAV_SYSTEM_ID matches the third test and returns true.
	 */
	public static boolean isFromMTG(String SystemID)
	{
		boolean ret = false;
		if (SystemID.equals(ConstantTTGVM.MTG_SYSTEM_ID) || SystemID.equals(ConstantTTGVM.HARBORD_SYSTEM_ID) || SystemID.equals(ConstantTTGVM.TRIGLAV_SYSTEM_ID) || 
				SystemID.equals(ConstantTTGVM.MEKONG_SYSTEM_ID) || SystemID.equals(ConstantTTGVM.MBC_SYSTEM_ID) || SystemID.equals(ConstantTTGVM.HALI_SYSTEM_ID) ||
				SystemID.equals(ConstantTTGVM.WYONG_SYSTEM_ID)) {
			ret = true;
		}
		return ret;
	}
	
	/**
	 * Returns the condition directly, with no local flag. Besides sixteen field comparisons it
	 * matches two bare string literals that have no field of their own, so those two IDs exist
	 * only here. No group helper is used, so TTG, WMLC and MTG IDs return false.
	 */
	public static boolean isSupportHomeHeaderOffers(String SystemID)
	{
	    if(   SystemID.equals("demo")   
			||    SystemID.equals("crsm") 
			||	SystemID.equals(ConstantTTGVM.GBRSL_SYS_ID)  	
			||    SystemID.equals(ConstantTTGVM.SGMBC_SYS_ID) 
			||	SystemID.equals(ConstantTTGVM.eBET_SYS_ID)	  
			||	SystemID.equals(ConstantTTGVM.VMNSW_SYS_ID)    
			||	SystemID.equals(ConstantTTGVM.VMQLD_SYS_ID)	     
			||	SystemID.equals(ConstantTTGVM.ODYSSEY_SYS_ID)    
			||	SystemID.equals(ConstantTTGVM.CBRSL_SYS_ID)    
			||	SystemID.equals(ConstantTTGVM.EPP_SYS_ID)
			||    SystemID.equals(ConstantTTGVM.CLC_SYS_ID)
			||	SystemID.equals(ConstantTTGVM.PRSL_SYS_ID)    
			||	SystemID.equals(ConstantTTGVM.RHR_SYS_ID)	     
			||	SystemID.equals(ConstantTTGVM.RWC_SYS_ID)     
			||	SystemID.equals(ConstantTTGVM.TEXPO_SYS_ID)
			||	SystemID.equals(ConstantTTGVM.KONNEX_SYS_ID)
			|| SystemID.equals(ConstantTTGVM.AVRSL_SYS_ID) || SystemID.equals(ConstantTTGVM.IGT_SYS_ID))
		    return true;
	    else
	    	return false;
	}

	/**
	 * True only for EPP_SYS_ID and AVRSL_SYS_ID; both also pass isSupportHomeHeaderOffers.
	 */
	public static boolean isSupportHomeHeaderEvents(String systemID)
	{
	    if(systemID.equals(ConstantTTGVM.EPP_SYS_ID) || systemID.equals(ConstantTTGVM.AVRSL_SYS_ID)){
	    	return true;
	    }
	    else{
	    	return false;
	    }
	}
	
	/**
	 * Opt-in list of fifteen direct IDs plus isFromMTG. KSHARKS_SYS_ID is listed but SHARKS_SYS_ID
	 * is not; they are separate strings, so one passing says nothing about the other.
	 */
	public static boolean isSupportHomeFooter(String systemID)
	{
		if(systemID.equals(ConstantTTGVM.CLC_SYS_ID)		   
		|| systemID.equals(ConstantTTGVM.AHFC_SYS_ID)  
		|| systemID.equals(ConstantTTGVM.RLC_SYS_ID) 	 
		|| systemID.equals(ConstantTTGVM.eBET_SYS_ID) 		
		|| systemID.equals(ConstantTTGVM.ODYSSEY_SYS_ID)
		|| systemID.equals(ConstantTTGVM.MIIC_SYS_ID)	
		|| systemID.equals(ConstantTTGVM.GVHCL_SYS_ID) 
		|| systemID.equals(ConstantTTGVM.CDRSL_SYS_ID)
		|| systemID.equals(ConstantTTGVM.CLOCKS_SYS_ID)
		|| systemID.equals(ConstantTTGVM.WBRSL_SYS_ID)
		|| isFromMTG(systemID)
		|| systemID.equals(ConstantTTGVM.TSG_SYS_ID)
		|| systemID.equals(ConstantTTGVM.PLG_SYS_ID)
		|| systemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)
		|| systemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)
		|| systemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
		    return true;
	    else
	    	return false;
	}
	
	/**
	 * True for the isFromMTG IDs and TSG, PLG, KSHARKS, PANTHERS and SHOALG, the same set as
	 * isAppSupportSignInAuthentications. isAppSupportPinValidationWithoutBioMetric is true for a
	 * subset of it: the MTG IDs and KSHARKS_SYS_ID.
	 */
	public static boolean isAppSupportMemberPinValidation(String SystemID){
		boolean isSupport = false;

		if(isFromMTG(SystemID) || SystemID.equals(TSG_SYS_ID) || SystemID.equals(PLG_SYS_ID)||SystemID.equals(KSHARKS_SYS_ID)||SystemID.equals(PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID)){
			isSupport = true;
		}
		
		return isSupport;
	}
	
	/**
	 * True only for SGMBC_SYS_ID; every other ID, including undeclared ones, returns false.
	 */
	public static boolean isSupportEmailLength50(String SystemID){
		boolean isSupport = false;

		if(SystemID.equals(ConstantTTGVM.SGMBC_SYS_ID)){
			isSupport = true;
		}

		return isSupport;
	}
	
	/**
	 * Returns true for every input; the parameter is never read, so null is accepted.
	 */
	public static boolean isAppSupportRenewBannerInMemberPhoto(String SystemID){
		boolean isSupport =true;

		return isSupport ;
	}
	/**
	 * Returns true for every input; the parameter is never read, so null is accepted.
	 */
	public static boolean isAppSupportNameCardFromServer(String SystemID){
		boolean isSupport =true;

		return isSupport ;
	}
	
	/**
	 * True only for CITYGOLF_SYS_ID, returned directly from the branch rather than through a flag.
	 */
	public static boolean isAppSupportHomeHeaderButtonsWithDAFH1ToH4(String systemID)
	{
		if(systemID.equals(ConstantTTGVM.CITYGOLF_SYS_ID)) {
		    return true;
		} else{
	    	return false;
		}
			
	}

	/**
	 * Returns true for every input without reading systemID, so even null gives true.
	 */
	public static boolean isSupportActionDescription(String systemID)
	{
		return true;
	}
	
	/**
	 * True for KONNEX_SYS_ID, MATTO_SYS_ID and SGMBC_SYS_ID only.
	 */
	public static boolean isSupportHomeProfileSIGNIN(String SystemID)
	{
		if(SystemID.equals(ConstantTTGVM.KONNEX_SYS_ID) || SystemID.equals(ConstantTTGVM.MATTO_SYS_ID) || SystemID.equals(ConstantTTGVM.SGMBC_SYS_ID))
		    return true;
	    else
	    	return false;
	}
	
	/**
	 * True for AHFC_SYS_ID, GVHCL_SYS_ID and CDRSL_SYS_ID; none of them passes
	 * isSupportDirectLink_HeaderButton, so the two never agree on true.
	 */
	public static boolean isSupportDirectLink(String SystemID)
	{
		if( SystemID.equals(ConstantTTGVM.AHFC_SYS_ID) 	   
			|| SystemID.equals(ConstantTTGVM.GVHCL_SYS_ID)
			|| SystemID.equals(ConstantTTGVM.CDRSL_SYS_ID))
	      return true;
		else
			return false;
	}
	
	/**
	 * True only for BBLC_SYS_ID, which also drives isHomeHeaderBtnTwoSupportDAF_H2,
	 * isSupportMYClubFrom_HeaderButton and isHomeHeaderBtnOneSupportMyClub.
	 */
	public static boolean isSupportDirectLink_HeaderButton(String SystemID)
	{
		if(SystemID.equals(ConstantTTGVM.BBLC_SYS_ID))
	      return true;
		else
			return false;
	}
	
	/**
	 * Long opt-in list plus isFromMTG and isFromWMLC but not isFromTTG, so TTSC_SYS_ID returns
	 * false here while FIELDERS_SYS_ID returns true through isFromWMLC.
	 */
	public static boolean isSupportActivitiesList(String SystemID)
	{
		if (SystemID.equals(ConstantTTGVM.RWC_SYS_ID) || SystemID.equals(ConstantTTGVM.EMBC_SYS_ID) || SystemID.equals(ConstantTTGVM.eBET_SYS_ID) || SystemID.equals(ConstantTTGVM.ODYSSEY_SYS_ID)
				|| SystemID.equals(ConstantTTGVM.CLC_SYS_ID) || SystemID.equals(ConstantTTGVM.SCSC_SYS_ID) || SystemID.equals(ConstantTTGVM.RLC_SYS_ID) || SystemID.equals(ConstantTTGVM.MIIC_SYS_ID)
				|| SystemID.equals(ConstantTTGVM.WENTY_SYS_ID) || SystemID.equals(ConstantTTGVM.MATTO_SYS_ID) || SystemID.equals(ConstantTTGVM.RXDEMO_SYS_ID)
				|| SystemID.equals(ConstantTTGVM.WORKIES_SYS_ID) || SystemID.equals(ConstantTTGVM.CLOCKS_SYS_ID) || SystemID.equals(ConstantTTGVM.MUES_SYS_ID) || SystemID.equals(ConstantTTGVM.KMRSL_SYS_ID)
				|| SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID) || SystemID.equals(ConstantTTGVM.IGT_SYS_ID) || SystemID.equals(ConstantTTGVM.MELLAGIO_SYS_ID) || SystemID.equals(ConstantTTGVM.NRRSL_SYS_ID)
				|| SystemID.equals(ConstantTTGVM.QSCC_SYS_ID) || SystemID.equals(ConstantTTGVM.BRIARS_SYS_ID) || SystemID.equals(ConstantTTGVM.CITYGOLF_SYS_ID) || SystemID.equals(ConstantTTGVM.PIT_SYS_ID) || isFromMTG(SystemID)|| isFromWMLC(SystemID)
				||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			return true;
		else
			return false;
	}
	
	//Events
	public static boolean isSupportEventToURL(String SystemID)
	{
		// True only for EPP_SYS_ID; any other ID takes the else branch.
		if(SystemID.equals(ConstantTTGVM.EPP_SYS_ID))
			return true;
		else
			return false;
	}
	
	
	//Activities
	public static boolean isSupportActivitiesToURL(String SystemID)
	{
		// True for EPP_SYS_ID, the isFromTTG IDs and VMETRO_SYS_ID. That is the union of
		// isActivitiesToURL_DAF_F3 (TTG and VMETRO) and isActivitiesToURL_DAF_F4 (EPP), which
		// share no ID, so when this returns true exactly one of those two does.
		if(SystemID.equals(ConstantTTGVM.EPP_SYS_ID)||isFromTTG(SystemID)||SystemID.equals(VMETRO_SYS_ID))
			return true;
		else
			return false;
	}
	/**
	 * True for the isFromTTG IDs and VMETRO_SYS_ID; disjoint from isActivitiesToURL_DAF_F4.
	 */
	public static boolean isActivitiesToURL_DAF_F3(String SystemID)
	{
		if(isFromTTG(SystemID)||SystemID.equals(VMETRO_SYS_ID))
			return true;
		else
			return false;
	}
	/**
	 * True only for EPP_SYS_ID; disjoint from isActivitiesToURL_DAF_F3.
	 */
	public static boolean isActivitiesToURL_DAF_F4(String SystemID)
	{
		if(SystemID.equals(ConstantTTGVM.EPP_SYS_ID))
			return true;
		else
			return false;
	}
	/**
	 * True only for BBLC_SYS_ID.
	 */
	public static boolean isHomeHeaderBtnTwoSupportDAF_H2(String SystemID)
	{
		if(SystemID.equals(ConstantTTGVM.BBLC_SYS_ID))
			return true;
		else
			return false;
	}
	/**
	 * The widest footer list here, yet EMBC_SYS_ID and RWC_SYS_ID, the two IDs
	 * isAppSupportFooterContactUs accepts, are absent, as are KMRSL_SYS_ID
	 * (isAppSupportDAFF3AtFooter) and SHOALG_SYS_ID (isSupportFooterVenue).
	 */
	public static boolean isSupportFooterMO(String SystemID)
	{
		if( SystemID.equals(ConstantTTGVM.GBRSL_SYS_ID) ||  SystemID.equals(ConstantTTGVM.SGMBC_SYS_ID) ||  SystemID.equals(ConstantTTGVM.eBET_SYS_ID) ||  SystemID.equals(ConstantTTGVM.VMNSW_SYS_ID)
			||  SystemID.equals(ConstantTTGVM.VMQLD_SYS_ID) ||  SystemID.equals(ConstantTTGVM.ODYSSEY_SYS_ID) ||  SystemID.equals(ConstantTTGVM.CBRSL_SYS_ID) ||  SystemID.equals(ConstantTTGVM.EPP_SYS_ID)
			||  SystemID.equals(ConstantTTGVM.CLC_SYS_ID) ||  SystemID.equals(ConstantTTGVM.PRSL_SYS_ID) ||  SystemID.equals(ConstantTTGVM.RHR_SYS_ID) ||  SystemID.equals(ConstantTTGVM.SCSC_SYS_ID)
			||  SystemID.equals(ConstantTTGVM.AHFC_SYS_ID) ||  SystemID.equals(ConstantTTGVM.RLC_SYS_ID) ||  SystemID.equals(ConstantTTGVM.TEXPO_SYS_ID) ||  SystemID.equals(ConstantTTGVM.MIIC_SYS_ID)||SystemID.equals(VMETRO_SYS_ID)
			||	SystemID.equals(ConstantTTGVM.GVHCL_SYS_ID) ||  SystemID.equals(ConstantTTGVM.KONNEX_SYS_ID) ||  SystemID.equals(ConstantTTGVM.BBLC_SYS_ID) ||isFromTTG(SystemID)||SystemID.equals(ConstantTTGVM.AVRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)||SystemID.equals(ConstantTTGVM.IGT_SYS_ID)
			||	SystemID.equals(ConstantTTGVM.CDRSL_SYS_ID) ||  SystemID.equals(ConstantTTGVM.MATTO_SYS_ID) || SystemID.equals(ConstantTTGVM.RXDEMO_SYS_ID) ||  SystemID.equals(ConstantTTGVM.WORKIES_SYS_ID)
			||	SystemID.equals(ConstantTTGVM.MUES_SYS_ID) || SystemID.equals(ConstantTTGVM.CLOCKS_SYS_ID) || SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID) || SystemID.equals(ConstantTTGVM.WBRSL_SYS_ID) || SystemID.equals(ConstantTTGVM.MELLAGIO_SYS_ID) ||
				SystemID.equals(ConstantTTGVM.NRRSL_SYS_ID) || SystemID.equals(ConstantTTGVM.QSCC_SYS_ID) || SystemID.equals(ConstantTTGVM.CITYGOLF_SYS_ID) || SystemID.equals(ConstantTTGVM.BRIARS_SYS_ID) || SystemID.equals(ConstantTTGVM.PIT_SYS_ID) || isFromWMLC(SystemID)|| isFromMTG(SystemID)
				||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID))
	      return true;
		else
			return false;
	}
	
	/**
	 * True only for RWC_SYS_ID and EMBC_SYS_ID, neither of which passes isSupportFooterMO.
	 */
	public static boolean isAppSupportFooterContactUs(String SystemID){
		if(SystemID.equals(ConstantTTGVM.RWC_SYS_ID) || SystemID.equals(ConstantTTGVM.EMBC_SYS_ID)) return true;
		else return false;
	}
	
	/**
	 * True only for CITYGOLF_SYS_ID.
	 */
	public static boolean isAppSupportFooterFacilities3(String SystemID){
		if( SystemID.equals(ConstantTTGVM.CITYGOLF_SYS_ID)) return true;
		else return false;
	}
	
	/**
	 * True only for WBRSL_SYS_ID.
	 */
	public static boolean isAppSupportFooterFacilities4(String SystemID){
		if( SystemID.equals(ConstantTTGVM.WBRSL_SYS_ID)) return true;
		else return false;
	}
	
	/**
	 * True only for MIIC_SYS_ID and MUES_SYS_ID.
	 */
	public static boolean isAppSupportFooterFacilities6(String SystemID){
		if(SystemID.equals(ConstantTTGVM.MIIC_SYS_ID) || SystemID.equals(ConstantTTGVM.MUES_SYS_ID)) return true;
		else return false;
	}

	/**
	 * Opt-in list using all three group helpers; isFromTTG is tested third, so TTG IDs pass once
	 * the first two equals fail. EPP_SYS_ID is not listed and returns false.
	 */
	public static boolean isAppSupportFooterMyProfile(String SystemID){
		if(SystemID.equals(ConstantTTGVM.eBET_SYS_ID) || SystemID.equals(ConstantTTGVM.ODYSSEY_SYS_ID) || isFromTTG(SystemID) ||     
		   SystemID.equals(ConstantTTGVM.MUES_SYS_ID) || SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID) || SystemID.equals(ConstantTTGVM.WBRSL_SYS_ID) ||SystemID.equals(ConstantTTGVM.RXDEMO_SYS_ID)|| SystemID.equals(ConstantTTGVM.MELLAGIO_SYS_ID)|| SystemID.equals(ConstantTTGVM.NRRSL_SYS_ID)||
		   SystemID.equals(ConstantTTGVM.QSCC_SYS_ID) ||SystemID.equals(ConstantTTGVM.PIT_SYS_ID)||isFromWMLC(SystemID)||isFromMTG(SystemID)
		   ||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID)||SystemID.equals(VMETRO_SYS_ID)) return true;
		else return false;
	}
	
	/**
	 * True for the isFromTTG IDs, the isFromWMLC IDs and VMETRO_SYS_ID, the same set as
	 * isAppSupport_MoreSubSystemList and isAppSupportSidBaseListLayout.
	 */
	public static boolean isMyOffersListSupportHeaderBtn(String SystemID){
		if(isFromTTG(SystemID)||isFromWMLC(SystemID)||SystemID.equals(VMETRO_SYS_ID)) return true;
		else return false;
	}
	
	/**
	 * Opt-in list with all three group helpers. Example: WYONG_SYSTEM_ID fails the leading
	 * isFromTTG and the first direct tests, then isFromMTG returns true.
	 */
	public static boolean isAppSupportMyOffersNoClaimedOffersText(String SystemID){
		if (isFromTTG(SystemID) || SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID) || SystemID.equals(ConstantTTGVM.IGT_SYS_ID) || SystemID.equals(ConstantTTGVM.MELLAGIO_SYS_ID) ||
			SystemID.equals(ConstantTTGVM.NRRSL_SYS_ID) || SystemID.equals(ConstantTTGVM.QSCC_SYS_ID) || SystemID.equals(ConstantTTGVM.CITYGOLF_SYS_ID) || SystemID.equals(ConstantTTGVM.RWC_SYS_ID)|| SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)
			|| SystemID.equals(ConstantTTGVM.CLOCKS_SYS_ID) || SystemID.equals(ConstantTTGVM.BRIARS_SYS_ID) ||SystemID.equals(ConstantTTGVM.MUES_SYS_ID) || SystemID.equals(ConstantTTGVM.PIT_SYS_ID) ||isFromWMLC(SystemID)||isFromMTG(SystemID)
			||SystemID.equals(ConstantTTGVM.WBRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.AVRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.KMRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.WORKIES_SYS_ID) ||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)
			||SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID)||SystemID.equals(VMETRO_SYS_ID))
			return true;
		else 
			return false;

	}
	
	/**
	 * Inverted: the listed IDs and all three group helpers give false, and every other ID,
	 * including one not declared here, gives true. Example: EPP_SYS_ID matches nothing and returns
	 * true; TWC_SYS_ID returns false.
	 */
	public static boolean isAppSupportPopupMiddleBarValueAsBold(String SystemID){
		if(SystemID.equals(ConstantTTGVM.CITYGOLF_SYS_ID)||SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID)||
				isFromTTG(SystemID) || SystemID.equals(ConstantTTGVM.RWC_SYS_ID)|| SystemID.equals(ConstantTTGVM.WENTY_SYS_ID) || SystemID.equals(ConstantTTGVM.CLOCKS_SYS_ID)
				|| SystemID.equals(ConstantTTGVM.BRIARS_SYS_ID) || SystemID.equals(ConstantTTGVM.MUES_SYS_ID) ||SystemID.equals(ConstantTTGVM.QSCC_SYS_ID) ||
				SystemID.equals(ConstantTTGVM.PIT_SYS_ID) ||isFromWMLC(SystemID)||isFromMTG(SystemID)
				||SystemID.equals(ConstantTTGVM.KMRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.WORKIES_SYS_ID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)
				||SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)
				||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID)||SystemID.equals(VMETRO_SYS_ID)) return false;
		else return true;
	}
	/**
	 * True for the isFromMTG IDs and TSG_SYS_ID;
	 * isAppSupportPageHeaderWithDifferentHeightWithSingleSystem is true only for TSG_SYS_ID, so
	 * that flag implies this one.
	 */
	public static boolean isAppSupportPageHeaderWithDifferentHeight(String SystemID){
		if(isFromMTG(SystemID) || SystemID.equals(ConstantTTGVM.TSG_SYS_ID)) return true;
		else return false;
	}

	/**
	 * True only for TSG_SYS_ID, which also passes isAppSupportPageHeaderWithDifferentHeight.
	 */
	public static boolean isAppSupportPageHeaderWithDifferentHeightWithSingleSystem(String SystemID){
		if(SystemID.equals(ConstantTTGVM.TSG_SYS_ID)) return true;
		else return false;
	}
	
	/**
	 * Returns false for every input; the parameter is unused.
	 */
	public static boolean isAppSupportPageHeaderWithDifferentColor(String SystemID){
		return false;
	}
	
	/**
	 * Both branches assign, so the initial false is always overwritten; true only for the
	 * isFromTTG IDs and VMETRO_SYS_ID.
	 */
	public static boolean isAppSupportCircleButtonsAtHomeHeaderWithSameBorderOfMemberPhoto(String SystemID){
		boolean isSupport = false;
		
		if (isFromTTG(SystemID) || SystemID.equals(ConstantTTGVM.VMETRO_SYS_ID)) isSupport = true;
		else isSupport = false;
		
		return isSupport;
	}
	
	/**
	 * Same four IDs as the method above; true for TTG IDs and VMETRO_SYS_ID, false otherwise.
	 */
	public static boolean isAppSupportDefaultProfileTextInTabBar(String SystemID){
		boolean isSupport = false;
		
		if (isFromTTG(SystemID)||SystemID.equals(ConstantTTGVM.VMETRO_SYS_ID)) isSupport = true;
		else isSupport = false;
		
		return isSupport;
	}
	
	/**
	 * Inverted: false for the isFromTTG IDs and VMETRO_SYS_ID, true for every other ID. It is the
	 * exact negation of isAppSupportDefaultProfileTextInTabBar for any non-null input.
	 */
	public static boolean isAppSupportGreetingsTextInAttendance(String SystemID){
		boolean isSupport = false;
		
		if (isFromTTG(SystemID)||SystemID.equals(ConstantTTGVM.VMETRO_SYS_ID)) isSupport = false;
		else isSupport = true;
		
		return isSupport;
	}
		/**
		 * True for PLG, KSHARKS, TSG, PANTHERS and SHOALG, the same five IDs as
		 * isAppSupportSeparateGreetingsPopupLayout and
		 * isAppSupportProfileThemeFromServerBasedOnTierlevel.
		 */
		public static boolean isAppSupportAppThemeFromServer(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True for the isFromMTG IDs plus TSG, PLG, KSHARKS and SHOALG; PANTHERS_SYS_ID is left
		 * out, unlike the neighbouring greeting flags.
		 */
		public static boolean isAppSupportGreetingsWithImageInPopup(String SystemID)
		{
			boolean isSupport = false;
			if(isFromMTG(SystemID)||SystemID.equals(TSG_SYS_ID)|| SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * Same five IDs as isAppSupportAppThemeFromServer; the isFromMTG IDs are not included.
		 */
		public static boolean isAppSupportSeparateGreetingsPopupLayout(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True for PLG, PANTHERS, SHOALG and the isFromMTG IDs, the same set as
		 * isAppSupportMultipleCommandCall and isAppSupportShareLinkSubsystemVenue. It shares no ID
		 * with isAppSupportBubblesScreenForFavouriteOnly.
		 */
		public static boolean isAppSupportBubblesScreens(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True only for TSG_SYS_ID and KSHARKS_SYS_ID, neither of which passes
		 * isAppSupportBubblesScreens, so at most one bubble flag is true for any ID.
		 */
		public static boolean isAppSupportBubblesScreenForFavouriteOnly(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True for PLG, PANTHERS and SHOALG; all three also pass
		 * isAppSupportHomeTopBannerWithTitleAndPageIndicator, so the home banner flags are not
		 * exclusive.
		 */
		public static boolean isAppSupportHomeTopBannerWithTitlePageIndicatorAndWidgets(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True only for WORKIES_SYS_ID.
		 */
		public static boolean isAppSupportHomeLeftRightScrollViewsOnlyWithoutBanner(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.WORKIES_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True only for CLOCKS_SYS_ID.
		 */
		public static boolean isAppSupportHomeTopBannerWithOutTitleWithLeftRightScrollViews(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.CLOCKS_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * True for PIT, WENTY, QSCC, SHARKS and BRIARS only.
		 */
		public static boolean isAppSupportHomeBannerRelative(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.PIT_SYS_ID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)||SystemID.equals(ConstantTTGVM.QSCC_SYS_ID)||SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.BRIARS_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True for the isFromTTG IDs and VMETRO_SYS_ID.
		 */
		public static boolean isAppSupportHomeTopBannerWithoutTitle(String SystemID)
		{
			boolean isSupport = false;
			if(isFromTTG(SystemID)||SystemID.equals(ConstantTTGVM.VMETRO_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * Opt-in list of direct IDs plus isFromWMLC; neither isFromTTG nor isFromMTG is consulted,
		 * so those IDs return false.
		 */
		public static boolean isAppSupportHeaderTitleFromHomeDAF(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.WBRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.IGT_SYS_ID)||SystemID.equals(ConstantTTGVM.MELLAGIO_SYS_ID)||SystemID.equals(ConstantTTGVM.NRRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.CITYGOLF_SYS_ID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)||SystemID.equals(ConstantTTGVM.QSCC_SYS_ID)||SystemID.equals(ConstantTTGVM.BRIARS_SYS_ID)||SystemID.equals(ConstantTTGVM.PIT_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.CLOCKS_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True for SHARKS, WENTY, NRRSL, RWC, PIT and the isFromWMLC IDs.
		 */
		public static boolean isAppSupportBlackColorAppIconBkg(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)||SystemID.equals(ConstantTTGVM.NRRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.RWC_SYS_ID)||SystemID.equals(ConstantTTGVM.PIT_SYS_ID)||isFromWMLC(SystemID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * True for SHARKS_SYS_ID and MELLAGIO_SYS_ID, the same two IDs as
		 * isAppSupportHomeWelcomeTextAsBOLD.
		 */
		public static boolean isAppSupportSeperateThemeForMemberAndGuestInProfilePage(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.MELLAGIO_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * Returns false for every input; the parameter is unused.
		 */
		public static boolean isAppSupportWithoutBackButtonTextAndHeaderBackArrowHorizontalLine(String SystemID)
		{
			boolean isSupport = false;
			return isSupport;
		}
		
		/**
		 * Same two IDs as isAppSupportSeperateThemeForMemberAndGuestInProfilePage.
		 */
		public static boolean isAppSupportHomeWelcomeTextAsBOLD(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.MELLAGIO_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * True only for SHOALG_SYS_ID; the font flags here are independent, so one ID can pass
		 * several of them.
		 */
		public static boolean isAppSupportDDinTrueTypeFont(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * True only for WORKIES_SYS_ID, a different ID from the one isAppSupportDDinTrueTypeFont
		 * accepts.
		 */
		public static boolean isAppSupportDDinFont(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.WORKIES_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * True only for KSHARKS_SYS_ID, which also passes isAppSupportProximaNovaTypeFont.
		 */
		public static boolean isAppSupportFaveScriptTrueTypeFont(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * True for SHARKS_SYS_ID and KSHARKS_SYS_ID.
		 */
		public static boolean isAppSupportProximaNovaTypeFont(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * True exactly when isFromWMLC is true, so WMLC_SYS_ID and FIELDERS_SYS_ID both pass.
		 */
		public static boolean isAppSupportGothamTrueTypeFont(String SystemID)
		{
			boolean isSupport = false;
			if(isFromWMLC(SystemID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * Uses the six-way test PLG, TSG, isFromMTG, KSHARKS, PANTHERS, SHOALG that recurs in many
		 * predicates below; changing one copy does not change the others.
		 */
		public static boolean isAppSupportVenueItemTags(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * True for TSG_SYS_ID and PLG_SYS_ID only.
		 */
		public static boolean isAppSupportCircleIndicatorInLearningPage(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||SystemID.equals(ConstantTTGVM.PLG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		
		/**
		 * True for SHARKS, MELLAGIO, NRRSL and QSCC; each of these also passes
		 * isAppSupportMoreAtHeader and isAppSupportMoreNavigationFromProfile, which add RXDEMO and
		 * ECRM.
		 */
		public static boolean isAppSupportMoreViaHeaderNavigation(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.MELLAGIO_SYS_ID)||SystemID.equals(ConstantTTGVM.NRRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.QSCC_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * Returns false for every input; the parameter is unused.
		 */
		public static boolean isAppSupportEditAndSaveIconForUpdateProfile(String SystemID)
		{
			boolean isSupport = false;
			return isSupport;
		}
		
		/**
		 * True for CLOCKS, WBRSL, PANTHERS and SHOALG.
		 */
		public static boolean isAppSupportHomeFooterBackground(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.CLOCKS_SYS_ID)||SystemID.equals(ConstantTTGVM.WBRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * Five-way test: PLG, TSG, isFromMTG, PANTHERS, SHOALG. KSHARKS_SYS_ID is not included,
		 * unlike the six-way lists.
		 */
		public static boolean isAppSupportListHeaderForAllListItems(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * True for the same twelve-ID set as isAppSupportContentListDescription and
		 * isAppSupportArrowInMyOffersList. It shares no ID with
		 * isAppSupportTouchToContinueInPopup, so the two are never both true.
		 */
		public static boolean isAppSupportClickToContinueInPopup(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.RXDEMO_SYS_ID)||SystemID.equals(ConstantTTGVM.IGT_SYS_ID)||SystemID.equals(ConstantTTGVM.MELLAGIO_SYS_ID)||SystemID.equals(ConstantTTGVM.NRRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.QSCC_SYS_ID)||SystemID.equals(ConstantTTGVM.CITYGOLF_SYS_ID)||SystemID.equals(ConstantTTGVM.BRIARS_SYS_ID)||SystemID.equals(ConstantTTGVM.PIT_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)||SystemID.equals(TWC_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True for AVRSL, CLOCKS, KMRSL, MATTO, MUES, RWC, the isFromTTG IDs, WBRSL, WORKIES and
		 * VMETRO; disjoint from isAppSupportClickToContinueInPopup, and both can be false for an
		 * unlisted ID.
		 */
		public static boolean isAppSupportTouchToContinueInPopup(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.AVRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.CLOCKS_SYS_ID)||SystemID.equals(ConstantTTGVM.KMRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.MATTO_SYS_ID)||SystemID.equals(ConstantTTGVM.MUES_SYS_ID)||SystemID.equals(ConstantTTGVM.RWC_SYS_ID)||isFromTTG(SystemID)||SystemID.equals(ConstantTTGVM.WBRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.WORKIES_SYS_ID)||SystemID.equals(ConstantTTGVM.VMETRO_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True only for KSHARKS_SYS_ID.
		 */
		public static boolean isAppSupportSideMenuInProfilePageForPatronQuickViews(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True for the isFromMTG IDs and KSHARKS_SYS_ID, the same set as
		 * isAppSupportNoPointsinGuest and isAppSupportPinValidationWithoutBioMetric.
		 */
		public static boolean isAppSupportMoreSideMenuInHome(String SystemID)
		{
			boolean isSupport = false;
			if(isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * Six-way test (isFromMTG, TSG, PLG, KSHARKS, PANTHERS, SHOALG), the same set as
		 * isAppSupportUpdateProfileInPopup.
		 */
		public static boolean isAppSupportEditIconForUpdateProfilePopup(String SystemID)
		{
			boolean isSupport = false;
			if(isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * Both branches assign, so the starting false is always replaced. The three IDs of
		 * isAppSupportMyOffersInHomeTileMenuOnly (EMBC, RWC, WENTY) are all in this list, so that
		 * flag implies this one.
		 */
		public static boolean isAppSupportMyOffersInHomeTileMenu(String SystemID)
		{
			boolean isSupport = false;
			
			if (SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID) || SystemID.equals(ConstantTTGVM.WBRSL_SYS_ID) || SystemID.equals(ConstantTTGVM.EMBC_SYS_ID)
					|| SystemID.equals(ConstantTTGVM.IGT_SYS_ID) || SystemID.equals(ConstantTTGVM.MELLAGIO_SYS_ID) || SystemID.equals(ConstantTTGVM.NRRSL_SYS_ID)
					|| SystemID.equals(ConstantTTGVM.QSCC_SYS_ID) || SystemID.equals(ConstantTTGVM.CITYGOLF_SYS_ID) || isFromTTG(SystemID) || SystemID.equals(ConstantTTGVM.RWC_SYS_ID)
					|| SystemID.equals(ConstantTTGVM.BRIARS_SYS_ID) || SystemID.equals(ConstantTTGVM.PIT_SYS_ID) || isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)
					||SystemID.equals(ConstantTTGVM.TWC_SYS_ID)||SystemID.equals(VMETRO_SYS_ID)) 
				isSupport = true;
			else
				isSupport = false;
			
			return isSupport;
		}
		/**
		 * Returns false for every input; the parameter is unused.
		 */
		public static boolean isAppSupportGreetingsTextAsCaps(String SystemID)
		{
			boolean isSupport = false;
			return isSupport;
		}
		
		/**
		 * Six-way test; every ID here also passes isAppSupportLoginFeature, which adds TWC_SYS_ID.
		 */
		public static boolean isAppSupportSignInAuthentications(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * Six-way test; for any non-null ID the result is the negation of
		 * isAppSupportUpdateProfileButton.
		 */
		public static boolean isAppSupportUpdateProfileInPopup(String SystemID)
		{
			boolean isSupport = false;
			if(isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True exactly when isFromMTG is true.
		 */
		public static boolean isAppSupportMultipleCommandOnMore(String SystemID)
		{
			boolean isSupport = false;
			if(isFromMTG(SystemID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * True exactly when isFromMTG is true.
		 */
		public static boolean isAppSupportSeparateGamePage(String SystemID)
		{
			boolean isSupport = false;
			if(isFromMTG(SystemID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * True for SHOALG_SYS_ID and TSG_SYS_ID.
		 */
		public static boolean isAppSupportNoColorInProfileBadge(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * Inverted: false for PLG, TSG, PANTHERS and SHOALG, true for every other ID; it is the
		 * negation of isAppSupportSalLayoutwithRoundCornersAndCloseIcon.
		 */
		public static boolean isAppSupportGreetingsPopupWithHiText(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = false;
			}
			else
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * The six-way set plus TWC_SYS_ID. Example: TWC_SYS_ID returns true here but false from
		 * isAppSupportSignInAuthentications.
		 */
		public static boolean isAppSupportLoginFeature(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID)||isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * True for the isFromMTG IDs, TSG_SYS_ID and PANTHERS_SYS_ID.
		 */
		public static boolean isAppSupportHelveticaNeueTrueTypeFont(String SystemID)
		{
			boolean isSupport = false;
			if(isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * Returns false for every input; the parameter is unused.
		 */
		public static boolean isAppSupportHelveticaFont(String SystemID)
		{
			boolean isSupport = false;
			return isSupport;
		}
		/**
		 * Opt-in list using all three group helpers. Example: TTCB_SYS_ID fails SHARKS_SYS_ID,
		 * then isFromTTG returns true.
		 */
		public static boolean isAppSupportTierBasedMemberCardIniOSSize(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID)||isFromTTG(SystemID)||SystemID.equals(ConstantTTGVM.RWC_SYS_ID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)||SystemID.equals(ConstantTTGVM.CLOCKS_SYS_ID)||SystemID.equals(ConstantTTGVM.BRIARS_SYS_ID)||SystemID.equals(ConstantTTGVM.MUES_SYS_ID) ||SystemID.equals(ConstantTTGVM.QSCC_SYS_ID) || SystemID.equals(ConstantTTGVM.PIT_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.VMETRO_SYS_ID)||isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.WBRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.WORKIES_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True only for BRIARS_SYS_ID, which isAppSupportProfileFromTileMenuOnly does not list, so
		 * the two never both return true.
		 */
		public static boolean isAppSupportProfileFromHomeHeaderOnly(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.BRIARS_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True for RXDEMO, EMBC and IGT.
		 */
		public static boolean isAppSupportProfileFromTileMenuOnly(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.RXDEMO_SYS_ID)||SystemID.equals(ConstantTTGVM.EMBC_SYS_ID)||SystemID.equals(ConstantTTGVM.IGT_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * Six-way test; same set as isAppSupportNoItemTextWithImageInList.
		 */
		public static boolean isAppSupportCloseIconPopup(String SystemID)
		{
			boolean isSupport = false;
			if(isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * Six-way test.
		 */
		public static boolean isAppSupportNoItemTextWithImageInList(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * True for the isFromMTG IDs and KSHARKS_SYS_ID; isAppSupportPointsLayoutForGuest returns
		 * the opposite for every non-null ID.
		 */
		public static boolean isAppSupportNoPointsinGuest(String SystemID)
		{
			boolean isSupport = false;
			if(isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * True only for PIT_SYS_ID.
		 */
		public static boolean isAppSupportOpenSansTrueTypeFont(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.PIT_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * True only for BRIARS_SYS_ID.
		 */
		public static boolean isAppSupportWorksSansTrueTypeFont(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.BRIARS_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * Inverted: starts true and becomes false for the listed IDs, isFromWMLC and isFromMTG.
		 * isFromTTG is not consulted, so TTG IDs keep true.
		 */
		public static boolean isAppSupportBackButtonText(String SystemID)
		{
			boolean isSupport = true;
			if(SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.RXDEMO_SYS_ID)||SystemID.equals(ConstantTTGVM.IGT_SYS_ID)||SystemID.equals(ConstantTTGVM.MELLAGIO_SYS_ID)||SystemID.equals(ConstantTTGVM.NRRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.QSCC_SYS_ID)||SystemID.equals(ConstantTTGVM.CITYGOLF_SYS_ID)||SystemID.equals(ConstantTTGVM.BRIARS_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.PIT_SYS_ID)||isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = false;
			}
			return isSupport;
		}
		
		/**
		 * Returns false for every input; the parameter is unused.
		 */
		public static boolean isApp_PatronQrRoundedPhoto(String SystemID)
		{
			boolean isSupport = false;
			return isSupport;
		}
		
		/**
		 * Opt-out: true for every ID except KSHARKS_SYS_ID.
		 */
		public static boolean isAppSupportJoinInPatronItems(String SystemID)
		{
			boolean isSupport = true;
			if(SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID))
			{
				isSupport = false;
			}
			return isSupport;
		}
	
		/**
		 * True only for CLC_SYS_ID.
		 */
		public static boolean isAutomaticQuickViewScrollDisabled(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.CLC_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * Returns false for every input; the parameter is unused.
		 */
		public static boolean isAppSupportBoldForButtonsOnly(String SystemID)
		{
			boolean isBold = false;
			
			return isBold;
		}
		
		/**
		 * Six-way test.
		 */
		public static boolean isAppSupportListTitleWithDifferentColor(String SystemID)
		{
			boolean isDifferent = false;
			if(SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isDifferent = true;
			}
			return isDifferent;
		}
		
		/**
		 * Opt-in list with isFromTTG and isFromWMLC but not isFromMTG. Example: MEKONG_SYSTEM_ID
		 * matches nothing here and returns false.
		 */
		public static boolean isAppSupportProfilePatronItemsInQuickViews(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.MUES_SYS_ID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)||SystemID.equals(ConstantTTGVM.IGT_SYS_ID)||SystemID.equals(ConstantTTGVM.WORKIES_SYS_ID)||SystemID.equals(ConstantTTGVM.CLOCKS_SYS_ID)||SystemID.equals(ConstantTTGVM.KMRSL_SYS_ID)||isFromTTG(SystemID)||SystemID.equals(ConstantTTGVM.RWC_SYS_ID)||SystemID.equals(ConstantTTGVM.MATTO_SYS_ID)||SystemID.equals(ConstantTTGVM.WBRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.AVRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.EMBC_SYS_ID)||SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.VMETRO_SYS_ID)||SystemID.equals(ConstantTTGVM.MELLAGIO_SYS_ID)||SystemID.equals(NRRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.CITYGOLF_SYS_ID)||SystemID.equals(ConstantTTGVM.QSCC_SYS_ID)||SystemID.equals(ConstantTTGVM.BRIARS_SYS_ID)||SystemID.equals(ConstantTTGVM.PIT_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * True for the isFromTTG IDs and VMETRO_SYS_ID.
		 */
		public static boolean isAppSupportUpdateAndRenewButtonTextAsRegularStyle(String SystemID)
		{
			boolean isSupport = false;
			if(isFromTTG(SystemID)||SystemID.equals(ConstantTTGVM.VMETRO_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * One of four popup layout flags with this one, TopBottomBar, WithoutBar and
		 * WithoutBarAndWithCurveImage. Their lists share no ID, so at most one is true for a given
		 * ID; an ID in none of them gets false from all four.
		 */
		public static boolean isAppSupportPopupWithMiddleBarInNewLayout(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.BRIARS_SYS_ID)||SystemID.equals(ConstantTTGVM.CITYGOLF_SYS_ID)||SystemID.equals(ConstantTTGVM.ECRM_SYS_ID)||SystemID.equals(ConstantTTGVM.MELLAGIO_SYS_ID)||SystemID.equals(ConstantTTGVM.NRRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.PIT_SYS_ID)||SystemID.equals(ConstantTTGVM.QSCC_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * Listed IDs share none with the middle-bar, no-bar or curve-image lists. VMETRO_SYS_ID is
		 * absent here although isAppSupportTouchToContinueInPopup includes it.
		 */
		public static boolean isAppSupportPopupWithTopBottomBarInNewLayout(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.AVRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.CLOCKS_SYS_ID)||SystemID.equals(ConstantTTGVM.KMRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.MATTO_SYS_ID)||SystemID.equals(ConstantTTGVM.MUES_SYS_ID)||SystemID.equals(ConstantTTGVM.RWC_SYS_ID)||isFromTTG(SystemID)||SystemID.equals(ConstantTTGVM.WBRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.WORKIES_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * Six-way test; disjoint from the middle-bar and top/bottom-bar popup lists.
		 */
		public static boolean isAppSupportPopupWithoutBarInNewLayout(String SystemID)
		{
			boolean isSupport = false;
			if(isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True only for SHARKS_SYS_ID, which no other popup layout flag lists.
		 */
		public static boolean isAppSupportPopupWithoutBarAndWithCurveImageInNewLayout(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * Inverted six-way test: false for the six-way IDs, true for every other ID.
		 */
		public static boolean isAppSupportRegistrationSuccessPopup(String SystemID)
		{
			boolean isSupport = true;
			if(SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = false;
			}
			return isSupport;
		}
		/**
		 * True for RXDEMO_SYS_ID and KSHARKS_SYS_ID.
		 */
		public static boolean isAppSupportDummyNameInProfile(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.RXDEMO_SYS_ID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * True exactly for the isFromWMLC IDs; disjoint from isAppSupportBackIconWithoutArrowIcon.
		 */
		public static boolean isAppSupportAppIconLogoAsBackIconWithoutArrowIcon(String SystemID)
		{
			boolean isSupport = false;
			if(isFromWMLC(SystemID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True only for SHARKS_SYS_ID.
		 */
		public static boolean isAppSupportBackIconWithoutArrowIcon(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True only for WBRSL_SYS_ID.
		 */
		public static boolean isAppSupportListViewBgTransparent(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.WBRSL_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * Six-way test.
		 */
		public static boolean isAppSupportSigninWithOutBackButton(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True for AVRSL, MATTO and KMRSL; all three also pass
		 * isAppSupportHomeTopBannerWithTitleAndPageIndicator, so a caller checking both sees two
		 * true results for these IDs.
		 */
		public static boolean isAppSupportHomeTopBannerWithTitleWithLeftRightScrollViews(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(AVRSL_SYS_ID)||SystemID.equals(MATTO_SYS_ID)||SystemID.equals(KMRSL_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * All six tested values (WBRSL, BRIARS, PIT, the isFromWMLC IDs, WENTY, TWC) also pass
		 * isAppSupportHomeTopBannerWithTitleAndPageIndicator.
		 */
		public static boolean isAppSupportHomeTopBannerWithTitlePageIndicatorAndHomeTileMenu(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(WBRSL_SYS_ID)||SystemID.equals(BRIARS_SYS_ID)||SystemID.equals(PIT_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * Opt-out: true by default, false for the eight listed IDs. PLG_SYS_ID gets false here
		 * even though isAppSupportHomeTopBannerWithTitleAndPageIndicator returns true for it.
		 */
		public static boolean isAppSupportPageIndicatorInBanner(String SystemID)
		{
			boolean isSupport = true;
			if(SystemID.equals(SHARKS_SYS_ID)||SystemID.equals(MELLAGIO_SYS_ID)||SystemID.equals(NRRSL_SYS_ID)||SystemID.equals(QSCC_SYS_ID)||SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = false;
			}
			return isSupport;
		}
		/**
		 * Twelve-ID set identical to isAppSupportClickToContinueInPopup and
		 * isAppSupportArrowInMyOffersList; it shares no ID with
		 * isAppSupportContentListDescriptionExceptMoreMenu.
		 */
		public static boolean isAppSupportContentListDescription(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.RXDEMO_SYS_ID)||SystemID.equals(ConstantTTGVM.IGT_SYS_ID)||SystemID.equals(ConstantTTGVM.MELLAGIO_SYS_ID)||SystemID.equals(ConstantTTGVM.NRRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.QSCC_SYS_ID)||SystemID.equals(ConstantTTGVM.CITYGOLF_SYS_ID)||SystemID.equals(ConstantTTGVM.BRIARS_SYS_ID)||SystemID.equals(ConstantTTGVM.PIT_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * Returns false for every input; the parameter is unused.
		 */
		public static boolean isAppSupportFullScreenListPages(String SystemID)
		{
			boolean isSupport = false;
			return isSupport;
		}
		/**
		 * Six-way test; same set as isAppSupportContentListDescriptionExceptMoreMenu.
		 */
		public static boolean isAppSupportContentPageFullView(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * Six-way test; disjoint from isAppSupportContentListDescription.
		 */
		public static boolean isAppSupportContentListDescriptionExceptMoreMenu(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * Six-way test.
		 */
		public static boolean isAppSupportNotificationInboxAtHome(String SystemID)
		{
			boolean isSupport = false;
			if(isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * Opt-in list using isFromTTG and isFromWMLC; the same set as
		 * isAppSupportUpdateProfilePlayGameWithIcons.
		 */
		public static boolean isAppSupportEditIconForEmailAndPhoneFields(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(QSCC_SYS_ID)||SystemID.equals(NRRSL_SYS_ID)||SystemID.equals(CITYGOLF_SYS_ID)||SystemID.equals(SHARKS_SYS_ID)||isFromTTG(SystemID)||SystemID.equals(RWC_SYS_ID)||SystemID.equals(WENTY_SYS_ID)||SystemID.equals(CLOCKS_SYS_ID)||SystemID.equals(BRIARS_SYS_ID)||SystemID.equals(MUES_SYS_ID)||SystemID.equals(VMETRO_SYS_ID)||SystemID.equals(PIT_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.WBRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.AVRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.KMRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.WORKIES_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True exactly when isFromMTG is true.
		 */
		public static boolean isAppSupportVenueBubblesScreenFromHomeWheelButton(String SystemID)
		{
			boolean isSupport = false;
			if(isFromMTG(SystemID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * Five-way test (PLG, TSG, isFromMTG, PANTHERS, SHOALG), so KSHARKS_SYS_ID returns false
		 * here.
		 */
		public static boolean isAppSupportTierDistanceInProfileWidgets(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * Six-way test.
		 */
		public static boolean isAppSupportExternalUrlWebviewWithHeaderOnly(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True for the isFromMTG IDs, TSG, KSHARKS and PANTHERS; PLG and SHOALG are left out.
		 */
		public static boolean isAppSupportGuestQRCodeWithCloseButton(String SystemID)
		{
			boolean isSupport = false;
			if(isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True for RWC, BRIARS, MUES, KMRSL and WORKIES.
		 */
		public static boolean isAppSupportRegisterTextAsCaps(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(RWC_SYS_ID)||SystemID.equals(BRIARS_SYS_ID)||SystemID.equals(MUES_SYS_ID)||SystemID.equals(KMRSL_SYS_ID)||SystemID.equals(WORKIES_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * Returns false for every input; the parameter is unused.
		 */
		public static boolean isAppSupportPalatinoLinoTypeFont(String SystemID)
		{
			boolean isSupport = false;
			return isSupport;
		}
		/**
		 * Returns false for every input; the parameter is unused.
		 */
		public static boolean isAppSupportYanoneKaffeeFont(String SystemID)
		{
			boolean isSupport = false;
			return isSupport;
		}
		
		/**
		 * True only for SHARKS_SYS_ID, which isAppSupportPointsTextAsMyPoints does not list, so
		 * the two points-text flags never both return true.
		 */
		public static boolean isAppSupportPointsTextAsAccessPoints(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(SHARKS_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * Opt-in list including the isFromWMLC IDs; disjoint from
		 * isAppSupportPointsTextAsAccessPoints.
		 */
		public static boolean isAppSupportPointsTextAsMyPoints(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(QSCC_SYS_ID)||SystemID.equals(NRRSL_SYS_ID)||SystemID.equals(CITYGOLF_SYS_ID)||SystemID.equals(RWC_SYS_ID)||SystemID.equals(WENTY_SYS_ID)||SystemID.equals(CLOCKS_SYS_ID)|| SystemID.equals(ConstantTTGVM.BRIARS_SYS_ID)||SystemID.equals(ConstantTTGVM.MUES_SYS_ID) ||SystemID.equals(ConstantTTGVM.PIT_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.WBRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.AVRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.KMRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.WORKIES_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True for RWC_SYS_ID and BRIARS_SYS_ID.
		 */
		public static boolean isAppSupportHomeMoreIconWithText(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.RWC_SYS_ID)||SystemID.equals(ConstantTTGVM.BRIARS_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * Six-way test.
		 */
		public static boolean isAppSupportPromotionItemsBasedOnFavourites(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * True for RLC, RXDEMO and ECRM.
		 */
		public static boolean isAppSupportMoreFromHome(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(RLC_SYS_ID)||SystemID.equals(RXDEMO_SYS_ID)||SystemID.equals(ECRM_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * Same nine-ID set as isAppSupportListItemTitleAsCaps: SHARKS, QSCC, NRRSL, CITYGOLF,
		 * BRIARS, PIT, isFromWMLC, WENTY and TWC.
		 */
		public static boolean isAppSupportNewListLayout(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(SHARKS_SYS_ID)||SystemID.equals(QSCC_SYS_ID)||SystemID.equals(NRRSL_SYS_ID)||SystemID.equals(CITYGOLF_SYS_ID)||SystemID.equals(BRIARS_SYS_ID)||SystemID.equals(PIT_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * The broadest profile list, with all three group helpers. Its result feeds
		 * isAppSupport_ProfileQrSpaceHandling and isAppSupport_ProfQvsBottomBanner, so adding an
		 * ID here changes those two as well.
		 */
		public static boolean isAppSupportNewProfileLayout(String SystemID)
		{
			boolean isSupport = false;
			if(isFromTTG(SystemID)||SystemID.equals(ConstantTTGVM.SGMBC_SYS_ID)||SystemID.equals(ConstantTTGVM.AVRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.WORKIES_SYS_ID)||SystemID.equals(ConstantTTGVM.RXDEMO_SYS_ID)||SystemID.equals(ConstantTTGVM.IGT_SYS_ID)||SystemID.equals(ConstantTTGVM.CLOCKS_SYS_ID)||SystemID.equals(ConstantTTGVM.MUES_SYS_ID)||SystemID.equals(ConstantTTGVM.KMRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.WBRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.MATTO_SYS_ID)||SystemID.equals(ConstantTTGVM.EMBC_SYS_ID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)||SystemID.equals(ConstantTTGVM.MELLAGIO_SYS_ID)||SystemID.equals(NRRSL_SYS_ID)||SystemID.equals(QSCC_SYS_ID)||SystemID.equals(CITYGOLF_SYS_ID)||SystemID.equals(RWC_SYS_ID)||SystemID.equals(BRIARS_SYS_ID)||SystemID.equals(PIT_SYS_ID)||isFromWMLC(SystemID)||isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID)||SystemID.equals(ConstantTTGVM.VMETRO_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True only for SHARKS_SYS_ID.
		 */
		public static boolean isAppSupportPerformActionPopupTitleDiffColor(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(SHARKS_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True only for EPP_SYS_ID.
		 */
		public static boolean isAppSupport_ProfileEfoodiesLogo(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(EPP_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * Returns the negation of isAppSupportNewProfileLayout. The else branch calls it again and
		 * can only find true, so it just re-assigns false. Example: SGMBC_SYS_ID is in the
		 * new-layout list, giving false; CBRSL_SYS_ID is not, giving true.
		 */
		public static boolean isAppSupport_ProfileQrSpaceHandling(String SystemID)
		{
			boolean isSupport = false;
			if(!isAppSupportNewProfileLayout(SystemID))
			{
				isSupport = true;
			}
			else
			{
				if(isAppSupportNewProfileLayout(SystemID))
				{
					isSupport = false;
				}
			}
			return isSupport;
		}

		/**
		 * True for SHOALG_SYS_ID and MATTO_SYS_ID.
		 */
		public static boolean isAppPointsValueSupportRegularOnly(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(SHOALG_SYS_ID)||SystemID.equals(MATTO_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}

		/**
		 * Opt-in list: the IDs for which isAppSupportPointsLayoutInProfilePage returns false, plus
		 * KSHARKS_SYS_ID.
		 */
		public static boolean isAppSupportExpiryDateAndTierLevelSeperatelyAtProfilePage(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(SHARKS_SYS_ID)||SystemID.equals(IGT_SYS_ID)||SystemID.equals(MELLAGIO_SYS_ID)||SystemID.equals(NRRSL_SYS_ID)||SystemID.equals(QSCC_SYS_ID)||SystemID.equals(CITYGOLF_SYS_ID)||SystemID.equals(BRIARS_SYS_ID)||SystemID.equals(PIT_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}

		/**
		 * True only for SHOALG_SYS_ID.
		 */
		public static boolean isAppSupportGoldenPlainsTrueTypeFont(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}

		/**
		 * True only for KSHARKS_SYS_ID.
		 */
		public static boolean isAppSupportGameTextInMyOfferList(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(KSHARKS_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}

		/**
		 * Inverted six-way test: false for those IDs, true for every other.
		 */
		public static boolean isAppSupportTierInfoInPatronItems(String SystemID)
		{
			boolean isSupport = true;
			if(isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = false;
			}
			return isSupport;
		}

		/**
		 * Returns false for every input; the parameter is unused.
		 */
		public static boolean isAppHomeTileMenuSupportSubSysFacilities1(String SystemID)
		{
			boolean isSupport = false;
			return isSupport;
		}

		/**
		 * Returns false for every input; the parameter is unused.
		 */
		public static boolean isAppHomeTileMenuSupportMainSysFacilities1(String SystemID)
		{
			boolean isSupport = false;
			return isSupport;
		}

		/**
		 * Returns false for every input; the parameter is unused.
		 */
		public static boolean isAppHomeTileMenuSupportDAF_H2(String SystemID)
		{
			boolean isSupport = false;
			return isSupport;
		}

		/**
		 * Opt-in list with isFromWMLC only; TTG and MTG IDs return false.
		 */
		public static boolean isHomeHeaderSupportMyOffers(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(WENTY_SYS_ID)||SystemID.equals(EMBC_SYS_ID)||SystemID.equals(MATTO_SYS_ID)||SystemID.equals(WORKIES_SYS_ID)||SystemID.equals(MUES_SYS_ID)||SystemID.equals(KMRSL_SYS_ID)||SystemID.equals(SHARKS_SYS_ID)||SystemID.equals(WBRSL_SYS_ID)||SystemID.equals(MELLAGIO_SYS_ID)||SystemID.equals(NRRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.QSCC_SYS_ID)||SystemID.equals(ConstantTTGVM.CITYGOLF_SYS_ID)||SystemID.equals(ConstantTTGVM.RWC_SYS_ID)||SystemID.equals(ConstantTTGVM.BRIARS_SYS_ID)||SystemID.equals(ConstantTTGVM.PIT_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}

		/**
		 * Returns false for every input; the parameter is unused.
		 */
		public static boolean isAppHomeTileMenuSupportDAF_H3(String SystemID)
		{
			boolean isSupport = false;
			return isSupport;
		}

		/**
		 * Returns false for every input; the parameter is unused.
		 */
		public static boolean isAppHeaderButtonThreeSupportSubSysFacilities1(String SystemID)
		{
			boolean isSupport = false;
			return isSupport;
		}

		/**
		 * True only for IGT_SYS_ID. The three my-offer list variants (this one,
		 * ...WithPointsAndPatronWallet and isMyOffersListSupportPointsLayout) share no ID.
		 */
		public static boolean isMyOfferListSupportWithPointsAndExtraCredit(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.IGT_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}

		/**
		 * Sixteen-value list that contains neither IGT_SYS_ID nor MELLAGIO_SYS_ID, keeping it
		 * disjoint from the other two my-offer list flags.
		 */
		public static boolean isMyOfferListSupportWithPointsAndPatronWallet(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(SHARKS_SYS_ID)||SystemID.equals(QSCC_SYS_ID)||SystemID.equals(NRRSL_SYS_ID)||SystemID.equals(CITYGOLF_SYS_ID)||SystemID.equals(RWC_SYS_ID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)||SystemID.equals(ConstantTTGVM.CLOCKS_SYS_ID)||SystemID.equals(ConstantTTGVM.BRIARS_SYS_ID)||SystemID.equals(ConstantTTGVM.MUES_SYS_ID)||SystemID.equals(ConstantTTGVM.PIT_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.WBRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.AVRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.KMRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.WORKIES_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}

		/**
		 * True only for MELLAGIO_SYS_ID.
		 */
		public static boolean isMyOffersListSupportPointsLayout(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.MELLAGIO_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}

		/**
		 * Opt-out: true for every ID except WBRSL_SYS_ID.
		 */
		public static boolean isAppSupportPromotionEventDescriptionThreeLines(String SystemID)
		{
			boolean isSupport = true;
			if(SystemID.equals(WBRSL_SYS_ID))
			{
				isSupport = false;
			}
			return isSupport;
		}

		/**
		 * Opt-out: true by default and false for the listed IDs, isFromWMLC and isFromTTG.
		 * Example: TTSC_SYS_ID reaches isFromTTG near the end of the chain and returns false.
		 */
		public static boolean isAppSupportListHeader(String SystemID)
		{
			boolean isSupport = true;
			if(SystemID.equals(SHARKS_SYS_ID)||SystemID.equals(IGT_SYS_ID)||SystemID.equals(MELLAGIO_SYS_ID)||SystemID.equals(NRRSL_SYS_ID)||SystemID.equals(QSCC_SYS_ID)||SystemID.equals(CITYGOLF_SYS_ID)||SystemID.equals(BRIARS_SYS_ID)||SystemID.equals(PIT_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||isFromTTG(SystemID)||SystemID.equals(ConstantTTGVM.VMETRO_SYS_ID))
			{
				isSupport = false;
			}
			return isSupport;
		}

		/**
		 * Same seven-value set as isAppSupportTabViewInList.
		 */
		public static boolean isAppSupportItemTypeBaseListLayout(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.RXDEMO_SYS_ID)||SystemID.equals(CITYGOLF_SYS_ID)||SystemID.equals(BRIARS_SYS_ID)||SystemID.equals(PIT_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}

		/**
		 * True only for KSHARKS_SYS_ID.
		 */
		public static boolean isAppSupportHiAndMemberNameTextInBeaconPopup(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}

		/**
		 * True for RXDEMO_SYS_ID and IGT_SYS_ID.
		 */
		public static boolean isAppSupportTicketCountInMyOfferDescription(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.RXDEMO_SYS_ID)||SystemID.equals(IGT_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}

		/**
		 * Same set as isAppSupportBubblesScreens; wider than isAppSupportMultipleCommandOnMore,
		 * which is true only for the isFromMTG IDs.
		 */
		public static boolean isAppSupportMultipleCommandCall(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(PLG_SYS_ID)||isFromMTG(SystemID)||SystemID.equals(PANTHERS_SYS_ID)||SystemID.equals(SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}

		/**
		 * True for PLG, PANTHERS, SHOALG and TSG.
		 */
		public static boolean isAppSupportProfileWidgetQuickviewItemImageWithTheme(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(PLG_SYS_ID)||SystemID.equals(PANTHERS_SYS_ID)||SystemID.equals(SHOALG_SYS_ID)||SystemID.equals(TSG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}

		/**
		 * True only for AVRSL_SYS_ID; disjoint from isAppSupportMemberCardQRAndPhotoFromTop, so at
		 * most one of the pair is true.
		 */
		public static boolean isAppSupportMemberCardQRAndPhotoFromBottom(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.AVRSL_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True only for WBRSL_SYS_ID.
		 */
		public static boolean isAppSupportMemberCardQRAndPhotoFromTop(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.WBRSL_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}

		/**
		 * True only for KSHARKS_SYS_ID.
		 */
		public static boolean isAppSupportRoundedCornerInBanner(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(KSHARKS_SYS_ID))
			{
			isSupport=true;
			}
			return isSupport;
		}
		
		/**
		 * Six-way test; the related isAppSupportPreviewImagesWithRoundCorner returns false for
		 * every input.
		 */
		public static boolean isAppSupportPreviewImagesWithRoundCornerWithVenuesDefault(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(PLG_SYS_ID)||SystemID.equals(TSG_SYS_ID)||
					isFromMTG(SystemID)||SystemID.equals(KSHARKS_SYS_ID)||SystemID.equals(PANTHERS_SYS_ID)||SystemID.equals(SHOALG_SYS_ID))
			{
			isSupport=true;
			}
			return isSupport;
		}
		
		/**
		 * Returns false for every input; the parameter is unused.
		 */
		public static boolean isAppSupportPreviewImagesWithRoundCorner(String SystemID)
		{
			boolean isSupport = false;
			return isSupport;
		}
		
		/**
		 * True only for CITYGOLF_SYS_ID.
		 */
		public static boolean isAppSupportCenturyGothicTypeFont(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(CITYGOLF_SYS_ID))
			{
			isSupport=true;
			}
			return isSupport;
		}
		
		/**
		 * Opt-in list with no group helper, so TTG, WMLC and MTG IDs return false.
		 */
		public static boolean isAppSupportBeaconDoubleRing(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(VMNSW_SYS_ID) || SystemID.equals(SGMBC_SYS_ID) || SystemID.equals(EPP_SYS_ID) || 
					SystemID.equals(RHR_SYS_ID) ||SystemID.equals(VMQLD_SYS_ID)||
					SystemID.equals(PRSL_SYS_ID) || SystemID.equals(SCSC_SYS_ID) ||
					SystemID.equals(EMBC_SYS_ID)||SystemID.equals(TEXPO_SYS_ID)|| SystemID.equals(GVHCL_SYS_ID)||SystemID.equals(KONNEX_SYS_ID)||SystemID.equals(GBRSL_SYS_ID)||SystemID.equals(AVRSL_SYS_ID)||SystemID.equals(CBRSL_SYS_ID)||SystemID.equals(CDRSL_SYS_ID)
					||SystemID.equals(MATTO_SYS_ID)||SystemID.equals(WORKIES_SYS_ID)||SystemID.equals(MUES_SYS_ID)||SystemID.equals(KMRSL_SYS_ID)||SystemID.equals(CITYGOLF_SYS_ID)||SystemID.equals(ConstantTTGVM.PIT_SYS_ID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID))
				{
					isSupport = true;
				}
				return isSupport;
		}
		
		/**
		 * True only for RWC_SYS_ID.
		 */
		public static boolean isAppSupportHomeHeaderTextAsCapsAndDefaultProfileText(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(RWC_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True only for KSHARKS_SYS_ID.
		 */
		public static boolean isAppSupportProfileOverLayMenu(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True only for PLG_SYS_ID.
		 */
		public static boolean isAppSupportMembershipCardForGuest(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.PLG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * Returns true for every input; the parameter is unused.
		 */
		public static boolean isSupportNewPopupGUI(String SystemID)
		{
			boolean isSupport = true;
			return isSupport;
		}
		/**
		 * Opt-out: true by default, false for the listed IDs and the isFromWMLC IDs. An ID not
		 * declared in this class therefore gets true.
		 */
		public static boolean isAppSupportInfoFromDAF(String SystemID)
		{
			boolean isSupport = true;
			if(SystemID.equals(ConstantTTGVM.AVRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.CITYGOLF_SYS_ID)||SystemID.equals(ConstantTTGVM.MUES_SYS_ID)||SystemID.equals(ConstantTTGVM.PIT_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)||SystemID.equals(ConstantTTGVM.KMRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.WORKIES_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID))
			{
				isSupport = false;
			}
			return isSupport;
		}
		/**
		 * Opt-in list with isFromTTG and isFromWMLC; isFromMTG is not consulted, so MTG IDs return
		 * false.
		 */
		public static boolean isAppSupportRoundedProfilePhoto(String SystemID)
		{
			boolean isSupport = false;
			if(isFromTTG(SystemID)||SystemID.equals(ConstantTTGVM.SGMBC_SYS_ID)||SystemID.equals(ConstantTTGVM.AVRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.WORKIES_SYS_ID)||SystemID.equals(ConstantTTGVM.CLOCKS_SYS_ID)||SystemID.equals(ConstantTTGVM.IGT_SYS_ID)||SystemID.equals(ConstantTTGVM.MUES_SYS_ID)||SystemID.equals(ConstantTTGVM.RXDEMO_SYS_ID)||SystemID.equals(ConstantTTGVM.KMRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.WBRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.MATTO_SYS_ID)||SystemID.equals(ConstantTTGVM.EMBC_SYS_ID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)||SystemID.equals(ConstantTTGVM.MELLAGIO_SYS_ID)||SystemID.equals(ConstantTTGVM.NRRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.QSCC_SYS_ID)||SystemID.equals(ConstantTTGVM.CITYGOLF_SYS_ID)||SystemID.equals(ConstantTTGVM.RWC_SYS_ID)||SystemID.equals(ConstantTTGVM.BRIARS_SYS_ID)||SystemID.equals(ConstantTTGVM.PIT_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.VMETRO_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * Opt-out: false for the isFromMTG IDs and KSHARKS_SYS_ID, true otherwise; the negation of
		 * isAppSupportNoPointsinGuest.
		 */
		public static boolean isAppSupportPointsLayoutForGuest(String SystemID)
		{
			boolean isSupport = true;
			if(isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID))
			{
				isSupport = false;
			}
			return isSupport;
		}
		
		/**
		 * Opt-out: true for every ID except QSCC_SYS_ID.
		 */
		public static boolean isAppSupportProfileAndPatronQRForGuest(String SystemID)
		{
			boolean isSupport = true;
			if(SystemID.equals(ConstantTTGVM.QSCC_SYS_ID))
			{
				isSupport = false;
			}
			return isSupport;
		}
		
		/**
		 * True only for KSHARKS_SYS_ID.
		 */
		public static boolean isAppSupportGradientColor(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * Same seven-value set as isAppSupportItemTypeBaseListLayout.
		 */
		public static boolean isAppSupportTabViewInList(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.RXDEMO_SYS_ID)||SystemID.equals(CITYGOLF_SYS_ID)||SystemID.equals(BRIARS_SYS_ID)||SystemID.equals(PIT_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True for the isFromWMLC IDs, WENTY_SYS_ID and TWC_SYS_ID.
		 */
		public static boolean isAppSupportMilkShakeTrueTypeFont(String SystemID)
		{
			boolean isSupport = false;
			if(isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * Returns false for every input; the parameter is unused.
		 */
		public static boolean isAppSupportListItemDescriptionTextWithLineSpace(String SystemID)
		{
			boolean isSupport = false;
			return isSupport;
		}
		
		/**
		 * Same six IDs as isAppSupportMoreNavigationFromProfile, listed in a different order.
		 */
		public static boolean isAppSupportMoreAtHeader(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.RXDEMO_SYS_ID)||SystemID.equals(ConstantTTGVM.ECRM_SYS_ID)||SystemID.equals(ConstantTTGVM.MELLAGIO_SYS_ID)||SystemID.equals(NRRSL_SYS_ID)||SystemID.equals(QSCC_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * Five-way test (PLG, TSG, isFromMTG, PANTHERS, SHOALG).
		 */
		public static boolean isAppSupportPatronItemsInGridLayout(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * True only for PANTHERS_SYS_ID.
		 */
		public static boolean isAppSupportGradientInButton(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True only for KSHARKS_SYS_ID.
		 */
		public static boolean isAppSupportBgColorInProfileImage(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * Returns false for every input; the parameter is unused.
		 */
		public static boolean isAppSupportTierInfoWithSliding(String SystemID)
		{
			boolean isSupport = false;
			return isSupport;
		}
		/**
		 * Six-way test.
		 */
		public static boolean isAppSupportTierlevelWithAdditionalText(String SystemID)
		{
			boolean isSupport = false;
			if(isFromMTG(SystemID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True for eBET_SYS_ID and ODYSSEY_SYS_ID, the same pair as isAppSupportInfoContent.
		 */
		public static boolean isAppSupportGuestAlone(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.eBET_SYS_ID)||SystemID.equals(ConstantTTGVM.ODYSSEY_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * Opt-out: true by default, false for the seven listed IDs.
		 */
		public static boolean isAppSupportListItemTitleBold(String SystemID)
		{
			boolean isSupport = true;
			if(SystemID.equals(ConstantTTGVM.MIIC_SYS_ID)||SystemID.equals(ConstantTTGVM.MATTO_SYS_ID)||SystemID.equals(ConstantTTGVM.CLOCKS_SYS_ID)||SystemID.equals(ConstantTTGVM.WORKIES_SYS_ID)||SystemID.equals(ConstantTTGVM.RXDEMO_SYS_ID)||SystemID.equals(ConstantTTGVM.KMRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = false;
			}
			return isSupport;
		}
		/**
		 * Same nine-value set as isAppSupportNewListLayout; isAppSupportPlusSymbolForListView adds
		 * MELLAGIO_SYS_ID to it.
		 */
		public static boolean isAppSupportListItemTitleAsCaps(String SystemID)
		{
			boolean isSupport = false;
			if (SystemID.equals(SHARKS_SYS_ID) || SystemID.equals(ConstantTTGVM.NRRSL_SYS_ID) || SystemID.equals(ConstantTTGVM.QSCC_SYS_ID)
					|| SystemID.equals(ConstantTTGVM.CITYGOLF_SYS_ID)|| SystemID.equals(ConstantTTGVM.BRIARS_SYS_ID)||SystemID.equals(ConstantTTGVM.PIT_SYS_ID)||isFromWMLC(SystemID)||
					SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)||SystemID.equals(TWC_SYS_ID)) {
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * True only for QSCC_SYS_ID.
		 */
		public static boolean isAppSupportBasisGrotesqueTypeFont(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(QSCC_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * Returns false for every input; the parameter is unused.
		 */
		public static boolean isAppSupportTicketCountInMyOffersListTitleDescDiffColor(String SystemID)
		{
			boolean isSupport = false;
			return isSupport;
		}
		
		/**
		 * True only for NRRSL_SYS_ID.
		 */
		public static boolean isAppSupportKhantTypeFont(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(NRRSL_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * The widest home banner list; it overlaps several other banner flags, so more than one
		 * may be true for the same ID.
		 */
		public static boolean isAppSupportHomeTopBannerWithTitleAndPageIndicator(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(AVRSL_SYS_ID)||SystemID.equals(MATTO_SYS_ID)||SystemID.equals(MUES_SYS_ID)||SystemID.equals(KMRSL_SYS_ID)||SystemID.equals(WBRSL_SYS_ID)||SystemID.equals(BRIARS_SYS_ID)||SystemID.equals(PIT_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True only for SHOALG_SYS_ID.
		 */
		public static boolean isAppSupportContactusInHomeWidget(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * Tests the same set of IDs as isAppHomeTileMenusFromQv, so the two return the same value
		 * for every non-null input.
		 */
		public static boolean isAppSupport_HomeTileMenus(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.RXDEMO_SYS_ID)||SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.WBRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.CLOCKS_SYS_ID)||isFromTTG(SystemID)||SystemID.equals(ConstantTTGVM.EMBC_SYS_ID)||SystemID.equals(ConstantTTGVM.IGT_SYS_ID)||SystemID.equals(ConstantTTGVM.MELLAGIO_SYS_ID)||SystemID.equals(ConstantTTGVM.NRRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.QSCC_SYS_ID)||SystemID.equals(ConstantTTGVM.CITYGOLF_SYS_ID)||SystemID.equals(ConstantTTGVM.RWC_SYS_ID)||SystemID.equals(BRIARS_SYS_ID)||SystemID.equals(PIT_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID)||SystemID.equals(ConstantTTGVM.VMETRO_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True for the isFromTTG IDs, the isFromWMLC IDs and VMETRO_SYS_ID.
		 */
		public static boolean isAppSupport_MoreSubSystemList(String SystemID)
		{
			boolean isSupport = false;
			if(isFromTTG(SystemID)||isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.VMETRO_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * Same set of IDs as isAppPatronQrSupportMembershipCardWithDetails, so it is also the
		 * negation of isAppPatronQrSupportQrCodeAlone.
		 */
		public static boolean isAppSupport_ProfQrCodeWithCard(String SystemID)
		{
			boolean isSupport = false;
			if(isFromTTG(SystemID)||SystemID.equals(SGMBC_SYS_ID) || SystemID.equals(ConstantTTGVM.SCSC_SYS_ID) || SystemID.equals(ConstantTTGVM.AVRSL_SYS_ID) ||SystemID.equals(ConstantTTGVM.IGT_SYS_ID)|| SystemID.equals(ConstantTTGVM.MATTO_SYS_ID) ||SystemID.equals(ConstantTTGVM.RXDEMO_SYS_ID) ||SystemID.equals(ConstantTTGVM.WORKIES_SYS_ID)||SystemID.equals(ConstantTTGVM.CLOCKS_SYS_ID) ||SystemID.equals(ConstantTTGVM.MUES_SYS_ID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID) ||SystemID.equals(ConstantTTGVM.KMRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.WBRSL_SYS_ID)
					|| SystemID.equals(ConstantTTGVM.MELLAGIO_SYS_ID)|| SystemID.equals(ConstantTTGVM.QSCC_SYS_ID)|| SystemID.equals(ConstantTTGVM.NRRSL_SYS_ID)|| SystemID.equals(ConstantTTGVM.CITYGOLF_SYS_ID)|| SystemID.equals(ConstantTTGVM.RWC_SYS_ID)|| SystemID.equals(ConstantTTGVM.BRIARS_SYS_ID)|| SystemID.equals(ConstantTTGVM.PIT_SYS_ID)|| SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)||SystemID.equals(ConstantTTGVM.TSG_SYS_ID)||SystemID.equals(ConstantTTGVM.PLG_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID)||
					isFromMTG(SystemID)||isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.PANTHERS_SYS_ID)||SystemID.equals(ConstantTTGVM.SHOALG_SYS_ID)||SystemID.equals(VMETRO_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		/**
		 * True for any ID outside the new profile layout; inside it, only SGMBC_SYS_ID gets true.
		 * The inner call to isAppSupportNewProfileLayout repeats the outer test. Example:
		 * CBRSL_SYS_ID gives true, TWC_SYS_ID gives false.
		 */
		public static boolean isAppSupport_ProfQvsBottomBanner(String SystemID)
		{
			boolean isSupport = false;
			if(!isAppSupportNewProfileLayout(SystemID))
			{
				isSupport = true;
			}
			else
			{
				if(isAppSupportNewProfileLayout(SystemID))
				{
					if(SystemID.equals(ConstantTTGVM.SGMBC_SYS_ID))
					{
						isSupport = true;
					}
				}
			}
			return isSupport;
		}
		
		/**
		 * Both branches assign. Every ID listed here also passes isAppSupportNewProfileLayout, so
		 * this flag is only true where the new layout is.
		 */
		public static boolean isAppSupportNewPointsLayoutInNewProfile(String SystemID)
		{
			boolean isSupport = false;
			if(isFromTTG(SystemID)||SystemID.equals(ConstantTTGVM.MUES_SYS_ID)||SystemID.equals(ConstantTTGVM.WORKIES_SYS_ID)||SystemID.equals(ConstantTTGVM.CLOCKS_SYS_ID) || 
					SystemID.equals(WBRSL_SYS_ID) || SystemID.equals(KMRSL_SYS_ID)||SystemID.equals(AVRSL_SYS_ID) ||SystemID.equals(MATTO_SYS_ID)||SystemID.equals(EMBC_SYS_ID)
					||SystemID.equals(RWC_SYS_ID)||SystemID.equals(PIT_SYS_ID)||SystemID.equals(VMETRO_SYS_ID))
			{
				isSupport = true;
			}
			else
				isSupport = false;
			return isSupport;
		}
		
		/**
		 * True for the isFromMTG IDs, TSG, KSHARKS and PANTHERS.
		 */
		public static boolean isAppSupportPointsAndPatronWalletInProfilePage(String SystemID)
		{
			boolean isSupport = false;
			if(isFromMTG(SystemID) || SystemID.equals(TSG_SYS_ID) || SystemID.equals(KSHARKS_SYS_ID) || SystemID.equals(PANTHERS_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
	
		/**
		 * True for the isFromTTG IDs, the isFromWMLC IDs and VMETRO_SYS_ID.
		 */
		public static boolean isAppSupportSidBaseListLayout(String SystemID)
		{
			boolean isSupport = false;
			if(isFromTTG(SystemID)||isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.VMETRO_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * Opt-out: true by default, false for the listed IDs and the isFromTTG IDs.
		 */
		public static boolean isAppSupportOSHintTextColor(String SystemID)
		{
			boolean isSupport = true;
			if(SystemID.equals(AVRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.WORKIES_SYS_ID) || SystemID.equals(ConstantTTGVM.MUES_SYS_ID) ||
					SystemID.equals(ConstantTTGVM.KMRSL_SYS_ID) || isFromTTG(SystemID)||
					SystemID.equals(ConstantTTGVM.WBRSL_SYS_ID) || SystemID.equals(ConstantTTGVM.CLOCKS_SYS_ID) || SystemID.equals(ConstantTTGVM.QSCC_SYS_ID) || SystemID.equals(ConstantTTGVM.CITYGOLF_SYS_ID) || SystemID.equals(ConstantTTGVM.RWC_SYS_ID)||SystemID.equals(ConstantTTGVM.KSHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.VMETRO_SYS_ID))
			{
				isSupport = false;
			}
			return isSupport;
		}

		
		/**
		 * Same ID set as isAppSupport_HomeTileMenus; a change to one list should be made in both
		 * to keep them equal.
		 */
		public static boolean isAppHomeTileMenusFromQv(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(ConstantTTGVM.RXDEMO_SYS_ID)||SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID)||SystemID.equals(ConstantTTGVM.WBRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.CLOCKS_SYS_ID)||isFromTTG(SystemID)||SystemID.equals(ConstantTTGVM.EMBC_SYS_ID)||SystemID.equals(ConstantTTGVM.IGT_SYS_ID)||SystemID.equals(ConstantTTGVM.MELLAGIO_SYS_ID)||SystemID.equals(ConstantTTGVM.NRRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.QSCC_SYS_ID)||SystemID.equals(ConstantTTGVM.CITYGOLF_SYS_ID)||SystemID.equals(ConstantTTGVM.RWC_SYS_ID)||SystemID.equals(BRIARS_SYS_ID)||SystemID.equals(PIT_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID)||SystemID.equals(ConstantTTGVM.VMETRO_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * Returns false for every input; the parameter is unused.
		 */
		public static boolean isAppSupport_ProfileBecomeMember_JoinNow(String SystemID) {
			boolean isSupport = false;
			return isSupport;
		}

		/**
		 * Returns false for every input; the parameter is unused.
		 */
		public static boolean isAppSupport_ProfileQvBtnAtPointsLayout(String SystemID)
		{
			boolean isSupport = false;
			return isSupport;
		}
		
		/**
		 * Returns false for every input; the parameter is unused.
		 */
		public static boolean isAppSupport_ProfileSubclubs(String SystemID)
		{
			boolean isSupport = false;
			return isSupport;
		}
		/**
		 * True for QSCC, NRRSL, SHARKS, RWC, BRIARS, PIT, the isFromWMLC IDs, WENTY, WBRSL and
		 * TWC.
		 */
		public static boolean isAppSupportDiffHomeDAFItemsForRegisteredAndNonRegistered(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(QSCC_SYS_ID) || SystemID.equals(NRRSL_SYS_ID)||SystemID.equals(SHARKS_SYS_ID)||SystemID.equals(RWC_SYS_ID)||SystemID.equals(BRIARS_SYS_ID)||SystemID.equals(PIT_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)||SystemID.equals(ConstantTTGVM.WBRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
		
		/**
		 * True for PLG, TSG, PANTHERS and SHOALG; isAppSupportGreetingsPopupWithHiText returns the
		 * opposite.
		 */
		public static boolean isAppSupportSalLayoutwithRoundCornersAndCloseIcon(String SystemID)
		{
			boolean isSupport = false;
			if(SystemID.equals(PLG_SYS_ID)||SystemID.equals(TSG_SYS_ID)||SystemID.equals(PANTHERS_SYS_ID)||SystemID.equals(SHOALG_SYS_ID))
			{
				isSupport = true;
			}
			return isSupport;
		}
	
			/**
			 * Same set of IDs as isAppSupportEditIconForEmailAndPhoneFields, written in the same
			 * order.
			 */
			public static boolean isAppSupportUpdateProfilePlayGameWithIcons(String SystemID)
			{
				boolean isSupport = false;
				if(SystemID.equals(ConstantTTGVM.QSCC_SYS_ID) || SystemID.equals(ConstantTTGVM.NRRSL_SYS_ID)
						|| SystemID.equals(ConstantTTGVM.CITYGOLF_SYS_ID)|| SystemID.equals(ConstantTTGVM.SHARKS_SYS_ID)||isFromTTG(SystemID)
						|| SystemID.equals(ConstantTTGVM.RWC_SYS_ID)|| SystemID.equals(ConstantTTGVM.WENTY_SYS_ID)|| SystemID.equals(ConstantTTGVM.CLOCKS_SYS_ID)
						|| SystemID.equals(ConstantTTGVM.BRIARS_SYS_ID)|| SystemID.equals(ConstantTTGVM.MUES_SYS_ID)||SystemID.equals(ConstantTTGVM.VMETRO_SYS_ID) ||SystemID.equals(ConstantTTGVM.PIT_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(ConstantTTGVM.WBRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.AVRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.KMRSL_SYS_ID)||SystemID.equals(ConstantTTGVM.WORKIES_SYS_ID)||SystemID.equals(ConstantTTGVM.TWC_SYS_ID))
				{
					isSupport = true;
				}
				return isSupport;
			}

			/**
			 * The isAppSupportListItemTitleAsCaps set plus MELLAGIO_SYS_ID.
			 */
			public static boolean isAppSupportPlusSymbolForListView(String SystemID)
			{
				boolean isSupport = false;
				if(SystemID.equals(SHARKS_SYS_ID)||SystemID.equals(MELLAGIO_SYS_ID)||SystemID.equals(NRRSL_SYS_ID)||SystemID.equals(QSCC_SYS_ID)||
						SystemID.equals(CITYGOLF_SYS_ID) || SystemID.equals(BRIARS_SYS_ID)||SystemID.equals(PIT_SYS_ID)||
						isFromWMLC(SystemID)||SystemID.equals(WENTY_SYS_ID)||
						SystemID.equals(TWC_SYS_ID))
				{
					isSupport = true;
				}
				return isSupport;
			}

	/**
	 * Returns false for every input; the parameter is unused.
	 */
	public static boolean isAppSupportFooterItemsForMainAndSubSystems(String SystemID)
			{
				boolean isSupport = false;
				return isSupport;
			}

	/**
	 * Returns false for every input; the parameter is unused.
	 */
	public static boolean isAppHeaderButtonOneSupportMainSysFacilities1(String SystemID)
	{
		boolean isSupport = false;
		return isSupport;
	}

	/**
	 * Returns false for every input, so of the three patron QR card flags only ...WithDetails and
	 * ...QrCodeAlone ever return true.
	 */
	public static boolean isAppPatronQrSupportMembershipCardAlone(String SystemID)
	{
		boolean isSupport = false;
		return isSupport;
	}

	/**
	 * Same set as isAppSupport_ProfQrCodeWithCard. isAppPatronQrSupportQrCodeAlone returns false
	 * for exactly these IDs, so exactly one of the two is true for any non-null ID.
	 */
	public static boolean isAppPatronQrSupportMembershipCardWithDetails(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(SGMBC_SYS_ID)||SystemID.equals(SCSC_SYS_ID)||SystemID.equals(IGT_SYS_ID)||SystemID.equals(AVRSL_SYS_ID)||SystemID.equals(MATTO_SYS_ID)||SystemID.equals(RXDEMO_SYS_ID)||SystemID.equals(WORKIES_SYS_ID)
				||SystemID.equals(CLOCKS_SYS_ID)||SystemID.equals(MUES_SYS_ID)||SystemID.equals(WENTY_SYS_ID)||SystemID.equals(KMRSL_SYS_ID)||SystemID.equals(SHARKS_SYS_ID)||SystemID.equals(WBRSL_SYS_ID)||isFromTTG(SystemID)
				||SystemID.equals(MELLAGIO_SYS_ID)||SystemID.equals(QSCC_SYS_ID)||SystemID.equals(NRRSL_SYS_ID)||SystemID.equals(CITYGOLF_SYS_ID)||SystemID.equals(RWC_SYS_ID)||SystemID.equals(BRIARS_SYS_ID)||SystemID.equals(PIT_SYS_ID)
				||isFromWMLC(SystemID)||isFromMTG(SystemID)||SystemID.equals(TSG_SYS_ID)||SystemID.equals(PLG_SYS_ID)||SystemID.equals(TWC_SYS_ID)||SystemID.equals(KSHARKS_SYS_ID)||SystemID.equals(PANTHERS_SYS_ID)
				||SystemID.equals(SHOALG_SYS_ID)||SystemID.equals(VMETRO_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Opt-out: true by default and false for the same set that
	 * isAppPatronQrSupportMembershipCardWithDetails accepts.
	 */
	public static boolean isAppPatronQrSupportQrCodeAlone(String SystemID)
	{
		boolean isSupport = true;
		if(isFromTTG(SystemID)||SystemID.equals(SGMBC_SYS_ID)||SystemID.equals(SCSC_SYS_ID)||SystemID.equals(AVRSL_SYS_ID)||SystemID.equals(IGT_SYS_ID)||SystemID.equals(MATTO_SYS_ID)||SystemID.equals(RXDEMO_SYS_ID)
				||SystemID.equals(WORKIES_SYS_ID)||SystemID.equals(CLOCKS_SYS_ID)||SystemID.equals(MUES_SYS_ID)||SystemID.equals(WENTY_SYS_ID)||SystemID.equals(KMRSL_SYS_ID)||SystemID.equals(SHARKS_SYS_ID)
				||SystemID.equals(WBRSL_SYS_ID)||SystemID.equals(MELLAGIO_SYS_ID)||SystemID.equals(QSCC_SYS_ID)||SystemID.equals(NRRSL_SYS_ID)||SystemID.equals(CITYGOLF_SYS_ID)||SystemID.equals(RWC_SYS_ID)
				||SystemID.equals(BRIARS_SYS_ID)||SystemID.equals(PIT_SYS_ID)||isFromWMLC(SystemID)||isFromMTG(SystemID)||SystemID.equals(TSG_SYS_ID)||SystemID.equals(PLG_SYS_ID)||SystemID.equals(TWC_SYS_ID)
				||SystemID.equals(KSHARKS_SYS_ID)||SystemID.equals(PANTHERS_SYS_ID)||SystemID.equals(SHOALG_SYS_ID)||SystemID.equals(VMETRO_SYS_ID))
		{
			isSupport = false;
		}
		return isSupport;
	}

	/**
	 * Returns false for every input; the parameter is unused.
	 */
	public static boolean isAppProfilePointsSupportCurrencyFormat(String SystemID)
	{
		boolean isSupport = false;
		return isSupport;
	}

	/**
	 * True only for IGT_SYS_ID.
	 */
	public static boolean isAppSupportActivitiesInTileMenuAndFooter(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(IGT_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True only for MIIC_SYS_ID.
	 */
	public static boolean isAppSupportArnoldBoecklinFont(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(MIIC_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Same twelve-value set as isAppSupportClickToContinueInPopup and
	 * isAppSupportContentListDescription.
	 */
	public static boolean isAppSupportArrowInMyOffersList(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(SHARKS_SYS_ID)||SystemID.equals(RXDEMO_SYS_ID)||SystemID.equals(IGT_SYS_ID)||SystemID.equals(MELLAGIO_SYS_ID)||SystemID.equals(NRRSL_SYS_ID)||SystemID.equals(QSCC_SYS_ID)||SystemID.equals(CITYGOLF_SYS_ID)
				||SystemID.equals(BRIARS_SYS_ID)||SystemID.equals(PIT_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(WENTY_SYS_ID)||SystemID.equals(TWC_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True for the listed IDs plus the isFromMTG and isFromWMLC IDs; TTG IDs return false.
	 */
	public static boolean isAppSupportBannerWithFullView(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(SHARKS_SYS_ID)||SystemID.equals(MELLAGIO_SYS_ID)||SystemID.equals(NRRSL_SYS_ID)||SystemID.equals(QSCC_SYS_ID)||isFromMTG(SystemID)||SystemID.equals(PIT_SYS_ID)||SystemID.equals(MUES_SYS_ID)
				||SystemID.equals(WENTY_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(BRIARS_SYS_ID)||SystemID.equals(TWC_SYS_ID)||SystemID.equals(KSHARKS_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True for KSHARKS, TSG and SHOALG.
	 */
	public static boolean isAppSupportBgImageInProfile(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(KSHARKS_SYS_ID)||SystemID.equals(TSG_SYS_ID)||SystemID.equals(SHOALG_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True only for PLG_SYS_ID; isAppSupportBrandonGrotesqueTypeFontRegularOnly is true only for
	 * WBRSL_SYS_ID, so the two never overlap.
	 */
	public static boolean isAppSupportBrandonGrotesqueTypeFont(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(PLG_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True only for WBRSL_SYS_ID.
	 */
	public static boolean isAppSupportBrandonGrotesqueTypeFontRegularOnly(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(WBRSL_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True only for PLG_SYS_ID.
	 */
	public static boolean isAppSupportBubbleDoneButtonWithTransparentColor(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(PLG_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True for GBRSL, PRSL, RLC, eBET and ODYSSEY.
	 */
	public static boolean isAppSupportCalibriFont(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(GBRSL_SYS_ID)||SystemID.equals(PRSL_SYS_ID)||SystemID.equals(RLC_SYS_ID)||SystemID.equals(eBET_SYS_ID)||SystemID.equals(ODYSSEY_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Six-way test.
	 */
	public static boolean isAppSupportCompValidityDate(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(PLG_SYS_ID)||SystemID.equals(TSG_SYS_ID)||isFromMTG(SystemID)||SystemID.equals(KSHARKS_SYS_ID)||SystemID.equals(PANTHERS_SYS_ID)||SystemID.equals(SHOALG_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True only for ECRM_SYS_ID; the DAF footer flags F2 and F3 each accept one different ID, and
	 * F4 accepts none.
	 */
	public static boolean isAppSupportDAFF2AtFooter(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(ECRM_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True only for KMRSL_SYS_ID, which isSupportFooterMO does not list.
	 */
	public static boolean isAppSupportDAFF3AtFooter(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(KMRSL_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Returns false for every input; the parameter is unused.
	 */
	public static boolean isAppSupportDAFF4AtFooter(String SystemID)
	{
		boolean isSupport = false;
		return isSupport;
	}

	/**
	 * Opt-in list with isFromWMLC and isFromMTG; TTG IDs and KSHARKS_SYS_ID return false.
	 */
	public static boolean isAppSupportDifferentThanksTextForAppRegistrationGame(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(RXDEMO_SYS_ID)||SystemID.equals(IGT_SYS_ID)||SystemID.equals(SHARKS_SYS_ID)||SystemID.equals(MELLAGIO_SYS_ID)||SystemID.equals(NRRSL_SYS_ID)||SystemID.equals(QSCC_SYS_ID)||SystemID.equals(CITYGOLF_SYS_ID)
				||SystemID.equals(BRIARS_SYS_ID)||SystemID.equals(PIT_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(WENTY_SYS_ID)||isFromMTG(SystemID)||SystemID.equals(TSG_SYS_ID)||SystemID.equals(PLG_SYS_ID)
				||SystemID.equals(TWC_SYS_ID)||SystemID.equals(SHOALG_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True only for KSHARKS_SYS_ID.
	 */
	public static boolean isAppSupportExpiresTextinList(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(KSHARKS_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Opt-out: false for the isFromMTG IDs, TSG and KSHARKS; the exact negation of
	 * isAppSupportFooterWithScrolling.
	 */
	public static boolean isAppSupportFooterIconsText(String SystemID)
	{
		boolean isSupport = true;
		if(isFromMTG(SystemID)||SystemID.equals(TSG_SYS_ID)||SystemID.equals(KSHARKS_SYS_ID))
		{
			isSupport = false;
		}
		return isSupport;
	}

	/**
	 * True for the isFromMTG IDs, TSG_SYS_ID and KSHARKS_SYS_ID.
	 */
	public static boolean isAppSupportFooterWithScrolling(String SystemID)
	{
		boolean isSupport = false;
		if(isFromMTG(SystemID)||SystemID.equals(TSG_SYS_ID)||SystemID.equals(KSHARKS_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True for SCSC and RXDEMO. The three Futura flags accept disjoint sets, so at most one is
	 * true per ID.
	 */
	public static boolean isAppSupportFuturaFont(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(SCSC_SYS_ID)||SystemID.equals(RXDEMO_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True for MATTO, CLOCKS and KMRSL.
	 */
	public static boolean isAppSupportFuturaFontRegAlone(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(MATTO_SYS_ID)||SystemID.equals(CLOCKS_SYS_ID)||SystemID.equals(KMRSL_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True for ECRM and WENTY.
	 */
	public static boolean isAppSupportFuturaFontWithMediumBold(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(ECRM_SYS_ID)||SystemID.equals(WENTY_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Five-way test; same set as isAppSupportMyOfferListItemsWithoutGameRecords.
	 */
	public static boolean isAppSupportGroupingItemsBasedOnVenueID(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(PLG_SYS_ID)||SystemID.equals(TSG_SYS_ID)||isFromMTG(SystemID)||SystemID.equals(PANTHERS_SYS_ID)||SystemID.equals(SHOALG_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True only for ECRM_SYS_ID.
	 */
	public static boolean isAppSupportHeaderHomeImg(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(ECRM_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True only for CLOCKS_SYS_ID.
	 */
	public static boolean isAppSupportHomeDAFWithHomeHeaderButtons(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(CLOCKS_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True for MUES, AVRSL, KMRSL and WORKIES.
	 */
	public static boolean isAppSupportHomeHeaderButtonOneForNMC(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(MUES_SYS_ID)||SystemID.equals(AVRSL_SYS_ID)||SystemID.equals(KMRSL_SYS_ID)||SystemID.equals(WORKIES_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Returns false for every input; the parameter is unused.
	 */
	public static boolean isAppSupportHomeHeaderProfileTextCaps(String SystemID)
	{
		boolean isSupport = false;
		return isSupport;
	}

	/**
	 * True only for TSG_SYS_ID, which is not among the IDs of
	 * isAppSupportHomeTopBannerWithTitlePageIndicatorAndWidgets.
	 */
	public static boolean isAppSupportHomeHeaderTopBannerWithTitlePageIndicatorAndWidgets(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(TSG_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True exactly for the isFromWMLC IDs.
	 */
	public static boolean isAppSupportInfoAtFooter(String SystemID)
	{
		boolean isSupport = false;
		if(isFromWMLC(SystemID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True for eBET_SYS_ID and ODYSSEY_SYS_ID.
	 */
	public static boolean isAppSupportInfoContent(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(eBET_SYS_ID)||SystemID.equals(ODYSSEY_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Same set of IDs as isAppSupportMemberRegistrationAsHTMLWithoutAlertDialog;
	 * isAppSupportTermsAndConditionAtRegPage adds RXDEMO_SYS_ID to it.
	 */
	public static boolean isAppSupportMemberAndGuestRegistrationAsHTML(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(VMETRO_SYS_ID)||SystemID.equals(NRRSL_SYS_ID)||SystemID.equals(CITYGOLF_SYS_ID)||SystemID.equals(SHARKS_SYS_ID)||isFromTTG(SystemID)||SystemID.equals(RWC_SYS_ID)||SystemID.equals(WENTY_SYS_ID)
				||SystemID.equals(CLOCKS_SYS_ID)||SystemID.equals(BRIARS_SYS_ID)||SystemID.equals(MUES_SYS_ID)||SystemID.equals(QSCC_SYS_ID)||SystemID.equals(PIT_SYS_ID)||isFromWMLC(SystemID)||isFromMTG(SystemID)
				||SystemID.equals(WBRSL_SYS_ID)||SystemID.equals(AVRSL_SYS_ID)||SystemID.equals(KMRSL_SYS_ID)||SystemID.equals(WORKIES_SYS_ID)||SystemID.equals(TSG_SYS_ID)||SystemID.equals(PLG_SYS_ID)
				||SystemID.equals(TWC_SYS_ID)||SystemID.equals(KSHARKS_SYS_ID)||SystemID.equals(PANTHERS_SYS_ID)||SystemID.equals(SHOALG_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Opt-out: false for PLG, TSG, PANTHERS and SHOALG, true for all other IDs.
	 */
	public static boolean isAppSupportMemberExpiryDate(String SystemID)
	{
		boolean isSupport = true;
		if(SystemID.equals(PLG_SYS_ID)||SystemID.equals(TSG_SYS_ID)||SystemID.equals(PANTHERS_SYS_ID)||SystemID.equals(SHOALG_SYS_ID))
		{
			isSupport = false;
		}
		return isSupport;
	}

	/**
	 * True only for SHOALG_SYS_ID.
	 */
	public static boolean isAppSupportMemberIdAndTierLevelInSingleLine(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(SHOALG_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True for KSHARKS, PANTHERS and SHOALG, the same three as
	 * isAppSupportThanksForRegisteringForAppRegistrationGame.
	 */
	public static boolean isAppSupportMemberNameWithHiInAppRegGamePopup(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(KSHARKS_SYS_ID)||SystemID.equals(PANTHERS_SYS_ID)||SystemID.equals(SHOALG_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True only for KSHARKS_SYS_ID.
	 */
	public static boolean isAppSupportMemberPhotoLayoutWithEditIcon(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(KSHARKS_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Identical ID set to isAppSupportMemberAndGuestRegistrationAsHTML.
	 */
	public static boolean isAppSupportMemberRegistrationAsHTMLWithoutAlertDialog(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(VMETRO_SYS_ID)||SystemID.equals(NRRSL_SYS_ID)||SystemID.equals(CITYGOLF_SYS_ID)||SystemID.equals(SHARKS_SYS_ID)||isFromTTG(SystemID)||SystemID.equals(RWC_SYS_ID)||SystemID.equals(WENTY_SYS_ID)
				||SystemID.equals(CLOCKS_SYS_ID)||SystemID.equals(BRIARS_SYS_ID)||SystemID.equals(MUES_SYS_ID)||SystemID.equals(QSCC_SYS_ID)||SystemID.equals(PIT_SYS_ID)||isFromWMLC(SystemID)||isFromMTG(SystemID)
				||SystemID.equals(WBRSL_SYS_ID)||SystemID.equals(AVRSL_SYS_ID)||SystemID.equals(KMRSL_SYS_ID)||SystemID.equals(WORKIES_SYS_ID)||SystemID.equals(TSG_SYS_ID)||SystemID.equals(PLG_SYS_ID)
				||SystemID.equals(TWC_SYS_ID)||SystemID.equals(KSHARKS_SYS_ID)||SystemID.equals(PANTHERS_SYS_ID)||SystemID.equals(SHOALG_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True only for SHARKS_SYS_ID, which also passes
	 * isAppSupportMembershipCardDetailsWithDottedLines.
	 */
	public static boolean isAppSupportMembershipCardDetailsInDifferentColor(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(SHARKS_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True for QSCC, RWC, SHARKS and PIT.
	 */
	public static boolean isAppSupportMembershipCardDetailsWithDottedLines(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(QSCC_SYS_ID)||SystemID.equals(RWC_SYS_ID)||SystemID.equals(SHARKS_SYS_ID)||SystemID.equals(PIT_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True only for PLG_SYS_ID.
	 */
	public static boolean isAppSupportMembershipCardInToggleFun(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(PLG_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True only for SHOALG_SYS_ID.
	 */
	public static boolean isAppSupportMembershipCardValidAsExpInSingleLineWithDate(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(SHOALG_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True only for KSHARKS_SYS_ID.
	 */
	public static boolean isAppSupportMembershipIDWithHashSymbol(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(KSHARKS_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True for VMNSW, VMQLD, CLC, TEXPO and MELLAGIO.
	 */
	public static boolean isAppSupportMontFont(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(VMNSW_SYS_ID)||SystemID.equals(VMQLD_SYS_ID)||SystemID.equals(CLC_SYS_ID)||SystemID.equals(TEXPO_SYS_ID)||SystemID.equals(MELLAGIO_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Returns false for every input; the parameter is unused.
	 */
	public static boolean isAppSupportMoreIconInProfilePageForPatronQuickViews(String SystemID)
	{
		boolean isSupport = false;
		return isSupport;
	}

	/**
	 * Same six IDs as isAppSupportMoreAtHeader.
	 */
	public static boolean isAppSupportMoreNavigationFromProfile(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(SHARKS_SYS_ID)||SystemID.equals(MELLAGIO_SYS_ID)||SystemID.equals(NRRSL_SYS_ID)||SystemID.equals(QSCC_SYS_ID)||SystemID.equals(RXDEMO_SYS_ID)||SystemID.equals(ECRM_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Opt-out: true for every ID except the two isFromWMLC IDs.
	 */
	public static boolean isAppSupportMyOfferHeaderButtonsAsCircle(String SystemID)
	{
		boolean isSupport = true;
		if(isFromWMLC(SystemID))
		{
			isSupport = false;
		}
		return isSupport;
	}

	/**
	 * Five-way test (PLG, TSG, isFromMTG, PANTHERS, SHOALG).
	 */
	public static boolean isAppSupportMyOfferListItemsWithoutGameRecords(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(PLG_SYS_ID)||SystemID.equals(TSG_SYS_ID)||isFromMTG(SystemID)||SystemID.equals(PANTHERS_SYS_ID)||SystemID.equals(SHOALG_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True only for SHARKS_SYS_ID.
	 */
	public static boolean isAppSupportMyOfferPopupWithoutThanksMessage(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(SHARKS_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True for EMBC, RWC and WENTY, each of which also passes isAppSupportMyOffersInHomeTileMenu.
	 */
	public static boolean isAppSupportMyOffersInHomeTileMenuOnly(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(EMBC_SYS_ID)||SystemID.equals(RWC_SYS_ID)||SystemID.equals(WENTY_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True for SGMBC, RHR, RWC, EPP, EMBC, KONNEX, AVRSL and IGT.
	 */
	public static boolean isAppSupportMyriadFont(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(SGMBC_SYS_ID)||SystemID.equals(RHR_SYS_ID)||SystemID.equals(RWC_SYS_ID)||SystemID.equals(EPP_SYS_ID)||SystemID.equals(EMBC_SYS_ID)||SystemID.equals(KONNEX_SYS_ID)||SystemID.equals(AVRSL_SYS_ID)||SystemID.equals(IGT_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Returns false for every input; the parameter is unused.
	 */
	public static boolean isAppSupportNmcAndAuthCodeInHomeFooterProfile(String SystemID)
	{
		boolean isSupport = false;
		return isSupport;
	}

	/**
	 * True only for KSHARKS_SYS_ID.
	 */
	public static boolean isAppSupportPatronItemsInSideMenu(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(KSHARKS_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True for WBRSL, QSCC, BRIARS and KSHARKS.
	 */
	public static boolean isAppSupportPatronQRValidToExpiryDateWithColonInSingleLine(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(WBRSL_SYS_ID)||SystemID.equals(QSCC_SYS_ID)||SystemID.equals(BRIARS_SYS_ID)||SystemID.equals(KSHARKS_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Opt-out: true for every ID except KSHARKS_SYS_ID.
	 */
	public static boolean isAppSupportPatronQrMemberNameCaps(String SystemID)
	{
		boolean isSupport = true;
		if(SystemID.equals(KSHARKS_SYS_ID))
		{
			isSupport = false;
		}
		return isSupport;
	}

	/**
	 * Six-way test.
	 */
	public static boolean isAppSupportPatronTagsInListItems(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(PLG_SYS_ID)||SystemID.equals(TSG_SYS_ID)||isFromMTG(SystemID)||SystemID.equals(KSHARKS_SYS_ID)||SystemID.equals(PANTHERS_SYS_ID)||SystemID.equals(SHOALG_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Opt-out: true for every ID except PLG_SYS_ID.
	 */
	public static boolean isAppSupportPatronWallet(String SystemID)
	{
		boolean isSupport = true;
		if(SystemID.equals(PLG_SYS_ID))
		{
			isSupport = false;
		}
		return isSupport;
	}

	/**
	 * True for the isFromMTG IDs and KSHARKS_SYS_ID, a subset of the IDs that pass
	 * isAppSupportMemberPinValidation.
	 */
	public static boolean isAppSupportPinValidationWithoutBioMetric(String SystemID)
	{
		boolean isSupport = false;
		if(isFromMTG(SystemID)||SystemID.equals(KSHARKS_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Opt-out: false for the eleven tested values, which are the
	 * isAppSupportExpiryDateAndTierLevelSeperatelyAtProfilePage set without KSHARKS_SYS_ID.
	 */
	public static boolean isAppSupportPointsLayoutInProfilePage(String SystemID)
	{
		boolean isSupport = true;
		if(SystemID.equals(SHARKS_SYS_ID)||SystemID.equals(IGT_SYS_ID)||SystemID.equals(MELLAGIO_SYS_ID)||SystemID.equals(NRRSL_SYS_ID)||SystemID.equals(QSCC_SYS_ID)||SystemID.equals(CITYGOLF_SYS_ID)
				||SystemID.equals(BRIARS_SYS_ID)||SystemID.equals(PIT_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(WENTY_SYS_ID)||SystemID.equals(TWC_SYS_ID))
		{
			isSupport = false;
		}
		return isSupport;
	}

	/**
	 * True only for TWC_SYS_ID.
	 */
	public static boolean isAppSupportPoppinsTrueTypeFont(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(TWC_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Opt-in list with isFromWMLC and isFromMTG; TTG IDs return false.
	 */
	public static boolean isAppSupportProfileQRHorizontally(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(SHARKS_SYS_ID)||SystemID.equals(RXDEMO_SYS_ID)||SystemID.equals(IGT_SYS_ID)||SystemID.equals(MELLAGIO_SYS_ID)||SystemID.equals(NRRSL_SYS_ID)||SystemID.equals(QSCC_SYS_ID)||SystemID.equals(CITYGOLF_SYS_ID)
				||SystemID.equals(BRIARS_SYS_ID)||SystemID.equals(PIT_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(WENTY_SYS_ID)||SystemID.equals(TWC_SYS_ID)||isFromMTG(SystemID)||SystemID.equals(KSHARKS_SYS_ID)
				||SystemID.equals(SHOALG_SYS_ID)||SystemID.equals(PANTHERS_SYS_ID)||SystemID.equals(TSG_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Returns false for every input; the parameter is unused.
	 */
	public static boolean isAppSupportProfileQuickViewsForGuestOnly(String SystemID)
	{
		boolean isSupport = false;
		return isSupport;
	}

	/**
	 * Same five IDs as isAppSupportAppThemeFromServer.
	 */
	public static boolean isAppSupportProfileThemeFromServerBasedOnTierlevel(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(PLG_SYS_ID)||SystemID.equals(TSG_SYS_ID)||SystemID.equals(KSHARKS_SYS_ID)||SystemID.equals(PANTHERS_SYS_ID)||SystemID.equals(SHOALG_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True only for TSG_SYS_ID.
	 */
	public static boolean isAppSupportProfileWidgetContentUiWithAppLogos(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(TSG_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Opt-in list using all three group helpers. Example: FIELDERS_SYS_ID reaches isFromWMLC and
	 * returns true.
	 */
	public static boolean isAppSupportRegistrationAndAttendanceGames(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(VMETRO_SYS_ID)||isFromTTG(SystemID)||SystemID.equals(AVRSL_SYS_ID)||SystemID.equals(CLOCKS_SYS_ID)||SystemID.equals(MATTO_SYS_ID)||SystemID.equals(IGT_SYS_ID)||SystemID.equals(EMBC_SYS_ID)
				||SystemID.equals(SHARKS_SYS_ID)||SystemID.equals(WENTY_SYS_ID)||SystemID.equals(MELLAGIO_SYS_ID)||SystemID.equals(NRRSL_SYS_ID)||SystemID.equals(QSCC_SYS_ID)||SystemID.equals(CITYGOLF_SYS_ID)
				||SystemID.equals(RWC_SYS_ID)||SystemID.equals(BRIARS_SYS_ID)||SystemID.equals(MUES_SYS_ID)||SystemID.equals(PIT_SYS_ID)||isFromWMLC(SystemID)||isFromMTG(SystemID)||SystemID.equals(WBRSL_SYS_ID)
				||SystemID.equals(KMRSL_SYS_ID)||SystemID.equals(WORKIES_SYS_ID)||SystemID.equals(TSG_SYS_ID)||SystemID.equals(PLG_SYS_ID)||SystemID.equals(TWC_SYS_ID)||SystemID.equals(KSHARKS_SYS_ID)
				||SystemID.equals(PANTHERS_SYS_ID)||SystemID.equals(SHOALG_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Returns false for every input; the parameter is unused.
	 */
	public static boolean isAppSupportRenewNowButton(String SystemID)
	{
		boolean isSupport = false;
		return isSupport;
	}

	/**
	 * True only for KSHARKS_SYS_ID; isAppSupportRenewNowInProfilePhoto returns the opposite for
	 * every non-null ID.
	 */
	public static boolean isAppSupportRenewNowButtonInProfileBottom(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(KSHARKS_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Opt-out: false only for KSHARKS_SYS_ID.
	 */
	public static boolean isAppSupportRenewNowInProfilePhoto(String SystemID)
	{
		boolean isSupport = true;
		if(SystemID.equals(KSHARKS_SYS_ID))
		{
			isSupport = false;
		}
		return isSupport;
	}

	/**
	 * True for CBRSL, AHFC, GVHCL, BBLC, the isFromTTG IDs, CDRSL, MUES and VMETRO.
	 */
	public static boolean isAppSupportRobotoFont(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(CBRSL_SYS_ID)||SystemID.equals(AHFC_SYS_ID)||SystemID.equals(GVHCL_SYS_ID)||SystemID.equals(BBLC_SYS_ID)||isFromTTG(SystemID)||SystemID.equals(CDRSL_SYS_ID)||SystemID.equals(MUES_SYS_ID)||SystemID.equals(VMETRO_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Returns false for every input; the parameter is unused.
	 */
	public static boolean isAppSupportRobotoRegularFontAlone(String SystemID)
	{
		boolean isSupport = false;
		return isSupport;
	}

	/**
	 * Returns false for every input; the parameter is unused.
	 */
	public static boolean isAppSupportRopaSansFont(String SystemID)
	{
		boolean isSupport = false;
		return isSupport;
	}

	/**
	 * Same set as isAppSupportBubblesScreens: PLG, the isFromMTG IDs, PANTHERS and SHOALG.
	 */
	public static boolean isAppSupportShareLinkSubsystemVenue(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(PLG_SYS_ID)||isFromMTG(SystemID)||SystemID.equals(PANTHERS_SYS_ID)||SystemID.equals(SHOALG_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * The isAppSupportMemberAndGuestRegistrationAsHTML set plus RXDEMO_SYS_ID.
	 */
	public static boolean isAppSupportTermsAndConditionAtRegPage(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(RXDEMO_SYS_ID)||SystemID.equals(QSCC_SYS_ID)||SystemID.equals(VMETRO_SYS_ID)||SystemID.equals(NRRSL_SYS_ID)||SystemID.equals(CITYGOLF_SYS_ID)||SystemID.equals(SHARKS_SYS_ID)||SystemID.equals(RWC_SYS_ID)
				||isFromTTG(SystemID)||SystemID.equals(WENTY_SYS_ID)||SystemID.equals(CLOCKS_SYS_ID)||SystemID.equals(BRIARS_SYS_ID)||SystemID.equals(MUES_SYS_ID)||SystemID.equals(PIT_SYS_ID)||isFromWMLC(SystemID)
				||isFromMTG(SystemID)||SystemID.equals(WBRSL_SYS_ID)||SystemID.equals(AVRSL_SYS_ID)||SystemID.equals(KMRSL_SYS_ID)||SystemID.equals(WORKIES_SYS_ID)||SystemID.equals(TSG_SYS_ID)||SystemID.equals(PLG_SYS_ID)
				||SystemID.equals(TWC_SYS_ID)||SystemID.equals(KSHARKS_SYS_ID)||SystemID.equals(PANTHERS_SYS_ID)||SystemID.equals(SHOALG_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Same three IDs as isAppSupportMemberNameWithHiInAppRegGamePopup.
	 */
	public static boolean isAppSupportThanksForRegisteringForAppRegistrationGame(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(KSHARKS_SYS_ID)||SystemID.equals(PANTHERS_SYS_ID)||SystemID.equals(SHOALG_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True for PLG, TSG, PANTHERS and SHOALG.
	 */
	public static boolean isAppSupportTicketColon(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(PLG_SYS_ID)||SystemID.equals(TSG_SYS_ID)||SystemID.equals(PANTHERS_SYS_ID)||SystemID.equals(SHOALG_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True only for NRRSL_SYS_ID; disjoint from the more-than-one-line variant below.
	 */
	public static boolean isAppSupportTicketPointTextValueWithLessThanOneLineSpacingInMiddleBar(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(NRRSL_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True for BRIARS, the isFromWMLC IDs and WENTY.
	 */
	public static boolean isAppSupportTicketPointTextValueWithMoreThanOneLineSpacingInMiddleBar(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(BRIARS_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(WENTY_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Opt-in list with isFromTTG and isFromWMLC; MTG IDs return false.
	 */
	public static boolean isAppSupportTierInfoInPatronProfileQuickViews(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(RWC_SYS_ID)||isFromTTG(SystemID)||SystemID.equals(VMETRO_SYS_ID)||SystemID.equals(MUES_SYS_ID)||SystemID.equals(WORKIES_SYS_ID)||SystemID.equals(CLOCKS_SYS_ID)||SystemID.equals(WBRSL_SYS_ID)
				||SystemID.equals(MATTO_SYS_ID)||SystemID.equals(KMRSL_SYS_ID)||SystemID.equals(AVRSL_SYS_ID)||SystemID.equals(EMBC_SYS_ID)||SystemID.equals(IGT_SYS_ID)||SystemID.equals(SHARKS_SYS_ID)
				||SystemID.equals(WENTY_SYS_ID)||SystemID.equals(MELLAGIO_SYS_ID)||SystemID.equals(NRRSL_SYS_ID)||SystemID.equals(QSCC_SYS_ID)||SystemID.equals(CITYGOLF_SYS_ID)||SystemID.equals(BRIARS_SYS_ID)
				||SystemID.equals(PIT_SYS_ID)||isFromWMLC(SystemID)||SystemID.equals(TWC_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True only for PLG_SYS_ID.
	 */
	public static boolean isAppSupportTierLevelStatus(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(PLG_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Opt-out six-way test; the negation of isAppSupportUpdateProfileInPopup.
	 */
	public static boolean isAppSupportUpdateProfileButton(String SystemID)
	{
		boolean isSupport = true;
		if(isFromMTG(SystemID)||SystemID.equals(PLG_SYS_ID)||SystemID.equals(TSG_SYS_ID)||SystemID.equals(KSHARKS_SYS_ID)||SystemID.equals(PANTHERS_SYS_ID)||SystemID.equals(SHOALG_SYS_ID))
		{
			isSupport = false;
		}
		return isSupport;
	}

	/**
	 * Opt-out: false for the isFromTTG IDs and VMETRO_SYS_ID.
	 */
	public static boolean isAppSupportUserButtonForNMC(String SystemID)
	{
		boolean isSupport = true;
		if(isFromTTG(SystemID)||SystemID.equals(VMETRO_SYS_ID))
		{
			isSupport = false;
		}
		return isSupport;
	}

	/**
	 * True for SGMBC, eBET, ODYSSEY and AHFC.
	 */
	public static boolean isAppSupportVideo(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(SGMBC_SYS_ID)||SystemID.equals(eBET_SYS_ID)||SystemID.equals(ODYSSEY_SYS_ID)||SystemID.equals(AHFC_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True for SHARKS, QSCC, NRRSL and KSHARKS.
	 */
	public static boolean isAppSupportWelcomeTextAsCaps(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(SHARKS_SYS_ID)||SystemID.equals(QSCC_SYS_ID)||SystemID.equals(NRRSL_SYS_ID)||SystemID.equals(KSHARKS_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Returns false for every input even though wheelMenuList is declared and filled elsewhere;
	 * the parameter is unused.
	 */
	public static boolean isAppSupportWheelMenu(String SystemID)
	{
		boolean isSupport = false;
		return isSupport;
	}

	/**
	 * Same five-way test as isAppSupportWidgetsUIinProfile, so the two agree for every non-null
	 * ID.
	 */
	public static boolean isAppSupportWidgetsUIinHomeAndProfile(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(PLG_SYS_ID)||SystemID.equals(TSG_SYS_ID)||isFromMTG(SystemID)||SystemID.equals(PANTHERS_SYS_ID)||SystemID.equals(SHOALG_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Five-way test (PLG, TSG, isFromMTG, PANTHERS, SHOALG).
	 */
	public static boolean isAppSupportWidgetsUIinProfile(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(PLG_SYS_ID)||SystemID.equals(TSG_SYS_ID)||isFromMTG(SystemID)||SystemID.equals(PANTHERS_SYS_ID)||SystemID.equals(SHOALG_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Returns false for every input; the parameter is unused.
	 */
	public static boolean isAttSupportComCourierAndDinFont(String SystemID)
	{
		boolean isSupport = false;
		return isSupport;
	}

	/**
	 * True only for SHOAL_SYS_ID and SHOALS_SYS_ID; passing SHOALG_SYS_ID returns false because
	 * its value is a different string.
	 */
	public static boolean isFromSHOALG(String SystemID)
	{
		boolean ret = false;
		if (SystemID.equals(ConstantTTGVM.SHOAL_SYS_ID) || SystemID.equals(ConstantTTGVM.SHOALS_SYS_ID)) {
			ret = true;
		}
		return ret;
	}

	/**
	 * True only for BBLC_SYS_ID, the one ID for which isHomeHeaderBtnOneSupporMyProfile returns
	 * false along with SHOALG_SYS_ID.
	 */
	public static boolean isHomeHeaderBtnOneSupportMyClub(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(BBLC_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Returns false for every input; the parameter is unused.
	 */
	public static boolean isHomeHeaderBtnOneSupportOffers(String SystemID)
	{
		boolean isSupport = false;
		return isSupport;
	}

	/**
	 * Returns false for every input; the parameter is unused.
	 */
	public static boolean isHomeHeaderBtnThreeSupportOffers(String SystemID)
	{
		boolean isSupport = false;
		return isSupport;
	}

	/**
	 * Returns false for every input; the parameter is unused.
	 */
	public static boolean isProfileSupport_CardWhenQRCodeNotAvailable(String SystemID)
	{
		boolean isSupport = false;
		return isSupport;
	}

	/**
	 * True only for SHOALG_SYS_ID, which isSupportFooterMO does not list.
	 */
	public static boolean isSupportFooterVenue(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(SHOALG_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Very wide opt-in list using all three group helpers; only the IDs it leaves out, such as
	 * EPP, RHR, SCSC and ECRM, return false.
	 */
	public static boolean isSupportHomeSlideBanner(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(CLC_SYS_ID)||SystemID.equals(AHFC_SYS_ID)||SystemID.equals(RLC_SYS_ID)||SystemID.equals(eBET_SYS_ID)||SystemID.equals(ODYSSEY_SYS_ID)||SystemID.equals(MIIC_SYS_ID)||SystemID.equals(TEXPO_SYS_ID)
				||SystemID.equals(GVHCL_SYS_ID)||SystemID.equals(SGMBC_SYS_ID)||SystemID.equals(KONNEX_SYS_ID)||SystemID.equals(BBLC_SYS_ID)||isFromTTG(SystemID)||SystemID.equals(GBRSL_SYS_ID)||SystemID.equals(EMBC_SYS_ID)
				||SystemID.equals(AVRSL_SYS_ID)||SystemID.equals(CDRSL_SYS_ID)||SystemID.equals(MATTO_SYS_ID)||SystemID.equals(CLOCKS_SYS_ID)||SystemID.equals(MUES_SYS_ID)||SystemID.equals(KMRSL_SYS_ID)
				||SystemID.equals(SHARKS_SYS_ID)||SystemID.equals(WBRSL_SYS_ID)||SystemID.equals(MELLAGIO_SYS_ID)||SystemID.equals(NRRSL_SYS_ID)||SystemID.equals(QSCC_SYS_ID)||SystemID.equals(CITYGOLF_SYS_ID)
				||SystemID.equals(RWC_SYS_ID)||SystemID.equals(BRIARS_SYS_ID)||SystemID.equals(PIT_SYS_ID)||isFromWMLC(SystemID)||isFromMTG(SystemID)||SystemID.equals(WENTY_SYS_ID)||SystemID.equals(TSG_SYS_ID)
				||SystemID.equals(PLG_SYS_ID)||SystemID.equals(TWC_SYS_ID)||SystemID.equals(KSHARKS_SYS_ID)||SystemID.equals(PANTHERS_SYS_ID)||SystemID.equals(SHOALG_SYS_ID)||SystemID.equals(VMETRO_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True only for BBLC_SYS_ID, matching isHomeHeaderBtnOneSupportMyClub.
	 */
	public static boolean isSupportMYClubFrom_HeaderButton(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(BBLC_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * True for KSHARKS, PANTHERS, SHOALG, TSG and VMETRO; separate from
	 * isSupportMyProfile_MMM_Date, and TSG and VMETRO pass both.
	 */
	public static boolean isSupportMyProfileQRCodeDateFormatAsDD_MMM_YYYY(String SystemID)
	{
		boolean isSupport = false;
		if(SystemID.equals(KSHARKS_SYS_ID)||SystemID.equals(PANTHERS_SYS_ID)||SystemID.equals(SHOALG_SYS_ID)||SystemID.equals(TSG_SYS_ID)||SystemID.equals(VMETRO_SYS_ID))
		{
			isSupport = true;
		}
		return isSupport;
	}

	/**
	 * Returns false for every input; the parameter is unused.
	 */
	public static boolean isSupportMyProfile_DD_MM_YY_Date(String SystemID)
	{
		boolean isSupport = false;
		return isSupport;
	}

}
