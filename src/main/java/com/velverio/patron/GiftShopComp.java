/*
 * Holds one gift shop entry as strings plus a printable flag. The constructor starts every string
 * empty and uiIsPrintable at 0. ApplyGiftShopNullChecks later passes each string through
 * CommApp.ReplaceNullsWithEmpty and stores the result back.
 */
package com.velverio.patron;

public class GiftShopComp {
    public String szSystemID;
	public String szTitle;
	public String szDescription;
	public String szPreviewImagePath;
	public String szTransactionID;
	public String szTransactionDetailID;
	public String szStartDate;
	public String szEndDate;
	public String szMerchantID;
	public String szRemarks;
	public String szRemarksImagePath;
	public String szPoints;
	public String szTemplateID;
	public String szReferenceID;
	/**
	 * Not a string, so ApplyGiftShopNullChecks leaves it unchanged.
	 */
	public int uiIsPrintable;

	public GiftShopComp() {
        szSystemID = "";
        szTitle = "";
        szDescription = "";
        szPreviewImagePath = "";
        szTransactionID = 	"";
        szTransactionDetailID = "";
        szStartDate = "";
        szEndDate = "";
        szMerchantID = "";
        szRemarks = "";
        szRemarksImagePath = "";
        szPoints = "";
        szTemplateID = "";
        szReferenceID = "";
        uiIsPrintable = 0;
    }

	/**
	 * Covers all fourteen string fields. It matters only after the fields are reassigned, since
	 * the constructor already starts them as empty strings.
	 */
	public void ApplyGiftShopNullChecks() {
        szSystemID = CommApp.ReplaceNullsWithEmpty(szSystemID);
        szTitle = CommApp.ReplaceNullsWithEmpty(szTitle);
        szDescription = CommApp.ReplaceNullsWithEmpty(szDescription);
        szPreviewImagePath = CommApp.ReplaceNullsWithEmpty(szPreviewImagePath);
        szTransactionID = CommApp.ReplaceNullsWithEmpty(szTransactionID);
        szTransactionDetailID = CommApp.ReplaceNullsWithEmpty(szTransactionDetailID);
        szStartDate = CommApp.ReplaceNullsWithEmpty(szStartDate);
        szEndDate = CommApp.ReplaceNullsWithEmpty(szEndDate);
        szMerchantID = CommApp.ReplaceNullsWithEmpty(szMerchantID);
        szRemarks = CommApp.ReplaceNullsWithEmpty(szRemarks);
        szRemarksImagePath = CommApp.ReplaceNullsWithEmpty(szRemarksImagePath);
        szPoints = CommApp.ReplaceNullsWithEmpty(szPoints);
        szTemplateID = CommApp.ReplaceNullsWithEmpty(szTemplateID);
        szReferenceID = CommApp.ReplaceNullsWithEmpty(szReferenceID);
    }
}
