/*
 * Shows a modal dialog with a numeric keypad for entering a whole-dollar transfer amount from a
 * member's balance, and a second dialog that reports the result. showGSLView reads the balance,
 * limits and texts from RxGslAttributes, binds the views and sends every keypad, clear and send
 * press to onClick. onClick appends digits through appendEnteredText or trims the last one. A
 * digit is accepted onto the display only if the amount stays within the balance and the maximum,
 * and the send button is enabled once the amount reaches the minimum. Send frames a 407 command
 * tagged "GSLAPI" through BaseActivity and dismisses the dialog; showGSLViewResponse later reuses
 * member data loaded by showGSLView, and both dialogs live in static fields that dismissGSLView
 * closes.
 */
package com.velverio.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.common.activities.BaseActivity;
import com.common.activities.MembershipDetails;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.product.util.Constant;
import com.velverio.dialogs.RXDialog;
import com.velverio.patron.CommApp;
import com.velverio.patron.MemberInfo;

import velverio.patron.common.R;

public class GSLView implements View.OnClickListener {
    /**
     * Static, so the most recent showGSLView call replaces it, and dismissGSLView, onClick and the
     * close listener all act on that one dialog.
     */
    public static RXDialog dialog;
    /**
     * Static like dialog; set by showGSLViewResponse and closed by the response buttons through
     * onClick or by dismissGSLView.
     */
    public static RXDialog dialogResponse;
    /**
     * Raw limits parsed from the attributes; min and max hold their truncated int values.
     */
    double Maxamount;
    double Minamount;
    /**
     * Balance as parsed from _currDolAmount; balance holds it truncated to int, so 250.75 becomes
     * 250.
     */
    double balance1;
    ImageView gslHeader;
    ImageView headerImgView;
    /**
     * Attributes passed to showGSLView, supplying the limits, balance, texts and header path.
     */
    RxGslAttributes mGSLAttrActions;
    LinearLayout mLlDummy1;
    LinearLayout mLlDummy2;
    LinearLayout mLlGslResponseMsg;
    /**
     * Application and member data loaded by showGSLView and reused by showGSLViewResponse.
     */
    MemberInfo mTPMemberInfo_gsl;
    CommApp mTPinfo_GSL;
    TextView mTvGSLResAmount;
    TextView mTvMemberID;
    TextView mTvMemberName;
    TextView mTvResMemberID;
    TextView mTvResMemberName;
    TextView mTvResponsText;
    TextView mTvgslAvilBalAmt;
    ImageView responseClose;
    Button responseSubmit;
    TextView tvAvlAmtText;
    TextView tvDisplayAmt;
    TextView tvErrMessage;
    TextView tvMaxAmountLimit;
    TextView tvUltimateText;
    /**
     * Upper bound for an entered amount, possibly lowered to the balance by BonusAmountInfoSplit.
     */
    int max;
    int min;
    Button btnClear;
    ImageView btnClose;
    Button btnSend;
    TextView gsl_text;
    LinearLayout numaricPad;
    int balance = 0;
    /**
     * Gate for onClick: false makes every press it handles return at once; set by btnSendDisable
     * and reset to true by enableSendButton.
     */
    boolean isMin = true;
    /**
     * Last amount parsed from the display, without the dollar sign.
     */
    int valuetobedisplayed = 0;
    /**
     * True until the first non-send press puts the dollar sign on the display.
     */
    boolean flag = true;
    /**
     * Set by both show methods and used to reach the input method service in onClick and
     * hideKeyboard.
     */
    public Activity activityContext = null;

    String Smaxbalanceflag="";
    PatronAdditionData pd=null;

    /**
     * Label for the card balance line, replaced by a built-in text in showGSLView when the
     * attribute is empty.
     */
    String xml_UltimateCardBal="";
    /**
     * Card balance value shown after that label.
     */
    String ss="";
    boolean isResponseShown = false;

