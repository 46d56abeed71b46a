/*
 * Builds, once at class load, one table per settings enum that maps each constant's ordinal to a
 * 1-based case number, so a switch can branch on a dense int instead of the enum itself. Each
 * entry is set in its own try block that catches NoSuchFieldError, so a constant absent at run
 * time leaves its entry at 0 and the other entries are still filled. Entries that are never
 * assigned stay 0, which matches no case number.
 */
package unnamed;

import com.selvirix.rateglance.domain.model.AppLanguage;
import com.selvirix.rateglance.domain.model.AppTheme;
import com.selvirix.rateglance.domain.model.DecimalSeparator;
import com.selvirix.rateglance.domain.model.ThousandsSeparator;

public abstract class EnumOrdinalMaps {
    /**
     * Indexed by AppTheme ordinal; SYSTEM, LIGHT, DARK and NAVY_GOLD map to 1 through 4 in that
     * order.
     */
    public static final int[] $SwitchMap$com$sry$rateglance$domain$model$AppTheme;
    /**
     * Indexed by AppLanguage ordinal; the 24 listed languages map to 1 through 24 in listing
     * order, SYSTEM first and UR last.
     */
    public static final int[] $SwitchMap$com$sry$rateglance$domain$model$AppLanguage;
    /**
     * Indexed by ThousandsSeparator ordinal; AUTO, NONE, SPACE, COMMA, DOT and APOSTROPHE map to 1
     * through 6.
     */
    public static final int[] $SwitchMap$com$sry$rateglance$domain$model$ThousandsSeparator;
    /**
     * Indexed by DecimalSeparator ordinal; AUTO, DOT and COMMA map to 1 through 3.
     */
    public static final int[] $SwitchMap$com$sry$rateglance$domain$model$DecimalSeparator;

    static {
        // Sizing by values().length keeps every ordinal in bounds, so a constant present in the
        // enum but not listed here gets 0 instead of an index error.
        int[] themeOrdinals = new int[AppTheme.values().length];
        try {
            themeOrdinals[AppTheme.SYSTEM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            themeOrdinals[AppTheme.LIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // Example: if DARK has ordinal 2, themeOrdinals[2] becomes 3.
            themeOrdinals[AppTheme.DARK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            themeOrdinals[AppTheme.NAVY_GOLD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sry$rateglance$domain$model$AppTheme = themeOrdinals;
        // The case number follows listing order, not the ordinal, so reordering the enum changes
        // only which index gets each number.
        int[] languageOrdinals = new int[AppLanguage.values().length];
        try {
            languageOrdinals[AppLanguage.SYSTEM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            languageOrdinals[AppLanguage.EN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            languageOrdinals[AppLanguage.ZH_CN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            languageOrdinals[AppLanguage.ZH_TW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            languageOrdinals[AppLanguage.JA.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            languageOrdinals[AppLanguage.KO.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            languageOrdinals[AppLanguage.VI.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            languageOrdinals[AppLanguage.TH.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            languageOrdinals[AppLanguage.IN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            languageOrdinals[AppLanguage.FIL.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            languageOrdinals[AppLanguage.ES.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            languageOrdinals[AppLanguage.FR.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            languageOrdinals[AppLanguage.DE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            languageOrdinals[AppLanguage.IT.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            languageOrdinals[AppLanguage.NL.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            languageOrdinals[AppLanguage.PL.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            languageOrdinals[AppLanguage.PT.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            languageOrdinals[AppLanguage.PT_PT.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            languageOrdinals[AppLanguage.HU.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            languageOrdinals[AppLanguage.AR.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            languageOrdinals[AppLanguage.TR.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            languageOrdinals[AppLanguage.RU.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            languageOrdinals[AppLanguage.HI.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            languageOrdinals[AppLanguage.UR.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sry$rateglance$domain$model$AppLanguage = languageOrdinals;
        // Same pattern for thousands separators; a failed lookup for one constant skips only that
        // entry.
        int[] thousandsOrdinals = new int[ThousandsSeparator.values().length];
        try {
            thousandsOrdinals[ThousandsSeparator.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            thousandsOrdinals[ThousandsSeparator.NONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            thousandsOrdinals[ThousandsSeparator.SPACE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            thousandsOrdinals[ThousandsSeparator.COMMA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            thousandsOrdinals[ThousandsSeparator.DOT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            thousandsOrdinals[ThousandsSeparator.APOSTROPHE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sry$rateglance$domain$model$ThousandsSeparator = thousandsOrdinals;
        // DOT gets 2 and COMMA gets 3 whatever their ordinals are.
        int[] decimalOrdinals = new int[DecimalSeparator.values().length];
        try {
            decimalOrdinals[DecimalSeparator.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            decimalOrdinals[DecimalSeparator.DOT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            decimalOrdinals[DecimalSeparator.COMMA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sry$rateglance$domain$model$DecimalSeparator = decimalOrdinals;
    }
}
