/*
 * Carries SAL module input as public fields that default to empty strings, with false for
 * SalIsMember and 0 for SalItemType, so every field starts non-null.
 */
package com.velverio.api;

public class SALModule_InputData {
    public String SalFirstName="";
    public String SalLastName="";
    public String SalTitleText="";
    public String SalStausMsg="";
    public boolean SalIsMember=false;
    public String SalInputTXID="";
    public String SalInputMobileNum="";
    public String SalPurpose="";
    public int SalItemType=0;
    public String sLType= "";
    public String sLDAF= "";
    public String sLURL= "";
    public String storageRoot= "";
    public String SLTitle= "";
    public String systemID= "";

}
