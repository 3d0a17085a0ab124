package com.velverio.api;

/**
 * One wheel-menu entry: the system it belongs to, its title, the page it opens and the local file
 * name of that page. The strings start as "" and Index at 0.
 */
public class WheelMenuData {

    public String SystemID = "";
    public String Title = "";
    public String HtmlUrl = "";
    public String FileName = "";
    public int Index = 0;
}
