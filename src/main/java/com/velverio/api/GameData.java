package com.velverio.api;

/**
 * One game offered to the patron. Every field starts as "", so a key missing from the JSON reads
 * as "".
 */
public class GameData {

    public String TxID = "";
    public String TxDID = "";
    public String GameTxID = "";
    public String Name = "";
    public String URL = "";
    public String PrevURL = "";
}
