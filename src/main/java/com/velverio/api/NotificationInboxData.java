package com.velverio.api;

import java.util.ArrayList;

/**
 * The messages of an inbox reply. InboxData stays null when the JSON has no such key.
 */
public class NotificationInboxData {

    public ArrayList<InboxData> InboxData = null;
}
