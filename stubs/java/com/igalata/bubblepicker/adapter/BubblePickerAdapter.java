/*
 * Stand-in for Bubble-Picker's com.igalata.bubblepicker.adapter.BubblePickerAdapter (igalata, 0.2.x;
 * served only from JitPack, not here). The picker asks for getTotalCount() items, in order 0..n-1.
 */
package com.igalata.bubblepicker.adapter;

import com.igalata.bubblepicker.model.PickerItem;

public interface BubblePickerAdapter {
    int getTotalCount();

    PickerItem getItem(int position);
}
