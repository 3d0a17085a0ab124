/*
 * Dialog button handler that only closes the dialog it was clicked in.
 */
package com.common.activities;

import android.content.DialogInterface;

class CommonListActivity$30
implements DialogInterface.OnClickListener {
    CommonListActivity$30() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
    }
}
