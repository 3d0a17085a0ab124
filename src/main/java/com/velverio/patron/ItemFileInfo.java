package com.velverio.patron;

/**
 * Where an item's page was stored, filled by the native library: the local HTML and CSS and the
 * HTML file's path. Every field starts as ""; call ApplyItemFileInfoNullCheck after it has been
 * filled from outside.
 */
public class ItemFileInfo {

    public String szHtmlLocalPath = "";
    public String szCssLocalPath = "";
    public String szHtmlFilePath = "";

    public ItemFileInfo() {
    }

    /**
     * Replaces each null field with "".
     */
    public void ApplyItemFileInfoNullCheck() {
        szHtmlLocalPath = CommApp.ReplaceNullsWithEmpty(szHtmlLocalPath);
        szCssLocalPath = CommApp.ReplaceNullsWithEmpty(szCssLocalPath);
        szHtmlFilePath = CommApp.ReplaceNullsWithEmpty(szHtmlFilePath);
    }
}
