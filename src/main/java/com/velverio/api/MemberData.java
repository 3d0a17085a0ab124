package com.velverio.api;

/**
 * The sending member's part of a send-app-link request. Every field starts as "".
 */
public class MemberData {

    public String memberID = "";
    public String accountID = "";
    public String firstName = "";
    public String lastName = "";
    public String mobilePhone = "";
}
