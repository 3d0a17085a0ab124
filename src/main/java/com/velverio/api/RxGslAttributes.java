package com.velverio.api;

import com.velverio.patron.CommApp;

/**
 * What a GSL (points to card) transfer needs: its type, the amount limits, the header image, the
 * balances and the labels. Fields start null; call ApplyGslAttributesNullCheck before reading
 * them.
 */
public class RxGslAttributes {

    public String _GslType;
    public String _MinValue;
    public String _MaxValue;
    public String _gslHeaderPath;
    public String _currDolAmount;
    public String _gslBonusPointBalanceText;
    public String _maxBalanceTextSetFlag;
    public String _ultimateCardBalanceText;
    public String _ultimateCardBalance;

    /**
     * Replaces each null field with "". Values already set stay as they are.
     */
    public void ApplyGslAttributesNullCheck() {
        _GslType = CommApp.ReplaceNullsWithEmpty(_GslType);
        _MinValue = CommApp.ReplaceNullsWithEmpty(_MinValue);
        _MaxValue = CommApp.ReplaceNullsWithEmpty(_MaxValue);
        _gslHeaderPath = CommApp.ReplaceNullsWithEmpty(_gslHeaderPath);
        _currDolAmount = CommApp.ReplaceNullsWithEmpty(_currDolAmount);
        _gslBonusPointBalanceText = CommApp.ReplaceNullsWithEmpty(_gslBonusPointBalanceText);
        _maxBalanceTextSetFlag = CommApp.ReplaceNullsWithEmpty(_maxBalanceTextSetFlag);
        _ultimateCardBalanceText = CommApp.ReplaceNullsWithEmpty(_ultimateCardBalanceText);
        _ultimateCardBalance = CommApp.ReplaceNullsWithEmpty(_ultimateCardBalance);
    }
}
