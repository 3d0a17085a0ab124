package com.game.classes;

/**
 * One profile quick-view item: its title (T), action (AD), image path (PIU), link (U) and the
 * feature that gates it (DAF). Every field starts as "".
 */
public class PatronItems {

    public String T = "";
    public String AD = "";
    public String PIU = "";
    public String U = "";
    public String DAF = "";
}
