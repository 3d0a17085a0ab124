package com.game.classes;

/**
 * One partner game: its id, its Android package and its Play Store page. Every field starts as "".
 */
public class App2GameData {

    public String gameID = "";
    public String gameAndroidPackageName = "";
    public String gameAndroidPlayStoreURL = "";
}
