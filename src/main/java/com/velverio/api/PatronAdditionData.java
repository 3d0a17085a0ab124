/*
 * Groups extra patron data: game and wallet-type lists that start null, plus string fields that
 * start empty.
 */
package com.velverio.api;

import java.util.List;

public class PatronAdditionData {

    public List<GameData> GameData = null;
    public List<PatronWalletTypes> PatronWalletTypes=null;
    public String PatronWalletTypesB64="";

    public String UltimateCardBal="";
    public String IsM="";
    public String IsShowError="";
    public String IsJoin="";
}
