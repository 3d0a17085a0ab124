package com.game.classes;

/**
 * App-to-game launch data: the partner games that can be started from the app. The array stays
 * null when the JSON has no such key.
 */
public class A2GData {

    public App2GameData[] App2GameData = null;
}
