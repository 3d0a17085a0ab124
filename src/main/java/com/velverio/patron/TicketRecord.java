/*
 * A plain holder whose public fields are set from outside; afterwards ApplyTicketRecNullChecks
 * passes each of its twenty String fields through CommApp.ReplaceNullsWithEmpty and stores the
 * result back. The two int fields are outside that step and keep their 0 initialiser when nothing
 * sets them.
 */
package com.velverio.patron;

/**
 * One ticket or My Offers record, filled by the native library. The strings start as "" and the
 * counts at 0; call ApplyTicketRecNullChecks after the record has been filled from outside.
 */
public class TicketRecord {

    public String szTransactionID = "";
    public String szTransactionDetailID = "";
    public String szContestName = "";
    public String szDescription = "";
    public String szPreviewImagePath = "";
    public String szStatus = "";
    public String szActionType = "";
    public String szCompType = "";
    public String szCategory = "";
    public String szCategoryImagePath = "";
    public String szVenueID = "";
    public String szValidTo = "";
    public String szCompTags = "";
    public String szTPReferenceID = "";
    public String szVoucherData = "";
    public String szGameData = "";
    public String szRxSmartCode = "";
    public String szSmartPRNTLocationData = "";
    /**
     * These two lack the sz prefix of the fields above but are still Strings, and the null check
     * covers them like the rest.
     */
    public String EnhancedPreviewURL = "";
    public String EnhancedPreviewCSS = "";
    /**
     * Primitive ints cannot be null, so a source that leaves them unset yields 0, and code reading
     * them cannot tell an unset value from a real 0.
     */
    public int iAvailableTicketsCount = 0;
    public int uiIsPrintable = 0;

    public TicketRecord() {
    }

    /**
     * Replaces each null String field with "". The ints need no check.
     */
    public void ApplyTicketRecNullChecks() {
        // Each line reads one field and writes back what ReplaceNullsWithEmpty returns; a String
        // field added to the class needs its own line here, or it skips this step.
        szTransactionID = CommApp.ReplaceNullsWithEmpty(szTransactionID);
        szTransactionDetailID = CommApp.ReplaceNullsWithEmpty(szTransactionDetailID);
        szContestName = CommApp.ReplaceNullsWithEmpty(szContestName);
        szDescription = CommApp.ReplaceNullsWithEmpty(szDescription);
        szPreviewImagePath = CommApp.ReplaceNullsWithEmpty(szPreviewImagePath);
        szStatus = CommApp.ReplaceNullsWithEmpty(szStatus);
        szActionType = CommApp.ReplaceNullsWithEmpty(szActionType);
        szCompType = CommApp.ReplaceNullsWithEmpty(szCompType);
        szCategory = CommApp.ReplaceNullsWithEmpty(szCategory);
        szCategoryImagePath = CommApp.ReplaceNullsWithEmpty(szCategoryImagePath);
        szVenueID = CommApp.ReplaceNullsWithEmpty(szVenueID);
        szValidTo = CommApp.ReplaceNullsWithEmpty(szValidTo);
        szCompTags = CommApp.ReplaceNullsWithEmpty(szCompTags);
        szTPReferenceID = CommApp.ReplaceNullsWithEmpty(szTPReferenceID);
        szVoucherData = CommApp.ReplaceNullsWithEmpty(szVoucherData);
        szGameData = CommApp.ReplaceNullsWithEmpty(szGameData);
        szRxSmartCode = CommApp.ReplaceNullsWithEmpty(szRxSmartCode);
        szSmartPRNTLocationData = CommApp.ReplaceNullsWithEmpty(szSmartPRNTLocationData);
        EnhancedPreviewURL = CommApp.ReplaceNullsWithEmpty(EnhancedPreviewURL);
        EnhancedPreviewCSS = CommApp.ReplaceNullsWithEmpty(EnhancedPreviewCSS);
    }
}
