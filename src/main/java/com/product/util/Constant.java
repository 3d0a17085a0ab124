package com.product.util;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.velverio.api.InboxData;
import com.velverio.api.WheelMenuData;
import com.velverio.patron.ScrollGVData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Per-system feature switches plus shared app state. Each isX(sys_id) answers by exact,
 * case-sensitive String.equals against the *_SYS_ID fields, so "TTSC" does not match "ttsc". Every
 * method that reads sys_id throws NullPointerException on null. The id fields are not final, so a
 * check compares against whatever value the field holds when it runs.
 */
public class Constant {

	/**
	 * Home menu codes 1 to 8, with the later codes continuing from 9. Codes 16 and 17 are not
	 * assigned in this class. From 18 the codes run to 32, and F4, F3 and F2 count down (29, 30,
	 * 31). Every value is distinct; reusing one would make two entries compare equal.
	 */
	public final static int HOME_SPECIALOFFERS=1;
	public final static int HOME_EVENTS=2;
	public final static int HOME_WEEKLY_ACTIVITIES=3;
	public final static int HOME_MY_PROFILES=4;
	public final static int HOME_MY_CLUB=5;
	public final static int HOME_EXTERNAL_URLS=6;
	public final static int HOME_MORE=7;
	public final static int HOME_MYOFFERS=8;

	/**
	 * The string values differ from the field names: EVENTS holds "EVENT" and SPECIALOFFERS holds
	 * "PROMOTION". Match on the value, not the name.
	 */
	public final static String EVENTS="EVENT";
	public final static String SPECIALOFFERS="PROMOTION";
	public final static int CONTACT_US=9;
	public final static int INFO=10;
	public final static int FNB=11;
	public final static int FACILITIES1=12;
	public final static int FACILITIES2=13;
	public final static int BOOK_ONLINE=14;
	public final static int MEMBERSHIP=15;
	public final static int FACILITIES3=18;
	public final static int FACILITIES4=19;
	public final static int FACILITIES5=20;
	public final static int FACILITIES6=21;
	public final static int FACILITIES7=22;
	public final static int FACILITIES8=23;
	public final static int FACILITIES9=24;
	public final static int FACILITIES10=25;
	public final static int FACILITIES11=26;
	public final static int FACILITIES12=27;
	public final static int HOME_STAMPIT=28;
	public final static int F4=29;
	public final static int F3=30;
	public final static int F2=31;
	public final static int HOME_GIFTSHOP=32;




	/**
	 * Fields without an initializer start as null and must be assigned before any size() call or
	 * iteration. The lists with an initializer start empty.
	 */
	public static ArrayList<ScrollGVData> ScrollData_Banner;
	public static ArrayList<ScrollGVData> ScrollData_Left;
	public static ArrayList<ScrollGVData> ScrollData_Right;
	public static ArrayList<ScrollGVData> ScrollData_BannerVenue;
	public static ArrayList<ScrollGVData> ScrollData_BannerGV;

	/**
	 * Shared, mutable, process-wide lists. ArrayList is not synchronized, so access from more than
	 * one thread needs outside locking.
	 */
	public static ArrayList<WheelMenuData> wheelMenuList = new ArrayList<>();
	public static ArrayList<InboxData> inboxDataList = new ArrayList<InboxData>();
	public static ArrayList<String> languageList = new ArrayList<String>();

	public static ArrayList<HashMap<String, String>> finalVenueItemHashMapList;
	public static ArrayList<HashMap<String, String>> gameFilteredList;
	public static ArrayList<HashMap<String, String>> finalGameFiltered;

	public static ArrayList<HashMap<String, String>> finalItemHashMapList;
	public static ArrayList<HashMap<String, String>> finalTicketHashMapList;
	public static ArrayList<HashMap<String, String>> finalGiftShopHashMapList;
	public static ArrayList<HashMap<String, String>> finalContactUsItemHashMapList;
	public static ArrayList<InboxData> inboxDataList_Venue = new ArrayList<InboxData>();

	/**
	 * Both default to false until something sets them.
	 */
	public static boolean isPointBalance_Expand;
	public static boolean isTierDistance_Expand;

	public static ArrayList<HashMap<String, String>> gameRecords = new ArrayList<HashMap<String,String>>();
	public static ArrayList<HashMap<String, String>> withoutGameRecords = new ArrayList<HashMap<String,String>>();
	public static ArrayList<HashMap<String, String>> finalVenueTicketHashMapList;
	public static ArrayList<HashMap<String, String>> attRegGameList;
	public static ArrayList<HashMap<String, String>> gameFilteredListVsid;
	public static ArrayList<HashMap<String, String>> gameFilteredListGsid;

	public static ArrayList<HashMap<String, String>> finalVenueGiftShopHashMapList = new ArrayList<HashMap<String,String>>();
	public static ArrayList<HashMap<String, String>> finalGVGiftShopHashMapList = new ArrayList<HashMap<String,String>>();
	public static ArrayList<HashMap<String, String>> finalGVItemHashMapList;
	public static ArrayList<HashMap<String, String>> finalGVTicketHashMapList;

	/**
	 * Bitmaps stay reachable as long as these lists reference them; removing them from the list is
	 * what lets them be collected.
	 */
	public static ArrayList<Bitmap> bitmapArray = new ArrayList<Bitmap>();
	public static ArrayList<Bitmap> bitmapArray_r = new ArrayList<Bitmap>();

	public static ArrayList<String> urlArray = new ArrayList<String>();
	public static ArrayList<String> urlArray_r = new ArrayList<String>();

	public static ArrayList<String> textArray = new ArrayList<String>();
	public static ArrayList<String> textArray_r = new ArrayList<String>();

	/**
	 * Views kept in a static list stay reachable, together with the Context they were created
	 * with, until they are removed from the list.
	 */
	public static ArrayList<ImageView> imageViewArray_left = new ArrayList<ImageView>();
	public static ArrayList<ImageView> imageViewArray_right = new ArrayList<ImageView>();

	public static ArrayList<TextView> TViewArray_left = new ArrayList<TextView>();
	public static ArrayList<TextView> TVArray_right = new ArrayList<TextView>();

	/**
	 * Ids are compared with exact, case-sensitive equals, so each value must be unique; two fields
	 * with one value would get identical answers everywhere. Field names and values differ in
	 * places, so always compare against the field.
	 */
	public static String EPP_SYS_ID="epp";
	public static String SGMBC_SYS_ID="sgmbc";
	public static String NRRSL_SYS_ID="nrrsl";
	public static String RHR_SYS_ID="rhr";
	public static String RWC_SYS_ID="rwc";
	public static String EMBC_SYS_ID="embc";
	public static String SCSC_SYS_ID="scsc";
	public static String KONNEX_SYS_ID="konnex";
	public static String AVRSL_SYS_ID="avrsl";
	public static String IGT_SYS_ID="igt";
	public static String MATTO_SYS_ID="matto";
	public static String RXDEMO_SYS_ID="rxdemo";
	public static String WORKIES_SYS_ID="workies";
	public static String CLOCKS_SYS_ID="clocks";
	public static String MUES_SYS_ID="mues";
	public static String KMRSL_SYS_ID="kmrsl";
	public static String SHARKS_SYS_ID="southportsharks";
	public static String WBRSL_SYS_ID ="wbrsl";
	public static String ECRM_SYS_ID = "ecrm";
	public static String MELLAGIO_SYS_ID = "mellagio";
	public static String QSCC_SYS_ID = "qscc";
	public static String CITYGOLF_SYS_ID="citygolf";
	public static String BRIARS_SYS_ID="briarssports";
	public static String PIT_SYS_ID ="pittwater";
	public static String TSG_SYS_ID="twinstars";
	public static String TWC_SYS_ID="twc";
	/**
	 * KSHARKS_SYS_ID and SHARKS_SYS_ID are separate ids and get separate answers throughout.
	 */
	public static String KSHARKS_SYS_ID="ksharks";
	public static String PANTHERS_SYS_ID="panthers";
	public static String VMETRO_SYS_ID="venuemetro";

	public static String GBRSL_SYS_ID = "gbrsl";
	public static String eBET_SYS_ID = "ebet";
	public static String VMNSW_SYS_ID = "vmnsw";
	public static String ODYSSEY_SYS_ID="odyssey";
	public static String VMQLD_SYS_ID="vmqld";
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
	 * These three make up the isFromTTG group.
	 */
	public static String TTSC_SYS_ID = "ttsc";
	public static String TTCB_SYS_ID = "ttcb";
	public static String TTJR_SYS_ID = "ttjr";
	/**
	 * Three separate ids. SHOALG_SYS_ID is tested directly by the flags; SHOAL_SYS_ID and
	 * SHOALS_SYS_ID are matched only through isFromSHOALG.
	 */
	public static String SHOALG_SYS_ID = "shoalg";
	public static String SHOAL_SYS_ID = "shoal";
	public static String SHOALS_SYS_ID = "shoals";
	/**
	 * WMLC_SYS_ID and FIELDERS_SYS_ID make up the isFromWMLC group.
	 */
	public static String WMLC_SYS_ID = "wmlc";
	public static String FIELDERS_SYS_ID = "fielders";
	/**
	 * These seven make up the isFromMTG group. They use the _SYSTEM_ID suffix instead of _SYS_ID.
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
	 * Action-description tokens. For the last two the value differs from the name ("CHANGEVENUE",
	 * "CHANGEINTEREST").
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

	/**
	 * The values follow no single pattern: "default_banner" has an underscore and "defaultvenue"
	 * has none, so compare against the field.
	 */
	public static String default_banner = "default_banner";
	public static String default_venue = "defaultvenue";
	public static String default_pref = "defaultpreference";
	public static String default_header = "header_default";
	public static String default_imgbg = "img_bg_default";
	/**
	 * Only this path ends in '/'. The folder names below have none, so a separator must be added
	 * when joining them. Example: VENUEIMAGE_SERVER_PATH + "x.png" gives
	 * "AppImages/RXMEMBER/Venue/x.png".
	 */
	public static String VENUEIMAGE_SERVER_PATH = "AppImages/RXMEMBER/Venue/";
	public static String BUBBLEIMAGE_PATH = "BubbleImages";
	public static String VENUEIMAGE_PATH = "VenueImages";
	public static String VENUEIMAGE_BG = "BG";
	public static String VENUEIMAGE_BANNER = "Banner";
	public static String VENUEIMAGE_DEFAULT = "Default";
	public static String VENUEIMAGE_PA = "PA";
	public static String VENUEIMAGE_HEADER = "Header";

	/**
	 * Paths are relative to the app assets, and asset lookup is case-sensitive.
	 * "fonts/HELVETICA.TTF" and "fonts/RobotoCondensed-regular.otf" must match the packaged file
	 * names exactly.
	 */
	public static String MONT_BOLD_FONT = "fonts/Montserrat-Bold.ttf";
	public static String MONT_REGULAR_FONT = "fonts/Montserrat-Regular.ttf";

	public static String CALIBRI_BOLD_FONT = "fonts/Calibri-Bold.otf";
	public static String CALIBRI_REGULAR_FONT = "fonts/Calibri-Regular.otf";

	public static String MYRIAD_B_FONT = "fonts/MyriadPro-BoldCond.otf";
	public static String MYRIAD_REG_FONT = "fonts/MyriadPro-Regular.otf";

	public static String YanoneKaffee_B_FONT = "fonts/YanoneKaffeesatz-Bold.otf";
	public static String YanoneKaffee_REG_FONT = "fonts/YanoneKaffeesatz-Regular.otf";

	public static String Roboto_B_FONT = "fonts/RobotoCondensed-Bold.otf";
	public static String Roboto_REG_FONT = "fonts/RobotoCondensed-regular.otf";

	public static String FuturaStd_B_FONT = "fonts/FuturaStd-Bold.otf";
	/**
	 * FuturaStd_BM_FONT and FuturaStd_CON_B_FONT point to the same file.
	 */
	public static String FuturaStd_BM_FONT = "fonts/Futura-Medium.ttf";
	public static String FuturaStd_REG_FONT = "fonts/FuturaStd-Book.ttf";
	public static String FuturaStd_CON_B_FONT = "fonts/Futura-Medium.ttf";

	/**
	 * Bold and regular point to the same file, so both styles render alike.
	 */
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


	/**
	 * Despite the _BOLD_REG_ names, both of these point to medium-weight files.
	 */
	public static String KHANT_BOLD_REG_FONT = "fonts/khand-medium.ttf";
	public static String BASISGROTESQ_BOLDREG_FONT = "fonts/basis-grotesque-medium.ttf";

	public static String CenturyGothic_B_FONT = "fonts/CenturyGothicBold.ttf";
	public static String CenturyGothic_R_FONT = "fonts/CenturyGothicRegular.ttf";

	/**
	 * This .ttf pair differs from DDIN_B_FONT and DDIN_R_FONT above: the bold here is the
	 * condensed cut.
	 */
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

	/**
	 * POPPINS_BFONT_TTF points to the medium-weight file.
	 */
	public static String POPPINS_BFONT_TTF = "fonts/Poppins-Medium.ttf";
	public static String POPPINS_RFONT_TTF = "fonts/Poppins-Regular.ttf";
	public static String FAVESCRIPT_FONT_TTF = "fonts/Fave-Script.ttf";
	public static String SHELLDON_FONT_TTF = "fonts/Shelldon.ttf";
	public static String GOLDENPLAINS_FONT_TTF = "fonts/Golden-Plains.ttf";

	/**
	 * CBRSL only. isAppSupport_StaticMyPoints is gated on this method returning true for
	 * CBRSL_SYS_ID.
	 */
	public static boolean isApp_UseStaticHomeProfileText(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(CBRSL_SYS_ID))
			isRequired = true;

