/*
 * Click callback that receives a clicked item's string map and its list position.
 */
package com.common.interfaces;

import java.util.HashMap;

public interface ContactListInterface
{
    void onContactUsItemClick(HashMap<String, String> abcInfo,int position);
}
