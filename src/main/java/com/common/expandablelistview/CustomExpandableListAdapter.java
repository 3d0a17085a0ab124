/*
 * Turns a list of PatronItems groups, each mapped to its own child list, into the rows of an
 * ExpandableListView on the member profile screen. Group rows show a title, an image and an arrow.
 * Each group row gets a click listener that branches on its upper-cased AD value: two values
 * expand or collapse the group, and the rest open screens or run commands through the static
 * activity contexts of BaseActivity and MembershipDetails. Child rows get a layout only for
 * MARKETINGPREF, which shows opt-in icons from MemberInfo, or LANGUAGEPREF, which shows a
 * RecyclerView of languages. The GSL branch may start an AsyncTask that runs a command in the
 * background, then shows the result or an error dialog and refreshes the profile's points UI.
 */
package com.common.expandablelistview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.activities.BaseActivity;
import com.common.activities.CommonWebViewActivity;
import com.common.activities.MembershipDetails;
import com.game.classes.PatronItems;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.product.util.Constant;
import com.product.util.Util;
import com.velverio.api.PatronAdditionData;
import com.velverio.api.RxGslAttributes;
import com.velverio.api.SALModule_InputData;
import com.velverio.dialogs.MessageDialog;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;
import com.velverio.patron.MemberInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import velverio.patron.common.R;

public class CustomExpandableListAdapter extends BaseExpandableListAdapter {

	private Context context;
	/**
	 * Group items in display order. Every group position passed in by the list is an index into
	 * this list.
	 */
	private List<PatronItems> expandableListTitle;
	ImageLoader imageLoader;
	DisplayImageOptions displayImageOptions;
	/**
	 * Children keyed by the group object itself, so getChild and getChildrenCount need an entry
	 * for every group in the title list.
	 */
	private HashMap<PatronItems, List<PatronItems>> expandableListDetail;
	/**
	 * The list this adapter feeds, which the group click listener uses to expand and collapse
	 * groups.
	 */
	ExpandableListView listView;
	CommApp commApp;
	String accentColor = "";
	/**
	 * Color strings are passed to Color.parseColor on every bind, so textColor must be in a form
	 * it accepts, such as "#RRGGBB"; otherwise binding throws IllegalArgumentException.
	 */
	String textColor = "";
	String backgroundColor = "";
	public CustomExpandableListAdapter(Context context, List<PatronItems> expandableListTitle,
									   HashMap<PatronItems, List<PatronItems>> expandableListDetail,
									   ImageLoader imageLoader, DisplayImageOptions displayImageOptions,
									   ExpandableListView listView, String szTextColor, String szAccentColor, String szBackgroundColor) {
		this.context = context;
		this.expandableListTitle = expandableListTitle;
		this.expandableListDetail = expandableListDetail;
		this.imageLoader = imageLoader;
		this.displayImageOptions = displayImageOptions;
		this.listView = listView;
		// The cast requires the application object to be a CommApp; any other Application class
		// throws ClassCastException here.
		commApp = (CommApp) context.getApplicationContext();
		accentColor = szAccentColor;
		textColor = szTextColor;
		backgroundColor = szBackgroundColor;
	}

	/**
	 * Looks up the group object by position, then its child list, then the child by position.
	 */
	public Object getChild(int groupPosition, int childPosition) {
		return this.expandableListDetail.get(this.expandableListTitle.get(groupPosition)).get(childPosition);
	}

