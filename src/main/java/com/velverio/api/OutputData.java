package com.velverio.api;

/**
 * The reply of a smart-print request: its error code (EC) and description (ED). Both start as "".
 */
public class OutputData {

    public String EC = "";
    public String ED = "";
}
