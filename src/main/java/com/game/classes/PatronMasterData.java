package com.game.classes;

/**
 * One patron master-data record (Category|Value1|Description1|Value2|Descritpion2|SortOrder|
 * IsMandatory|IsEditable|IsProtected), with the colour parsed from an "RGB(r,g,b)" Value2. The
 * strings start as "" and the colour parts at 0.
 */
public class PatronMasterData {

    public String Category = "";
    public String Value1 = "";
    public String Description1 = "";
    public String Value2 = "";
    public String Descritpion2 = "";
    public String SortOrder = "";
    public String IsMandatory = "";
    public String IsEditable = "";
    public String IsProtected = "";
    public int A = 0;
    public int R = 0;
    public int G = 0;
    public int B = 0;
}
