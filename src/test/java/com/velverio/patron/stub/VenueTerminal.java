package com.velverio.patron.stub;

import android.content.Context;

/** For tests: the venue stand-in's terminal data (lock, app update, self-start message) of this app. */
public final class VenueTerminal {

    private VenueTerminal() {
    }

    public static VenueData.Terminal of(Context app) {
        return PatronLibrary.server(app).data.terminal;
    }

    /** Back to the data file's values. */
    public static void reset(Context app) {
        VenueData.Terminal t = of(app);
        t.locked = false;
        t.appUpdateFlag = 0;
        t.appUpdateMessage = "";
        t.selfStartMessage = "";
        t.mobAppVer = "";
        PatronLibrary.server(app).selfStartSent = false;
    }
}
