/*
 * Wraps an android.app.Dialog. Showing it hides the PatronQr_UI_Service overlay button and, from
 * API 23, the activity's movable floating action button, and stops their animations; dismissing
 * shows them again and restarts the animations. Both paths reach BaseActivity.getActivityContext
 * statically. Dismiss sets the wrapped dialog to null, so after it, show does nothing, isShowing
 * returns false and getWindow returns null.
 */
package com.velverio.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.common.activities.BaseActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velverio.patron.CommApp;
import com.velverio.services.PatronQr_UI_Service;

import velverio.patron.common.R;

public class RXDialog
{
    public Dialog m_PopUp_Dialog;
    public int _dialogTheme;

    public RXDialog(Context context)
    {
        m_PopUp_Dialog = new Dialog(context);
    }
    public RXDialog(Context context, int theme)
    {
        m_PopUp_Dialog = new Dialog(context, theme);
    }

    /**
     * Unlike most methods here, this and setContentView have no null check, so they work only
     * before dismiss.
     */
    public <T extends View> T findViewById(int id)
    {
        return m_PopUp_Dialog.findViewById(id);
    }
    public void setCanceledOnTouchOutside(boolean canceled)
    {
        if(m_PopUp_Dialog != null)
            m_PopUp_Dialog.setCanceledOnTouchOutside(canceled);
    }
    public void setContentView(int layoutResID)
    {
        m_PopUp_Dialog.setContentView(layoutResID);
    }

    public Window getWindow()
    {
        if(m_PopUp_Dialog != null)
            return m_PopUp_Dialog.getWindow();
        return null;
    }

    public boolean isShowing()
    {
        if(m_PopUp_Dialog != null)
            return m_PopUp_Dialog.isShowing();

        return false;
    }

    /**
     * Calls Dialog.dismiss only when the owning activity is neither finishing nor destroyed. The
     * activity is found by unwrapping the dialog's context one level.
     */
    public void dismiss()
    {
        // Any exception, for example a dialog context that is not a ContextWrapper, ends the
        // method quietly and skips the restore steps that follow it.
        try {
            if (m_PopUp_Dialog != null) {
                if (m_PopUp_Dialog.isShowing()) {
                    Context context = ((ContextWrapper) m_PopUp_Dialog.getContext()).getBaseContext();
                    if (context instanceof Activity) {
                        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
                            m_PopUp_Dialog.dismiss();
                    } else
                        m_PopUp_Dialog.dismiss();
                }
                // Cleared even when the actual dismiss was skipped, so this wrapper never reuses
                // the dialog.
                m_PopUp_Dialog = null;

                if (PatronQr_UI_Service.overlayedButton != null) {
                    PatronQr_UI_Service.overlayedButton.setVisibility(View.VISIBLE);
                }
                PatronQr_UI_Service.StartAnimation();

                // From API 23 the floating action button is restored unless CommApp.isGameView is
                // set, and its animation restarts either way.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!CommApp.isGameView) {
                        if (BaseActivity.getActivityContext._movableFloatingActionBtn != null)
                            BaseActivity.getActivityContext.setFloatingActionButton();
                    }
                    BaseActivity.getActivityContext.StartFloatingActionBtnAnimation();
                }
            }
        }
        catch (Exception ex){}
    }
    public void setCancelable(boolean cancelable)
    {
        if(m_PopUp_Dialog != null)
            m_PopUp_Dialog.setCancelable(cancelable);
    }

    public void show()
    {
        if(m_PopUp_Dialog != null) {
            m_PopUp_Dialog.show();

            if (PatronQr_UI_Service.overlayedButton != null) {
                PatronQr_UI_Service.overlayedButton.setVisibility(View.INVISIBLE);
            }
            PatronQr_UI_Service.StopAnimation();
            if(Build.VERSION.SDK_INT>=23){
                if (BaseActivity.getActivityContext._movableFloatingActionBtn != null) {
                    if(Build.VERSION.SDK_INT>=23) {
                        BaseActivity.getActivityContext._movableFloatingActionBtn.setVisibility(View.GONE);
                        // Searches this dialog's own layout after show, so rootFloatBtnLayout is
                        // emptied only when the content view contains it.
                        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rootFloatBtnLayout);
                        if (layout != null)
                            layout.removeAllViews();
                    }
                }
                BaseActivity.getActivityContext.StopFloatingActionBtnAnimation();
            }
        }
    }
}