    /**
     * Static, so it closes whichever dialogs were last opened by any instance; each one is
     * dismissed only if it exists and is showing.
     */
    public static void dismissGSLView() {
        RXDialog rXDialog = dialog;
        if (rXDialog != null && rXDialog.isShowing()) {
            dialog.dismiss();
        }
        RXDialog rXDialog2 = dialogResponse;
        if (rXDialog2 != null && rXDialog2.isShowing()) {
            dialogResponse.dismiss();
        }
    }

    /**
     * Leaves the clear button enabled but gives it the clear_gsl_disable drawable; called when no
     * digits remain after the dollar sign.
     */
    void enable_ClearButton() {
        btnClear.setEnabled(true);
        btnClear.setBackgroundResource(R.drawable.clear_gsl_disable);
    }

    /**
     * Appends one digit only when the result stays within the balance and the maximum; otherwise
     * the display is left as it was. For example, with balance and max 250, "$25" plus 1 gives
     * 251, so "$25" stays and valuetobedisplayed returns to 25. Accepted amounts below min are
     * still shown but disable send, with isMin kept true so typing can go on.
     */
    public void appendEnteredText(String digit) {
        String keptAmount;
        // Unit 0 is raw pixels, so the dimension resource value is applied as is.
        this.tvDisplayAmt.setTextSize(0, MembershipDetails.getActivityContext.getResources().getDimension(R.dimen.gsl_dialervalue_size));
        this.tvDisplayAmt.setGravity(Gravity.CENTER);
        String shownAmount = this.tvDisplayAmt.getText().toString().replace("$", "");
        this.valuetobedisplayed = CommApp.parseStringToInteger(shownAmount);
        // The current amount may already be out of range; then the digit is dropped and the value
        // falls back to the display minus its last digit, without changing the display.
        if (!isInRange(this.valuetobedisplayed)) {
            keptAmount = shownAmount.substring(0, shownAmount.length() - 1);
        } else {
            String shownText = this.tvDisplayAmt.getText().toString();
            String enteredAmount = (shownText + digit).replace("$", "");
            this.valuetobedisplayed = CommApp.parseStringToInteger(enteredAmount);
            if (isInRange(this.valuetobedisplayed)) {
                if (enteredAmount.equals("")) {
                    enable_ClearButton();
                } else {
                    setClearBtnDst();
                }
                if (!isAboveMinimum(this.valuetobedisplayed)) {
                    this.tvDisplayAmt.setText(shownText + digit);
                    btnSendDisable(true);
                    return;
                }
                this.tvDisplayAmt.setText(shownText + digit);
                enableSendButton();
                return;
            }
            // Out-of-range candidate: removing the digit just added gives back the value already
            // on display.
            keptAmount = enteredAmount.substring(0, enteredAmount.length() - 1);
        }
        this.valuetobedisplayed = CommApp.parseStringToInteger(keptAmount);
    }

    /**
     * The flag is stored in isMin. Passing false makes onClick ignore every later press.
     */
    void btnSendDisable(boolean isMin) {
        this.isMin = isMin;
        this.btnSend.setEnabled(false);
        this.btnSend.setBackgroundResource(R.drawable.gsl_disable);
        // showError(true) makes the error visible only when the balance is below the minimum;
        // otherwise it resets the layout.
        showError(true);
    }

    /**
     * Enabled look of the clear button, used while digits remain.
     */
    void setClearBtnDst() {
        this.btnClear.setEnabled(true);
        this.btnClear.setBackgroundResource(R.drawable.clear_gsl_nr);
    }

