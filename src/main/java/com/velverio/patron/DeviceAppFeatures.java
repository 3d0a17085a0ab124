/*
 * Parses a feature string into one DAF per known feature name, and keeps a default DAF for any
 * feature the string does not mention. Entries are separated by '~' and columns by '|', in the
 * order name, flag, value, message. Each parsed entry replaces the matching field as a whole, so
 * any column it lacks takes the value from new DAF(""), not from the default.
 */
package com.velverio.patron;

public class DeviceAppFeatures
{
    /**
     * These are the defaults used when the feature string omits a name. FLAG is true only for
     * EnablePoints, PATRONTIER, RXPatronProfileLock and PatronSignIn, and false for all the
     * others.
     */
    public DAF BookOnline = new DAF("BookOnline");
    public DAF ContactUs = new DAF("ContactUs ");
    public DAF UpdateProfile  = new DAF("UpdateProfile ");
    public DAF F2  = new DAF("F2");
    public DAF F3  = new DAF("F3");
    public DAF F4  = new DAF("F4");
    public DAF Registration = new DAF("Registration");
    public DAF Beacon = new DAF("Beacon");
    public DAF F5 = new DAF("F5");
    public DAF H2 = new DAF("H2");
    public DAF EnablePoints = new DAF("EnablePoints");
    public DAF PROFILEQUICKVIEWS  = new DAF("PROFILEQUICKVIEWS");
    public DAF SHARELINKS = new DAF("SHARELINKS");
    public DAF PATRONQR  = new DAF("PATRONQR");
    public DAF H3 = new DAF("H3");
    public DAF H4 = new DAF("H4");
    public DAF H5 = new DAF("H5");
    public DAF MR = new DAF("MR");
    public DAF HOME = new DAF("HOME");
    public DAF GSL  = new DAF("GSL");
    public DAF PATRONTIER = new DAF("PATRONTIER");
    public DAF RXSmartCode = new DAF("RXSmartCode");
    public DAF EnablePatronWallet = new DAF("EnablePatronWallet");
    public DAF AuthCode = new DAF("AuthCode");
    public DAF NewMemberCreation = new DAF("NewMemberCreation");
    public DAF H1 = new DAF("H1");
    public DAF RXSmartRedemption = new DAF("RXSmartRedemption");
    public DAF RXWheelMenu = new DAF("RXWheelMenu");
    public DAF PinValidation = new DAF("PinValidation");
    public DAF RXInbox = new DAF("RXInbox");
    public DAF RXPatronProfileLock = new DAF("RXPatronProfileLock");
    public DAF PINChange = new DAF("PINChange");
    public DAF GiftShop = new DAF("GiftShop");
    public DAF PointsExpiry = new DAF("PointsExpiry");
    public DAF PatronSignIn  = new DAF("PatronSignIn");

