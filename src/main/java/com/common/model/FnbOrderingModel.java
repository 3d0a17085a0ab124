package com.common.model;

import java.io.Serializable;

// Class used to parse FNB Ordering page data

public class FnbOrderingModel implements Serializable {

    /**
     * Public fields with no accessors; callers read them directly.
     */
    public String ErrorCode;
    public String ErrorDescription;
    public String OutputURLB64;     // Base64 encoded FNB Ordering portal url

}
