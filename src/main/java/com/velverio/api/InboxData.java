/*
 * Holds one inbox message as public string fields, each defaulting to empty, covering its
 * identity, publish and expiry dates, channels, read status and type.
 */
package com.velverio.api;

public class InboxData   {
    public String ID="";
    public String MsgDT="";
    public String PublishDt="";
    public String ExpiryDt="";
    public String Title="";
    public String Description="";
    public String SrcChannel="";
    public String TgtChannel="";
    public String RdTimeStamp="";
    public String RdChannel="";
	public String Status="";
    public String Type="";
    public String SystemID="";
}