    /**
     * Returns a new object on every call. Example: "Beacon|1|5|Hi~GiftShop|0" sets Beacon to FLAG
     * true, VALUE "5", MESSAGE "Hi", and GiftShop to FLAG false, VALUE "", MESSAGE "Missing System
     * Parameter: ".
     */
    public static DeviceAppFeatures GetDeviceAppFeatures(String SystemFeatures)
    {
        DeviceAppFeatures deviceAppFeatures = new DeviceAppFeatures();
        // Concatenating with "" turns a null argument into the text "null", which matches no
        // feature, so null yields all defaults. split drops trailing empty strings, so a final '~'
        // adds no entry.
        String[] fields = ("" + SystemFeatures).split("\\~");

        String[] values = null;
        DAF deviceAppFeature = null;
        for (int iIndex = 0; iIndex < fields.length; iIndex++)
        {
            // Entries other than RXWheelMenu split with limit -1, which keeps trailing empty
            // columns; "X|1||" gives four columns with an empty value and an empty message.
            String szLine = fields[iIndex];
            // RXWheelMenu keeps any further '|' characters inside its message column
            if(szLine.startsWith("RXWheelMenu"))
                values = szLine.split("\\|",4);
            else
                values = szLine.split("\\|",-1);

            // A new DAF("") for each entry starts with FLAG false, VALUE empty and MESSAGE
            // "Missing System Parameter: " until the columns overwrite them.
            deviceAppFeature = new DAF("");

            String FeatureName = "";
            for (int iLoop = 0; iLoop < values.length; iLoop++)
            {
                String szColumn = values[iLoop];
                switch (iLoop)
                {
                    case 0:  //Name
                        FeatureName = szColumn;
                        deviceAppFeature.Name = FeatureName;
                        break;
                    // Only the exact text "1" turns the flag on; "true", "01" or " 1" leave it
                    // false.
                    case 1:  //Flag
                        deviceAppFeature.FLAG = false;
                        if (values[iLoop].equals("1"))
                            deviceAppFeature.FLAG = true;
                        break;
                    case 2:
                        deviceAppFeature.VALUE = szColumn;
                        break;
                    case 3:
                        deviceAppFeature.MESSAGE = szColumn;
                        break;
                    // Columns past the fourth are ignored, and RXWheelMenu never yields more than
                    // four.
                    default:
                        break;
                }
            }

            // An empty name, such as one from two adjacent '~', is dropped. Names match exactly
            // and case-sensitively, and unknown names are ignored. When a name repeats, the later
            // entry wins, because each match overwrites the field.
            if (FeatureName.length() > 0) {
                if (FeatureName.equals("BookOnline")) deviceAppFeatures.BookOnline = deviceAppFeature; else
                if (FeatureName.equals("ContactUs")) deviceAppFeatures.ContactUs = deviceAppFeature; else
                if (FeatureName.equals("UpdateProfile")) deviceAppFeatures.UpdateProfile = deviceAppFeature; else
                if (FeatureName.equals("F3")) deviceAppFeatures.F3 = deviceAppFeature; else
                if (FeatureName.equals("F4")) deviceAppFeatures.F4 = deviceAppFeature; else
                if (FeatureName.equals("Registration")) deviceAppFeatures.Registration = deviceAppFeature; else
                if (FeatureName.equals("Beacon")) deviceAppFeatures.Beacon = deviceAppFeature; else
                if (FeatureName.equals("F5")) deviceAppFeatures.F5 = deviceAppFeature; else
                if (FeatureName.equals("H2")) deviceAppFeatures.H2 = deviceAppFeature; else
                if (FeatureName.equals("EnablePoints")) deviceAppFeatures.EnablePoints = deviceAppFeature; else
                if (FeatureName.equals("PROFILEQUICKVIEWS")) deviceAppFeatures.PROFILEQUICKVIEWS = deviceAppFeature; else
                if (FeatureName.equals("SHARELINKS")) deviceAppFeatures.SHARELINKS = deviceAppFeature; else
                if (FeatureName.equals("PATRONQR")) deviceAppFeatures.PATRONQR = deviceAppFeature; else
                if (FeatureName.equals("H3")) deviceAppFeatures.H3 = deviceAppFeature; else
                if (FeatureName.equals("H4")) deviceAppFeatures.H4 = deviceAppFeature; else
                if (FeatureName.equals("H5")) deviceAppFeatures.H5 = deviceAppFeature; else
                if (FeatureName.equals("MR")) deviceAppFeatures.MR = deviceAppFeature; else
                if (FeatureName.equals("HOME")) deviceAppFeatures.HOME = deviceAppFeature; else
                if (FeatureName.equals("GSL")) deviceAppFeatures.GSL = deviceAppFeature; else
                if (FeatureName.equals("PATRONTIER")) deviceAppFeatures.PATRONTIER = deviceAppFeature; else
                if (FeatureName.equals("RXSmartCode")) deviceAppFeatures.RXSmartCode = deviceAppFeature; else
                if (FeatureName.equals("EnablePatronWallet")) deviceAppFeatures.EnablePatronWallet = deviceAppFeature; else
                if (FeatureName.equals("AuthCode")) deviceAppFeatures.AuthCode = deviceAppFeature; else
                if (FeatureName.equals("NewMemberCreation")) deviceAppFeatures.NewMemberCreation = deviceAppFeature; else
                if (FeatureName.equals("H1")) deviceAppFeatures.H1 = deviceAppFeature; else
                if (FeatureName.equals("F2")) deviceAppFeatures.F2 = deviceAppFeature; else
                if (FeatureName.equals("RXSmartRedemption")) deviceAppFeatures.RXSmartRedemption = deviceAppFeature; else
                if (FeatureName.equals("RXWheelMenu")) deviceAppFeatures.RXWheelMenu = deviceAppFeature; else
                if (FeatureName.equals("PinValidation")) deviceAppFeatures.PinValidation = deviceAppFeature; else
                if (FeatureName.equals("RXInbox")) deviceAppFeatures.RXInbox = deviceAppFeature; else
                if (FeatureName.equals("RXPatronProfileLock")) deviceAppFeatures.RXPatronProfileLock = deviceAppFeature; else
                if (FeatureName.equals("PINChange")) deviceAppFeatures.PINChange = deviceAppFeature; else
                if (FeatureName.equals("GiftShop")) deviceAppFeatures.GiftShop = deviceAppFeature; else
                if (FeatureName.equals("PointsExpiry")) deviceAppFeatures.PointsExpiry = deviceAppFeature; else
                if (FeatureName.equals("PatronSignIn")) deviceAppFeatures.PatronSignIn = deviceAppFeature;
            }
        }
        return deviceAppFeatures;
    }
}
