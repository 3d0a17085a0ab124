package com.velverio.api;

/**
 * One wallet bucket: its id, caption, page URL and balance. Every field starts as "".
 */
public class PatronWalletTypes {

    public String ID = "";
    public String Cap = "";
    public String URL = "";
    public String Bal = "";
}
