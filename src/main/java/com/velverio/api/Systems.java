package com.velverio.api;

/**
 * One venue chosen by the patron: its system id, caption and tag id. Every field starts as "".
 */
public class Systems {

    public String SID = "";
    public String Cap = "";
    public String TagID = "";
}
