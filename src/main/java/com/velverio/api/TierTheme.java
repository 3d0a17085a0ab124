package com.velverio.api;

/**
 * Holds theme values as public strings, with no behaviour of its own. Every field starts as ""
 * rather than null, so a theme that was never filled in still gives its readers empty strings.
 * Nothing here checks the format of a value, so any defaulting or validation has to happen where
 * the fields are read.
 */
public class TierTheme {
	
	/**
	 * Name is set like every other field and has no uniqueness or non-empty rule here.
	 */
	public  String Name 		= "";
	public  String BGC			= "";
	public  String WCTC			= "";
	public  String PEIBC		= "";
	public  String WHTC			= "";
	public  String WHBC			= "";
	public  String WHIC			= "";
	public  String WCHBC		= "";
	public  String WCHIC		= "";
	public  String WCHTC		= "";
	public  String LBBC			= "";
	public  String LBIC			= "";
	public  String LBTC			= "";
	public  String PWBC			= "";
	public  String PWTC			= "";
	public  String PWVTC		= "";
	public  String TIC			= "";
	public  String PTC			= "";
	public  String TDFill		= "";
	public  String TDUnFill		= "";
	public  String OptOutTC		= "";
	public  String OptInTC		= "";
	public  String OptOutBtC	= "";
	public  String OptInBtC		= "";
	public  String OptOutBC		= "";
	public  String OptInBC		= "";
	public  String EDPOptOutTC	= "";
	public  String EDPOptInTC	= "";
	public  String EDPOptOutBtC = "";
	public  String EDPOptInBtC	= "";
	public  String EDPOptOutBC	= "";
	public  String EDPOptInBC	= "";
	public  String PBIU			= "";
	
	//Multi Card
	public  String MCTC			= ""; // Multi Card Title Text Color
	public  String MCTTC		= ""; // Multi Card Tap To Text Color
	public  String MCBTC		= ""; // Multi Card Border Color
	public  String MCETC		= ""; // Multi Card Emboss Text Color
	
	//EDP / Pre-Booking
	public  String EDPBC		= ""; // Box Color		
	public  String EDPCLIC		= ""; // Center Logo Image
	public  String EDPIC		= ""; // Icon
	public  String EDPIBC		= ""; // Icon Background color for media icons
	public  String EDPTC		= ""; // Text color
	public  String EDPWTC		= ""; // Wrap Top Color
	public  String EDPWBC		= ""; // Wrap BottomColor
	public  String EDPWCC		= ""; // Wrap Color
	public  String EDPPHC		= ""; // PreBooking Header Color
	public  String EDPCTIC		= "";
	public  String EDPSBG		= ""; // Sub Background color, used for the PreBooking.
	public  String EDPSTC		= ""; // Sub Background color Text color, used for the PreBooking.
	public  String OptInBrBC 	= "";
	public  String OptOutBrBC 	= "";
	
	//EDP / Opt in / Opt Out
	public  String EDPOptOutBrBC = "";
	public  String EDPOptInBrBC  = "";
	
	
	// Positive Self Managment
	
	
	public  String PSMBG = ""; //  Background Color
	public  String PSMTC = ""; //  Title text color
	public  String PSMAC = ""; // Amount  color
	public  String PSMDC = ""; // Description color

}
