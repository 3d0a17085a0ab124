/*
 * Holds point rows, title entries, and an error code and description. Each PointsData row is a
 * HashMap subclass, yet it keeps its points, earned, valid-until and type values in public fields
 * set by its constructor. Title declares no members.
 */
package com.common.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

// Class to parse Points Expiry service response

public class PointExpiryModel implements Serializable {

    public List<PointsData> PointsData;
    public List<Title> Title;

    public String ErrorCode;
    public String ErrorDescription;

    public static class PointsData extends HashMap<String, String> {

        public String Points;
        public String Earned;
        public String ValidUntil;
        public String PtsType;

        public PointsData(String points, String earned, String validUntil, String ptsType)
        {
            this.Points     = points;
            this.Earned     = earned;
            this.ValidUntil = validUntil;
            this.PtsType    = ptsType;
        }
    }

    public class Title{}
}
