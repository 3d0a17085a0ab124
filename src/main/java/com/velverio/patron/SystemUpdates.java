package com.velverio.patron;

/**
 * The system updates that came with the last server reply, filled by the native library: each
 * ui*Flag is 1 when that update is asked for (uiAppUpdateFlag carries the update kind), with the
 * messages and the system id they concern. The strings start as "" and the flags at 0; call
 * ApplySystemUpdatesNullCheck after it has been filled from outside.
 */
public class SystemUpdates {

    public int uiSelfStartFlag = 0;
    public int uiCacheClearFlag = 0;
    public int uiAppUpdateFlag = 0;
    public int uiReset803SuccessFlag = 0;
    public int uiSet802Flag = 0;
    public int uiSet713Flag = 0;
    public int uiSetSelfKillFlag = 0;
    public int uiSetDeviceUnlockFlag = 0;
    public int uiMasterUpdatedFlag = 0;
    public int uiReRegisterFlag = 0;
    public String szMessage = "";
    public String szAppUpdateMessage = "";
    public String szUcSystemID = "";

    public SystemUpdates() {
    }

    /**
     * Replaces each null String field with "". The flags are primitives and need no check.
     */
    public void ApplySystemUpdatesNullCheck() {
        szMessage = CommApp.ReplaceNullsWithEmpty(szMessage);
        szAppUpdateMessage = CommApp.ReplaceNullsWithEmpty(szAppUpdateMessage);
        szUcSystemID = CommApp.ReplaceNullsWithEmpty(szUcSystemID);
    }
}
