package com.velverio.patron;

/**
 * The result of marking attendance, filled by the native library: tickets won, the transaction
 * amount and the message to show. Every field starts as ""; call ApplyAttendanceInfoNullChecks
 * after it has been filled from outside.
 */
public class AttendanceInfo {

    public String szTicketsCount = "";
    public String szAmountOfTransaction = "";
    public String szPerformActionMessage = "";

    public AttendanceInfo() {
    }

    /**
     * Replaces each null field with "".
     */
    public void ApplyAttendanceInfoNullChecks() {
        szTicketsCount = CommApp.ReplaceNullsWithEmpty(szTicketsCount);
        szAmountOfTransaction = CommApp.ReplaceNullsWithEmpty(szAmountOfTransaction);
        szPerformActionMessage = CommApp.ReplaceNullsWithEmpty(szPerformActionMessage);
    }
}