	/**
	 * Child ids are just positions within the group, so the same id repeats in every group;
	 * hasStableIds returns false, so the list does not rely on them.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		ViewHolder mViewHolder;

		final PatronItems patronItem = (PatronItems) getChild(groupPosition, childPosition);

		// Reuse the recycled view only when it was inflated for the same item type
		if (convertView != null && (convertView.getContentDescription()).equals(patronItem.AD.toUpperCase())) {
			mViewHolder = (ViewHolder) convertView.getTag();
		}else
		{
			// A recycled view inflated for another AD value is dropped, so the code below inflates
			// the right layout.
			convertView =null;
		}

		if (convertView == null)
		{
			mViewHolder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
			// Only the two preference values get a layout. For any other AD value nothing is
			// inflated and convertView stays null.
			int layoutId = 0;
			if (patronItem.AD.equalsIgnoreCase("MARKETINGPREF"))
			{
				layoutId = R.layout.layout_optinout_status;
				convertView = inflater.inflate(layoutId, null);
			}
			else if(patronItem.AD.equalsIgnoreCase("LANGUAGEPREF"))
			{
				layoutId = R.layout.layout_lang_pref;
				convertView = inflater.inflate(layoutId, null);
			}

			// The holder tag and the type description are set only when one of the two layouts was
			// inflated.
			if(convertView != null)
			{
				convertView.setTag(mViewHolder);
				// Stores the upper-cased AD value, for example "marketingpref" becomes
				// "MARKETINGPREF", so the reuse check at the top can match it on the next bind.
				convertView.setContentDescription(patronItem.AD.toUpperCase());
			}
		}
		else
		{
			mViewHolder = (ViewHolder) convertView.getTag();
		}

		if (patronItem.AD.equalsIgnoreCase("MARKETINGPREF"))
		{
			// Child views are looked up again on every bind instead of only at inflation, so a
			// reused holder always points into the current view.
			mViewHolder.optInTitle = (TextView)convertView.findViewById(R.id.tvOptInTitle);
			mViewHolder.smsOptStatus = (TextView)convertView.findViewById(R.id.tvSmsOptStatus);
			mViewHolder.emailOptStatus = (TextView)convertView.findViewById(R.id.tvEmailOpt);
			mViewHolder.postOptStatus = (TextView)convertView.findViewById(R.id.tvPostOpt);
			mViewHolder.smsOptIcon = (ImageView)convertView.findViewById(R.id.imgSmsOptMsg);
			mViewHolder.emailOptIcon = (ImageView)convertView.findViewById(R.id.imgEmailOpt);
			mViewHolder.postOptIcon = (ImageView)convertView.findViewById(R.id.imgPostOpt);

			mViewHolder.optInTitle.setTextColor(Color.parseColor(textColor));
			mViewHolder.smsOptStatus.setTextColor(Color.parseColor(textColor));
			mViewHolder.emailOptStatus.setTextColor(Color.parseColor(textColor));
			mViewHolder.postOptStatus.setTextColor(Color.parseColor(textColor));

			MemberInfo memInfo = commApp.getMemberInfo();
			if (memInfo != null)
			{
				// The null-replaced values are written back into the shared MemberInfo object, so
				// the equalsIgnoreCase calls below run on those values. Any status other than "IN"
				// (ignoring case), including empty, shows the opt_out icon.
				memInfo.szSMSOptInOutStatus = CommApp.ReplaceNullsWithEmpty(memInfo.szSMSOptInOutStatus);
				memInfo.szEmailOptInOutStatus = CommApp.ReplaceNullsWithEmpty(memInfo.szEmailOptInOutStatus);
				memInfo.szMailOptInOutStatus = CommApp.ReplaceNullsWithEmpty(memInfo.szMailOptInOutStatus);

				if (memInfo.szSMSOptInOutStatus.equalsIgnoreCase("IN"))
					mViewHolder.smsOptIcon.setImageResource(R.drawable.opt_in);
				else
					mViewHolder.smsOptIcon.setImageResource(R.drawable.opt_out);

				if (memInfo.szEmailOptInOutStatus.equalsIgnoreCase("IN"))
					mViewHolder.emailOptIcon.setImageResource(R.drawable.opt_in);
				else
					mViewHolder.emailOptIcon.setImageResource(R.drawable.opt_out);

				if (memInfo.szMailOptInOutStatus.equalsIgnoreCase("IN"))
					mViewHolder.postOptIcon.setImageResource(R.drawable.opt_in);
				else
					mViewHolder.postOptIcon.setImageResource(R.drawable.opt_out);
			}
		}
		else if(patronItem.AD.equalsIgnoreCase("LANGUAGEPREF"))
		{
			// Each bind gives this RecyclerView a new layout manager and adapter through
			// loadLanguages.
			mViewHolder.languageList = (RecyclerView) convertView.findViewById(R.id.rvLang);

			loadLanguages(mViewHolder.languageList);
		}

		return convertView;

	}

	public int getChildrenCount(int groupPosition) {
		// Uses the same group-to-children lookup as getChild.
		return this.expandableListDetail.get(this.expandableListTitle.get(groupPosition)).size();
	}

	public Object getGroup(int groupPosition) {
		return this.expandableListTitle.get(groupPosition);
	}

	public int getGroupCount() {
		return this.expandableListTitle.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		final PatronItems item = (PatronItems) getGroup(groupPosition);
		// The image URL is built from item.PIU through the static BaseActivity context, which must
		// be set before any group row is drawn.
		String imgUrl = BaseActivity.getActivityContext.frameURLWithStorageRoot(item.PIU);
		// All groups share the single list_group layout, so any recycled view can be reused as it
		// is.
		if (convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.list_group, null);
		}
		TextView listTitleTextView = (TextView) convertView.findViewById(R.id.listTitle);
		final ImageView imgProductWithBtnLayout = (ImageView) convertView.findViewById(R.id.imgPatronItem);
		final ImageView imgReDirect = (ImageView) convertView.findViewById(R.id.imgRedirect);
		final LinearLayout productLayout = (LinearLayout) convertView.findViewById(R.id.llMenuLeftTempRoot);

		//Menu Item Text Color
		listTitleTextView.setTextColor(Color.parseColor(textColor));

		imageLoader.displayImage(imgUrl, imgProductWithBtnLayout, displayImageOptions);
        /*Item TITLE*/
		listTitleTextView.setText(item.T);
		// The arrow follows the expansion state that the list passes in, so it changes whenever
		// the list redraws the group after expanding or collapsing.
		if (isExpanded)
			imgReDirect.setImageResource(R.drawable.menu_down);
		else
			imgReDirect.setImageResource(R.drawable.menu_arrow);