    /**
     * Hides the error and both spacer layouts and gives the member rows, limit text and keypad
     * back their weights. LayoutParams(-1, 0, w) means match-parent width, zero height and weight
     * w, so the height is shared out by weight.
     */
    void ResetLayout() {
        this.tvErrMessage.setVisibility(View.GONE);
        this.mLlDummy1.setVisibility(View.GONE);
        this.mLlDummy2.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 0, 0.74f);
        this.mTvMemberName.setLayoutParams(layoutParams);
        this.mTvMemberName.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        this.mTvMemberID.setLayoutParams(layoutParams);
        this.mTvgslAvilBalAmt.setLayoutParams(layoutParams);
        this.mTvgslAvilBalAmt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, 0, 0.5f);
        this.tvMaxAmountLimit.setLayoutParams(layoutParams2);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, 0, 4.65f);
        this.numaricPad.setLayoutParams(layoutParams3);
    }

    /**
     * Checks only the upper bounds; isAboveMinimum checks the minimum on its own, so small amounts
     * can be typed but not sent.
     */
    boolean isInRange(int amount) {
        return amount <= this.balance && amount <= this.max;
    }

    /**
     * Also restores isMin to true and hides the error through showError(false).
     */
    public void enableSendButton() {
        this.isMin = true;
        this.btnSend.setEnabled(true);
        this.btnSend.setBackgroundResource(R.drawable.dial_bt_gsl);
        showError(false);
    }

    boolean isAboveMinimum(int amount) {
        return amount >= this.min;
    }

    /**
     * Replaces the error text with the app's _1212ErrorCode text whenever the balance is below the
     * minimum, even when the error stays hidden.
     */
    void showMinimunError() {
        if (this.balance < this.min) {
            String _1212ErrorCode = this.mTPinfo_GSL._1212ErrorCode();
            this.tvErrMessage.setText(_1212ErrorCode);
        }
    }

    /**
     * Sets min and max from the attributes and writes both into the limit text. A maxFlag of "0"
     * keeps the configured maximum; any other value applies the balance cap below.
     */
    void BonusAmountInfoSplit(String maxFlag) {
        this.Minamount = CommApp.parseStringToDouble(this.mGSLAttrActions._MinValue);
        this.Maxamount = CommApp.parseStringToDouble(this.mGSLAttrActions._MaxValue);
        String maxText;
        // A parsed value of 0 is treated as unset, so the defaults 10 and 1000 apply.
        if (this.Minamount == 0.0d) {
            this.Minamount = 10.0d;
        }
        if (this.Maxamount == 0.0d) {
            this.Maxamount = 1000.0d;
        }
        // Truncating cast: a maximum of 1500.75 becomes 1500.
        this.min = (int) this.Minamount;
        this.max = (int) this.Maxamount;

        String minText="minimum amount $" + this.min;
        if (maxFlag.equals("0")) {
            maxText="maximum amount $" + this.max;
        } else {
            // cap the maximum at the balance when the balance lies within the limits
            // The cap applies only when the balance lies within [min, max]. For example, min 10,
            // max 1000 and balance 250 shows "(minimum amount $10 / maximum amount $250)". A
            // balance of 5000 keeps 1000.
            if (this.balance >= this.min && this.balance <= this.max) {
                this.max = this.balance;
            }
            maxText = "maximum amount $" + this.max;
        }

        this.tvMaxAmountLimit.setText("("+minText+" / "+maxText+")");
    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    public void hideKeyboard(View view) {
        ((InputMethodManager) this.activityContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Always calls showMinimunError first so the text is current; the error is shown only if
     * requested and the balance is below min, otherwise ResetLayout hides it.
     */
    void showError(boolean requested) {
        showMinimunError();
        if (requested && this.balance < this.min) {
            showErrorMessage();
        } else {
            ResetLayout();
        }
        // Red is applied on every call, whichever branch ran.
        this.tvErrMessage.setTextColor(Color.parseColor("#ff0000"));
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Any open soft keyboard is closed before the press is handled.
        if (((InputMethodManager) this.activityContext.getSystemService(Context.INPUT_METHOD_SERVICE)).isAcceptingText()) {
            hideKeyboard(view);
        }
        // After btnSendDisable(false), every press handled here is ignored, including the response
        // dialog buttons.
        if (!this.isMin) {
            return;
        }
        String shownText = this.tvDisplayAmt.getText().toString();
        int length = shownText.length();
        // Display formatting runs for every press except send; a clear press on an empty display
        // returns here.
        if (view.getId() != R.id.btnSend) {
            if (view.getId() != R.id.btnClear || length != 0) {
                // On the first press, replace("", "$") turns an empty display into "$", so the
                // digits follow the dollar sign.
                if (this.flag) {
                    this.flag = false;
                    this.tvDisplayAmt.setTextSize(0, MembershipDetails.getActivityContext.getResources().getDimension(R.dimen.gsl_dialervalue_size));
                    this.tvDisplayAmt.setText(shownText.replace("", "$"));
                } else {
                    // Later presses strip a zero that directly follows the sign, so "$0" becomes
                    // "$" before the next digit goes on.
                    this.tvDisplayAmt.setText(shownText.replace("$0", "$"));
                }
                this.tvDisplayAmt.setGravity(Gravity.CENTER);
            } else {
                return;
            }
        }

        String strEnterdAmount;
        // Maps each digit button to its character; the innermost branch handles close, clear and
        // send.
        if (view.getId() != R.id.btnOne) {
            if (view.getId() != R.id.btnTwo) {
                if (view.getId() != R.id.btnThree) {
                    if (view.getId() != R.id.btnFour) {
                        if (view.getId() != R.id.btnFive) {
                            if (view.getId() != R.id.btnSix) {
                                if (view.getId() != R.id.btnSeven) {
                                    if (view.getId() != R.id.btnEight) {
                                        if (view.getId() != R.id.btnNine) {
                                            if (view.getId() != R.id.btnZero) {
                                                if (view.getId() != R.id.btnSend) {
                                                    // Both response buttons only close the response
                                                    // dialog.
                                                    if (view.getId() == R.id.btnClose || view.getId() == R.id.btnGslResponse) {
                                                        dialogResponse.dismiss();
                                                        return;
                                                    }
                                                    // Clear does nothing when only "$" or a single
                                                    // character is left, so the sign itself is never
                                                    // deleted.
                                                    if (view.getId() != R.id.btnClear || length == 1 || shownText.equals("$") || length == 0) {
                                                        return;
                                                    }
                                                    // Removes the last digit, so "$125" becomes "$12",
                                                    // and send is then enabled or disabled against the
                                                    // minimum.
                                                    String substring = shownText.substring(0, shownText.length() - 1);
                                                    this.tvDisplayAmt.setText(substring);
                                                    String leftAmount = this.tvDisplayAmt.getText().toString().replace("$", "");
                                                    this.valuetobedisplayed = CommApp.parseStringToInteger(leftAmount);
                                                    if (leftAmount.equals("")) {
                                                        enable_ClearButton();
                                                    } else {
                                                        setClearBtnDst();
                                                    }
                                                    if (!isAboveMinimum(this.valuetobedisplayed)) {
                                                        btnSendDisable(true);
                                                        return;
                                                    } else {
                                                        enableSendButton();
                                                        return;
                                                    }
                                                }
                                                // Send takes the whole-dollar amount on display, so
                                                // "$75" gives "75".
                                                String sentAmount = this.tvDisplayAmt.getText().toString().replace("$", "");
                                                this.valuetobedisplayed = CommApp.parseStringToInteger(sentAmount);
                                                strEnterdAmount = String.valueOf(this.valuetobedisplayed);
                                                // The 407 payload is framed before the dialog is
                                                // dismissed and is then sent with attributes from
                                                // getGslAttributes under the same "GSLAPI" tag.
                                                String frame407InputDataJsonB64 = BaseActivity.getActivityContext.frame407InputDataJsonB64(strEnterdAmount,"GSLAPI");
                                                dialog.dismiss();
                                                RxGslAttributes gslAttrActions = BaseActivity.getActivityContext.getGslAttributes("","");
                                                BaseActivity.getActivityContext.trigger407Command(frame407InputDataJsonB64,"GSLAPI",gslAttrActions);

                                                return;
                                            }
                                            strEnterdAmount = "0";
                                        } else {
                                            strEnterdAmount = "9";
                                        }
                                    } else {
                                        strEnterdAmount = "8";
                                    }
                                } else {
                                    strEnterdAmount = "7";
                                }
                            } else {
                                strEnterdAmount = "6";
                            }
                        } else {
                            strEnterdAmount = "5";
                        }
                    } else {
                        strEnterdAmount = "4";
                    }
                } else {
                    strEnterdAmount = "3";
                }
            } else {
                strEnterdAmount = "2";
            }
        } else {
            strEnterdAmount = "1";
        }
        // Digit presses end here, after the dollar-sign formatting above.
        appendEnteredText(strEnterdAmount);
    }

    /**
     * Re-initialises the shared ImageLoader singleton on every call, destroying any earlier setup,
     * and then loads the image itself with Glide.
     */
    public void setGslHeaderImage(final ImageView imageView, String imagePath) {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        ImageLoaderConfiguration build = new ImageLoaderConfiguration.Builder(MembershipDetails.getActivityContext).threadPriority(Thread.MAX_PRIORITY).discCacheFileNameGenerator(new HashCodeFileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(build);
        ImageLoader.getInstance();
        // gsl_header serves as both the placeholder and the error image.
        RequestOptions error = new RequestOptions().centerInside().placeholder(R.drawable.gsl_header).error(R.drawable.gsl_header);
        error.priority(Priority.HIGH);
        RequestManager requestManager = Glide.with(MembershipDetails.getActivityContext);
        if (requestManager != null) {
            // Both callbacks return true, which tells Glide the listener has handled the result,
            // so each one sets the image view itself.
            RequestBuilder<Drawable> listener = requestManager.load(imagePath).listener(new RequestListener<Drawable>() {
                @Override // com.bumptech.glide.request.RequestListener
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // On failure the built-in gsl_header image is shown.
                    imageView.setImageResource(R.drawable.gsl_header);
                    return true;
                }

                @Override // com.bumptech.glide.request.RequestListener
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    imageView.setImageDrawable(resource);
                    return true;
                }
            });
            listener.apply(error).into(imageView);
        }
    }

    public void showErrorMessage() {
        this.tvErrMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Must run before showGSLViewResponse, which reads mTPinfo_GSL and mTPMemberInfo_gsl set here.
     * Views are bound first, then the balance and limits are read, and only then are the listeners
     * attached and the dialog shown.
     */
    public void showGSLView(RxGslAttributes rxGslAttributes, Activity activity)
    {
        this.mTPinfo_GSL = (CommApp) activity.getApplicationContext();
        this.mTPMemberInfo_gsl = this.mTPinfo_GSL.getMemberInfo();
        MemberInfo memberInfo = this.mTPMemberInfo_gsl;
        memberInfo.ApplyMemberInfoNullCheck();
        this.mGSLAttrActions = rxGslAttributes;
        this.activityContext = activity;
        // Not cancelable, so this dialog closes only through its close button, send or
        // dismissGSLView.
        dialog = new RXDialog(activity, R.style.CustomDialogTheme);
        dialog.setContentView(R.layout.layout_gsl);
        dialog.setCancelable(false);
        this.gslHeader = (ImageView) dialog.findViewById(R.id.imgGslHeader);
        this.mLlDummy1 = (LinearLayout) dialog.findViewById(R.id.llDummy1);
        this.mLlDummy2 = (LinearLayout) dialog.findViewById(R.id.llDummy2);
        this.mTvMemberName = (TextView) dialog.findViewById(R.id.tvMemberName);
        this.mTvMemberID = (TextView) dialog.findViewById(R.id.tvMemberID);
        this.gsl_text = (TextView) dialog.findViewById(R.id.tvCurrentBalanceText);
        this.mTvgslAvilBalAmt = (TextView) dialog.findViewById(R.id.tvCurrentBalanceAmt);
        this.tvErrMessage = (TextView) dialog.findViewById(R.id.tvErrMessageText);
        this.tvAvlAmtText = (TextView) dialog.findViewById(R.id.tvTransferAmtText);
        this.tvMaxAmountLimit = (TextView) dialog.findViewById(R.id.tvGslMinAmonutText);
        this.tvDisplayAmt = (TextView) dialog.findViewById(R.id.tvGlAmountDialer);
        this.numaricPad = (LinearLayout) dialog.findViewById(R.id.llNumPad);
        this.btnClose = (ImageView) dialog.findViewById(R.id.btnClose);
        this.btnSend = (Button) dialog.findViewById(R.id.btnSend);
        this.btnClear = (Button) dialog.findViewById(R.id.btnClear);
        this.tvUltimateText = (TextView) dialog.findViewById(R.id.tvUltimateText);

        View view1= (View)dialog.findViewById(R.id.view1);
        View view2= (View)dialog.findViewById(R.id.view2);
        LinearLayout LLpopupDisplay = (LinearLayout) dialog.findViewById(R.id.llPopupMsgDisplay);

        // For these apps, three screen widths taller than 16:9 get spacer weights of 1 and a popup
        // weight of 8; every branch applies the same values, and other sizes keep the layout
        // defaults.
        if (Constant.isAppSupportSalLayoutwithRoundCornersAndCloseIcon(mTPinfo_GSL.getAppSystemId())) {
            BaseActivity ba = BaseActivity.getActivityContext;
            if (ba.x_width == 720 && ba.x_height > 1280) {
                LinearLayout.LayoutParams v1 = new LinearLayout.LayoutParams(-1, 0, 1);
                LinearLayout.LayoutParams v2 = new LinearLayout.LayoutParams(-1, 0, 1);
                LinearLayout.LayoutParams llpop = new LinearLayout.LayoutParams(-1, 0, 8);
                view1.setLayoutParams(v1);
                view2.setLayoutParams(v2);
                LLpopupDisplay.setLayoutParams(llpop);
            }
            else if (ba.x_width == 1080 && ba.x_height > 1920){
                LinearLayout.LayoutParams v1 = new LinearLayout.LayoutParams(-1, 0, 1);
                LinearLayout.LayoutParams v2 = new LinearLayout.LayoutParams(-1, 0, 1);
                LinearLayout.LayoutParams llpop = new LinearLayout.LayoutParams(-1, 0, 8);
                view1.setLayoutParams(v1);
                view2.setLayoutParams(v2);
                LLpopupDisplay.setLayoutParams(llpop);
            }
            else if (ba.x_width == 1440 && ba.x_height > 2560){
                LinearLayout.LayoutParams v1 = new LinearLayout.LayoutParams(-1, 0, 1);
                LinearLayout.LayoutParams v2 = new LinearLayout.LayoutParams(-1, 0, 1);
                LinearLayout.LayoutParams llpop = new LinearLayout.LayoutParams(-1, 0, 8);
                view1.setLayoutParams(v1);
                view2.setLayoutParams(v2);
                LLpopupDisplay.setLayoutParams(llpop);
            }
            tvDisplayAmt.setHintTextColor(Color.WHITE);
        }

        setGslHeaderImage(this.gslHeader, this.mGSLAttrActions._gslHeaderPath.trim());

        // The balance is truncated to whole dollars and must be set before BonusAmountInfoSplit,
        // which caps max with it.
        this.balance1 = CommApp.parseStringToDouble(this.mGSLAttrActions._currDolAmount);
        this.balance = (int) this.balance1;

        String strGSLText = this.mGSLAttrActions._gslBonusPointBalanceText.trim();
        // Empty attribute texts fall back to built-in labels.
        if (strGSLText.length() == 0) {
            strGSLText = "Bonus Point Balance";
        }
        String Smaxbalanceflag =  this.mGSLAttrActions._maxBalanceTextSetFlag;
        // An empty flag becomes "1", so the balance cap applies by default.
        if (Smaxbalanceflag.length() == 0) {
            Smaxbalanceflag = "1";
        }

        this.xml_UltimateCardBal= this.mGSLAttrActions._ultimateCardBalanceText;
        if (this.xml_UltimateCardBal.length() == 0) {
            this.xml_UltimateCardBal = "ULTIMATE Card Balance";
        }
        this.ss = this.mGSLAttrActions._ultimateCardBalance;

        String strMemName = this.mTPMemberInfo_gsl.szFirstName.toUpperCase() + " " + this.mTPMemberInfo_gsl.szLastName.toUpperCase();

        String strMemID = "Membership #" + memberInfo.szMemberID;
        // Shows the truncated balance, so 250.75 is displayed as "$250".
        String strCurrntBal = strGSLText + ": $" + this.balance;

        this.mTvMemberName.setText(strMemName);
        this.mTvMemberID.setText(strMemID);
        this.mTvgslAvilBalAmt.setText(strCurrntBal);

        // Default error text; showMinimunError replaces it when the balance is below the minimum.
        this.tvErrMessage.setText("Insufficient balance to transfer amount");

        BonusAmountInfoSplit(Smaxbalanceflag);

        this.tvDisplayAmt.setHint("Enter Transfer Amount");
        this.tvDisplayAmt.setGravity(Gravity.CENTER);

        String tvultiText = xml_UltimateCardBal + ": " + ss;
        this.tvUltimateText.setText(tvultiText);

        // A balance below the minimum disables send with isMin false, so keypad presses are
        // ignored from then on; otherwise send stays disabled while the displayed amount is below
        // the minimum.
        if (!isAboveMinimum(this.balance)) {
            btnSendDisable(false);
        } else if (!isAboveMinimum(this.valuetobedisplayed = CommApp.parseStringToInteger(this.tvDisplayAmt.getText().toString().replace("$", "")))) {
            btnSendDisable(true);
        }
        Button button = (Button) dialog.getWindow().findViewById(R.id.btnOne);
        Button button2 = (Button) dialog.getWindow().findViewById(R.id.btnTwo);
        Button button3 = (Button) dialog.getWindow().findViewById(R.id.btnThree);
        Button button4 = (Button) dialog.getWindow().findViewById(R.id.btnFour);
        Button button5 = (Button) dialog.getWindow().findViewById(R.id.btnFive);
        Button button6 = (Button) dialog.getWindow().findViewById(R.id.btnSix);
        Button button7 = (Button) dialog.getWindow().findViewById(R.id.btnSeven);
        Button button8 = (Button) dialog.getWindow().findViewById(R.id.btnEight);
        Button button9 = (Button) dialog.getWindow().findViewById(R.id.btnNine);
        Button button10 = (Button) dialog.getWindow().findViewById(R.id.btnZero);
        // Looked up again from the window, by the same id as above.
        this.btnSend = (Button) dialog.getWindow().findViewById(R.id.btnSend);
        button.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);
        button10.setOnClickListener(this);
        this.btnSend.setOnClickListener(this);
        this.btnClear.setOnClickListener(this);
        // The close button has its own listener, so it still works when isMin is false.
        this.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The header image is loaded only when headerImagePath is non-empty.
     */
    public void showGSLViewResponse(boolean success, String amount, String message, String headerImagePath, Activity activity) {
        String amountText;
        this.activityContext = activity;
        // Overwrites the static dialogResponse; it cannot be cancelled by back or by outside
        // touches, so it closes through its buttons or dismissGSLView.
        dialogResponse = new RXDialog(activity, R.style.CustomDialogTheme);
        dialogResponse.setContentView(R.layout.layout_gsl_response);
        dialogResponse.setCancelable(false);
        dialogResponse.setCanceledOnTouchOutside(false);
        this.responseClose = (ImageView) dialogResponse.findViewById(R.id.btnClose);
        this.responseSubmit = (Button) dialogResponse.findViewById(R.id.btnGslResponse);
        this.mLlGslResponseMsg = (LinearLayout) dialogResponse.findViewById(R.id.llGslResponseMsg);
        this.headerImgView = (ImageView) dialogResponse.findViewById(R.id.imgGslResHeader);
        this.mTvResMemberName = (TextView) dialogResponse.findViewById(R.id.tvMemberName);
        this.mTvResMemberID = (TextView) dialogResponse.findViewById(R.id.tvMemberID);
        this.mTvGSLResAmount = (TextView) dialogResponse.findViewById(R.id.tvTransferredAmount);
        this.mTvResponsText = (TextView) dialogResponse.findViewById(R.id.tvGslResponse_Text);

        View view1= (View)dialogResponse.findViewById(R.id.view1);
        View view2= (View)dialogResponse.findViewById(R.id.view2);
        LinearLayout LLpopupDisplay = (LinearLayout) dialogResponse.findViewById(R.id.llPopupMsgDisplay);

        // Same screen-size weights as in showGSLView; mTPinfo_GSL must already have been set by
        // that method.
        if (Constant.isAppSupportSalLayoutwithRoundCornersAndCloseIcon(mTPinfo_GSL.getAppSystemId())) {
            BaseActivity ba = BaseActivity.getActivityContext;
            if (ba.x_width == 720 && ba.x_height > 1280) {
                LinearLayout.LayoutParams v1 = new LinearLayout.LayoutParams(-1, 0, 1);
                LinearLayout.LayoutParams v2 = new LinearLayout.LayoutParams(-1, 0, 1);
                LinearLayout.LayoutParams llpop = new LinearLayout.LayoutParams(-1, 0, 8);
                view1.setLayoutParams(v1);
                view2.setLayoutParams(v2);
                LLpopupDisplay.setLayoutParams(llpop);
            }
            else if (ba.x_width == 1080 && ba.x_height > 1920){
                LinearLayout.LayoutParams v1 = new LinearLayout.LayoutParams(-1, 0, 1);
                LinearLayout.LayoutParams v2 = new LinearLayout.LayoutParams(-1, 0, 1);
                LinearLayout.LayoutParams llpop = new LinearLayout.LayoutParams(-1, 0, 8);
                view1.setLayoutParams(v1);
                view2.setLayoutParams(v2);
                LLpopupDisplay.setLayoutParams(llpop);
            }
            else if (ba.x_width == 1440 && ba.x_height > 2560){
                LinearLayout.LayoutParams v1 = new LinearLayout.LayoutParams(-1, 0, 1);
                LinearLayout.LayoutParams v2 = new LinearLayout.LayoutParams(-1, 0, 1);
                LinearLayout.LayoutParams llpop = new LinearLayout.LayoutParams(-1, 0, 8);
                view1.setLayoutParams(v1);
                view2.setLayoutParams(v2);
                LLpopupDisplay.setLayoutParams(llpop);
            }
        }

        if (headerImagePath != null && headerImagePath.length() > 0) {
            setGslHeaderImage(this.headerImgView, headerImagePath.trim());
        }

        // Null names and IDs become empty before upper-casing.
        String memberName = CommApp.ReplaceNullsWithEmpty(this.mTPMemberInfo_gsl.szFirstName).toUpperCase() + " " + CommApp.ReplaceNullsWithEmpty(this.mTPMemberInfo_gsl.szLastName).toUpperCase();
        String strMemId = "Membership #" + CommApp.ReplaceNullsWithEmpty(this.mTPMemberInfo_gsl.szMemberID);
        if (success) {
            // A null or empty amount becomes an empty string before parsing.
            if (amount == null || amount.length() <= 0) {
                amount = "";
            } else if (amount.contains(".")) {
                // drop the fractional part of the amount
                int lastIndexOf = amount.lastIndexOf(".");
                amount = lastIndexOf != -1 ? amount.substring(0, lastIndexOf) : "";
            }
            // For example, "125.50" is cut to "125" and shown as "$125".
            amountText =  "$"+CommApp.parseStringToInteger(amount);
            this.mTvResMemberName.setText(memberName);
            this.mTvResMemberID.setText(strMemId);
            this.mTvGSLResAmount.setText(amountText);
        } else {
            // On failure the amount is hidden and the message area gets weight 3.9 to take its
            // space.
            this.mTvGSLResAmount.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams =  new LinearLayout.LayoutParams(-1, 0, (float) 3.9);
            this.mLlGslResponseMsg.setLayoutParams(layoutParams);
            this.mTvResMemberName.setText(memberName);
            this.mTvResMemberID.setText(strMemId);
        }
        this.mTvResponsText.setText(message);
        // These buttons go through onClick, which dismisses the response dialog unless isMin is
        // false.
        this.responseClose.setOnClickListener(this);
        this.responseSubmit.setOnClickListener(this);
        dialogResponse.show();
    }
}
