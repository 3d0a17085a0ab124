package com.common.activities;
import android.content.ComponentCallbacks2;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.product.util.Constant;
import com.velverio.api.PatronWalletTypes;
import com.velverio.patron.CommApp;
import java.util.ArrayList;
import java.util.List;

/**
 * List screen for offers whose header can show a points balance, an extra credit line and patron
 * wallet views above a pull-to-refresh list. Most of its header layout is decided in
 * updateOffersLayout.
 */
public class CommonListActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, ComponentCallbacks2 {

    /**
     * This static activity reference is the context passed to convertDpToPixels below.
     */
    public static CommonListActivity getActivityContext;
    LinearLayout dummyPointsLayout, contentLayout, bottomLayout3, filterLayout, sortLayout, bottomLayout, bottomBarLayout,
            balanceDetailPanel, extraCreditLinePanel;
    TextView pointsLabel, editPointsText, editExtraPointsText;
    private LinearLayout llCommListContent;
    CommApp commApp;
    ImageView arrowImageView, bannerImage;
    RelativeLayout emptyStateLayout, listContainer;
    public ImageView imgviewPbArrowFwd, imgviewPbArrowBwd;
    RecyclerView walletRecyclerView;
    PullToRefreshListView listView;
    FrameLayout frameContainer;
    String[] documentExtensions;
    int availableTagWidth = 0;
    int screenWidth, screenHeight;
    boolean headerHidden = true;
    /**
     * This starts as an empty list. The layout code reads an empty list differently from a null
     * one: see the wallet checks in updateOffersLayout.
     */
    List<PatronWalletTypes> patronWalletTypes = new ArrayList<>();

