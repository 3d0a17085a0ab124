/*
 * Stand-in for Bubble-Picker's com.igalata.bubblepicker.model.PickerItem (igalata, 0.2.x; served only
 * from JitPack, not here), with the members of the fork the app was built with: tag id, SID, caption
 * and a background image for each selection state. Holds one bubble's data and whether it is selected.
 */
package com.igalata.bubblepicker.model;

import android.graphics.drawable.Drawable;

public class PickerItem {
    private String title;
    private String tagID;
    private String sID;
    private String caption;
    private boolean selected;
    private Drawable backgroundImageUnSel;
    private Drawable backgroundImageSel;

    public PickerItem() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTagID() {
        return tagID;
    }

    public void setTagID(String tagID) {
        this.tagID = tagID;
    }

    public String getSID() {
        return sID;
    }

    public void setSID(String sID) {
        this.sID = sID;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Drawable getBackgroundImageUnSel() {
        return backgroundImageUnSel;
    }

    public void setBackgroundImageUnSel(Drawable backgroundImageUnSel) {
        this.backgroundImageUnSel = backgroundImageUnSel;
    }

    public Drawable getBackgroundImageSel() {
        return backgroundImageSel;
    }

    public void setBackgroundImageSel(Drawable backgroundImageSel) {
        this.backgroundImageSel = backgroundImageSel;
    }
}
