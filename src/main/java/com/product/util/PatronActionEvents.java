/*
 * Plain data holder for one patron action event; Gson reads the JSON key "id" into mId and the
 * other keys by field name.
 */
package com.product.util;

import com.google.gson.annotations.SerializedName;

public class PatronActionEvents {
	public String ActionID;
	public String MemberID;
	@SerializedName("id")
	public String mId;
	
	public String AccountID;
	public String TDDate;
	public String TransactionDateTime;
	public String MemberEventCode;
	public String EventData;
	public int ErrorCode;
	public String MasterActionID;
	
}
