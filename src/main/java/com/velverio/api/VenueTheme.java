package com.velverio.api;

/**
 * Holds venue-level theme values. Like TierTheme, every field is a public mutable string that
 * starts as "" and never null, so readers must treat an empty string as unset. No format is
 * checked, so a bad value passes through here unchanged.
 */
public class VenueTheme {
	
	public String Name		= "";
	public String VNUC		= "";// Venue Name TextColor
	public String TagC		= "";// Tag Background Color
	public String TagTxtC	= "";// Tag Color
	public String TktTxtC	= "";// Ticket Color
	public String ABIU		= "";// Action Button Image Url
	public String BATxtC	= "";// Button Action Text Color
	public String NISBC		= "";// No Info Screen Background Color
	/**
	 * WHTC and WCTC are also declared on TierTheme. They are separate fields on separate classes,
	 * so setting one never changes the other.
	 */
	public String WHTC		= "";// Wheel Header Text Color
	public String WCTC		= "";// Wrap Color
	public String VMTxtC	= "";// View Menu Text Color
	public String WIBC		= "";// Wallet Items Text Color
	public String WIBBC		= "";// Wallet Item Background color
	public String WIBTC		= "";// Wallet Item Text Color
	
	/**
	 * The groups that follow are only source order and comments. Nothing in the class ties fields
	 * together, so each one can be set on its own.
	 */
	public String FAVBC		= "";// Favourite Background Color
	public String FAVLOC	= "";// Favourite Line Color
	public String FAVCC		= "";// Favourite Card Color
	public String FAVCTC	= "";// Favourite Card Text Color
	public String FAVLBC	= "";// Favourite No List Text Color
	
	public String NIBC		= "";// No Internet Button color
	public String NITC		= "";// No Internet Button Text color
	public String NIDC		= "";// No Internet Desc color
	public String NITSC		= "";// No Internet Title Color
	public String NIIC		= "";// No Internet Icon color
	public String NIETC		= "";// No Internet Exception Title color
	public String NIEIC		= "";// No Internet Exception Icon color
	public String NIDIC		= "";// No Internet Description text color
	
    public String LIBC		= "";// Location info button color
    public String LITC		= "";// Location info Title text color
    public String LIDC		= "";// Location info Desc text color
    public String LIEC		= "";// Location info exception title color
    public String LEIC		= "";// Location info exception icon color
    public String LETC		= "";// Location info exception text color
    
    
    public String NTC		= "";// No items Title text Color
    public String NBIC		= "";// No items Button Background color
    public String NSIC		= "";// No items Button textColor
    public String NCIC		= "";// No items Circle Background color
    public String NIRIC		= "";// No items Refresh text image color
    
    public String MTC		= "";// Menu Text Color
    public String MAIC		= "";// Menu Active Item Color
    public String MDC		= "";// Menu Divider Color
    public String MBC		= "";// Menu Background Color
    public String MHTC		= "";// Main Header Text Color
    public String MHBC		= "";// Main Header Background Color
    
    
    
    //bottom Navigation Bar Properties
    
    public String BBC		= ""; //Botton Navigation Bar background Color
    public String BBIU		= ""; //Botton Navigation Bar Background Image Url
    public String BTTxtC	= ""; //Botton Navigation Bar textColor when Tab item tapped
    public String BMTxtC	= ""; //Botton Navigation Bar Menu textColor when Tab item tapped
    public String BBTxtC	= ""; //Botton Navigation Bar textColor
    public String BBtBC		= ""; //Botton Navigation Bar Balloon Message background color
    public String BBtBrC	= ""; //Botton Navigation Bar Balloon Message border color
    public String BBtTxtC	= ""; //Botton Navigation Bar Balloon Message text color
    
    
    //Bottom Action Button Properties
    public String BACPC		= ""; //Bottom Action Button Circle Progress Background color
    public String BADPC		= ""; //Bottom Action Button Circle Progress Color
    //Decision Wheel
    public String DWBC		= ""; //Decision Wheel Background Color
    public String DWBRC		= ""; //Decision Wheel Balloon color
    public String DWCTC		= ""; //Decision Wheel center text color
    
    //No Scheduled Event
    public  String NWSBC	= ""; // BGColor
    public  String NWIC		= ""; // Icon color
    public  String NWBC		= "";// Button Color
    public  String NWDC		= ""; // Desc color
    public  String NWTC		= ""; //text color
    public  String NWTSC	= ""; //title color
		
	
	}
