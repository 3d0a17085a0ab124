package com.velverio.api;

import com.google.gson.Gson;
import com.velverio.patron.CommApp;

/**
 * A popup sent by a page: its title, message and preview image. Every field starts as "".
 */
public class PopupData {

    public String title = "";
    public String message = "";
    public String previewImgUrl = "";

    /**
     * Decodes popupDataB64, Base64 of a JSON object with these fields. Returns null when the text
     * is not valid Base64 or does not decode to such an object. A preview image given as a path
     * without a scheme is taken as relative to the app's storage root.
     */
    public static PopupData getPopupData(String popupDataB64, CommApp commApp) {
        if (!CommApp.isValidBase64(popupDataB64))
            return null;

        PopupData popupData = null;
        try {
            popupData = new Gson().fromJson(CommApp.decodeFromBase64(popupDataB64), PopupData.class);
        } catch (Exception e) {
            return null;
        }
        if (popupData == null)
            return null;

        popupData.title = CommApp.ReplaceNullsWithEmpty(popupData.title);
        popupData.message = CommApp.ReplaceNullsWithEmpty(popupData.message);
        popupData.previewImgUrl = CommApp.ReplaceNullsWithEmpty(popupData.previewImgUrl).trim();
        if (commApp != null && popupData.previewImgUrl.length() > 0 && !popupData.previewImgUrl.contains("://"))
            popupData.previewImgUrl = commApp.getAppStorageRootPath() + popupData.previewImgUrl;
        return popupData;
    }
}
