package com.velverio.api;

/**
 * The send-app-link request written as JSON: the member part and the input part. Both start
 * null and are set by the caller before it is written.
 */
public class SALData {

    public MemberData MemberData = null;
    public InputData InputData = null;
}
