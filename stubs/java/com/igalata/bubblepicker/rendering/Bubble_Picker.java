/*
 * Stand-in for com.igalata.bubblepicker.rendering.Bubble_Picker, the variant of Bubble-Picker's
 * BubblePicker in the forked library the app was built with (neither it nor the library is served
 * here). Besides what BubblePicker does, it takes an item whose selection was changed outside the
 * picker (setReload) and shows that state again (getReload), without telling the listener.
 */
package com.igalata.bubblepicker.rendering;

import android.content.Context;
import android.util.AttributeSet;

import com.igalata.bubblepicker.model.PickerItem;

public class Bubble_Picker extends BubblePicker {
    private PickerItem reload;

    public Bubble_Picker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReload(PickerItem item) {
        reload = item;
    }

    /**
     * Applies the item given to setReload: the picker's item that is the same one, or has the same
     * SID, takes its selection state. Returns that item of the picker, or null when none matches.
     */
    public PickerItem getReload() {
        PickerItem given = reload;
        reload = null;
        if (given == null) return null;
        for (PickerItem item : getItems()) {
            if (item == given || (item.getSID() != null && item.getSID().equals(given.getSID()))) {
                item.setSelected(given.isSelected());
                invalidate();
                return item;
            }
        }
        return null;
    }
}
