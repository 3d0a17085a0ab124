package com.velverio.api;

/**
 * One tag from the venue's tag list: a venue (with its SID) or an interest, with its caption and
 * bubble image. Every field starts as "".
 */
public class Tags {

    public String TagID = "";
    public String SID = "";
    public String Cap = "";
    public String ImgURL = "";
}
