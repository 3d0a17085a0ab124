/*
 * Serializable wrapper around a list of Interest entries; Interest declares no members.
 */
package com.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Interesttag implements Serializable {

    public ArrayList<Interest> Interest;

    public class Interest
    {
    }
}
