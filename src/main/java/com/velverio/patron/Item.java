/*
 * Holds one item's data as nineteen public strings with no constructor, so every field is null
 * until it is assigned. ApplyItemNullChecks runs each one through CommApp.ReplaceNullsWithEmpty
 * and stores the result back.
 */
package com.velverio.patron;

public class Item {

    /**
     * Flag-like fields such as szIsQuickView, szIsShowInApp and szIsFavourite are strings, not
     * booleans, so any check on them compares text.
     */
    public String szTransactionID;
    public String szTemplateID;
    public String szText;
    public String szDescription;
    public String szStartDate;
    public String szEndDate;
    public String szImageURL;
    public String szExtURL;
    public String szIsQuickView;
    public String szQuickViewURL;
    public String szAccesslogFlag;
    public String szItemType;
    public String szCategory;
    public String szCategoryImagePath;
    public String szActionDescription;
    public String szVenueSystemID;
    public String szIsShowInApp;
    public String szIsFavourite;
    public String szCompTags;

    /**
     * Covers all nineteen fields. Before this runs, an unassigned field is still null, so a call
     * such as szText.length() at that point throws NullPointerException.
     */
    public void ApplyItemNullChecks()
    {
        szTransactionID = CommApp.ReplaceNullsWithEmpty(szTransactionID);
        szTemplateID = CommApp.ReplaceNullsWithEmpty(szTemplateID);
        szText = CommApp.ReplaceNullsWithEmpty(szText);
        szDescription = CommApp.ReplaceNullsWithEmpty(szDescription);
        szStartDate = CommApp.ReplaceNullsWithEmpty(szStartDate);
        szEndDate = CommApp.ReplaceNullsWithEmpty(szEndDate);
        szImageURL = CommApp.ReplaceNullsWithEmpty(szImageURL);
        szExtURL = CommApp.ReplaceNullsWithEmpty(szExtURL);
        szIsQuickView = CommApp.ReplaceNullsWithEmpty(szIsQuickView);
        szQuickViewURL = CommApp.ReplaceNullsWithEmpty(szQuickViewURL);
        szAccesslogFlag = CommApp.ReplaceNullsWithEmpty(szAccesslogFlag);
        szItemType = CommApp.ReplaceNullsWithEmpty(szItemType);
        szCategory = CommApp.ReplaceNullsWithEmpty(szCategory);
        szCategoryImagePath = CommApp.ReplaceNullsWithEmpty(szCategoryImagePath);
        szActionDescription = CommApp.ReplaceNullsWithEmpty(szActionDescription);
        szVenueSystemID = CommApp.ReplaceNullsWithEmpty(szVenueSystemID);
        szIsShowInApp = CommApp.ReplaceNullsWithEmpty(szIsShowInApp);
        szIsFavourite = CommApp.ReplaceNullsWithEmpty(szIsFavourite);
        szCompTags = CommApp.ReplaceNullsWithEmpty(szCompTags);
    }
}
