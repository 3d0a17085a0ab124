/*
 * Wraps a ProgressDialog and pauses the QR overlay and floating action button animations while it
 * shows, resuming them on dismiss.
 */
package com.velverio.dialogs;

import android.app.ProgressDialog;
import android.content.Context;

import com.common.activities.BaseActivity;
import com.velverio.services.PatronQr_UI_Service;

public class RXProgressDialog
{
    public ProgressDialog m_Dialog;

    public RXProgressDialog(Context context)
    {
        m_Dialog = new ProgressDialog(context);
    }

    public void setCanceledOnTouchOutside(boolean canceled)
    {
        m_Dialog.setCanceledOnTouchOutside(canceled);
    }

    public boolean isShowing()
    {
        return m_Dialog.isShowing();
    }

    /**
     * Animations resume even when the dialog was not showing. BaseActivity.getActivityContext must
     * be non-null here and in show.
     */
    public void dismiss()
    {
        if(m_Dialog != null)
            if(m_Dialog.isShowing())
                m_Dialog.dismiss();

        PatronQr_UI_Service.StartAnimation();
        BaseActivity.getActivityContext.StartFloatingActionBtnAnimation();
    }

    public void setCancelable(boolean cancelable)
    {
        m_Dialog.setCancelable(cancelable);
    }

    public void setMessage(String message)
    {
        m_Dialog.setMessage(message);
    }

    public void setTitle(String title)
    {
        m_Dialog.setTitle(title);
    }

    /**
     * Repeat calls do not show the dialog twice, but the stop-animation calls run on every call.
     */
    public void show()
    {
        if(m_Dialog != null )
            if(!m_Dialog.isShowing())
                m_Dialog.show();

        PatronQr_UI_Service.StopAnimation();
        BaseActivity.getActivityContext.StopFloatingActionBtnAnimation();
    }
}
