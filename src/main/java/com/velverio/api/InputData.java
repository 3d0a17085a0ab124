/*
 * Carries string input values for a request, such as member name and mobile phone, update type and
 * code, advertisement ID and SL settings, each defaulting to empty.
 */
package com.velverio.api;

public class InputData {

    public String itemType= "";
    public String updateCode= "";
    public String lastName= "";
    public String firstName= "";
    public String  mobilePhone= "";
    public String advertisementID= "";
    public String updateType= "";
    public String headerText= "";
    public String SLType= "";
    public String SLDAF= "";
    public String SLURL= "";
    public String storageRoot= "";
    public String SLTitle= "";
    public String systemID= "";
}
