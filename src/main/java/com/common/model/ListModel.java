/*
 * Serializable wrapper around a list of sub-systems. Each sub-system is a set of public string
 * fields such as name, location, ids, logo url and booking or ordering options. Flag-like values
 * such as IsParent are kept as strings.
 */
package com.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ListModel implements Serializable {

    public ArrayList<SubSystems> SubSystems = null;

    public class SubSystems implements Serializable {
        public String Name;
        public String Loc;
        public String IsParent;
        public String MODispName;
        public String SID;
        public String MID;
        public String LogoURL;
        public String LocURL;
        public String SO;
        public String IsR;
        public String ResortBooking;
        public String FnBOrdering;
        public String RedeemptionTktSysName;
        public String EventBooking;
        public String TableBooking;

    }
}
