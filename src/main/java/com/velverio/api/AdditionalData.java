/*
 * Holds additional string settings and URLs as public fields, each starting as an empty string
 * rather than null.
 */
package com.velverio.api;

public class AdditionalData   {

    public String SysSettingsJsonB64="";
    public String GimbalAndroidKey="";

    public String NIURL="";
    public String PEURL="";
    public String SubSystemsJsonB64="";
    public String TagsJsonB64="";
    public String FnBOrdering="";
    public String BkURL="";
}