    // Arranges the offers list header (points, extra credit and patron wallet views) and the list weights.
    void updateOffersLayout(boolean isPullToRefresh, String isPointsEnabled, String isPatronWalletEnabled,
                            String myPoints, String extraPoints,
                            String patronWalletAmount, String currencyName) {

        // Every layout decision below keys off this id through the Constant checks. Without
        // commApp it falls back to an empty string, so those checks still get a non-null argument.
        String appName;
        if (commApp != null) appName = commApp.getAppSystemId();
        else appName = "";
        // These two app-level flags are read separately from the isPointsEnabled and
        // isPatronWalletEnabled string arguments. Both kinds of flag steer the branches below. The
        // strings count as enabled only when they equal "1", and they must not be null.
        boolean isGetPointsBalanceEnabled = CommApp.isPointsEnabled();
        boolean isGetPatronWalletBalEnabled = CommApp.isPatronWalletEnabled();
        // Because && binds tighter than ||, isPullToRefresh only qualifies the first check. The
        // extra-credit, points-layout and second patron-wallet checks enter this branch whether or
        // not this is a pull to refresh, as long as the wallet string is not "1".
        if (!isPatronWalletEnabled.equals("1") && (isPullToRefresh &&
                Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName) ||
                Constant.isMyOfferListSupportWithPointsAndExtraCredit(appName) ||
                Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName) ||
                Constant.isMyOffersListSupportPointsLayout(appName))) {
            if (commApp != null) commApp.saveToPref("isForFirstMO", "1");
            // If neither balance is fetched app-wide, a pull to refresh shows only the header bar
            // and hides every balance view. Otherwise the header is just marked hidden.
            if (!isGetPatronWalletBalEnabled && !isGetPointsBalanceEnabled) {
                if (isPullToRefresh) {
                    headerHidden = false;
                    handleNullViewAndSetVisibility(bottomLayout3, View.VISIBLE);
                    handleNullViewAndSetVisibility(filterLayout, View.GONE);
                    handleNullViewAndSetVisibility(frameContainer, View.GONE);
                    handleNullViewAndSetVisibility(sortLayout, View.GONE);
                    handleNullViewAndSetVisibility(pointsLabel, View.GONE);
                    handleNullViewAndSetVisibility(editPointsText, View.GONE);
                    handleNullViewAndSetVisibility(bottomLayout, View.GONE);
                    handleNullViewAndSetVisibility(arrowImageView, View.GONE);
                    handleNullViewAndSetVisibility(balanceDetailPanel, View.GONE);
                    handleNullViewAndSetVisibility(emptyStateLayout, View.GONE);
                    handleNullViewAndSetVisibility(bottomBarLayout, View.GONE);
                    handleNullViewAndSetVisibility(bannerImage, View.GONE);
                    handleNullViewAndSetVisibility(walletRecyclerView, View.GONE);
                } else {
                    headerHidden = true;
                }
            } else {

                headerHidden = false;
                if (Constant.isMyOfferListSupportWithPointsAndExtraCredit(appName)) {
                    handleNullViewAndSetVisibility(filterLayout, View.VISIBLE);
                    handleNullViewAndSetVisibility(extraCreditLinePanel, View.VISIBLE);
                    // A width of 0 with weight 7.2 lets the horizontal parent size the sort panel
                    // by weight. 7.2 equals the 3.5 + 0.2 + 3.5 split used when points and credit
                    // are both positive, so one panel fills the same width.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.MATCH_PARENT, 7.2f);
                    layoutParams.topMargin = convertDpToPixels(10.0f, getActivityContext);
                    layoutParams.bottomMargin = convertDpToPixels(7.0f, getActivityContext);
                    sortLayout.setLayoutParams(layoutParams);
                    handleNullViewAndSetVisibility(sortLayout, View.VISIBLE);
                    handleNullViewAndSetVisibility(contentLayout, View.GONE);
                    handleNullViewAndSetVisibility(dummyPointsLayout, View.GONE);

                    if (isPointsEnabled.equals("1")) {
                        setPointValue(myPoints);
                    } else {
                        setPointsBalanceZero();
                    }
                } else if (Constant.isMyOffersListSupportPointsLayout(appName)) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.3f);
                    params.topMargin = convertDpToPixels(5.0f, getActivityContext);
                    filterLayout.setLayoutParams(params);
                    handleNullViewAndSetVisibility(filterLayout, View.VISIBLE);

                    if (isPointsEnabled.equals("1")) {
                        setPointValue(myPoints);
                    } else {
                        setPointsBalanceZero();
                    }
                } else if (isPullToRefresh && Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                    // INVISIBLE, not GONE, hides the pager arrows but keeps their space, so the
                    // points label does not shift.
                    imgviewPbArrowBwd.setVisibility(View.INVISIBLE);
                    imgviewPbArrowFwd.setVisibility(View.INVISIBLE);
                    // The label defaults to "POINTS". The Access Points check runs before the My
                    // Points check, so it wins if an app matches both.
                    String pointsText = "POINTS";
                    if (Constant.isAppSupportPointsTextAsAccessPoints(appName)) {
                        pointsText = "Access Points";
                    } else if (Constant.isAppSupportPointsTextAsMyPoints(appName)) {
                        pointsText = "My Points";
                    }
                    pointsLabel.setText(pointsText);
                    handleNullViewAndSetVisibility(frameContainer, View.VISIBLE);
                    handleNullViewAndSetVisibility(sortLayout, View.VISIBLE);
                    handleNullViewAndSetVisibility(pointsLabel, View.VISIBLE);
                    handleNullViewAndSetVisibility(editPointsText, View.VISIBLE);
                    handleNullViewAndSetVisibility(bottomLayout, View.VISIBLE);
                    handleNullViewAndSetVisibility(arrowImageView, View.VISIBLE);
                    handleNullViewAndSetVisibility(balanceDetailPanel, View.GONE);
                    handleNullViewAndSetVisibility(emptyStateLayout, View.GONE);
                    handleNullViewAndSetVisibility(bottomBarLayout, View.GONE);
                    handleNullViewAndSetVisibility(bannerImage, View.GONE);
                    handleNullViewAndSetVisibility(walletRecyclerView, View.GONE);
                    headerHidden = false;
                    handleNullViewAndSetVisibility(bottomLayout3, View.VISIBLE);
                    showListLayout();

                } else if (Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                    imgviewPbArrowBwd.setVisibility(View.INVISIBLE);
                    imgviewPbArrowFwd.setVisibility(View.INVISIBLE);
                    setPointValue(myPoints);
                    String pointsText = "POINTS";
                    if (Constant.isAppSupportPointsTextAsAccessPoints(appName)) {
                        pointsText = "Access Points";
                    } else if (Constant.isAppSupportPointsTextAsMyPoints(appName)) {
                        pointsText = "My Points";
                    }
                    pointsLabel.setText(pointsText);
                    handleNullViewAndSetVisibility(frameContainer, View.VISIBLE);
                    handleNullViewAndSetVisibility(sortLayout, View.VISIBLE);
                    handleNullViewAndSetVisibility(pointsLabel, View.VISIBLE);
                    handleNullViewAndSetVisibility(editPointsText, View.VISIBLE);
                    handleNullViewAndSetVisibility(bottomLayout, View.VISIBLE);
                    handleNullViewAndSetVisibility(arrowImageView, View.VISIBLE);
                    handleNullViewAndSetVisibility(balanceDetailPanel, View.GONE);
                    handleNullViewAndSetVisibility(emptyStateLayout, View.GONE);
                    handleNullViewAndSetVisibility(bottomBarLayout, View.GONE);
                    handleNullViewAndSetVisibility(bannerImage, View.GONE);
                    handleNullViewAndSetVisibility(walletRecyclerView, View.GONE);
                }
            }
        } else if (isPointsEnabled.equals("1") || isPatronWalletEnabled.equals("1")) {

            handleNullViewAndSetVisibility(bottomLayout3, View.GONE);

            if (Constant.isMyOffersListSupportPointsLayout(appName)) {
                if (isGetPointsBalanceEnabled) {
                    headerHidden = false;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.3f);
                    params.topMargin = convertDpToPixels(5.0f, getActivityContext);
                    filterLayout.setLayoutParams(params);
                    handleNullViewAndSetVisibility(filterLayout, View.VISIBLE);

                    if (isPointsEnabled.equals("1")) {
                        setPointValue(myPoints);
                    } else {
                        setPointsBalanceZero();
                    }
                } else {
                    headerHidden = true;
                }
            } else if (Constant.isMyOfferListSupportWithPointsAndExtraCredit(appName)) {
                if (isGetPointsBalanceEnabled) {
                    headerHidden = false;
                    handleNullViewAndSetVisibility(filterLayout, View.VISIBLE);
                    handleNullViewAndSetVisibility(extraCreditLinePanel, View.VISIBLE);

                    int points, credit;
                    // Only the integer part is compared. For example, "1500.75" becomes "1500"
                    // before parsing. The contains call runs before ReplaceNullsWithEmpty, so
                    // myPoints and extraPoints must be non-null here.
                    points = CommApp.parseStringToInteger(CommApp.ReplaceNullsWithEmpty(myPoints.contains(".") ? myPoints.split("\\.")[0] : myPoints));
                    credit = CommApp.parseStringToInteger(CommApp.ReplaceNullsWithEmpty(extraPoints.contains(".") ? extraPoints.split("\\.")[0] : extraPoints));
                    // If either value is zero or negative, the single 7.2-weight points panel is
                    // used and the credit panel is hidden. If both are positive, the width is
                    // split as points 3.5, spacer 0.2 and credit 3.5.
                    if (points <= 0 || credit <= 0) {

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                                LinearLayout.LayoutParams.MATCH_PARENT, 7.2f);
                        params.topMargin = convertDpToPixels(10.0f, getActivityContext);
                        params.bottomMargin = convertDpToPixels(7.0f, getActivityContext);
                        sortLayout.setLayoutParams(params);
                        handleNullViewAndSetVisibility(sortLayout, View.VISIBLE);
                        handleNullViewAndSetVisibility(contentLayout, View.GONE);
                        handleNullViewAndSetVisibility(dummyPointsLayout, View.GONE);

                        if (isPointsEnabled.equals("1")) {
                            setPointValue(myPoints);
                        } else {
                            setPointsBalanceZero();
                        }
                    } else {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                                LinearLayout.LayoutParams.MATCH_PARENT, 3.5f);
                        params.topMargin = convertDpToPixels(10.0f, getActivityContext);
                        params.bottomMargin = convertDpToPixels(7.0f, getActivityContext);
                        sortLayout.setLayoutParams(params);
                        handleNullViewAndSetVisibility(sortLayout, View.VISIBLE);

                        if (isPointsEnabled.equals("1")) {
                            setPointValue(myPoints);
                        } else {
                            setPointsBalanceZero();
                        }

                        // This 0.2-weight spacer separates the points panel from the credit panel.
                        LinearLayout.LayoutParams dummyParams = new LinearLayout.LayoutParams(0,
                                LinearLayout.LayoutParams.MATCH_PARENT, 0.2f);

                        dummyPointsLayout.setLayoutParams(dummyParams);
                        handleNullViewAndSetVisibility(dummyPointsLayout, View.VISIBLE);
                        // This is the same LayoutParams instance given to sortLayout, so the
                        // credit panel gets the identical 3.5 weight and 10dp/7dp margins.
                        contentLayout.setLayoutParams(params);
                        handleNullViewAndSetVisibility(contentLayout, View.VISIBLE);

                        // The extra credit amount is shown as passed only when points are enabled.
                        // Otherwise a "--" placeholder is shown.
                        if (isPointsEnabled.equals("1")) {
                            editExtraPointsText.setText(extraPoints);
                        } else {
                            editExtraPointsText.setText("--");
                        }
                    }
                } else {
                    headerHidden = true;
                }
            } else if (isPullToRefresh && Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                headerHidden = false;
                handleNullViewAndSetVisibility(bottomLayout3, View.VISIBLE);
                showListLayout();
                if (!isGetPatronWalletBalEnabled && !isGetPointsBalanceEnabled) {
                    handleNullViewAndSetVisibility(frameContainer, View.GONE);
                    handleNullViewAndSetVisibility(sortLayout, View.GONE);
                    handleNullViewAndSetVisibility(pointsLabel, View.GONE);
                    handleNullViewAndSetVisibility(editPointsText, View.GONE);
                    handleNullViewAndSetVisibility(bottomLayout, View.GONE);
                    handleNullViewAndSetVisibility(arrowImageView, View.GONE);
                    handleNullViewAndSetVisibility(balanceDetailPanel, View.GONE);
                    handleNullViewAndSetVisibility(emptyStateLayout, View.GONE);
                    handleNullViewAndSetVisibility(bottomBarLayout, View.GONE);
                    handleNullViewAndSetVisibility(bannerImage, View.GONE);
                    handleNullViewAndSetVisibility(walletRecyclerView, View.GONE);
                } else {
                    updatePatronWalletView(isPointsEnabled, myPoints, patronWalletAmount, currencyName);
                }
            } else if (Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                updatePatronWalletView(isPointsEnabled, myPoints, patronWalletAmount, currencyName);
            }
        } else if (!isPullToRefresh) {
            if (!isGetPointsBalanceEnabled) {
                headerHidden = true;
            }
        } else {
            headerHidden = false;
            handleNullViewAndSetVisibility(bottomLayout3, View.VISIBLE);
            handleNullViewAndSetVisibility(filterLayout, View.GONE);
        }

        double weightSum = 0;
        boolean checkStatus = false;

        // Whether the frame and header weights apply depends on the app-level flags, not on the
        // string arguments. An app matching neither layout check leaves checkStatus false.
        if (Constant.isMyOffersListSupportPointsLayout(appName)) {
            checkStatus = CommApp.isPointsEnabled();
        } else if (Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
            checkStatus = CommApp.isPatronWalletEnabled() || CommApp.isPointsEnabled();
        }

        if (checkStatus) {
            float listWeight = 4.9f;
            float frameWeight = 1.6f;
            float headerWeight = 0f;

            // This matches only the three common widths when the height is greater than the 16:9
            // value for that width (1280, 1920, 2560). These taller screens get their own weight
            // set. All other sizes use the compact set below.
            if ((screenWidth == 720 && screenHeight > 1280) || (screenWidth == 1080 && screenHeight > 1920)
                    || (screenWidth == 1440 && screenHeight > 2560)) {
                if (isGetPatronWalletBalEnabled) {
                    if (!Constant.isMyOffersListSupportHeaderBtn(appName)) {
                        listWeight = 6.3f;
                    } else {
                        headerWeight = 1.4f;
                    }
                } else if (isGetPointsBalanceEnabled) {
                    if (Constant.isMyOffersListSupportHeaderBtn(appName)) {
                        listWeight = 5.1f;
                        frameWeight = 1.4f;
                        headerWeight = 1.4f;
                    } else {
                        listWeight = 6.5f;
                        frameWeight = 1.4f;
                    }
                } else {
                    listWeight = 7.9f;
                    if (!Constant.isMyOffersListSupportHeaderBtn(appName)) {
                        frameWeight = 0f;
                    } else {
                        listWeight = 6.5f;
                        frameWeight = 0f;
                        headerWeight = 1.4f;
                    }
                }
                // If the wallet string is not "1", or the wallet type list is empty, the
                // wallet-specific weights above are replaced by the points weights. A null list
                // does not trigger this.
                if (!isPatronWalletEnabled.equals("1") || (patronWalletTypes != null && patronWalletTypes.size() == 0)) {
                    if (checkStatus) {
                        if (Constant.isMyOffersListSupportHeaderBtn(appName)) {
                            listWeight = 5.1f;
                            frameWeight = 1.4f;
                            headerWeight = 1.4f;
                        } else {
                            listWeight = 6.5f;
                            frameWeight = 1.4f;
                        }
                    }
                }

                // frameContainer, the optional header bar and listContainer are stacked by weight
                // in llCommListContent, so each gets a height of 0.
                LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, frameWeight);
                frameContainer.setLayoutParams(frameParams);

                if (Constant.isMyOffersListSupportHeaderBtn(appName)) {
                    LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 0, headerWeight);
                    bottomLayout3.setLayoutParams(headerParams);
                }

                // listContainer's params are replaced at the end of the method by ones weighted
                // with weightSum. This weight stands only until then.
                LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, listWeight);
                listContainer.setLayoutParams(listParams);

                if (checkStatus) {
                    handleNullViewAndSetVisibility(frameContainer, View.VISIBLE);
                } else {
                    handleNullViewAndSetVisibility(frameContainer, View.GONE);
                }

                handleNullViewAndSetVisibility(listContainer, View.VISIBLE);
                // The children are removed and re-added so their order is fixed: frame, then the
                // header bar if the app has header buttons, then the list.
                llCommListContent.removeAllViews();

                llCommListContent.addView(frameContainer);

                if (Constant.isMyOffersListSupportHeaderBtn(appName))
                    llCommListContent.addView(bottomLayout3);
                llCommListContent.addView(listContainer);

                // Despite its name, weightSum ends up as the list's own weight in the final
                // LayoutParams, not as LinearLayout weightSum. It depends on which balance is
                // shown and on the app's layout checks. The first matching check wins.
                if (isGetPatronWalletBalEnabled && patronWalletTypes != null && patronWalletTypes.size() > 0) {
                    weightSum = 6.3;
                    if (Constant.isMyOfferListSupportWithPointsAndExtraCredit(appName)) {
                        weightSum = 6.3;
                    } else if (Constant.isMyOffersListSupportPointsLayout(appName)) {
                        weightSum = 6.8;
                    } else if (Constant.isMyOffersListSupportHeaderBtn(appName)
                            && Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                        weightSum = 5.0;
                    } else if (Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                        weightSum = 6.3;
                    }
                } else if (isGetPointsBalanceEnabled) {
                    weightSum = 6.5;
                    if (!Constant.isMyOfferListSupportWithPointsAndExtraCredit(appName)) {
                        if (Constant.isMyOffersListSupportPointsLayout(appName)) {
                            weightSum = 7.0;
                        } else if (Constant.isMyOffersListSupportHeaderBtn(appName)
                                && Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                            weightSum = 5.2;
                        } else if (Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                            weightSum = 6.5;
                        }
                    }
                } else {
                    weightSum = 7.9;
                    if (!Constant.isMyOfferListSupportWithPointsAndExtraCredit(appName)) {
                        if (Constant.isMyOffersListSupportPointsLayout(appName)) {
                            weightSum = 7.2;
                        } else if (Constant.isMyOffersListSupportHeaderBtn(appName)
                                && Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                            weightSum = 5.4;
                        } else if (Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                            weightSum = 7.9;
                        }
                    }
                }
            } else {
                // The compact set applies to every screen size not matched above. The frame starts
                // at 1.8 and the list at 6.5.
                float compactListWeight = 6.5f;
                frameWeight = 1.8f;

                if (isGetPatronWalletBalEnabled) {
                    if (!Constant.isMyOffersListSupportHeaderBtn(appName)) {
                        compactListWeight = 6.1f;
                    } else {
                        compactListWeight = 4.7f;
                        headerWeight = 1.4f;
                    }
                } else if (isGetPointsBalanceEnabled) {
                    if (!Constant.isMyOffersListSupportHeaderBtn(appName)) {
                        compactListWeight = 6.3f;
                        frameWeight = 1.6f;
                    } else {
                        compactListWeight = 4.9f;
                        frameWeight = 1.6f;
                        headerWeight = 1.4f;
                    }
                } else if (!Constant.isMyOffersListSupportHeaderBtn(appName)) {
                    compactListWeight = 7.9f;
                    frameWeight = 0f;
                } else {
                    frameWeight = 0f;
                    headerWeight = 1.4f;
                }
                // Here a null wallet type list counts as having types, unlike the check on tall
                // screens. Only an empty list, or a wallet string other than "1", falls through to
                // the points weights.
                if (isPatronWalletEnabled.equals("1") && (patronWalletTypes == null || patronWalletTypes.size() != 0)) {
                    listWeight = compactListWeight;
                } else if (checkStatus) {
                    // With header buttons, listWeight keeps its initial 4.9. Only the frame and
                    // header weights change.
                    if (Constant.isMyOffersListSupportHeaderBtn(appName)) {
                        frameWeight = 1.6f;
                        headerWeight = 1.4f;
                    } else {
                        listWeight = 6.3f;
                        frameWeight = 1.6f;
                    }
                } else {
                    listWeight = compactListWeight;
                }

                LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, frameWeight);
                frameContainer.setLayoutParams(frameParams);

                if (Constant.isMyOffersListSupportHeaderBtn(appName)) {
                    LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 0, headerWeight);
                    bottomLayout3.setLayoutParams(headerParams);
                }

                LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, listWeight);
                listContainer.setLayoutParams(listParams);

                if (checkStatus) {
                    handleNullViewAndSetVisibility(frameContainer, View.VISIBLE);
                } else {
                    handleNullViewAndSetVisibility(frameContainer, View.GONE);
                }
                handleNullViewAndSetVisibility(listContainer, View.VISIBLE);
                llCommListContent.removeAllViews();
                // Unlike on tall screens, the frame is added back only for apps that support the
                // patron wallet. Otherwise it stays detached even though its visibility was set
                // above.
                if (Constant.isAppSupportPatronWallet(appName))
                    llCommListContent.addView(frameContainer);
                if (Constant.isMyOffersListSupportHeaderBtn(appName))
                    llCommListContent.addView(bottomLayout3);
                llCommListContent.addView(listContainer);

                // The default is 6.1, which applies when a wallet with types is shown for an
                // extra-credit app. The nested checks override it per layout.
                weightSum = 6.1;
                if (isGetPatronWalletBalEnabled && patronWalletTypes != null && patronWalletTypes.size() > 0) {
                    if (!Constant.isMyOfferListSupportWithPointsAndExtraCredit(appName)) {
                        if (Constant.isMyOffersListSupportPointsLayout(appName)) {
                            weightSum = 6.6;
                        } else if (Constant.isMyOffersListSupportHeaderBtn(appName)
                                && Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                            weightSum = 4.8;
                        } else if (Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                            weightSum = 6.1;
                        }
                    }
                } else if (!isGetPointsBalanceEnabled) {
                    weightSum = 7.9;
                    if (!Constant.isMyOfferListSupportWithPointsAndExtraCredit(appName)) {
                        if (Constant.isMyOffersListSupportPointsLayout(appName)) {
                            weightSum = 7.2;
                        } else if (Constant.isMyOffersListSupportHeaderBtn(appName)
                                && Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                            weightSum = 5.4;
                        } else if (Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                            weightSum = 7.9;
                        }
                    }
                } else {
                    weightSum = 6.3;
                    if (!Constant.isMyOfferListSupportWithPointsAndExtraCredit(appName)) {
                        if (Constant.isMyOffersListSupportPointsLayout(appName)) {
                            weightSum = 6.8;
                        } else if (Constant.isMyOffersListSupportHeaderBtn(appName)
                                && Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                            weightSum = 5.0;
                        } else if (Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                            weightSum = 6.3;
                        }
                    }
                }
            }
        } else {
            // Without checkStatus no frame weights are set. The list weight is 6.5, except for
            // circle-header apps, which get 0.
            if (Constant.isMyOffersListSupportHeaderBtn(appName) && Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                weightSum = 6.5f;
            } else if (Constant.isAppSupportMyOfferHeaderButtonsAsCircle(appName)) {
                weightSum = 0.0f;
            } else {
                weightSum = 6.5f;
            }
        }
        // The list and its container are always made visible, whichever branch ran above.
        listView.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.VISIBLE);

        // weightSum is a double narrowed to float for the weight. Because these params replace any
        // set earlier on listContainer, this is the weight that takes effect.
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, (float) weightSum);
        // The 5dp top margin for the points layout matches the margin given to filterLayout in
        // that layout.
        if (Constant.isMyOffersListSupportPointsLayout(appName)) {
            listParams.topMargin = convertDpToPixels(5.0f, getActivityContext);
        }
        listContainer.setLayoutParams(listParams);

    }

}
