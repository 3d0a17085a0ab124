package com.velverio.api;

/**
 * New-member-creation data from the NMC page: D5 the message, D11 the game data (Base64), F1 the
 * venue id and F3 the item type. Every field starts as "".
 */
public class NMCData {

    public String D5 = "";
    public String D11 = "";
    public String F1 = "";
    public String F3 = "";
}
