/*
 * Holds one feature entry: name, on/off flag, value and message. The constructor turns FLAG on
 * only for four names and puts the argument into MESSAGE, while Name itself stays empty.
 */
package com.velverio.patron;

public class DAF
{
	public String Name = "";
    public boolean FLAG = false;
    public String VALUE = "";
    public String MESSAGE = "";
	
	public DAF(String Name)
	{
		if ((Name.equals("EnablePoints")) || (Name.equals("PATRONTIER")) || (Name.equals("RXPatronProfileLock")) || (Name.equals("PatronSignIn")) ) {
            FLAG = true;
        }
		MESSAGE = "Missing System Parameter: " + Name;
	}
}
