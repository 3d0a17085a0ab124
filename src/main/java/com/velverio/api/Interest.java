package com.velverio.api;

/**
 * One interest chosen by the patron: its caption and tag id. Both start as "".
 */
public class Interest {

    public String Cap = "";
    public String TagID = "";
}
