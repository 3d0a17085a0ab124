/*
 * Holds one patron's account, contact, loyalty and consent values, plus a pass that turns any
 * nulls left by outside filling into empty strings. Once that pass has run after the last write,
 * any String field can be compared or joined without a null test.
 */
package com.velverio.patron;

/**
 * The registered patron's details, filled by the native library. The strings start as "" and
 * IsMember at 0; call ApplyMemberInfoNullCheck after the record has been filled from outside.
 */
public class MemberInfo {

    /**
     * Starting each field at "" means a field the filler never touches already reads as empty, so
     * the null check matters only for fields explicitly set to null.
     */
    public String szAccountID = "";
    public String szMemberID = "";
    public String szCardID = "";
    public String szTitle = "";
    public String szFirstName = "";
    public String szLastName = "";
    public String szDOB = "";
    public String szMobilePhone = "";
    public String szEmail = "";
    public String szSuburb = "";
    public String szPostalCode = "";
    public String szPoints = "";
    public String szTierLevel = "";
    public String szDueToRenew = "";
    public String szMemberPhotoPath = "";
    public String szLanguages = "";
    public String szSMSOptInOutStatus = "";
    public String szEmailOptInOutStatus = "";
    public String szMailOptInOutStatus = "";
    public String szPatronTagsB64 = "";
    public String szPatronWalletTypesB64 = "";
    public int IsMember = 0;

    public MemberInfo() {
    }

    /**
     * Replaces each null String field with "". IsMember is a primitive and needs no check.
     */
    public void ApplyMemberInfoNullCheck() {
        // Each result is assigned back because a called method cannot replace the caller's String
        // reference.
        szAccountID = CommApp.ReplaceNullsWithEmpty(szAccountID);
        szMemberID = CommApp.ReplaceNullsWithEmpty(szMemberID);
        szCardID = CommApp.ReplaceNullsWithEmpty(szCardID);
        szTitle = CommApp.ReplaceNullsWithEmpty(szTitle);
        szFirstName = CommApp.ReplaceNullsWithEmpty(szFirstName);
        szLastName = CommApp.ReplaceNullsWithEmpty(szLastName);
        szDOB = CommApp.ReplaceNullsWithEmpty(szDOB);
        szMobilePhone = CommApp.ReplaceNullsWithEmpty(szMobilePhone);
        szEmail = CommApp.ReplaceNullsWithEmpty(szEmail);
        szSuburb = CommApp.ReplaceNullsWithEmpty(szSuburb);
        szPostalCode = CommApp.ReplaceNullsWithEmpty(szPostalCode);
        szPoints = CommApp.ReplaceNullsWithEmpty(szPoints);
        szTierLevel = CommApp.ReplaceNullsWithEmpty(szTierLevel);
        szDueToRenew = CommApp.ReplaceNullsWithEmpty(szDueToRenew);
        szMemberPhotoPath = CommApp.ReplaceNullsWithEmpty(szMemberPhotoPath);
        szLanguages = CommApp.ReplaceNullsWithEmpty(szLanguages);
        szSMSOptInOutStatus = CommApp.ReplaceNullsWithEmpty(szSMSOptInOutStatus);
        szEmailOptInOutStatus = CommApp.ReplaceNullsWithEmpty(szEmailOptInOutStatus);
        szMailOptInOutStatus = CommApp.ReplaceNullsWithEmpty(szMailOptInOutStatus);
        szPatronTagsB64 = CommApp.ReplaceNullsWithEmpty(szPatronTagsB64);
        // Any String field added above also needs a line here, or it can still be null after the
        // check.
        szPatronWalletTypesB64 = CommApp.ReplaceNullsWithEmpty(szPatronWalletTypesB64);
    }
}
