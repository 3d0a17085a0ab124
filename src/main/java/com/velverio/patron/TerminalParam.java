package com.velverio.patron;

/**
 * The terminal's parameters, filled by the native library: its id, the app version it knows, the
 * storage root the venue's pages are under, the last attendance date and the crash-report address.
 * Every field starts as ""; call ApplyTerminalParamNullCheck after it has been filled from outside.
 */
public class TerminalParam {

    public String szTerminalID = "";
    public String szMobAppVer = "";
    public String szStorageRoot = "";
    public String szAttendanceDate = "";
    public String szCrashReportToEmailID = "";

    public TerminalParam() {
    }

    /**
     * Replaces each null field with "".
     */
    public void ApplyTerminalParamNullCheck() {
        szTerminalID = CommApp.ReplaceNullsWithEmpty(szTerminalID);
        szMobAppVer = CommApp.ReplaceNullsWithEmpty(szMobAppVer);
        szStorageRoot = CommApp.ReplaceNullsWithEmpty(szStorageRoot);
        szAttendanceDate = CommApp.ReplaceNullsWithEmpty(szAttendanceDate);
        szCrashReportToEmailID = CommApp.ReplaceNullsWithEmpty(szCrashReportToEmailID);
    }
}
