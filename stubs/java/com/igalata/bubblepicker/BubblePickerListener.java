/*
 * Stand-in for Bubble-Picker's com.igalata.bubblepicker.BubblePickerListener (igalata, 0.2.x; served
 * only from JitPack, not here). Told when a bubble is selected or deselected by a tap.
 */
package com.igalata.bubblepicker;

import com.igalata.bubblepicker.model.PickerItem;

public interface BubblePickerListener {
    void onBubbleSelected(PickerItem item);

    void onBubbleDeselected(PickerItem item);
}