		imgReDirect.setColorFilter(Color.parseColor(textColor));

		// A new listener is set on every bind. It captures the current item and groupPosition, so
		// a recycled row acts for the item it now shows.
		productLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A null AD becomes empty and the value is upper-cased, so the equals checks below
				// compare against upper-case literals.
				String ADID = CommApp.ReplaceNullsWithEmpty(item.AD).toUpperCase();
				String mSystemId = commApp.getAppSystemId();
				if (ADID.equals("MARKETINGPREF"))
				{
					// Both preference groups toggle open or closed, which shows or hides the child
					// rows built in getChildView.
					if (!listView.isGroupExpanded(groupPosition))
						listView.expandGroup(groupPosition);
					else
						listView.collapseGroup(groupPosition);
				}
				else if(ADID.equals("LANGUAGEPREF"))
				{
					if (!listView.isGroupExpanded(groupPosition))
						listView.expandGroup(groupPosition);
					else
						listView.collapseGroup(groupPosition);
				}
				else if (ADID.equals("GSL"))
				{
					// Empty point and balance values are passed on this path. The AsyncTask path
					// fills them from the command result instead.
					String  transferPoint ="";
					String balance = "";

					RxGslAttributes rxGslAttrib	= null;
					rxGslAttrib = BaseActivity.getActivityContext.getGslAttributes(transferPoint, balance);
					rxGslAttrib.ApplyGslAttributesNullCheck();

					// An empty GSL type defaults to API
					String nowGSLTypeStr = rxGslAttrib._GslType;
					if (nowGSLTypeStr.equalsIgnoreCase(""))
						nowGSLTypeStr = "API";

					// Only a URL-REDIRECT type takes this branch. Every other type, including the
					// empty type defaulted to API above, runs the background task.
					if (nowGSLTypeStr.equalsIgnoreCase("URL-REDIRECT"))
					{
						// The profile-refresh flag is set before the command is triggered.
						BaseActivity.getActivityContext.istoRefreshProfileQVs = true;
						String frame407InPutData = BaseActivity.getActivityContext.frame407InputDataJsonB64(balance,"GSL");
						BaseActivity.getActivityContext.trigger407Command(frame407InPutData, "GSL", rxGslAttrib);
					}
					else
					{
						// The task shows a progress dialog, runs the command off the main thread,
						// then opens the GSL view with the returned values.
						new GetPointsBeforeP2CTransferAsyncTask(item).execute();
					}
				}
				else if(ADID.equals("EXTERNALURLS"))
				{
					Intent mIntent = new Intent(BaseActivity.getActivityContext, CommonWebViewActivity.class);
					// The footer home button is saved as enabled only for systems without footer
					// My Profile support. The same check appears in the Constant.ACTDES_RXINBOX
					// branch.
					if (!Constant.isAppSupportFooterMyProfile(commApp.getAppSystemId()))
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);
					mIntent.putExtra("item_type", 0);
					mIntent.putExtra("title-via-intent", item.T);
					mIntent.putExtra("typetitle-via-intent", "Back");
					mIntent.putExtra("ad_id", "");
					mIntent.putExtra("Url", item.PIU);
					mIntent.putExtra("external_url", true);
					mIntent.putExtra("site_url", item.U);
					mIntent.putExtra("from_profile_sidemenu", "1");
					mIntent.putExtra("venueid",commApp.getAppSystemId());
					// item.DAF is upper-cased and compared with the MR feature name. The two renew
					// extras are added only when they match, and DAF must be non-null.
					if (item.DAF.toUpperCase().equals(CommApp.dvcAppFeatures.MR.Name))
					{
						mIntent.putExtra("isRenew", true);
						mIntent.putExtra("isFromDAF", true);
					}
					BaseActivity.getActivityContext.startActivity(mIntent);
					BaseActivity.getActivityContext.overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
				}
				else if(ADID.toUpperCase().equals("EXTERNAL"))
				{
					CommApp.OpenInPlayStore(item.PIU,BaseActivity.getActivityContext);
					BaseActivity.getActivityContext.overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
				}
				else if(ADID.equals("JOIN"))
				{
				}
				else if(ADID.equals("SUBCLUBS"))
				{
					MembershipDetails.getActivityContext.showMemberSubClubsView(item.T);
				}
				else if(ADID.equals("MEMBERSHIPEXPIRY"))
				{
					BaseActivity.getActivityContext.loadRenewPage(item.T);
				}
				else if(ADID.equals("CONTENTREDIRECT"))
				{
					// Builds the redirect string by joining with "?", for example U "id=5" gives
					// "ContentRedirect?id=5".
					BaseActivity.getActivityContext.Perform_Comp_ContentRedirect(BaseActivity.getActivityContext,  "ContentRedirect" + "?" + item.U, true, item.DAF,mSystemId);
				}
				else if(ADID.equalsIgnoreCase("SENDAPPLINK"))
				{
					if(BaseActivity.getActivityContext != null )
					{
						Util.sharedInstance(BaseActivity.getActivityContext).enableFooterIcon(BaseActivity.getActivityContext);
					}
					// Builds a non-member send-app-link request with an empty mobile number and
					// the current system id.
					SALModule_InputData salTriggerData = new SALModule_InputData();
					salTriggerData.SalTitleText = "Send App Link";
					salTriggerData.SalInputMobileNum = "";
					salTriggerData.SalPurpose = "RXMEMBERADL";
					salTriggerData.SalIsMember = false;
					salTriggerData.SalStausMsg = "Mobile Phone Number";
					salTriggerData.systemID		=   mSystemId;
					BaseActivity.getActivityContext.HandleSendAppLinkTrigger(salTriggerData);
				}
				else if (ADID.equalsIgnoreCase("PINChange")) {
					MembershipDetails.getActivityContext.displayPinChangePopup();
				}else if (ADID.equals("TIERINFO"))
				{
				}
				else if (ADID.equalsIgnoreCase(Constant.ACTDES_RXINBOX))
				{
					if (!Constant.isAppSupportFooterMyProfile(commApp.getAppSystemId()))
						CommApp.saveUtilEnableButton(R.id.btn_footer_home);
					MembershipDetails.getActivityContext.navigateToNotificationInboxActivity();
				}
			}
		});
		return convertView;
	}

	public boolean hasStableIds() {
		// Ids are positions, so they are not stable across data changes.
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Runs the P2C command and shows the GSL view with the returned points and balance.
	 */
	class GetPointsBeforeP2CTransferAsyncTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Result of Perform_Command. onPostExecute treats index 0 equal to "0" as success, reads
		 * the message at index 1 on failure, and reads points and extra data at indexes 2 and 3 on
		 * success.
		 */
		String[] result;
		RXProgressDialog progressDialog;
		PatronItems item;
		public GetPointsBeforeP2CTransferAsyncTask(PatronItems item){
			this.item = item;
		}

		PatronAdditionData	additionData = null;
		/**
		 * Stays "--" unless a usable balance is decoded. For example "12.5" becomes "$12.5", "10"
		 * parses to 10.0 and becomes "$10.0", and "0" or a negative value becomes "$0".
		 */
		String 				balanceText  = "--";

		@Override
		protected Void doInBackground(Void... params) {
			// The command inputs are placed in the shared m_Data and m_Data1 fields of the
			// application object before Perform_Command is called.
			commApp.m_Data =("P2C");
			commApp.m_Data1 =("");
			result =commApp.Perform_Command(38, "");
			return null;
		}
		@Override
		protected void onPostExecute(Void resultData) {
			super.onPostExecute(resultData);

			// Dismisses the dialog created in onPreExecute first, so it closes on both the success
			// and the failure path.
			MembershipDetails.getActivityContext.dismissProgressDialog(BaseActivity.getActivityContext,progressDialog);
			if(result[0].equals("0"))
			{
				MembershipDetails.getActivityContext.refreshProfileData();

				String transferPoint	= CommApp.getValidatedData(result, 2);

				// The index 3 payload is optional and is decoded only when it is non-empty.
				if ( (result[3] != null) && result[3].length() > 0 )
				{
					additionData = BaseActivity.getActivityContext.decodeGameDataUponRegistrationJsonB64 (result[3]);
					if (additionData != null)
					{
						if ( (additionData.UltimateCardBal != null)&&(additionData.UltimateCardBal.length() > 0) && (!additionData.UltimateCardBal.equals("--")))
						{
							double sDouble = CommApp.parseStringToDouble(additionData.UltimateCardBal);
							if ( sDouble > 0 )
								balanceText = "$" + sDouble;
							else
								balanceText = "$" + "0";
						}
					}
				}

				RxGslAttributes rxGslAttrib 	= null;
				rxGslAttrib = BaseActivity.getActivityContext.getGslAttributes(transferPoint, balanceText);
				rxGslAttrib.ApplyGslAttributesNullCheck();
				BaseActivity.getActivityContext.ShowGslView(rxGslAttrib);
			}
			else
			{
				CommApp.mesgDialog = new MessageDialog(MembershipDetails.getActivityContext,result[1]);
				CommApp.mesgDialog.show();
			}
			// Clears the flags that onPreExecute set, on both paths.
			CommApp.isProgressDlgShowing = false;
			CommApp.isProcessing = false; 
			MembershipDetails.getActivityContext.enableOrDisableUpdateProfileBtn();
			String mSystemId = commApp.getAppSystemId();
			// Picks which points UI to refresh. With points and wallet support, members get
			// showOrHidePointsOrPatronWallet and others get showOrHidePointsLayout. Otherwise the
			// refresh icon is shown when neither the new points layout nor the widgets UI is
			// supported. Every remaining case calls showOrHidePointsLayout.
			if (Constant.isAppSupportPointsAndPatronWalletInProfilePage(mSystemId))
			{
				if (commApp.isRegisteredAsMember())
				{
					MembershipDetails.getActivityContext.showOrHidePointsOrPatronWallet();
				}
				else
				{
					MembershipDetails.getActivityContext.showOrHidePointsLayout();
				}
			}
			else if (!Constant.isAppSupportNewPointsLayoutInNewProfile(mSystemId)
					&& (!Constant.isAppSupportWidgetsUIinHomeAndProfile(mSystemId)
					|| Constant.isAppSupportPointsAndPatronWalletInProfilePage(mSystemId)))
			{
				MembershipDetails.getActivityContext.imgRefreshPoints.setVisibility(View.VISIBLE);
			}
			else
			{
				MembershipDetails.getActivityContext.showOrHidePointsLayout();
			}
			commApp.HandleAppSystemUpdates(MembershipDetails.getActivityContext,true);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the main thread before doInBackground. It sets the processing flag and shows
			// a dialog that neither back nor an outside touch can dismiss.
			CommApp.isProcessing = true;
			progressDialog = new RXProgressDialog(BaseActivity.getActivityContext);
			progressDialog.setTitle("Loading");
			progressDialog.setMessage("Please wait");
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
			CommApp.isProgressDlgShowing = true;

		}
	}

	/**
	 * Only the fields for the row's own layout are filled: the language list for LANGUAGEPREF, the
	 * text and icon views for MARKETINGPREF.
	 */
	public class ViewHolder {
		RecyclerView languageList;
		TextView optInTitle;
		TextView smsOptStatus;
		TextView emailOptStatus;
		TextView postOptStatus;
		ImageView smsOptIcon;
		ImageView emailOptIcon;
		ImageView postOptIcon;
	}

	/**
	 * Expects member languages as a JSON array string such as ["English","Spanish"]. A missing
	 * MemberInfo gives a null string. Gson returns null for null input, which the null check below
	 * catches. Malformed JSON throws, and the empty catch leaves the empty list. In both cases no
	 * adapter is set.
	 */
	void loadLanguages(RecyclerView languageList) {
		//fetching the member's languages as a JSON array string
		String langJson = commApp.getMemberInfo() != null ? commApp.getMemberInfo().szLanguages : null;
		//converting the fetched array string to array list
		List<String> langList = new ArrayList<>();
		try {
			langList = new Gson().fromJson(langJson, List.class);
		} catch (Exception e) {

		}

		if (langList != null) {
			if (langList.size() > 0) {
				//assigning the list to the adapter.
				RecyclerViewVerticalListAdapter mLangListAdapter = new RecyclerViewVerticalListAdapter(langList, context);
				LinearLayoutManager mLangListManager = new LinearLayoutManager(context,
						LinearLayoutManager.VERTICAL, false);
				languageList.setLayoutManager(mLangListManager);
				languageList.setAdapter(mLangListAdapter);
			}
		}
	}

	/**
	 * An inner class rather than a nested static one, so it can read the outer adapter's textColor
	 * when binding.
	 */
	public class RecyclerViewVerticalListAdapter extends RecyclerView.Adapter<RecyclerViewVerticalListAdapter.LangViewHolder> {
		private List<String> langList;
		Context context;

		public RecyclerViewVerticalListAdapter(List<String> langList1, Context context) {
			this.langList = langList1;
			this.context = context;
		}

		@Override
		public int getItemCount() {
			// The row count comes straight from the list passed to the constructor.
			return langList.size();
		}

		@Override
		public void onBindViewHolder(LangViewHolder holder, int position) {
			holder.langText.setText(langList.get(position));
			// The text color is parsed on every bind, so it follows the same format rule as the
			// outer adapter.
			holder.langText.setTextColor(Color.parseColor(textColor));
		}

		@Override
		public LangViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Inflates with the parent but without attaching, so the RecyclerView gets proper
			// layout params and adds the row itself.
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_lang_item, parent, false);
			LangViewHolder rcv = new LangViewHolder(v);
			return rcv;
		}

		//view holder for a single language row.
		public class LangViewHolder extends RecyclerView.ViewHolder {
			TextView langText;

			public LangViewHolder(View itemView) {
				super(itemView);
				langText = (TextView) itemView.findViewById(R.id.tvLang);
			}
		}
	}
}