		return isRequired;
	}


	public static boolean isAppSupportCenturyGothicTypeFont(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(CITYGOLF_SYS_ID))
			isRequired = true;

		return isRequired;
	}



	public static boolean isAppSupportHiAndMemberNameTextInBeaconPopup(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(KSHARKS_SYS_ID))
			isRequired = true;

		return isRequired;
	}
	/**
	 * Returns true for every id, including null, since sys_id is not read.
	 */
	public static boolean isAppSupportRenewBannerInMemberPhoto(String sys_id){
		boolean isRequired = false;
		isRequired = true;

		return isRequired;
	}

	public static boolean isAppSupportMemberNameWithHiInAppRegGamePopup(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(KSHARKS_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isAppSupportPointsAndPatronWalletInProfilePage(String sys_id){
		boolean isRequired = false;
		// Uses the MTG group helper, so every id in isFromMTG gets true here.
		if(isFromMTG(sys_id) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isAppSupportMoreSideMenuInHome(String sys_id){
		boolean isRequired = false;
		if(isFromMTG(sys_id) || sys_id.equals(KSHARKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Returns false for every id. sys_id is not read, so null does not throw; this holds for every
	 * method here that returns a fixed value.
	 */
	public static boolean isAppSupportGreetingsTextAsCaps(String sys_id){
		boolean isRequired = false;
		return isRequired;
	}

	/**
	 * Long allow-list; an id not listed, including a new one, gets false. It calls all three group
	 * helpers, so it throws on null before reaching any of them only if sys_id is null.
	 */
	public static boolean isSupportMyProfile_MMM_Date(String sys_id){
		boolean isRequired = false;
		if((isFromTTG(sys_id) || sys_id.equals(SGMBC_SYS_ID) || sys_id.equals(AVRSL_SYS_ID) || sys_id.equals(WORKIES_SYS_ID)||
				sys_id.equals(CLOCKS_SYS_ID) || sys_id.equals(IGT_SYS_ID) || sys_id.equals(MUES_SYS_ID) ||
				sys_id.equals(RXDEMO_SYS_ID) || sys_id.equals(WENTY_SYS_ID) || sys_id.equals(SHARKS_SYS_ID) ||
				sys_id.equals(RWC_SYS_ID) || sys_id.equals(WBRSL_SYS_ID) || sys_id.equals(MATTO_SYS_ID) ||
				sys_id.equals(KMRSL_SYS_ID) || sys_id.equals(EMBC_SYS_ID) || sys_id.equals(MELLAGIO_SYS_ID) ||
				sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(QSCC_SYS_ID) || sys_id.equals(CITYGOLF_SYS_ID) ||
				sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(PIT_SYS_ID) || isFromWMLC(sys_id) || isFromMTG(sys_id) ||
				sys_id.equals(TSG_SYS_ID) || sys_id.equals(PLG_SYS_ID) || sys_id.equals(TWC_SYS_ID) || sys_id.equals(VMETRO_SYS_ID)))
			isRequired = true;

		return isRequired;
	}

	/**
	 * Returns false for every id. An id outside the isSupportMyProfile_MMM_Date list therefore
	 * gets neither format from these two methods.
	 */
	public static boolean isSupportMyProfile_DD_MM_YY_Date(String sys_id){
		boolean isRequired = false;
		return isRequired;
	}

	/**
	 * Overlaps isSupportMyProfile_MMM_Date for TSG_SYS_ID and VMETRO_SYS_ID, which get true from
	 * both.
	 */
	public static boolean isSupportMyProfileQRCodeDateFormatAsDD_MMM_YYYY(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(KSHARKS_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(VMETRO_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isAppHeaderButtonOneSupportMainSysFacilities1(String sys_id){
		boolean isRequired = false;

		return isRequired;
	}

	public static boolean isAppHeaderButtonThreeSupportSubSysFacilities1(String sys_id){
		boolean isRequired = false;

		return isRequired;
	}

	public static boolean isAppHomeTileMenuSupportMainSysFacilities1(String sys_id){
		boolean isRequired = false;

		return isRequired;
	}

	public static boolean isAppHomeTileMenuSupportSubSysFacilities1(String sys_id){
		boolean isRequired = false;

		return isRequired;
	}

	public static boolean isAppHomeTileMenuSupportDAF_H2(String sys_id){
		boolean isRequired = false;

		return isRequired;
	}

	public static boolean isAppHomeTileMenuSupportDAF_H3(String sys_id){
		boolean isRequired = false;

		return isRequired;
	}

	/**
	 * SHOALG and MATTO only.
	 */
	public static boolean isAppPointsValueSupportRegularOnly(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(SHOALG_SYS_ID) || sys_id.equals(MATTO_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Accepts the ids of isAppSupportSignInAuthentications plus TWC_SYS_ID, so "twc" has the login
	 * feature without the sign-in authentication flag.
	 */
	public static boolean isAppSupportLoginFeature(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(TWC_SYS_ID) || isFromMTG(sys_id)
				|| sys_id.equals(KSHARKS_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID) || sys_id.equals(VMETRO_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isAppSupportRobotoRegularFontAlone(String sys_id){
		boolean isRequired = false;

		return isRequired;
	}

	public static boolean isAppSupportRopaSansFont(String sys_id){
		boolean isRequired = false;

		return isRequired;
	}

	public static boolean isAppSupportPalatinoLinoTypeFont(String sys_id){
		boolean isRequired = false;

		return isRequired;
	}

	public static boolean isAppSupportHelveticaFont(String sys_id){
		boolean isRequired = false;

		return isRequired;
	}

	public static boolean isAppSupportYanoneKaffeeFont(String sys_id){
		boolean isRequired = false;
		return isRequired;
	}

	/**
	 * Same id list as isAppSupportArrowInMyOffersList and isAppSupportContentListDescription, so
	 * the three answer alike for every id.
	 */
	public static boolean isAppSupportClickToContinueInPopup(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(RXDEMO_SYS_ID) || sys_id.equals(IGT_SYS_ID)
				|| sys_id.equals(MELLAGIO_SYS_ID) || sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(QSCC_SYS_ID)
				|| sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(PIT_SYS_ID)
				|| isFromWMLC(sys_id) || sys_id.equals(WENTY_SYS_ID) || sys_id.equals(TWC_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportBackButtonText(String sys_id){
		boolean isRequired = false;
		// True only when the id is not listed. The list is every id of
		// isAppSupportClickToContinueInPopup plus TSG, PLG, the MTG group, KSHARKS, PANTHERS and
		// SHOALG, so no click-to-continue system gets back-button text. Example: "ebet" gives
		// true, "twc" gives false.
		if(!(sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(RXDEMO_SYS_ID) || sys_id.equals(IGT_SYS_ID)
				|| sys_id.equals(MELLAGIO_SYS_ID) || sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(QSCC_SYS_ID)
				|| sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(PIT_SYS_ID)
				|| isFromWMLC(sys_id) || sys_id.equals(WENTY_SYS_ID) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(PLG_SYS_ID) ||
				isFromMTG(sys_id) || sys_id.equals(TWC_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID)))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportWithoutBackButtonTextAndHeaderBackArrowHorizontalLine(String sys_id){
		boolean isRequired = false;
		return isRequired;
	}

	public static boolean isAppSupportBackIconWithoutArrowIcon(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(SHARKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportBlackColorAppIconBkg(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(WENTY_SYS_ID) || sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(RWC_SYS_ID) || sys_id.equals(PIT_SYS_ID) ||
				isFromWMLC(sys_id))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportBoldForButtonsOnly(String sys_id){
		boolean isRequired = false;
		return isRequired;
	}

	public static boolean isAppSupportArrowInMyOffersList(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(RXDEMO_SYS_ID) || sys_id.equals(IGT_SYS_ID)
				|| sys_id.equals(MELLAGIO_SYS_ID) || sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(QSCC_SYS_ID)
				|| sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(PIT_SYS_ID)
				|| isFromWMLC(sys_id) || sys_id.equals(WENTY_SYS_ID) || sys_id.equals(TWC_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportBasisGrotesqueTypeFont(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(QSCC_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportBrandonGrotesqueTypeFont(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportHomeBannerRelative(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(PIT_SYS_ID) || sys_id.equals(WENTY_SYS_ID) || sys_id.equals(QSCC_SYS_ID) || sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(BRIARS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportPageIndicatorInBanner(String sys_id){
		boolean isRequired = false;
		// Negated list: true for every id not named, including ids this class does not define.
		if(!sys_id.equals(SHARKS_SYS_ID) && !sys_id.equals(MELLAGIO_SYS_ID) && !sys_id.equals(NRRSL_SYS_ID)
				&& !sys_id.equals(QSCC_SYS_ID) && !sys_id.equals(PLG_SYS_ID) && !sys_id.equals(TSG_SYS_ID)
				&& !sys_id.equals(PANTHERS_SYS_ID) && !sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportListItemTitleAsCaps(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(QSCC_SYS_ID) ||
				sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(PIT_SYS_ID)
				|| isFromWMLC(sys_id) || sys_id.equals(WENTY_SYS_ID) || sys_id.equals(TWC_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportListItemTitleBold(String sys_id){
		boolean isRequired = false;
		// True for any id except the seven listed, so an unknown id gets true.
		if(!sys_id.equals(MIIC_SYS_ID) && !sys_id.equals(MATTO_SYS_ID) && !sys_id.equals(CLOCKS_SYS_ID) &&
				!sys_id.equals(WORKIES_SYS_ID) && !sys_id.equals(RXDEMO_SYS_ID) && !sys_id.equals(KMRSL_SYS_ID) &&
				!sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Starts true and the listed ids turn it off. Unlike most flags here, an id this class does
	 * not know gets true.
	 */
	public static boolean isAppSupportInfoFromDAF(String sys_id){
		boolean isRequired = true;
		if(sys_id.equals(AVRSL_SYS_ID) || sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(MUES_SYS_ID)
				|| sys_id.equals(PIT_SYS_ID) || isFromWMLC(sys_id) || sys_id.equals(SHOALG_SYS_ID)
				|| sys_id.equals(WENTY_SYS_ID) || sys_id.equals(KMRSL_SYS_ID) || sys_id.equals(WORKIES_SYS_ID)
				|| sys_id.equals(TWC_SYS_ID) || sys_id.equals(VMETRO_SYS_ID))
			isRequired = false;

		return isRequired;
	}

	public static boolean isAppSupportListHeader(String sys_id){
		boolean isRequired = false;
		// True for any id except the twelve ids and the WMLC group listed.
		if(!sys_id.equals(SHARKS_SYS_ID) && !sys_id.equals(IGT_SYS_ID) && !sys_id.equals(MELLAGIO_SYS_ID)
				&& !sys_id.equals(NRRSL_SYS_ID) && !sys_id.equals(QSCC_SYS_ID) && !sys_id.equals(CITYGOLF_SYS_ID)
				&& !sys_id.equals(BRIARS_SYS_ID) && !sys_id.equals(PIT_SYS_ID) && !isFromWMLC(sys_id) && !sys_id.equals(WENTY_SYS_ID) &&
				!sys_id.equals(TWC_SYS_ID) && !sys_id.equals(KSHARKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportSidBaseListLayout(String sys_id){
		boolean isRequired = false;
		if(isFromTTG(sys_id) || isFromWMLC(sys_id))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportItemTypeBaseListLayout(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(RXDEMO_SYS_ID) || sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(BRIARS_SYS_ID)
				|| sys_id.equals(PIT_SYS_ID) || isFromWMLC(sys_id) || sys_id.equals(WENTY_SYS_ID) || sys_id.equals(TWC_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportNewListLayout(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(QSCC_SYS_ID) ||
				sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(BRIARS_SYS_ID)
				|| sys_id.equals(PIT_SYS_ID) || isFromWMLC(sys_id) || sys_id.equals(WENTY_SYS_ID) || sys_id.equals(TWC_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportListTitleWithDifferentColor(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || sys_id.equals(TSG_SYS_ID) || isFromMTG(sys_id) || sys_id.equals(KSHARKS_SYS_ID)
				|| sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportGreetingsWithImageInPopup(String sys_id){
		boolean isRequired = false;
		if(isFromMTG(sys_id) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(PLG_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID)
				|| sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * The negated partner is isAppSupportPointsLayoutForGuest; edit the two id lists together.
	 */
	public static boolean isAppSupportNoPointsinGuest(String sys_id){
		boolean isRequired = false;
		if(isFromMTG(sys_id) || sys_id.equals(KSHARKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportTicketColon(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportGuestQRCodeWithCloseButton(String sys_id){
		boolean isRequired = false;
		if(isFromMTG(sys_id) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportListViewBgTransparent(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(WBRSL_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportPointsLayoutInProfilePage(String sys_id){
		boolean isRequired = false;
		// The excluded ids are exactly those accepted by
		// isAppSupportExpiryDateAndTierLevelSeperatelyAtProfilePage, except KSHARKS_SYS_ID.
		// KSHARKS is therefore the one id for which both flags return true; every other id gets
		// exactly one of the two.
		if(!(sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(IGT_SYS_ID) || sys_id.equals(MELLAGIO_SYS_ID)
				|| sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(QSCC_SYS_ID) || sys_id.equals(CITYGOLF_SYS_ID)
				|| sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(PIT_SYS_ID) || isFromWMLC(sys_id) ||
				sys_id.equals(WENTY_SYS_ID) || sys_id.equals(TWC_SYS_ID)))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportExpiryDateAndTierLevelSeperatelyAtProfilePage(String sys_id){
		boolean isRequired = false;
		// Same id list as the negated check in isAppSupportPointsLayoutInProfilePage, plus
		// KSHARKS_SYS_ID; see there.
		if(sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(IGT_SYS_ID) || sys_id.equals(MELLAGIO_SYS_ID)
				|| sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(QSCC_SYS_ID) || sys_id.equals(CITYGOLF_SYS_ID)
				|| sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(PIT_SYS_ID) || isFromWMLC(sys_id)
				|| sys_id.equals(WENTY_SYS_ID) || sys_id.equals(TWC_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isToHideHomeMyPoints(String sys_id){
		boolean isRequired = false;
		if(isFromTTG(sys_id) || sys_id.equals(EMBC_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isToHideHomeWelcome(String sys_id){
		boolean isRequired = false;
		if(isFromTTG(sys_id) || sys_id.equals(MATTO_SYS_ID) || sys_id.equals(CLOCKS_SYS_ID) || sys_id.equals(KMRSL_SYS_ID)
				|| sys_id.equals(WBRSL_SYS_ID) || sys_id.equals(EMBC_SYS_ID) || sys_id.equals(CITYGOLF_SYS_ID) ||
				sys_id.equals(RWC_SYS_ID) || sys_id.equals(PIT_SYS_ID) || sys_id.equals(WENTY_SYS_ID) || sys_id.equals(TWC_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportHomeTopBannerWithoutTitle(String sys_id){
		boolean isRequired = false;
		if(isFromTTG(sys_id))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportHomeTopBannerWithTitleAndPageIndicator(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(AVRSL_SYS_ID) || sys_id.equals(MATTO_SYS_ID) || sys_id.equals(MUES_SYS_ID)
				|| sys_id.equals(KMRSL_SYS_ID) || sys_id.equals(WBRSL_SYS_ID) || sys_id.equals(BRIARS_SYS_ID) ||
				sys_id.equals(PIT_SYS_ID) || isFromWMLC(sys_id) || sys_id.equals(WENTY_SYS_ID) || sys_id.equals(TSG_SYS_ID)
				|| sys_id.equals(PLG_SYS_ID) || sys_id.equals(TWC_SYS_ID) || sys_id.equals(SHOALG_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID)
				|| sys_id.equals(VMETRO_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Every id accepted here is also accepted by
	 * isAppSupportHomeTopBannerWithTitleAndPageIndicator. The same holds for the left/right
	 * scroll-view, widgets and header-widgets variants below, so these home banner flags are not
	 * mutually exclusive.
	 */
	public static boolean isAppSupportHomeTopBannerWithTitlePageIndicatorAndHomeTileMenu(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(WBRSL_SYS_ID) || sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(PIT_SYS_ID) ||
				isFromWMLC(sys_id) || sys_id.equals(WENTY_SYS_ID) || sys_id.equals(TWC_SYS_ID)) isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportHomeTopBannerWithTitleWithLeftRightScrollViews(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(AVRSL_SYS_ID) || sys_id.equals(MATTO_SYS_ID) || sys_id.equals(KMRSL_SYS_ID) ||
				sys_id.equals(VMETRO_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportHomeTopBannerWithTitlePageIndicatorAndWidgets(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportHomeHeaderTopBannerWithTitlePageIndicatorAndWidgets(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(TSG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Only CLOCKS_SYS_ID, which isAppSupportHomeTopBannerWithTitleAndPageIndicator does not
	 * accept.
	 */
	public static boolean isAppSupportHomeTopBannerWithOutTitleWithLeftRightScrollViews(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(CLOCKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportHomeDAFWithHomeHeaderButtons(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(CLOCKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportHomeLeftRightScrollViewsOnlyWithoutBanner(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(WORKIES_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportHomeMoreIconWithText(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(RWC_SYS_ID) || sys_id.equals(BRIARS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportHomeHeaderTextAsCapsAndDefaultProfileText(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(RWC_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportHomeFooterBackground(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(CLOCKS_SYS_ID) || sys_id.equals(WBRSL_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Returns true for every id without reading sys_id.
	 */
	public static boolean isSupportNewPopupGUI(String sys_id){
		boolean isRequired = true;
		return isRequired;
	}

	public static boolean isSupportProfileNameCaps(String sys_id){
		boolean isRequired = false;
		if(isFromTTG(sys_id) || sys_id.equals(SGMBC_SYS_ID) || sys_id.equals(AVRSL_SYS_ID) || sys_id.equals(WORKIES_SYS_ID)||
				sys_id.equals(CLOCKS_SYS_ID) || sys_id.equals(IGT_SYS_ID) || sys_id.equals(MUES_SYS_ID) ||
				sys_id.equals(KMRSL_SYS_ID) || sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(WBRSL_SYS_ID) ||
				sys_id.equals(MATTO_SYS_ID) || sys_id.equals(EMBC_SYS_ID) || sys_id.equals(WENTY_SYS_ID) ||
				sys_id.equals(MELLAGIO_SYS_ID) || sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(QSCC_SYS_ID)
				|| sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(RWC_SYS_ID) || sys_id.equals(BRIARS_SYS_ID) ||
				sys_id.equals(PIT_SYS_ID) || isFromWMLC(sys_id) || isFromMTG(sys_id) || sys_id.equals(TSG_SYS_ID)
				|| sys_id.equals(PLG_SYS_ID) || sys_id.equals(TWC_SYS_ID) ||
				sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportHomeWelcomeTextAsBOLD(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(MELLAGIO_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportWelcomeTextAsCaps(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(QSCC_SYS_ID) || sys_id.equals(NRRSL_SYS_ID) ||
				sys_id.equals(KSHARKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Same five-id set (PLG, TSG, MTG group, PANTHERS, SHOALG) as isAppSupportWidgetsUIinProfile,
	 * isAppSupportTierDistanceInProfileWidgets and several list and patron-item flags. KSHARKS is
	 * not in it, unlike the six-way set used elsewhere.
	 */
	public static boolean isAppSupportWidgetsUIinHomeAndProfile(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || sys_id.equals(TSG_SYS_ID) || isFromMTG(sys_id) || sys_id.equals(PANTHERS_SYS_ID)
				|| sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportRegisterTextAsCaps(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(RWC_SYS_ID) || sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(MUES_SYS_ID)
				|| sys_id.equals(KMRSL_SYS_ID) || sys_id.equals(WORKIES_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportBannerWithFullView(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(MELLAGIO_SYS_ID) || sys_id.equals(NRRSL_SYS_ID)
				|| sys_id.equals(QSCC_SYS_ID) || isFromMTG(sys_id) || sys_id.equals(PIT_SYS_ID) || sys_id.equals(MUES_SYS_ID) ||
				sys_id.equals(WENTY_SYS_ID) || isFromWMLC(sys_id) || sys_id.equals(BRIARS_SYS_ID) ||
				sys_id.equals(TWC_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID) || sys_id.equals(VMETRO_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportHeaderTitleFromHomeDAF(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(WBRSL_SYS_ID) || sys_id.equals(IGT_SYS_ID) || sys_id.equals(MELLAGIO_SYS_ID)
				|| sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(CITYGOLF_SYS_ID) || isFromWMLC(sys_id)
				|| sys_id.equals(WENTY_SYS_ID) || sys_id.equals(QSCC_SYS_ID) || sys_id.equals(BRIARS_SYS_ID)
				|| sys_id.equals(PIT_SYS_ID) || sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(CLOCKS_SYS_ID)
				|| sys_id.equals(TWC_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportCompValidityDate(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || sys_id.equals(TSG_SYS_ID) || isFromMTG(sys_id)
				|| sys_id.equals(KSHARKS_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Long allow-list; any id not named, including a new one, gets false. SHOALG_SYS_ID is left
	 * out here and gets isSupportFooterVenue instead.
	 */
	public static boolean isSupportFooterMO(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(GBRSL_SYS_ID) || sys_id.equals(SGMBC_SYS_ID) || sys_id.equals(eBET_SYS_ID) ||
				sys_id.equals(VMNSW_SYS_ID) || sys_id.equals(VMQLD_SYS_ID) || sys_id.equals(ODYSSEY_SYS_ID) ||
				sys_id.equals(CBRSL_SYS_ID) || sys_id.equals(EPP_SYS_ID) || sys_id.equals(CLC_SYS_ID) ||
				sys_id.equals(PRSL_SYS_ID) || sys_id.equals(RHR_SYS_ID) || sys_id.equals(SCSC_SYS_ID) ||
				sys_id.equals(AHFC_SYS_ID) || sys_id.equals(RLC_SYS_ID) || sys_id.equals(TEXPO_SYS_ID) ||
				sys_id.equals(MIIC_SYS_ID) || sys_id.equals(GVHCL_SYS_ID) || sys_id.equals(KONNEX_SYS_ID) ||
				sys_id.equals(BBLC_SYS_ID) || isFromTTG(sys_id) || sys_id.equals(AVRSL_SYS_ID) ||
				sys_id.equals(WENTY_SYS_ID) || sys_id.equals(IGT_SYS_ID) || sys_id.equals(CDRSL_SYS_ID) ||
				sys_id.equals(MATTO_SYS_ID) || sys_id.equals(RXDEMO_SYS_ID) || sys_id.equals(WORKIES_SYS_ID) ||
				sys_id.equals(MUES_SYS_ID)  || sys_id.equals(CLOCKS_SYS_ID) || sys_id.equals(SHARKS_SYS_ID)||
				sys_id.equals(WBRSL_SYS_ID) || sys_id.equals(MELLAGIO_SYS_ID) || sys_id.equals(NRRSL_SYS_ID) ||
				sys_id.equals(QSCC_SYS_ID) || sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(BRIARS_SYS_ID) ||
				sys_id.equals(PIT_SYS_ID) || isFromWMLC(sys_id) || isFromMTG(sys_id) || sys_id.equals(TSG_SYS_ID)
				|| sys_id.equals(PLG_SYS_ID) || sys_id.equals(TWC_SYS_ID) ||
				sys_id.equals(KSHARKS_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(VMETRO_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Only SHOALG_SYS_ID, which isSupportFooterMO does not list, so no id gets true from both
	 * footers.
	 */
	public static boolean isSupportFooterVenue(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isSupportHomeFooter(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(CLC_SYS_ID) || sys_id.equals(AHFC_SYS_ID) || sys_id.equals(RLC_SYS_ID) ||
				sys_id.equals(eBET_SYS_ID) || sys_id.equals(ODYSSEY_SYS_ID) || sys_id.equals(MIIC_SYS_ID) ||
				sys_id.equals(GVHCL_SYS_ID) || sys_id.equals(CDRSL_SYS_ID) || sys_id.equals(CLOCKS_SYS_ID) ||
				sys_id.equals(WBRSL_SYS_ID) || isFromMTG(sys_id) || sys_id.equals(TSG_SYS_ID)
				|| sys_id.equals(PLG_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isSupportHomeBtnSelection(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(AHFC_SYS_ID) || sys_id.equals(RLC_SYS_ID) || sys_id.equals(eBET_SYS_ID) ||
				sys_id.equals(ODYSSEY_SYS_ID) || sys_id.equals(MIIC_SYS_ID) || sys_id.equals(GVHCL_SYS_ID) ||
				sys_id.equals(CDRSL_SYS_ID))
		{	isRequired = true;}
		return isRequired;
	}

	public static boolean isSupportHomeProfileSIGNIN(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(SGMBC_SYS_ID) || sys_id.equals(KONNEX_SYS_ID) || sys_id.equals(MATTO_SYS_ID))
		{	isRequired = true;}
		return isRequired;
	}

	/**
	 * CLC and VMETRO only.
	 */
	public static boolean isAutomaticQuickViewScrollDisabled(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(CLC_SYS_ID) || sys_id.equals(VMETRO_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Long allow-list; any id not named, including a new one, gets false.
	 */
	public static boolean isSupportHomeSlideBanner(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(CLC_SYS_ID) || sys_id.equals(AHFC_SYS_ID) || sys_id.equals(RLC_SYS_ID) ||
				sys_id.equals(eBET_SYS_ID) || sys_id.equals(ODYSSEY_SYS_ID) || sys_id.equals(MIIC_SYS_ID) ||
				sys_id.equals(TEXPO_SYS_ID) || sys_id.equals(GVHCL_SYS_ID) || sys_id.equals(SGMBC_SYS_ID) ||
				sys_id.equals(KONNEX_SYS_ID) || sys_id.equals(BBLC_SYS_ID) || isFromTTG(sys_id) ||
				sys_id.equals(GBRSL_SYS_ID) || sys_id.equals(EMBC_SYS_ID) || sys_id.equals(AVRSL_SYS_ID)||
				sys_id.equals(CDRSL_SYS_ID) || sys_id.equals(MATTO_SYS_ID) || sys_id.equals(CLOCKS_SYS_ID) ||
				sys_id.equals(MUES_SYS_ID) || sys_id.equals(KMRSL_SYS_ID) || sys_id.equals(SHARKS_SYS_ID)
				|| sys_id.equals(WBRSL_SYS_ID) || sys_id.equals(MELLAGIO_SYS_ID) || sys_id.equals(NRRSL_SYS_ID) ||
				sys_id.equals(QSCC_SYS_ID) || sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(RWC_SYS_ID)
				|| sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(PIT_SYS_ID) || isFromWMLC(sys_id)|| isFromMTG(sys_id)
				|| sys_id.equals(WENTY_SYS_ID) || sys_id.equals(TSG_SYS_ID)
				|| sys_id.equals(PLG_SYS_ID) || sys_id.equals(TWC_SYS_ID) ||
				sys_id.equals(KSHARKS_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID) || sys_id.equals(VMETRO_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isSupportDirectLink(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(AHFC_SYS_ID) || sys_id.equals(GVHCL_SYS_ID) || sys_id.equals(CDRSL_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isSupportActivitiesToURL(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(EPP_SYS_ID) || isFromTTG(sys_id))
			isRequired = true;
		return isRequired;
	}

	public static boolean isSupportHomeTopBtnCaps(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(SCSC_SYS_ID) || sys_id.equals(EPP_SYS_ID) || sys_id.equals(SGMBC_SYS_ID) ||
				sys_id.equals(KONNEX_SYS_ID) || sys_id.equals(BBLC_SYS_ID) || sys_id.equals(GBRSL_SYS_ID) ||
				sys_id.equals(AVRSL_SYS_ID) || sys_id.equals(CBRSL_SYS_ID) || sys_id.equals(TEXPO_SYS_ID) ||
				sys_id.equals(MATTO_SYS_ID) || sys_id.equals(WORKIES_SYS_ID) || sys_id.equals(MUES_SYS_ID) ||
				sys_id.equals(KMRSL_SYS_ID) || sys_id.equals(VMETRO_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * BBLC only, like the other BBLC header-button flags.
	 */
	public static boolean isSupportMYClubFrom_HeaderButton(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(BBLC_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isSupportHomeHeaderEvents(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(EPP_SYS_ID) || sys_id.equals(AVRSL_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isSupportHomeHeaderOffers(String sys_id){
		boolean isRequired = false;
		// Also matches the literal ids "demo" and "crsm", which have no constant in this class. A
		// change to their spelling has to be made in this line.
		if(sys_id.equals("demo") || sys_id.equals("crsm") || sys_id.equals(GBRSL_SYS_ID) || sys_id.equals(SGMBC_SYS_ID) || sys_id.equals(eBET_SYS_ID) || sys_id.equals(VMNSW_SYS_ID) || sys_id.equals(VMQLD_SYS_ID) || sys_id.equals(ODYSSEY_SYS_ID) || sys_id.equals(CBRSL_SYS_ID) || sys_id.equals(EPP_SYS_ID)
				|| sys_id.equals(CLC_SYS_ID) || sys_id.equals(PRSL_SYS_ID) || sys_id.equals(RHR_SYS_ID) || sys_id.equals(RWC_SYS_ID) || sys_id.equals(TEXPO_SYS_ID) || sys_id.equals(KONNEX_SYS_ID) ||
				sys_id.equals(AVRSL_SYS_ID) || sys_id.equals(IGT_SYS_ID) || sys_id.equals(VMETRO_SYS_ID))
		{	isRequired = true;}
		return isRequired;
	}

	public static boolean isSupportEventToURL(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(EPP_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * True unless the id is BBLC or SHOALG. For BBLC_SYS_ID, isHomeHeaderBtnOneSupportMyClub
	 * answers true instead; SHOALG_SYS_ID gets neither.
	 */
	public static boolean isHomeHeaderBtnOneSupporMyProfile(String sys_id){
		boolean isRequired = false;
		if(!sys_id.equals(BBLC_SYS_ID) && !sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isHomeHeaderSupportMyOffers(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(WENTY_SYS_ID) || sys_id.equals(EMBC_SYS_ID) || sys_id.equals(MATTO_SYS_ID)||
				sys_id.equals(WORKIES_SYS_ID) || sys_id.equals(MUES_SYS_ID) || sys_id.equals(KMRSL_SYS_ID) ||
				sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(WBRSL_SYS_ID) || sys_id.equals(MELLAGIO_SYS_ID) ||
				sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(QSCC_SYS_ID) || sys_id.equals(CITYGOLF_SYS_ID)
				|| sys_id.equals(RWC_SYS_ID) || sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(PIT_SYS_ID) || isFromWMLC(sys_id)
				|| sys_id.equals(TWC_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	/**
	 * BBLC only.
	 */
	public static boolean isHomeHeaderBtnTwoSupportDAF_H2(String sys_id){
		boolean isRequired = false;

		if(sys_id.equals(BBLC_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * BBLC only, the id that isHomeHeaderBtnOneSupporMyProfile excludes.
	 */
	public static boolean isHomeHeaderBtnOneSupportMyClub(String sys_id){
		boolean isRequired = false;

		if(sys_id.equals(BBLC_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isHomeHeaderBtnOneSupportOffers(String sys_id){
		boolean isRequired = false;

		return isRequired;
	}

	public static boolean isHomeHeaderBtnThreeSupportOffers(String sys_id){
		boolean isRequired = false;

		return isRequired;
	}

	public static boolean isAppSupportRobotoFont(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(CBRSL_SYS_ID) || sys_id.equals(AHFC_SYS_ID) || sys_id.equals(GVHCL_SYS_ID)
				|| sys_id.equals(BBLC_SYS_ID) || isFromTTG(sys_id) || sys_id.equals(CDRSL_SYS_ID) ||
				sys_id.equals(MUES_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Shares no id with isAppSupportFuturaFontRegAlone or isAppSupportFuturaFontWithMediumBold;
	 * each Futura variant has its own ids.
	 */
	public static boolean isAppSupportFuturaFont(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(SCSC_SYS_ID) || sys_id.equals(RXDEMO_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportFuturaFontRegAlone(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(MATTO_SYS_ID) || sys_id.equals(CLOCKS_SYS_ID) || sys_id.equals(KMRSL_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportFuturaFontWithMediumBold(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(ECRM_SYS_ID) || sys_id.equals(WENTY_SYS_ID))
			isRequired = true;
		return isRequired;
	}


	public static boolean isAppSupportMontFont(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(VMNSW_SYS_ID) || sys_id.equals(VMQLD_SYS_ID) || sys_id.equals(CLC_SYS_ID) ||
				sys_id.equals(TEXPO_SYS_ID) || sys_id.equals(MELLAGIO_SYS_ID) || sys_id.equals(VMETRO_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportMyriadFont(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(SGMBC_SYS_ID) || sys_id.equals(RHR_SYS_ID)
				|| sys_id.equals(RWC_SYS_ID) || sys_id.equals(EPP_SYS_ID) || sys_id.equals(EMBC_SYS_ID)
				|| sys_id.equals(KONNEX_SYS_ID) || sys_id.equals(AVRSL_SYS_ID)|| sys_id.equals(IGT_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportHelveticaNeueTrueTypeFont(String sys_id){
		boolean isRequired = false;

		if(isFromMTG(sys_id) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportGothamTrueTypeFont(String sys_id){
		boolean isRequired = false;
		if(isFromWMLC(sys_id))
			isRequired = true;
		return isRequired;
	}

	/**
	 * More than one font flag can be true for one id. "wenty" also matches
	 * isAppSupportFuturaFontWithMediumBold, and the WMLC group also matches
	 * isAppSupportGothamTrueTypeFont.
	 */
	public static boolean isAppSupportMilkShakeTrueTypeFont(String sys_id){
		boolean isRequired = false;
		if(isFromWMLC(sys_id) || sys_id.equals(WENTY_SYS_ID) || sys_id.equals(TWC_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportFaveScriptTrueTypeFont(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(KSHARKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * SHOALG also matches isAppSupportDDinTrueTypeFont, so two font flags are true for it.
	 */
	public static boolean isAppSupportGoldenPlainsTrueTypeFont(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportWorksSansTrueTypeFont(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(BRIARS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportOpenSansTrueTypeFont(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(PIT_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportPoppinsTrueTypeFont(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(TWC_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportDDinFont(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(WORKIES_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportDDinTrueTypeFont(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}


	/**
	 * Long allow-list that covers the TTG and WMLC groups through their helpers. The MTG group is
	 * not included.
	 */
	public static boolean isAppSupportRoundedProfilePhoto(String sys_id){
		boolean isRequired = false;
		if(isFromTTG(sys_id) || sys_id.equals(SGMBC_SYS_ID) || sys_id.equals(AVRSL_SYS_ID) || sys_id.equals(WORKIES_SYS_ID) ||
				sys_id.equals(CLOCKS_SYS_ID) || sys_id.equals(IGT_SYS_ID) || sys_id.equals(MUES_SYS_ID) || sys_id.equals(RXDEMO_SYS_ID)
				|| sys_id.equals(KMRSL_SYS_ID) || sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(WBRSL_SYS_ID) || sys_id.equals(MATTO_SYS_ID)
				|| sys_id.equals(EMBC_SYS_ID) || sys_id.equals(WENTY_SYS_ID) || sys_id.equals(MELLAGIO_SYS_ID) ||
				sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(QSCC_SYS_ID) || sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(RWC_SYS_ID) || sys_id.equals(BRIARS_SYS_ID)
				|| sys_id.equals(PIT_SYS_ID) || isFromWMLC(sys_id) || sys_id.equals(TWC_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID) || sys_id.equals(VMETRO_SYS_ID))
		{	isRequired = true;}
		return isRequired;
	}

	/**
	 * Shares its id list with the negated check in isAppPatronQrSupportQrCodeAlone. An id added
	 * here and not there gets true from both; an id removed here and not there gets false from
	 * both.
	 */
	public static boolean isAppPatronQrSupportMembershipCardWithDetails(String sys_id){
		boolean isRequired = false;
		if(sys_id.equals(SGMBC_SYS_ID) || sys_id.equals(SCSC_SYS_ID) || sys_id.equals(IGT_SYS_ID) ||
				sys_id.equals(AVRSL_SYS_ID) || sys_id.equals(MATTO_SYS_ID) || sys_id.equals(RXDEMO_SYS_ID) ||
				sys_id.equals(WORKIES_SYS_ID) || sys_id.equals(CLOCKS_SYS_ID) || sys_id.equals(MUES_SYS_ID) ||
				sys_id.equals(WENTY_SYS_ID) || sys_id.equals(KMRSL_SYS_ID) || sys_id.equals(SHARKS_SYS_ID) ||
				sys_id.equals(WBRSL_SYS_ID) || isFromTTG(sys_id) || sys_id.equals(MELLAGIO_SYS_ID) ||
				sys_id.equals(QSCC_SYS_ID) || sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(CITYGOLF_SYS_ID) ||
				sys_id.equals(RWC_SYS_ID) || sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(PIT_SYS_ID) ||
				isFromWMLC(sys_id) || isFromMTG(sys_id) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(PLG_SYS_ID) ||
				sys_id.equals(TWC_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID) ||
				sys_id.equals(SHOALG_SYS_ID) || sys_id.equals(VMETRO_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Exact complement of isAppPatronQrSupportMembershipCardWithDetails. Both list the same ids
	 * and this one negates them, so every id gets true from exactly one of the two. Keep the two
	 * lists in step to keep that. Example: "ebet" gets the QR code alone, "twc" gets the card with
	 * details.
	 */
	public static boolean isAppPatronQrSupportQrCodeAlone(String sys_id){
		boolean isRequired = false;
		if(!(isFromTTG(sys_id) || sys_id.equals(SGMBC_SYS_ID) || sys_id.equals(SCSC_SYS_ID) || sys_id.equals(AVRSL_SYS_ID) || sys_id.equals(IGT_SYS_ID) || sys_id.equals(MATTO_SYS_ID)
				|| sys_id.equals(RXDEMO_SYS_ID) || sys_id.equals(WORKIES_SYS_ID) || sys_id.equals(CLOCKS_SYS_ID) || sys_id.equals(MUES_SYS_ID) || sys_id.equals(WENTY_SYS_ID)
				|| sys_id.equals(KMRSL_SYS_ID) || sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(WBRSL_SYS_ID) || sys_id.equals(MELLAGIO_SYS_ID) || sys_id.equals(QSCC_SYS_ID) || sys_id.equals(NRRSL_SYS_ID)
				|| sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(RWC_SYS_ID) || sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(PIT_SYS_ID) || isFromWMLC(sys_id) || isFromMTG(sys_id) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(PLG_SYS_ID)
				|| sys_id.equals(TWC_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID) || sys_id.equals(VMETRO_SYS_ID)))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppPatronQrSupportMembershipCardAlone(String sys_id){
		boolean isRequired = false;

		return isRequired;
	}

	/**
	 * Returns true for every id without reading sys_id.
	 */
	public static boolean isSupportActionDescription(String sys_id) {
		boolean isRequired = true;

		return isRequired;
	}

	/**
	 * Long allow-list; an id missing here gets false whatever the other list flags say.
	 */
	public static boolean isSupportActivitiesList(String sys_id) {
		boolean isRequired = false;
		if (sys_id.equals(RWC_SYS_ID) || sys_id.equals(EMBC_SYS_ID) || sys_id.equals(eBET_SYS_ID) || sys_id.equals(ODYSSEY_SYS_ID)
				|| sys_id.equals(CLC_SYS_ID) || sys_id.equals(SCSC_SYS_ID) || sys_id.equals(RLC_SYS_ID) || sys_id.equals(MIIC_SYS_ID) ||
				sys_id.equals(WENTY_SYS_ID) || sys_id.equals(MATTO_SYS_ID) || sys_id.equals(RXDEMO_SYS_ID) || sys_id.equals(WORKIES_SYS_ID)
				|| sys_id.equals(CLOCKS_SYS_ID) || sys_id.equals(MUES_SYS_ID) || sys_id.equals(KMRSL_SYS_ID) || sys_id.equals(SHARKS_SYS_ID)
				|| sys_id.equals(IGT_SYS_ID) || sys_id.equals(MELLAGIO_SYS_ID) ||
				sys_id.equals(NRRSL_SYS_ID)|| sys_id.equals(QSCC_SYS_ID)|| sys_id.equals(BRIARS_SYS_ID)
				|| sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(PIT_SYS_ID) || isFromMTG(sys_id) || isFromWMLC(sys_id) || sys_id.equals(TSG_SYS_ID)
				|| sys_id.equals(PLG_SYS_ID) || sys_id.equals(TWC_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID)
				|| sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	/**
	 * BBLC only.
	 */
	public static boolean isSupportDirectLink_HeaderButton(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(BBLC_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isSupportProfileTierlevelOnlyCaps(String sys_id) {
		boolean isRequired = false;
		// The blank line does not end this if. The assignment two lines down is its body, so only
		// KSHARKS_SYS_ID gets true.
		if(sys_id.equals(KSHARKS_SYS_ID))

			isRequired = true;

		return isRequired;
	}

	public static boolean isMyOffersListSupportHeaderBtn(String sys_id) {
		boolean isRequired = false;

		if(isFromTTG(sys_id) || isFromWMLC(sys_id))
			isRequired =true;

		return isRequired;
	}

	public static boolean isMyOfferListSupportWithPointsAndExtraCredit(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(IGT_SYS_ID))
			isRequired =true;
		return isRequired;

	}

	public static boolean isMyOffersListSupportPointsLayout(String sys_id) {
		boolean isRequired = false;

		if(sys_id.equals(MELLAGIO_SYS_ID))
			isRequired =true;
		return isRequired;

	}

	public static boolean isMyOfferListSupportWithPointsAndPatronWallet(String sys_id) {
		boolean isRequired = false;
		if (sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(QSCC_SYS_ID) ||
				sys_id.equals(VMETRO_SYS_ID) || sys_id.equals(NRRSL_SYS_ID) ||
				sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(RWC_SYS_ID)|| sys_id.equals(WENTY_SYS_ID)
				|| sys_id.equals(CLOCKS_SYS_ID)|| sys_id.equals(BRIARS_SYS_ID)|| sys_id.equals(MUES_SYS_ID)
				|| sys_id.equals(PIT_SYS_ID)
				|| isFromWMLC(sys_id)|| sys_id.equals(WBRSL_SYS_ID)|| sys_id.equals(AVRSL_SYS_ID)|| sys_id.equals(KMRSL_SYS_ID) || sys_id.equals(WORKIES_SYS_ID) || sys_id.equals(TWC_SYS_ID))
			isRequired =true;
		return isRequired;

	}

	/**
	 * Long allow-list; any id not named gets false.
	 */
	public static boolean isAppSupportBeaconDoubleRing(String sys_id) {
		boolean isRequired = false;
		if (sys_id.equals(VMNSW_SYS_ID) || sys_id.equals(SGMBC_SYS_ID) || sys_id.equals(EPP_SYS_ID) || sys_id.equals(RHR_SYS_ID)
				|| sys_id.equals(VMQLD_SYS_ID) || sys_id.equals(PRSL_SYS_ID) || sys_id.equals(SCSC_SYS_ID) ||
				sys_id.equals(EMBC_SYS_ID) || sys_id.equals(TEXPO_SYS_ID) || sys_id.equals(GVHCL_SYS_ID)
				|| sys_id.equals(KONNEX_SYS_ID) || sys_id.equals(GBRSL_SYS_ID)|| sys_id.equals(AVRSL_SYS_ID)
				|| sys_id.equals(CBRSL_SYS_ID)|| sys_id.equals(CDRSL_SYS_ID)|| sys_id.equals(MATTO_SYS_ID)
				|| sys_id.equals(WORKIES_SYS_ID)|| sys_id.equals(MUES_SYS_ID)|| sys_id.equals(KMRSL_SYS_ID)
				|| sys_id.equals(CITYGOLF_SYS_ID)|| sys_id.equals(PIT_SYS_ID)|| sys_id.equals(WENTY_SYS_ID) || sys_id.equals(TWC_SYS_ID)
				|| sys_id.equals(VMETRO_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isAppSupportMemberPinValidation(String sys_id) {
		boolean isRequired = false;
		if (isFromMTG(sys_id) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(PLG_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID)
				|| sys_id.equals(SHOALG_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(VMETRO_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	/**
	 * isAppSupport_ProfQvsBottomBanner and isAppSupport_ProfileQrSpaceHandling both read this
	 * method, so changing its list also changes those two flags.
	 */
	public static boolean isAppSupportNewProfileLayout(String sys_id) {
		boolean isRequired = false;

		if(isFromTTG(sys_id) || sys_id.equals(SGMBC_SYS_ID) || sys_id.equals(AVRSL_SYS_ID) || sys_id.equals(WORKIES_SYS_ID)
				|| sys_id.equals(RXDEMO_SYS_ID) || sys_id.equals(IGT_SYS_ID) || sys_id.equals(CLOCKS_SYS_ID) || sys_id.equals(MUES_SYS_ID)
				|| sys_id.equals(KMRSL_SYS_ID) || sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(WBRSL_SYS_ID) || sys_id.equals(MATTO_SYS_ID)
				|| sys_id.equals(EMBC_SYS_ID) || sys_id.equals(WENTY_SYS_ID) || sys_id.equals(MELLAGIO_SYS_ID)
				|| sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(QSCC_SYS_ID) || sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(RWC_SYS_ID)
				|| sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(PIT_SYS_ID) || isFromWMLC(sys_id) || isFromMTG(sys_id)
				|| sys_id.equals(TSG_SYS_ID) || sys_id.equals(PLG_SYS_ID) || sys_id.equals(TWC_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID)
				|| sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID) || sys_id.equals(VMETRO_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isAppSupport_ProfQrCodeWithCard(String sys_id) {
		boolean isRequired = false;

		if(isFromTTG(sys_id) ||	sys_id.equals(SGMBC_SYS_ID) || sys_id.equals(SCSC_SYS_ID) ||
				sys_id.equals(AVRSL_SYS_ID) || sys_id.equals(CLOCKS_SYS_ID) || sys_id.equals(IGT_SYS_ID) || sys_id.equals(MATTO_SYS_ID) || sys_id.equals(RXDEMO_SYS_ID) || sys_id.equals(WORKIES_SYS_ID)|| sys_id.equals(MUES_SYS_ID)
				|| sys_id.equals(WENTY_SYS_ID) || sys_id.equals(KMRSL_SYS_ID) || sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(WBRSL_SYS_ID) || sys_id.equals(MELLAGIO_SYS_ID)
				|| sys_id.equals(QSCC_SYS_ID) || sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(RWC_SYS_ID) || sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(PIT_SYS_ID)
				|| isFromWMLC(sys_id) || isFromMTG(sys_id) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(PLG_SYS_ID) || sys_id.equals(TWC_SYS_ID)
				|| sys_id.equals(KSHARKS_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID) || sys_id.equals(VMETRO_SYS_ID))
			isRequired = true;
		return isRequired;
	}
	/**
	 * Starts from true, then narrows for systems that have the new profile layout: among those,
	 * only SGMBC_SYS_ID stays true. Example: "ebet" (no new layout) gives true, "sgmbc" gives
	 * true, "sharks" gives false. Throws on null because isAppSupportNewProfileLayout reads
	 * sys_id.
	 */
	public static boolean isAppSupport_ProfQvsBottomBanner(String sys_id) {
		boolean isRequired = true;
		if(isAppSupportNewProfileLayout(sys_id)) {
			isRequired = false;
			// Reached only for new-layout ids. SGMBC_SYS_ID is in that list, so this test can
			// succeed.
			if(sys_id.equals(SGMBC_SYS_ID) )
				isRequired = true;

		}
		return isRequired;
	}

	public static boolean isAppSupport_ProfileSubclubs(String sys_id) {
		boolean isRequired = false;

		return isRequired;
	}

	public static boolean isAppSupport_MoreSubSystemList(String sys_id) {
		boolean isRequired = false;

		if(isFromTTG(sys_id) || isFromWMLC(sys_id))
			isRequired = true;

		return isRequired;
	}

	/**
	 * Both checks accept only CBRSL_SYS_ID, so the result is true for that id alone. Widening the
	 * list in isApp_UseStaticHomeProfileText does not widen this flag unless the inner test
	 * changes too.
	 */
	public static boolean isAppSupport_StaticMyPoints(String sys_id) {
		boolean isRequired = false;

		if(isApp_UseStaticHomeProfileText(sys_id)) {
			if(sys_id.equals(CBRSL_SYS_ID))
				isRequired = true;
		}

		return isRequired;
	}

	public static boolean isAppSupport_ProfileQvBtnAtPointsLayout(String sys_id) {
		boolean isRequired = false;

		return isRequired;
	}

	public static boolean isAppSupport_ProfileEfoodiesLogo(String sys_id) {
		boolean isRequired = false;

		if(sys_id.equals(EPP_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isAppSupportDAFF2AtFooter(String sys_id) {
		boolean isRequired = false;

		if(sys_id.equals(ECRM_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isAppSupportDAFF3AtFooter(String sys_id) {
		boolean isRequired = false;

		if(sys_id.equals(KMRSL_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isAppSupportDAFF4AtFooter(String sys_id) {
		boolean isRequired = false;

		return isRequired;
	}

	public static boolean isAppSupportInfoAtFooter(String sys_id) {
		boolean isRequired = false;

		if(isFromWMLC(sys_id))
			isRequired = true;

		return isRequired;
	}

	/**
	 * Starts true; only KSHARKS gets false.
	 */
	public static boolean isAppSupportJoinInPatronItems(String sys_id) {
		boolean isRequired = true;


		if(sys_id.equals(KSHARKS_SYS_ID))
			isRequired = false;

		return isRequired;
	}

	public static boolean isAppSupportNewPointsLayoutInNewProfile(String sys_id) {
		boolean isRequired = false;

		if(isFromTTG(sys_id)|| sys_id.equals(MUES_SYS_ID)|| sys_id.equals(WORKIES_SYS_ID)|| sys_id.equals(CLOCKS_SYS_ID)|| sys_id.equals(WBRSL_SYS_ID)
				|| sys_id.equals(KMRSL_SYS_ID) || sys_id.equals(AVRSL_SYS_ID) || sys_id.equals(MATTO_SYS_ID) || sys_id.equals(EMBC_SYS_ID)
				|| sys_id.equals(RWC_SYS_ID)|| sys_id.equals(PIT_SYS_ID)|| sys_id.equals(VMETRO_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	/**
	 * SGMBC only; every other id gets false.
	 */
	public static boolean isSupportEmailLength50(String sys_id) {
		boolean isRequired = false;

		if(sys_id.equals(SGMBC_SYS_ID) )
			isRequired = true;

		return isRequired;
	}

	public static boolean isProfileSupport_CardWhenQRCodeNotAvailable(String sys_id) {
		boolean isRequired = false;

		return isRequired;
	}

	/**
	 * Starts true and the TTG group gets false. It gives the same answer for every id as
	 * isAppSupportGreetingsTextInAttendance and isAppSupportUserButtonForNMC.
	 */
	public static boolean isApplyProfQvDafValue(String sys_id) {
		boolean isRequired = true;

		if(isFromTTG(sys_id))
			isRequired = false;

		return isRequired;
	}

	public static boolean isApp_PatronQrRoundedPhoto(String sys_id) {
		boolean isRequired = false;


		return isRequired;
	}

	public static boolean isAppSupportFooterContactUs(String sys_id) {
		boolean isRequired = false;

		if(sys_id.equals(RWC_SYS_ID)|| sys_id.equals(EMBC_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isAppSupportHomeHeaderButtonsWithDAFH1ToH4(String sys_id) {
		boolean isRequired = false;

		if(sys_id.equals(CITYGOLF_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isAppSupportFooterFacilities3(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(CITYGOLF_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isAppSupportFooterFacilities4(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(WBRSL_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isAppSupportFooterFacilities6(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(MIIC_SYS_ID) || sys_id.equals(MUES_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isAppSupportFooterMyProfile(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(eBET_SYS_ID) || sys_id.equals(ODYSSEY_SYS_ID) || isFromTTG(sys_id)|| sys_id.equals(MUES_SYS_ID)|| sys_id.equals(SHARKS_SYS_ID)
				|| sys_id.equals(WBRSL_SYS_ID) || sys_id.equals(RXDEMO_SYS_ID) || sys_id.equals(MELLAGIO_SYS_ID) || sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(QSCC_SYS_ID)
				|| sys_id.equals(PIT_SYS_ID) ||  isFromWMLC(sys_id) ||  isFromMTG(sys_id) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(PLG_SYS_ID)
				|| sys_id.equals(KSHARKS_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID)
		)
			isRequired = true;

		return isRequired;
	}

	/**
	 * Together with isActivitiesToURL_DAF_F4, this splits the ids of isSupportActivitiesToURL: the
	 * TTG group goes here and EPP_SYS_ID goes there.
	 */
	public static boolean isActivitiesToURL_DAF_F3(String sys_id) {
		boolean isRequired = false;

		if(isFromTTG(sys_id))
			isRequired = true;

		return isRequired;
	}

	/**
	 * The EPP half of the isSupportActivitiesToURL ids; the TTG half is in
	 * isActivitiesToURL_DAF_F3.
	 */
	public static boolean isActivitiesToURL_DAF_F4(String sys_id) {
		boolean isRequired = false;

		if(sys_id.equals(EPP_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isAppHomeTileMenusFromQv(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(RXDEMO_SYS_ID) || sys_id.equals(SHARKS_SYS_ID)
				|| sys_id.equals(WBRSL_SYS_ID) || sys_id.equals(CLOCKS_SYS_ID)|| isFromTTG(sys_id)|| sys_id.equals(EMBC_SYS_ID) || sys_id.equals(IGT_SYS_ID)
				|| sys_id.equals(MELLAGIO_SYS_ID) || sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(QSCC_SYS_ID)
				|| sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(RWC_SYS_ID) || sys_id.equals(BRIARS_SYS_ID)
				|| sys_id.equals(PIT_SYS_ID)  || isFromWMLC(sys_id) || sys_id.equals(WENTY_SYS_ID) || sys_id.equals(TWC_SYS_ID)
				)
			isRequired = true;

		return isRequired;
	}

	public static boolean isAppSupportDiffHomeDAFItemsForRegisteredAndNonRegistered(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(QSCC_SYS_ID) || sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(RWC_SYS_ID)
				|| sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(PIT_SYS_ID) || isFromWMLC(sys_id) || sys_id.equals(WENTY_SYS_ID)
				|| sys_id.equals(WBRSL_SYS_ID) || sys_id.equals(TWC_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isAppSupportDifferentThanksTextForAppRegistrationGame(String sys_id) {
		boolean isRequired = false;
		if (sys_id.equals(RXDEMO_SYS_ID) || sys_id.equals(IGT_SYS_ID) || sys_id.equals(SHARKS_SYS_ID) ||
				sys_id.equals(MELLAGIO_SYS_ID) || sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(QSCC_SYS_ID) ||
				sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(PIT_SYS_ID) ||
				isFromWMLC(sys_id) || isFromMTG(sys_id) || sys_id.equals(WENTY_SYS_ID) || sys_id.equals(TSG_SYS_ID)
				|| sys_id.equals(PLG_SYS_ID) || sys_id.equals(TWC_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isAppSupportTicketCountInMyOfferDescription(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(RXDEMO_SYS_ID) || sys_id.equals(IGT_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isAttSupportComCourierAndDinFont(String sys_id) {
		boolean isRequired = false;

		return isRequired;
	}

	public static boolean isAppSupportTicketPointTextValueWithLessThanOneLineSpacingInMiddleBar(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(NRRSL_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isAppSupportTicketPointTextValueWithMoreThanOneLineSpacingInMiddleBar(String sys_id) {
		boolean isRequired = false;
		// Both branches set true, so the result is true for BRIARS, the WMLC group and WENTY
		// alike. It shares no id with the less-than-one-line variant, which accepts NRRSL only.
		if(sys_id.equals(BRIARS_SYS_ID))
			isRequired = true;
		else if(isFromWMLC(sys_id) || sys_id.equals(WENTY_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isAppSupportHomeHeaderProfileTextCaps(String sys_id) {
		boolean isRequired = false;
		return isRequired;
	}

	public static boolean isAppSupportBgImageInProfile(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(KSHARKS_SYS_ID) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportDummyNameInProfile(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(RXDEMO_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isAppSupportBgColorInProfileImage(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(KSHARKS_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isAppSupportEditIconForEmailAndPhoneFields(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(QSCC_SYS_ID) || sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(CITYGOLF_SYS_ID)
				|| sys_id.equals(SHARKS_SYS_ID) || isFromTTG(sys_id) || sys_id.equals(RWC_SYS_ID) || sys_id.equals(WENTY_SYS_ID)
				|| sys_id.equals(CLOCKS_SYS_ID) || sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(MUES_SYS_ID) || sys_id.equals(VMETRO_SYS_ID)
				|| sys_id.equals(PIT_SYS_ID) || isFromWMLC(sys_id)
				|| sys_id.equals(WBRSL_SYS_ID) || sys_id.equals(AVRSL_SYS_ID) || sys_id.equals(KMRSL_SYS_ID)
				|| sys_id.equals(WORKIES_SYS_ID) || sys_id.equals(TWC_SYS_ID)
				)
			isRequired = true;

		return isRequired;
	}

	public static boolean isAppSupportEditAndSaveIconForUpdateProfile(String sys_id) {
		boolean isRequired = false;
		return isRequired;
	}

	public static boolean isAppSupportEditIconForUpdateProfilePopup(String sys_id) {
		boolean isRequired = false;

		if(isFromMTG(sys_id) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(PLG_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID)
				|| sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	/**
	 * Starts true. The four ids turned off here are exactly those that isAppSupportTicketColon and
	 * isAppSupportSalLayoutwithRoundCornersAndCloseIcon accept, and that
	 * isAppSupportGreetingsPopupWithHiText rejects.
	 */
	public static boolean isAppSupportMemberExpiryDate(String sys_id) {
		boolean isRequired = true;
		if(sys_id.equals(PLG_SYS_ID) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = false;

		return isRequired;
	}

	public static boolean isAppSupportCircleIndicatorInLearningPage(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(TSG_SYS_ID) || sys_id.equals(PLG_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isAppSupportMoreViaHeaderNavigation(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(MELLAGIO_SYS_ID) || sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(QSCC_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isAppSupportMoreFromHome(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(RLC_SYS_ID) || sys_id.equals(RXDEMO_SYS_ID) || sys_id.equals(ECRM_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	/**
	 * Same six ids as isAppSupportMoreNavigationFromProfile. isAppSupportMoreViaHeaderNavigation
	 * drops RXDEMO and ECRM from this set.
	 */
	public static boolean isAppSupportMoreAtHeader(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(RXDEMO_SYS_ID) || sys_id.equals(ECRM_SYS_ID) || sys_id.equals(MELLAGIO_SYS_ID)
				|| sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(QSCC_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isAppSupportMoreNavigationFromProfile(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(MELLAGIO_SYS_ID) || sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(QSCC_SYS_ID) || sys_id.equals(RXDEMO_SYS_ID) || sys_id.equals(ECRM_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	public static boolean isAppSupportOSHintTextColor(String sys_id) {
		boolean isRequired = false;
		// Negated list: a new system gets true unless it is added here.
		if(!sys_id.equals(AVRSL_SYS_ID) && !sys_id.equals(WORKIES_SYS_ID) && !sys_id.equals(MUES_SYS_ID) &&
				!sys_id.equals(KMRSL_SYS_ID) && !isFromTTG(sys_id) && !sys_id.equals(WBRSL_SYS_ID) &&
				!sys_id.equals(CLOCKS_SYS_ID) && !sys_id.equals(QSCC_SYS_ID) && !sys_id.equals(CITYGOLF_SYS_ID) &&
				!sys_id.equals(RWC_SYS_ID) && !sys_id.equals(KSHARKS_SYS_ID) && !sys_id.equals(VMETRO_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	/**
	 * Same id set as isAppSupportProfileThemeFromServerBasedOnTierlevel and
	 * isAppSupportSeparateGreetingsPopupLayout.
	 */
	public static boolean isAppSupportAppThemeFromServer(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID) || sys_id.equals(TSG_SYS_ID)
				|| sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportPageHeaderWithDifferentColor(String sys_id) {
		boolean isRequired = false;
		return isRequired;
	}

	/**
	 * isAppSupportPageHeaderWithDifferentHeightWithSingleSystem accepts TSG only, which is a
	 * subset of this.
	 */
	public static boolean isAppSupportPageHeaderWithDifferentHeight(String sys_id) {
		boolean isRequired = false;
		if(isFromMTG(sys_id) || sys_id.equals(TSG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportGradientColor(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(KSHARKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportGradientInButton(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PANTHERS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportGreetingsTextInAttendance(String sys_id) {
		boolean isRequired = true;
		if(isFromTTG(sys_id))
			isRequired = false;
		return isRequired;
	}

	public static boolean isAppSupportContentListDescription(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(RXDEMO_SYS_ID) || sys_id.equals(IGT_SYS_ID) ||
				sys_id.equals(MELLAGIO_SYS_ID) || sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(QSCC_SYS_ID) ||
				sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(PIT_SYS_ID) ||
				isFromWMLC(sys_id) || sys_id.equals(WENTY_SYS_ID) || sys_id.equals(TWC_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportListItemDescriptionTextWithLineSpace(String sys_id) {
		boolean isRequired = false;

		return isRequired;
	}

	public static boolean isAppSupportFullScreenListPages(String sys_id) {
		boolean isRequired = false;
		return isRequired;
	}

	public static boolean isAppSupportFooterItemsForMainAndSubSystems(String sys_id) {
		boolean isRequired = false;
		return isRequired;
	}

	/**
	 * Complement of isAppSupportFooterWithScrolling. The MTG group, TSG and KSHARKS lose footer
	 * text here and gain scrolling there; every other id gets the reverse.
	 */
	public static boolean isAppSupportFooterIconsText(String sys_id) {
		boolean isRequired = true;
		if(isFromMTG(sys_id) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID))
			isRequired = false;
		return isRequired;
	}

	public static boolean isAppSupportAppIconLogoAsBackIconWithoutArrowIcon(String sys_id) {
		boolean isRequired = false;
		if(isFromWMLC(sys_id))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportVenueBubblesScreenFromHomeWheelButton(String sys_id) {
		boolean isRequired = false;
		if(isFromMTG(sys_id))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportActivitiesInTileMenuAndFooter(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(IGT_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppProfilePointsSupportCurrencyFormat(String sys_id) {
		boolean isRequired = false;
		return isRequired;
	}

	public static boolean isAppSupportArnoldBoecklinFont(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(MIIC_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportBrandonGrotesqueTypeFontRegularOnly(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(WBRSL_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportBubbleDoneButtonWithTransparentColor(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportBubblesScreenForFavouriteOnly(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(TSG_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Shares no id with isAppSupportBubblesScreenForFavouriteOnly (TSG, KSHARKS). It has the same
	 * id set as isAppSupportMultipleCommandCall and isAppSupportShareLinkSubsystemVenue.
	 */
	public static boolean isAppSupportBubblesScreens(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || isFromMTG(sys_id) || sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportCalibriFont(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(GBRSL_SYS_ID) || sys_id.equals(PRSL_SYS_ID) || sys_id.equals(RLC_SYS_ID) || sys_id.equals(eBET_SYS_ID)
				|| sys_id.equals(ODYSSEY_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportCircleButtonsAtHomeHeaderWithSameBorderOfMemberPhoto(String sys_id) {
		boolean isRequired = false;
		if(isFromTTG(sys_id))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportCloseIconPopup(String sys_id) {
		boolean isRequired = false;
		if(isFromMTG(sys_id) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(PLG_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID)
				|| sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportContactusInHomeWidget(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportContentListDescriptionExceptMoreMenu(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || sys_id.equals(TSG_SYS_ID) || isFromMTG(sys_id) || sys_id.equals(KSHARKS_SYS_ID)
				|| sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportContentPageFullView(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || sys_id.equals(TSG_SYS_ID) || isFromMTG(sys_id) || sys_id.equals(KSHARKS_SYS_ID)
				|| sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportDefaultProfileTextInTabBar(String sys_id) {
		boolean isRequired = false;
		if(isFromTTG(sys_id))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportExpiresTextinList(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(KSHARKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportExternalUrlWebviewWithHeaderOnly(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || sys_id.equals(TSG_SYS_ID) || isFromMTG(sys_id) || sys_id.equals(KSHARKS_SYS_ID)
				|| sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Same three-way set that isAppSupportFooterIconsText turns off; the two never agree for any
	 * id.
	 */
	public static boolean isAppSupportFooterWithScrolling(String sys_id) {
		boolean isRequired = false;
		if(isFromMTG(sys_id) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportGameTextInMyOfferList(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(KSHARKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * True unless the id is PLG, TSG, PANTHERS or SHOALG, which is the same four-way set as
	 * isAppSupportTicketColon, negated.
	 */
	public static boolean isAppSupportGreetingsPopupWithHiText(String sys_id) {
		boolean isRequired = false;
		if(!sys_id.equals(PLG_SYS_ID) && !sys_id.equals(TSG_SYS_ID) && !sys_id.equals(PANTHERS_SYS_ID) && !sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportGroupingItemsBasedOnVenueID(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || sys_id.equals(TSG_SYS_ID) || isFromMTG(sys_id) || sys_id.equals(PANTHERS_SYS_ID)
				|| sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportGuestAlone(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(eBET_SYS_ID) || sys_id.equals(ODYSSEY_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportHeaderHomeImg(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(ECRM_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportHomeHeaderButtonOneForNMC(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(MUES_SYS_ID) || sys_id.equals(AVRSL_SYS_ID) || sys_id.equals(KMRSL_SYS_ID) || sys_id.equals(WORKIES_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportInfoContent(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(eBET_SYS_ID) || sys_id.equals(ODYSSEY_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportKhantTypeFont(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(NRRSL_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportListHeaderForAllListItems(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || sys_id.equals(TSG_SYS_ID) || isFromMTG(sys_id) || sys_id.equals(PANTHERS_SYS_ID)
				|| sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportMemberAndGuestRegistrationAsHTML(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(VMETRO_SYS_ID) || sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(SHARKS_SYS_ID)
				|| isFromTTG(sys_id) || sys_id.equals(RWC_SYS_ID) || sys_id.equals(WENTY_SYS_ID) || sys_id.equals(CLOCKS_SYS_ID)
				|| sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(MUES_SYS_ID) || sys_id.equals(QSCC_SYS_ID) || sys_id.equals(PIT_SYS_ID)
				|| isFromWMLC(sys_id) || isFromMTG(sys_id) || sys_id.equals(WBRSL_SYS_ID) || sys_id.equals(AVRSL_SYS_ID)
				|| sys_id.equals(KMRSL_SYS_ID) || sys_id.equals(WORKIES_SYS_ID) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(PLG_SYS_ID)
				|| sys_id.equals(TWC_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID)
				|| sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportMemberCardQRAndPhotoFromBottom(String sys_id) {
		// AVRSL only. It shares no id with isAppSupportMemberCardQRAndPhotoFromTop (WBRSL).
		boolean isRequired = false;
		if(sys_id.equals(AVRSL_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportMemberCardQRAndPhotoFromTop(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(WBRSL_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportMemberIdAndTierLevelInSingleLine(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportMemberPhotoLayoutWithEditIcon(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(KSHARKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Same id list as isAppSupportMemberAndGuestRegistrationAsHTML, so every id true for one is
	 * true for the other. Keep them in step when adding a system.
	 */
	public static boolean isAppSupportMemberRegistrationAsHTMLWithoutAlertDialog(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(VMETRO_SYS_ID) || sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(SHARKS_SYS_ID)
				|| isFromTTG(sys_id) || sys_id.equals(RWC_SYS_ID) || sys_id.equals(WENTY_SYS_ID) || sys_id.equals(CLOCKS_SYS_ID)
				|| sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(MUES_SYS_ID) || sys_id.equals(QSCC_SYS_ID) || sys_id.equals(PIT_SYS_ID)
				|| isFromWMLC(sys_id) || isFromMTG(sys_id) || sys_id.equals(WBRSL_SYS_ID) || sys_id.equals(AVRSL_SYS_ID)
				|| sys_id.equals(KMRSL_SYS_ID) || sys_id.equals(WORKIES_SYS_ID) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(PLG_SYS_ID)
				|| sys_id.equals(TWC_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID)
				|| sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportMembershipCardDetailsInDifferentColor(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(SHARKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportMembershipCardDetailsWithDottedLines(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(QSCC_SYS_ID) || sys_id.equals(RWC_SYS_ID) || sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(PIT_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportMembershipCardForGuest(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportMembershipCardInToggleFun(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportMembershipCardValidAsExpInSingleLineWithDate(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportMembershipIDWithHashSymbol(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(KSHARKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportMoreIconInProfilePageForPatronQuickViews(String sys_id) {
		boolean isRequired = false;
		return isRequired;
	}

	public static boolean isAppSupportMultipleCommandCall(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || isFromMTG(sys_id) || sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * A subset of isAppSupportMultipleCommandCall: the MTG group only.
	 */
	public static boolean isAppSupportMultipleCommandOnMore(String sys_id) {
		boolean isRequired = false;
		if(isFromMTG(sys_id))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Starts true; only the WMLC group gets false.
	 */
	public static boolean isAppSupportMyOfferHeaderButtonsAsCircle(String sys_id) {
		boolean isRequired = true;
		if(isFromWMLC(sys_id))
			isRequired = false;
		return isRequired;
	}

	/**
	 * Same five-way set as isAppSupportWidgetsUIinProfile.
	 */
	public static boolean isAppSupportMyOfferListItemsWithoutGameRecords(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || sys_id.equals(TSG_SYS_ID) || isFromMTG(sys_id) || sys_id.equals(PANTHERS_SYS_ID)
				|| sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportMyOfferPopupWithoutThanksMessage(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(SHARKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportMyOffersInHomeTileMenu(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(WBRSL_SYS_ID) || sys_id.equals(EMBC_SYS_ID) || sys_id.equals(IGT_SYS_ID)
				|| sys_id.equals(MELLAGIO_SYS_ID) || sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(QSCC_SYS_ID)
				|| sys_id.equals(CITYGOLF_SYS_ID) || isFromTTG(sys_id) || sys_id.equals(RWC_SYS_ID) || sys_id.equals(BRIARS_SYS_ID)
				|| sys_id.equals(PIT_SYS_ID) || isFromWMLC(sys_id) || sys_id.equals(WENTY_SYS_ID) || sys_id.equals(TWC_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * All three of its ids are also accepted by isAppSupportMyOffersInHomeTileMenu.
	 */
	public static boolean isAppSupportMyOffersInHomeTileMenuOnly(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(EMBC_SYS_ID) || sys_id.equals(RWC_SYS_ID) || sys_id.equals(WENTY_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportMyOffersNoClaimedOffersText(String sys_id) {
		boolean isRequired = false;
		if(isFromTTG(sys_id) || sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(IGT_SYS_ID) || sys_id.equals(MELLAGIO_SYS_ID)
				|| sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(QSCC_SYS_ID) || sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(RWC_SYS_ID)
				|| sys_id.equals(WENTY_SYS_ID) || sys_id.equals(CLOCKS_SYS_ID) || sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(MUES_SYS_ID)
				|| sys_id.equals(PIT_SYS_ID) || sys_id.equals(VMETRO_SYS_ID) || isFromWMLC(sys_id) || isFromMTG(sys_id)
				|| sys_id.equals(WBRSL_SYS_ID) || sys_id.equals(AVRSL_SYS_ID) || sys_id.equals(KMRSL_SYS_ID)
				|| sys_id.equals(WORKIES_SYS_ID) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(PLG_SYS_ID) || sys_id.equals(TWC_SYS_ID)
				|| sys_id.equals(KSHARKS_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Returns true for every id without reading sys_id.
	 */
	public static boolean isAppSupportNameCardFromServer(String sys_id) {
		boolean isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportNmcAndAuthCodeInHomeFooterProfile(String sys_id) {
		boolean isRequired = false;
		return isRequired;
	}

	/**
	 * SHOALG and TSG only.
	 */
	public static boolean isAppSupportNoColorInProfileBadge(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(SHOALG_SYS_ID) || sys_id.equals(TSG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportNoItemTextWithImageInList(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || sys_id.equals(TSG_SYS_ID) || isFromMTG(sys_id) || sys_id.equals(KSHARKS_SYS_ID)
				|| sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportNotificationInboxAtHome(String sys_id) {
		boolean isRequired = false;
		if(isFromMTG(sys_id) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(PLG_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID)
				|| sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportPageHeaderWithDifferentHeightWithSingleSystem(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(TSG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportPatronItemsInGridLayout(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || sys_id.equals(TSG_SYS_ID) || isFromMTG(sys_id) || sys_id.equals(PANTHERS_SYS_ID)
				|| sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportPatronItemsInSideMenu(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(KSHARKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportPatronQRValidToExpiryDateWithColonInSingleLine(String sys_id) {
		boolean isRequired = false;
		// Four ids only; every other id gets false.
		if(sys_id.equals(WBRSL_SYS_ID) || sys_id.equals(QSCC_SYS_ID) || sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Starts true; only KSHARKS gets false.
	 */
	public static boolean isAppSupportPatronQrMemberNameCaps(String sys_id) {
		boolean isRequired = true;
		if(sys_id.equals(KSHARKS_SYS_ID))
			isRequired = false;
		return isRequired;
	}

	public static boolean isAppSupportPatronTagsInListItems(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || sys_id.equals(TSG_SYS_ID) || isFromMTG(sys_id) || sys_id.equals(KSHARKS_SYS_ID)
				|| sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Starts true; only PLG gets false.
	 */
	public static boolean isAppSupportPatronWallet(String sys_id) {
		boolean isRequired = true;
		if(sys_id.equals(PLG_SYS_ID))
			isRequired = false;
		return isRequired;
	}

	public static boolean isAppSupportPerformActionPopupTitleDiffColor(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(SHARKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * A subset of isAppSupportMemberPinValidation: the MTG group, KSHARKS and VMETRO only.
	 */
	public static boolean isAppSupportPinValidationWithoutBioMetric(String sys_id) {
		boolean isRequired = false;
		if(isFromMTG(sys_id) || sys_id.equals(KSHARKS_SYS_ID) || sys_id.equals(VMETRO_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportPlusSymbolForListView(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(MELLAGIO_SYS_ID) || sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(QSCC_SYS_ID)
				|| sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(PIT_SYS_ID) || isFromWMLC(sys_id)
				|| sys_id.equals(WENTY_SYS_ID) || sys_id.equals(TWC_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportPointsLayoutForGuest(String sys_id) {
		boolean isRequired = false;
		// Exact complement of isAppSupportNoPointsinGuest, which covers the MTG group and KSHARKS.
		if(!isFromMTG(sys_id) && !sys_id.equals(KSHARKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportPointsTextAsAccessPoints(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(SHARKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportPointsTextAsMyPoints(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(QSCC_SYS_ID) || sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(RWC_SYS_ID)
				|| sys_id.equals(WENTY_SYS_ID) || sys_id.equals(CLOCKS_SYS_ID) || sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(MUES_SYS_ID)
				|| sys_id.equals(PIT_SYS_ID) || isFromWMLC(sys_id) || sys_id.equals(WBRSL_SYS_ID) || sys_id.equals(AVRSL_SYS_ID)
				|| sys_id.equals(KMRSL_SYS_ID) || sys_id.equals(WORKIES_SYS_ID) || sys_id.equals(TWC_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportPopupMiddleBarValueAsBold(String sys_id) {
		boolean isRequired = false;
		// Negated list: a new system gets true unless it is added here. The MTG, TTG and WMLC
		// groups are all excluded through their helpers.
		if(!sys_id.equals(CITYGOLF_SYS_ID) && !sys_id.equals(SHARKS_SYS_ID) && !isFromTTG(sys_id) && !sys_id.equals(RWC_SYS_ID)
				&& !sys_id.equals(WENTY_SYS_ID) && !sys_id.equals(CLOCKS_SYS_ID) && !sys_id.equals(BRIARS_SYS_ID)
				&& !sys_id.equals(MUES_SYS_ID) && !sys_id.equals(QSCC_SYS_ID) && !sys_id.equals(PIT_SYS_ID) && !isFromWMLC(sys_id)
				&& !isFromMTG(sys_id) && !sys_id.equals(KMRSL_SYS_ID) && !sys_id.equals(WORKIES_SYS_ID) && !sys_id.equals(TSG_SYS_ID)
				&& !sys_id.equals(PLG_SYS_ID) && !sys_id.equals(TWC_SYS_ID) && !sys_id.equals(PANTHERS_SYS_ID)
				&& !sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportPopupWithMiddleBarInNewLayout(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(ECRM_SYS_ID)
				|| sys_id.equals(MELLAGIO_SYS_ID) || sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(PIT_SYS_ID) || sys_id.equals(QSCC_SYS_ID)
				|| isFromWMLC(sys_id) || sys_id.equals(WENTY_SYS_ID) || sys_id.equals(TWC_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportPopupWithTopBottomBarInNewLayout(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(AVRSL_SYS_ID) || sys_id.equals(CLOCKS_SYS_ID) || sys_id.equals(KMRSL_SYS_ID) || sys_id.equals(MATTO_SYS_ID)
				|| sys_id.equals(MUES_SYS_ID) || sys_id.equals(RWC_SYS_ID) || isFromTTG(sys_id) || sys_id.equals(WBRSL_SYS_ID)
				|| sys_id.equals(WORKIES_SYS_ID) || sys_id.equals(VMETRO_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportPopupWithoutBarAndWithCurveImageInNewLayout(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(SHARKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportPopupWithoutBarInNewLayout(String sys_id) {
		boolean isRequired = false;
		if(isFromMTG(sys_id) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(PLG_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID)
				|| sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportPreviewImagesWithRoundCorner(String sys_id) {
		boolean isRequired = false;
		return isRequired;
	}

	public static boolean isAppSupportPreviewImagesWithRoundCornerWithVenuesDefault(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || sys_id.equals(TSG_SYS_ID) || isFromMTG(sys_id) || sys_id.equals(KSHARKS_SYS_ID)
				|| sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Starts true; only QSCC gets false.
	 */
	public static boolean isAppSupportProfileAndPatronQRForGuest(String sys_id) {
		boolean isRequired = true;
		if(sys_id.equals(QSCC_SYS_ID))
			isRequired = false;
		return isRequired;
	}

	/**
	 * BRIARS only. It shares no id with isAppSupportProfileFromTileMenuOnly (RXDEMO, EMBC, IGT).
	 */
	public static boolean isAppSupportProfileFromHomeHeaderOnly(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(BRIARS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportProfileFromTileMenuOnly(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(RXDEMO_SYS_ID) || sys_id.equals(EMBC_SYS_ID) || sys_id.equals(IGT_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportProfileOverLayMenu(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(KSHARKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportProfilePatronItemsInQuickViews(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(MUES_SYS_ID) || sys_id.equals(WENTY_SYS_ID) || sys_id.equals(IGT_SYS_ID) || sys_id.equals(WORKIES_SYS_ID)
				|| sys_id.equals(CLOCKS_SYS_ID) || sys_id.equals(KMRSL_SYS_ID) || isFromTTG(sys_id) || sys_id.equals(RWC_SYS_ID)
				|| sys_id.equals(MATTO_SYS_ID) || sys_id.equals(WBRSL_SYS_ID) || sys_id.equals(AVRSL_SYS_ID) || sys_id.equals(EMBC_SYS_ID)
				|| sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(VMETRO_SYS_ID) || sys_id.equals(MELLAGIO_SYS_ID)
				|| sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(QSCC_SYS_ID)
				|| sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(PIT_SYS_ID) || isFromWMLC(sys_id) || sys_id.equals(TWC_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportProfileQRHorizontally(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(RXDEMO_SYS_ID) || sys_id.equals(IGT_SYS_ID) || sys_id.equals(MELLAGIO_SYS_ID)
				|| sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(QSCC_SYS_ID) || sys_id.equals(CITYGOLF_SYS_ID)
				|| sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(PIT_SYS_ID) || isFromWMLC(sys_id) || sys_id.equals(WENTY_SYS_ID)
				|| sys_id.equals(TWC_SYS_ID) || isFromMTG(sys_id) || sys_id.equals(KSHARKS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID)
				|| sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(TSG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportProfileQuickViewsForGuestOnly(String sys_id) {
		boolean isRequired = false;
		return isRequired;
	}

	/**
	 * Same id set as isAppSupportAppThemeFromServer.
	 */
	public static boolean isAppSupportProfileThemeFromServerBasedOnTierlevel(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID)
				|| sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportProfileWidgetContentUiWithAppLogos(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(TSG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportProfileWidgetQuickviewItemImageWithTheme(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID) || sys_id.equals(TSG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Starts true; only WBRSL gets false.
	 */
	public static boolean isAppSupportPromotionEventDescriptionThreeLines(String sys_id) {
		boolean isRequired = true;
		if(sys_id.equals(WBRSL_SYS_ID))
			isRequired = false;
		return isRequired;
	}

	public static boolean isAppSupportPromotionItemsBasedOnFavourites(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || sys_id.equals(TSG_SYS_ID) || isFromMTG(sys_id) || sys_id.equals(KSHARKS_SYS_ID)
				|| sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID) || sys_id.equals(VMETRO_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Both SHARKS and KSHARKS get true here. KSHARKS also matches
	 * isAppSupportFaveScriptTrueTypeFont.
	 */
	public static boolean isAppSupportProximaNovaTypeFont(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportRegistrationAndAttendanceGames(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(VMETRO_SYS_ID) || isFromTTG(sys_id) || sys_id.equals(AVRSL_SYS_ID) || sys_id.equals(CLOCKS_SYS_ID)
				|| sys_id.equals(MATTO_SYS_ID) || sys_id.equals(IGT_SYS_ID) || sys_id.equals(EMBC_SYS_ID) || sys_id.equals(SHARKS_SYS_ID)
				|| sys_id.equals(WENTY_SYS_ID) || sys_id.equals(MELLAGIO_SYS_ID) || sys_id.equals(NRRSL_SYS_ID)
				|| sys_id.equals(QSCC_SYS_ID) || sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(RWC_SYS_ID) || sys_id.equals(BRIARS_SYS_ID)
				|| sys_id.equals(MUES_SYS_ID) || sys_id.equals(PIT_SYS_ID) || isFromWMLC(sys_id) || isFromMTG(sys_id)
				|| sys_id.equals(WBRSL_SYS_ID) || sys_id.equals(KMRSL_SYS_ID) || sys_id.equals(WORKIES_SYS_ID) || sys_id.equals(TSG_SYS_ID)
				|| sys_id.equals(PLG_SYS_ID) || sys_id.equals(TWC_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID)
				|| sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Negates the six-way set, so those systems get false here and every other id, known or not,
	 * gets true.
	 */
	public static boolean isAppSupportRegistrationSuccessPopup(String sys_id) {
		boolean isRequired = false;
		if(!sys_id.equals(PLG_SYS_ID) && !sys_id.equals(TSG_SYS_ID) && !isFromMTG(sys_id) && !sys_id.equals(KSHARKS_SYS_ID)
				&& !sys_id.equals(PANTHERS_SYS_ID) && !sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportRenewNowButton(String sys_id) {
		boolean isRequired = false;
		return isRequired;
	}

	public static boolean isAppSupportRenewNowButtonInProfileBottom(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(KSHARKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Complement of isAppSupportRenewNowButtonInProfileBottom. KSHARKS_SYS_ID gets the bottom
	 * button and loses this one; every other id gets the reverse.
	 */
	public static boolean isAppSupportRenewNowInProfilePhoto(String sys_id) {
		boolean isRequired = true;
		if(sys_id.equals(KSHARKS_SYS_ID))
			isRequired = false;
		return isRequired;
	}

	public static boolean isAppSupportRoundedCornerInBanner(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(KSHARKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportSalLayoutwithRoundCornersAndCloseIcon(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportSeparateGamePage(String sys_id) {
		boolean isRequired = false;
		if(isFromMTG(sys_id))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportSeparateGreetingsPopupLayout(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID)
				|| sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportSeperateThemeForMemberAndGuestInProfilePage(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(MELLAGIO_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportShareLinkSubsystemVenue(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || isFromMTG(sys_id) || sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportSideMenuInProfilePageForPatronQuickViews(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(KSHARKS_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportSignInAuthentications(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || sys_id.equals(TSG_SYS_ID) || isFromMTG(sys_id) || sys_id.equals(KSHARKS_SYS_ID)
				|| sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID) || sys_id.equals(VMETRO_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Same id list as isAppSupportSignInAuthentications and isAppSupportMemberPinValidation.
	 */
	public static boolean isAppSupportSigninWithOutBackButton(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || sys_id.equals(TSG_SYS_ID) || isFromMTG(sys_id) || sys_id.equals(KSHARKS_SYS_ID)
				|| sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID) || sys_id.equals(VMETRO_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Same id list as isAppSupportItemTypeBaseListLayout.
	 */
	public static boolean isAppSupportTabViewInList(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(RXDEMO_SYS_ID) || sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(PIT_SYS_ID)
				|| isFromWMLC(sys_id) || sys_id.equals(WENTY_SYS_ID) || sys_id.equals(TWC_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportTermsAndConditionAtRegPage(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(RXDEMO_SYS_ID) || sys_id.equals(QSCC_SYS_ID) || sys_id.equals(VMETRO_SYS_ID) || sys_id.equals(NRRSL_SYS_ID)
				|| sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(RWC_SYS_ID) || isFromTTG(sys_id)
				|| sys_id.equals(WENTY_SYS_ID) || sys_id.equals(CLOCKS_SYS_ID) || sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(MUES_SYS_ID)
				|| sys_id.equals(PIT_SYS_ID) || isFromWMLC(sys_id) || isFromMTG(sys_id) || sys_id.equals(WBRSL_SYS_ID)
				|| sys_id.equals(AVRSL_SYS_ID) || sys_id.equals(KMRSL_SYS_ID) || sys_id.equals(WORKIES_SYS_ID) || sys_id.equals(TSG_SYS_ID)
				|| sys_id.equals(PLG_SYS_ID) || sys_id.equals(TWC_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID)
				|| sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportThanksForRegisteringForAppRegistrationGame(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(KSHARKS_SYS_ID) || sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportTicketCountInMyOffersListTitleDescDiffColor(String sys_id) {
		boolean isRequired = false;
		return isRequired;
	}

	public static boolean isAppSupportTierBasedMemberCardIniOSSize(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(SHARKS_SYS_ID) || isFromTTG(sys_id) || sys_id.equals(RWC_SYS_ID) || sys_id.equals(WENTY_SYS_ID)
				|| sys_id.equals(CLOCKS_SYS_ID) || sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(MUES_SYS_ID) || sys_id.equals(QSCC_SYS_ID)
				|| sys_id.equals(PIT_SYS_ID) || isFromWMLC(sys_id) || sys_id.equals(VMETRO_SYS_ID) || isFromMTG(sys_id)
				|| sys_id.equals(WBRSL_SYS_ID) || sys_id.equals(WORKIES_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportTierDistanceInProfileWidgets(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || sys_id.equals(TSG_SYS_ID) || isFromMTG(sys_id) || sys_id.equals(PANTHERS_SYS_ID)
				|| sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Negates the six-way set used by isAppSupportTierlevelWithAdditionalText, so no id gets true
	 * from both.
	 */
	public static boolean isAppSupportTierInfoInPatronItems(String sys_id) {
		boolean isRequired = false;
		if(!isFromMTG(sys_id) && !sys_id.equals(TSG_SYS_ID) && !sys_id.equals(PLG_SYS_ID) && !sys_id.equals(KSHARKS_SYS_ID)
				&& !sys_id.equals(PANTHERS_SYS_ID) && !sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportTierInfoInPatronProfileQuickViews(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(RWC_SYS_ID) || isFromTTG(sys_id) || sys_id.equals(VMETRO_SYS_ID) || sys_id.equals(MUES_SYS_ID)
				|| sys_id.equals(WORKIES_SYS_ID) || sys_id.equals(CLOCKS_SYS_ID) || sys_id.equals(WBRSL_SYS_ID)
				|| sys_id.equals(MATTO_SYS_ID) || sys_id.equals(KMRSL_SYS_ID) || sys_id.equals(AVRSL_SYS_ID) || sys_id.equals(EMBC_SYS_ID)
				|| sys_id.equals(IGT_SYS_ID) || sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(WENTY_SYS_ID)
				|| sys_id.equals(MELLAGIO_SYS_ID) || sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(QSCC_SYS_ID)
				|| sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(PIT_SYS_ID) || isFromWMLC(sys_id)
				|| sys_id.equals(TWC_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportTierInfoWithSliding(String sys_id) {
		boolean isRequired = false;
		return isRequired;
	}

	public static boolean isAppSupportTierLevelStatus(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportTierlevelWithAdditionalText(String sys_id) {
		boolean isRequired = false;
		if(isFromMTG(sys_id) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(PLG_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID)
				|| sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Same id list as isAppSupportPopupWithTopBottomBarInNewLayout, so the two answer alike. It
	 * shares no id with isAppSupportClickToContinueInPopup, so no id gets true from both.
	 */
	public static boolean isAppSupportTouchToContinueInPopup(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(AVRSL_SYS_ID) || sys_id.equals(CLOCKS_SYS_ID) || sys_id.equals(KMRSL_SYS_ID) || sys_id.equals(MATTO_SYS_ID)
				|| sys_id.equals(MUES_SYS_ID) || sys_id.equals(RWC_SYS_ID) || isFromTTG(sys_id) || sys_id.equals(WBRSL_SYS_ID)
				|| sys_id.equals(WORKIES_SYS_ID) || sys_id.equals(VMETRO_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportUpdateAndRenewButtonTextAsRegularStyle(String sys_id) {
		boolean isRequired = false;
		if(isFromTTG(sys_id))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Exact complement of isAppSupportUpdateProfileInPopup. It negates the same six-way set (MTG
	 * group, PLG, TSG, KSHARKS, PANTHERS, SHOALG), so each id gets either the button or the popup,
	 * never both.
	 */
	public static boolean isAppSupportUpdateProfileButton(String sys_id) {
		boolean isRequired = false;
		if(!isFromMTG(sys_id) && !sys_id.equals(PLG_SYS_ID) && !sys_id.equals(TSG_SYS_ID) && !sys_id.equals(KSHARKS_SYS_ID)
				&& !sys_id.equals(PANTHERS_SYS_ID) && !sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportUpdateProfileInPopup(String sys_id) {
		boolean isRequired = false;
		if(isFromMTG(sys_id) || sys_id.equals(TSG_SYS_ID) || sys_id.equals(PLG_SYS_ID) || sys_id.equals(KSHARKS_SYS_ID)
				|| sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportUpdateProfilePlayGameWithIcons(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(QSCC_SYS_ID) || sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(SHARKS_SYS_ID)
				|| isFromTTG(sys_id) || sys_id.equals(RWC_SYS_ID) || sys_id.equals(WENTY_SYS_ID) || sys_id.equals(CLOCKS_SYS_ID)
				|| sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(MUES_SYS_ID) || sys_id.equals(VMETRO_SYS_ID) || sys_id.equals(PIT_SYS_ID)
				|| isFromWMLC(sys_id) || sys_id.equals(WBRSL_SYS_ID) || sys_id.equals(AVRSL_SYS_ID) || sys_id.equals(KMRSL_SYS_ID)
				|| sys_id.equals(WORKIES_SYS_ID) || sys_id.equals(TWC_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportUserButtonForNMC(String sys_id) {
		boolean isRequired = true;
		if(isFromTTG(sys_id))
			isRequired = false;
		return isRequired;
	}

	public static boolean isAppSupportVenueItemTags(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || sys_id.equals(TSG_SYS_ID) || isFromMTG(sys_id) || sys_id.equals(KSHARKS_SYS_ID)
				|| sys_id.equals(PANTHERS_SYS_ID) || sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportVideo(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(SGMBC_SYS_ID) || sys_id.equals(eBET_SYS_ID) || sys_id.equals(ODYSSEY_SYS_ID) || sys_id.equals(AHFC_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupportWheelMenu(String sys_id) {
		boolean isRequired = false;
		return isRequired;
	}

	public static boolean isAppSupportWidgetsUIinProfile(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(PLG_SYS_ID) || sys_id.equals(TSG_SYS_ID) || isFromMTG(sys_id) || sys_id.equals(PANTHERS_SYS_ID)
				|| sys_id.equals(SHOALG_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupport_HomeSubSystemHeaderBtns(String sys_id) {
		boolean isRequired = false;
		if(isFromTTG(sys_id))
			isRequired = true;
		return isRequired;
	}

	/**
	 * Same id list as isAppHomeTileMenusFromQv.
	 */
	public static boolean isAppSupport_HomeTileMenus(String sys_id) {
		boolean isRequired = false;
		if(sys_id.equals(RXDEMO_SYS_ID) || sys_id.equals(SHARKS_SYS_ID) || sys_id.equals(WBRSL_SYS_ID) || sys_id.equals(CLOCKS_SYS_ID)
				|| isFromTTG(sys_id) || sys_id.equals(EMBC_SYS_ID) || sys_id.equals(IGT_SYS_ID) || sys_id.equals(MELLAGIO_SYS_ID)
				|| sys_id.equals(NRRSL_SYS_ID) || sys_id.equals(QSCC_SYS_ID) || sys_id.equals(CITYGOLF_SYS_ID) || sys_id.equals(RWC_SYS_ID)
				|| sys_id.equals(BRIARS_SYS_ID) || sys_id.equals(PIT_SYS_ID) || isFromWMLC(sys_id) || sys_id.equals(WENTY_SYS_ID)
				|| sys_id.equals(TWC_SYS_ID))
			isRequired = true;
		return isRequired;
	}

	public static boolean isAppSupport_ProfileBecomeMember_JoinNow(String sys_id) {
		boolean isRequired = false;
		return isRequired;
	}

	// Space handling applies only to systems without the new profile layout
	public static boolean isAppSupport_ProfileQrSpaceHandling(String sys_id) {
		boolean isRequired = true;
		// The result is always the negation of isAppSupportNewProfileLayout, so adding an id there
		// turns this off for it.
		if(isAppSupportNewProfileLayout(sys_id))
			isRequired = false;
		return isRequired;
	}


	/**
	 * Group helper, true for "ttsc", "ttcb" and "ttjr". Dozens of flags call it, so an id added
	 * here changes every one of them at once. In the negated flags, that change turns the flag
	 * off.
	 */
	public static boolean isFromTTG(String sys_id)
	{
		boolean isRequired = false;

		if(sys_id.equals(TTSC_SYS_ID) || sys_id.equals(TTCB_SYS_ID) ||
				sys_id.equals(TTJR_SYS_ID))
			isRequired = true;

		return isRequired;
	}


	/**
	 * Group helper for the seven ids from MTG_SYSTEM_ID through WYONG_SYSTEM_ID. It has the same
	 * reach as isFromTTG: an id added here joins every flag that calls isFromMTG.
	 */
	public static boolean isFromMTG(String sys_id)
	{
		boolean isRequired = false;

		if(sys_id.equals(MTG_SYSTEM_ID) || sys_id.equals(HARBORD_SYSTEM_ID) ||
				sys_id.equals(TRIGLAV_SYSTEM_ID)|| sys_id.equals(MEKONG_SYSTEM_ID) ||
				sys_id.equals(MBC_SYSTEM_ID)|| sys_id.equals(HALI_SYSTEM_ID)
				|| sys_id.equals(WYONG_SYSTEM_ID))
			isRequired = true;

		return isRequired;
	}

	/**
	 * Group helper for "wmlc" and "fielders". Both ids get the same answer from every flag that
	 * uses it.
	 */
	public static boolean isFromWMLC(String sys_id)
	{
		boolean isRequired = false;

		if(sys_id.equals(WMLC_SYS_ID) || sys_id.equals(FIELDERS_SYS_ID))
			isRequired = true;

		return isRequired;
	}

	/**
	 * True for SHOAL_SYS_ID and SHOALS_SYS_ID only. The flags in this class test SHOALG_SYS_ID
	 * directly rather than through this helper, so ids matched here do not pick up the
	 * SHOALG_SYS_ID settings.
	 */
	public static boolean isFromSHOALG(String sys_id)
	{
		boolean isRequired = false;

		if(sys_id.equals(SHOAL_SYS_ID) || sys_id.equals(SHOALS_SYS_ID))
			isRequired = true;

		return isRequired;
	}
}
