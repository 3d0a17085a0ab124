package com.velverio.api;

/**
 * One dining tile: its title (T), image (IMG) and site URL. Every field starts as "".
 */
public class Dining {

    public String T = "";
    public String IMG = "";
    public String URL = "";
}
