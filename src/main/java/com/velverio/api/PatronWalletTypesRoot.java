package com.velverio.api;

import java.util.List;

/**
 * The wallet master data. The list stays null when the JSON has no such key.
 */
public class PatronWalletTypesRoot {

    public List<PatronWalletTypes> PatronWalletTypes = null;
}
