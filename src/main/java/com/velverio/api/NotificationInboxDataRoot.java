package com.velverio.api;

/**
 * A whole inbox reply: its error code and description, and the messages. The strings start as "",
 * the messages as null.
 */
public class NotificationInboxDataRoot {

    public String ErrorCode = "";
    public String ErrorDescription = "";
    public NotificationInboxData NotificationInboxData = null;
}
