/*
 * Maps bill state codes, which arrive as numeric strings, to a colour, an icon, a description and
 * debt or cut flags, and serves the chart labels (hours, weekdays, consumption legends) and the
 * gradient colour pairs used when showing bills. The label lookups read the current language from
 * SystemUtils on each call and pick the Spanish, English or Catalan list, falling back to Spanish
 * for any other language. All data sits in static lists reached through the single INSTANCE, so
 * nothing needs initialising and calls may come in any order. The state helpers differ in input
 * handling: the colour, icon and description methods trim the code first, while the two boolean
 * checks compare it exactly.
 */
package es.quavivik.movilidadEOL.utils.billing;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.utils.SystemUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class BillUtils {
    /**
     * Sole instance; every member reads only static data, so it carries no state of its own.
     */
    public static final BillUtils INSTANCE = new BillUtils();
    /**
     * Each gradient is a two-entry array of packed ARGB ints, start colour then end colour, parsed
     * once when the class loads; the getters hand out these same arrays, so writing into one
     * changes it for every later caller.
     */
    private static final int[] blueGradient = {Color.parseColor("#084dfd"), Color.parseColor("#41b9e6")};
    private static final int[] greenGradient = {Color.parseColor("#41dbe6"), Color.parseColor("#54bd5a")};
    private static final int[] pinkGradient = {Color.parseColor("#d00b98"), Color.parseColor("#ff0f64")};
    /**
     * Twenty-four labels running from 1 to 24, not 0 to 23, so index i carries the label i + 1.
     */
    private static final ArrayList<String> hourLabels = CollectionsKt.arrayListOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24");
    /**
     * Every weekday list in the three languages has seven entries starting with Monday, so one
     * index names the same day in each language; within each initials list no letter repeats.
     */
    private static final ArrayList<String> weekdaysEs = CollectionsKt.arrayListOf("lunes", "martes", "miércoles", "jueves", "viernes", "sábados", "domingos");
    private static final ArrayList<String> weekdayInitialsEs = CollectionsKt.arrayListOf("L", "M", "X", "J", "V", "S", "D");
    /**
     * The eleven-entry legend lists share one index scheme across all languages: 0 total, 1 and 2
     * peak and off-peak, 3 and 4 the happy and normal split, 5 to 7 peak, off-peak and super
     * valley, 8 to 10 the expensive, medium and inexpensive bands. The happy-day lists differ from
     * the plain ones only at indices 3 and 4, where they name days instead of hours.
     */
    private static final ArrayList<String> happyDayLegendsEs = CollectionsKt.arrayListOf("Total", "Horas punta", "Horas valle", "Día Happy", "Días normales", "Horas punta", "Horas valle", "Horas supervalle", "Caras", "Medias", "Baratas");
    private static final ArrayList<String> legendsEs = CollectionsKt.arrayListOf("Total", "Horas punta", "Horas valle", "Horas Happy", "Horas normales", "Horas punta", "Horas valle", "Horas supervalle", "Caras", "Medias", "Baratas");
    /**
     * Shorter forms at the same indices as the full legends, e.g. index 4 is "Resto" rather than
     * "Horas normales".
     */
    private static final ArrayList<String> shortLegendsEs = CollectionsKt.arrayListOf("Total", "Punta", "Valle", "Happy", "Resto", "Punta", "Valle", "Supervalle", "Caras", "Medias", "Baratas");
    private static final ArrayList<String> weekdaysEn = CollectionsKt.arrayListOf("monday", "tuesday", "wednesday", "thusrday", "friday", "saturday", "sunday");
    private static final ArrayList<String> weekdayInitialsEn = CollectionsKt.arrayListOf("M", "T", "W", "R", "F", "S", "U");
    private static final ArrayList<String> happyDayLegendsEn = CollectionsKt.arrayListOf("Total", "Peak hours", "Off-peak hours", "Happy day", "Normal days", "Peak hours", "Off-peak hours", "Super valley hours", "Expensive", "Medium", "Inexpensive");
    private static final ArrayList<String> legendsEn = CollectionsKt.arrayListOf("Total", "Peak hours", "Off-peak hours", "Happy hours", "Normal hours", "Peak hours", "Off-peak hours", "Super valley hours", "Expensive", "Medium", "Inexpensive");
    private static final ArrayList<String> shortLegendsEn = CollectionsKt.arrayListOf("Total", "Peak", "Off peak", "Happy", "Rest", "Peak", "Off peak", "Super valley", "Expensive", "Medium", "Inexpensive");
    private static final ArrayList<String> weekdaysCa = CollectionsKt.arrayListOf("dilluns", "dimarts", "dimecres", "dijous", "divendres", "dissabtes", "diumenges");
    private static final ArrayList<String> weekdayInitialsCa = CollectionsKt.arrayListOf("L", "M", "X", "J", "V", "S", "D");
    private static final ArrayList<String> happyDayLegendsCa = CollectionsKt.arrayListOf("Total", "Hores punta", "Hores vall", "Dia Happy", "Dies normals", "Hores punta", "Hores vall", "Hores super vall", "Cares", "Mitjanes", "Barates");
    private static final ArrayList<String> legendsCa = CollectionsKt.arrayListOf("Total", "Hores punta", "Hores vall", "Hores Happy", "Hores normals", "Hores punta", "Hores vall", "Hores super vall", "Cares", "Mitjanes", "Barates");
    private static final ArrayList<String> shortLegendsCa = CollectionsKt.arrayListOf("Total", "Punta", "Valle", "Happy", "Resto", "Punta", "Valle", "Super vall", "Cares", "Mitjanes", "Barates");

    /**
     * Private so that INSTANCE stays the only object.
     */
    private BillUtils() {
    }

    /**
     * Returns the shared two-colour array itself rather than a copy, as getBlueGradient and
     * getGreenGradient also do.
     */
    public final int[] getPinkGradient() {
        return pinkGradient;
    }

    /**
     * Trims the code and parses it as an int: any number other than 1 gets the pink colour, while
     * 1 and any text that is not a whole number get the blue one. For example, " 3 " parses to 3
     * and gives pink, and "abc" parses to null and gives blue.
     */
    public final int getStateColor(Context context, String state) {
        // Both checks fail fast on a null argument before any resource is read.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(state, "state");
        Number stateNumber = StringsKt.toIntOrNull(StringsKt.trim(state).toString());
        return (stateNumber != null && stateNumber.intValue() != 1) ? ContextCompat.getColor(context, R.color.pinkEndesaInvoices) : ContextCompat.getColor(context, R.color.blueHappyDetails);
    }

    /**
     * Turns a state code into display text by switching on the trimmed string's hash and
     * confirming each hit with equals, so a different string that happens to share a hash still
     * ends at the empty result. Codes 1 to 5, 11, 18 and 20 read resource strings; 12 to 14, 15,
     * 16 and 19 return fixed Spanish literals; 6, 17 and any other input return an empty string.
     */
    public final String getStateDescription(Context context, String state) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(state, "state");
        String trimmedState = StringsKt.trim(state).toString();
        // Single-character codes hash to their character value, so "1" is 49; two-character codes
        // hash to 31 times the first character plus the second, so "10" is 49 * 31 + 48 = 1567 and
        // "18" is 49 * 31 + 56 = 1575.
        switch (trimmedState.hashCode()) {
            case 49:
                if (trimmedState.equals("1")) {
                    String description = context.getResources().getString(R.string.INVOICE_DESCRIPTION_PAID);
                    Intrinsics.checkNotNullExpressionValue(description, "context.resources.getStr\u2026INVOICE_DESCRIPTION_PAID)");
                    return description;
                }
                // A hash match whose text differs breaks out of the switch to the final empty
                // return.
                break;
            case 50:
                if (trimmedState.equals("2")) {
                    String description = context.getResources().getString(R.string.ANNULLED_INVOICE_STATE);
                    Intrinsics.checkNotNullExpressionValue(description, "context.resources.getStr\u2026g.ANNULLED_INVOICE_STATE)");
                    return description;
                }
                break;
            case 51:
                if (trimmedState.equals("3")) {
                    String description = context.getResources().getString(R.string.INVOICE_DESCRIPTION_PENDING_PAY);
                    Intrinsics.checkNotNullExpressionValue(description, "context.resources.getStr\u2026_DESCRIPTION_PENDING_PAY)");
                    return description;
                }
                break;
            case 52:
                if (trimmedState.equals("4")) {
                    String description = context.getResources().getString(R.string.PAYING_INVOICE_STATE);
                    Intrinsics.checkNotNullExpressionValue(description, "context.resources.getStr\u2026ing.PAYING_INVOICE_STATE)");
                    return description;
                }
                break;
            case 53:
                if (trimmedState.equals("5")) {
                    String description = context.getResources().getString(R.string.PAY_ADVERTISEMENT_STATE);
                    Intrinsics.checkNotNullExpressionValue(description, "context.resources.getStr\u2026.PAY_ADVERTISEMENT_STATE)");
                    return description;
                }
                break;
            // Codes 7 to 16 and any hash not listed in this switch land here; every path in this
            // branch returns, so it never runs on into the cases for 18, 19 and 20 written after
            // it.
            default:
                // States 7, 8, 9 and 10 share the unpaid notice
                unpaidNotice:
                switch (trimmedState.hashCode()) {
                    case 55:
                        if (trimmedState.equals("7")) {
                            // A plain break leaves the labelled switch and reaches the unpaid
                            // description below.
                            break;
                        }
                        return "";
                    case 56:
                        if (trimmedState.equals("8")) {
                            break;
                        }
                        return "";
                    case 57:
                        if (trimmedState.equals("9")) {
                            break;
                        }
                        return "";
                    default:
                        switch (trimmedState.hashCode()) {
                            case 1567:
                                if (trimmedState.equals("10")) {
                                    // This switch is nested one level deeper, so the label is
                                    // needed to skip past the "Aviso de Baja" return and reach the
                                    // unpaid description the way 7, 8 and 9 do.
                                    break unpaidNotice;
                                }
                                return "";
                            case 1568:
                                if (trimmedState.equals("11")) {
                                    String description = context.getResources().getString(R.string.CONTRACT_TERMINATE_STATE);
                                    Intrinsics.checkNotNullExpressionValue(description, "context.resources.getStr\u2026CONTRACT_TERMINATE_STATE)");
                                    return description;
                                }
                                return "";
                            case 1569:
                                if (trimmedState.equals("12")) {
                                    // Here break only leaves the innermost switch, so 12, 13 and
                                    // 14 all fall to the "Aviso de Baja" return just after it.
                                    break;
                                }
                                return "";
                            case 1570:
                                if (trimmedState.equals("13")) {
                                    break;
                                }
                                return "";
                            case 1571:
                                if (trimmedState.equals("14")) {
                                    break;
                                }
                                return "";
                            case 1572:
                                if (trimmedState.equals("15")) {
                                    return "Baja en trámite";
                                }
                                return "";
                            case 1573:
                                if (trimmedState.equals("16")) {
                                    return "Deuda reclamada";
                                }
                                return "";
                            default:
                                return "";
                        }
                        return "Aviso de Baja";
                }
                String unpaidDescription = context.getResources().getString(R.string.UNPAY_ADVERTISEMENT_STATE);
                Intrinsics.checkNotNullExpressionValue(unpaidDescription, "context.resources.getStr\u2026NPAY_ADVERTISEMENT_STATE)");
                return unpaidDescription;
            case 1575:
                if (trimmedState.equals("18")) {
                    String description = context.getResources().getString(R.string.CUT_ADVERTISEMENT);
                    Intrinsics.checkNotNullExpressionValue(description, "context.resources.getStr\u2026string.CUT_ADVERTISEMENT)");
                    return description;
                }
                break;
            case 1576:
                if (trimmedState.equals("19")) {
                    return "Corte en trámite";
                }
                break;
            case 1598:
                if (trimmedState.equals("20")) {
                    String description = context.getResources().getString(R.string.CUTTING_STATE);
                    Intrinsics.checkNotNullExpressionValue(description, "context.resources.getStr\u2026g(R.string.CUTTING_STATE)");
                    return description;
                }
                break;
        }
        return "";
    }

    /**
     * Uses the same test as getStateColor, so the alert icon pairs with the pink colour and the
     * check icon with the blue one, unparseable codes included.
     */
    public final Drawable getStateIcon(Context context, String state) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(state, "state");
        Number stateNumber = StringsKt.toIntOrNull(StringsKt.trim(state).toString());
        return (stateNumber != null && stateNumber.intValue() != 1) ? ContextCompat.getDrawable(context, R.drawable.ic_alert) : ContextCompat.getDrawable(context, R.drawable.ic_check);
    }

    /**
     * Returns a new copy of the initials for the current language, Spanish when the language is
     * none of the three, so a caller may change its list without altering the static one.
     */
    public final ArrayList<String> getWeekdayInitials() {
        SystemUtils systemUtils = SystemUtils.INSTANCE;
        String currentLanguage = systemUtils.getCurrentLanguage();
        return Intrinsics.areEqual(currentLanguage, systemUtils.getSpanishLocale().getLanguage()) ? new ArrayList<>(weekdayInitialsEs) : Intrinsics.areEqual(currentLanguage, systemUtils.getEnglishLocale().getLanguage()) ? new ArrayList<>(weekdayInitialsEn) : Intrinsics.areEqual(currentLanguage, systemUtils.getCatalanLocale().getLanguage()) ? new ArrayList<>(weekdayInitialsCa) : new ArrayList<>(weekdayInitialsEs);
    }

    /**
     * Same language selection as getWeekdayInitials, returning a copy of the full day names.
     */
    public final ArrayList<String> getWeekdays() {
        SystemUtils systemUtils = SystemUtils.INSTANCE;
        String currentLanguage = systemUtils.getCurrentLanguage();
        return Intrinsics.areEqual(currentLanguage, systemUtils.getSpanishLocale().getLanguage()) ? new ArrayList<>(weekdaysEs) : Intrinsics.areEqual(currentLanguage, systemUtils.getEnglishLocale().getLanguage()) ? new ArrayList<>(weekdaysEn) : Intrinsics.areEqual(currentLanguage, systemUtils.getCatalanLocale().getLanguage()) ? new ArrayList<>(weekdaysCa) : new ArrayList<>(weekdaysEs);
    }

    /**
     * Returns the static Spanish list itself, whatever the current language, and not a copy;
     * changes made through it show up in later getWeekdayInitials copies for Spanish and for the
     * fallback case.
     */
    public final ArrayList<String> getSpanishWeekdayInitials() {
        return weekdayInitialsEs;
    }

    /**
     * Returns the static list itself rather than a copy.
     */
    public final ArrayList<String> getHourLabels() {
        return hourLabels;
    }

    /**
     * Looks up legendCode in the current language's legend list, using Spanish for any other
     * language. Valid codes are 0 to 10; anything outside that makes ArrayList.get throw
     * IndexOutOfBoundsException. For example, code 3 gives "Happy hours" in English and "Hores
     * Happy" in Catalan.
     */
    public final String getLegend(int legendCode) {
        SystemUtils systemUtils = SystemUtils.INSTANCE;
        String currentLanguage = systemUtils.getCurrentLanguage();
        if (Intrinsics.areEqual(currentLanguage, systemUtils.getSpanishLocale().getLanguage())) {
            Object legend = legendsEs.get(legendCode);
            // The lists hold only string literals, so this check passes for every valid index.
            Intrinsics.checkNotNullExpressionValue(legend, "consumptionLegendsES.get(legendCode)");
            return (String) legend;
        } else if (Intrinsics.areEqual(currentLanguage, systemUtils.getEnglishLocale().getLanguage())) {
            Object legend = legendsEn.get(legendCode);
            Intrinsics.checkNotNullExpressionValue(legend, "consumptionLegendsEN.get(legendCode)");
            return (String) legend;
        } else if (Intrinsics.areEqual(currentLanguage, systemUtils.getCatalanLocale().getLanguage())) {
            Object legend = legendsCa.get(legendCode);
            Intrinsics.checkNotNullExpressionValue(legend, "consumptionLegendsCA.get(legendCode)");
            return (String) legend;
        } else {
            Object legend = legendsEs.get(legendCode);
            Intrinsics.checkNotNullExpressionValue(legend, "consumptionLegendsES.get(legendCode)");
            return (String) legend;
        }
    }

    /**
     * Same lookup and 0 to 10 range as getLegend over the happy-day lists, so only codes 3 and 4
     * give different text: code 3 in Spanish is "Día Happy" instead of "Horas Happy".
     */
    public final String getHappyDayLegend(int code) {
        SystemUtils systemUtils = SystemUtils.INSTANCE;
        String currentLanguage = systemUtils.getCurrentLanguage();
        if (Intrinsics.areEqual(currentLanguage, systemUtils.getSpanishLocale().getLanguage())) {
            Object legend = happyDayLegendsEs.get(code);
            Intrinsics.checkNotNullExpressionValue(legend, "consumptionHappyDayLegendsES.get(code)");
            return (String) legend;
        } else if (Intrinsics.areEqual(currentLanguage, systemUtils.getEnglishLocale().getLanguage())) {
            Object legend = happyDayLegendsEn.get(code);
            Intrinsics.checkNotNullExpressionValue(legend, "consumptionHappyDayLegendsEN.get(code)");
            return (String) legend;
        } else if (Intrinsics.areEqual(currentLanguage, systemUtils.getCatalanLocale().getLanguage())) {
            Object legend = happyDayLegendsCa.get(code);
            Intrinsics.checkNotNullExpressionValue(legend, "consumptionHappyDayLegendsCA.get(code)");
            return (String) legend;
        } else {
            Object legend = happyDayLegendsEs.get(code);
            Intrinsics.checkNotNullExpressionValue(legend, "consumptionHappyDayLegendsES.get(code)");
            return (String) legend;
        }
    }

    /**
     * Same lookup and range over the short lists; code 2 in English gives "Off peak" rather than
     * "Off-peak hours".
     */
    public final String getShortLegend(int legendCode) {
        SystemUtils systemUtils = SystemUtils.INSTANCE;
        String currentLanguage = systemUtils.getCurrentLanguage();
        if (Intrinsics.areEqual(currentLanguage, systemUtils.getSpanishLocale().getLanguage())) {
            Object legend = shortLegendsEs.get(legendCode);
            Intrinsics.checkNotNullExpressionValue(legend, "consumptionShortLegendsES.get(legendCode)");
            return (String) legend;
        } else if (Intrinsics.areEqual(currentLanguage, systemUtils.getEnglishLocale().getLanguage())) {
            Object legend = shortLegendsEn.get(legendCode);
            Intrinsics.checkNotNullExpressionValue(legend, "consumptionShortLegendsEN.get(legendCode)");
            return (String) legend;
        } else if (Intrinsics.areEqual(currentLanguage, systemUtils.getCatalanLocale().getLanguage())) {
            Object legend = shortLegendsCa.get(legendCode);
            Intrinsics.checkNotNullExpressionValue(legend, "consumptionShortLegendsCA.get(legendCode)");
            return (String) legend;
        } else {
            Object legend = shortLegendsEs.get(legendCode);
            Intrinsics.checkNotNullExpressionValue(legend, "consumptionShortLegendsES.get(legendCode)");
            return (String) legend;
        }
    }

    public final int[] getBlueGradient() {
        return blueGradient;
    }

    /**
     * Unlike the list lookups, only English and Catalan are tested here; Spanish and every other
     * language give "ES".
     */
    public final String getLanguageCode() {
        SystemUtils systemUtils = SystemUtils.INSTANCE;
        String currentLanguage = systemUtils.getCurrentLanguage();
        return Intrinsics.areEqual(currentLanguage, systemUtils.getEnglishLocale().getLanguage()) ? "EN" : Intrinsics.areEqual(currentLanguage, systemUtils.getCatalanLocale().getLanguage()) ? "CA" : "ES";
    }

    public final int[] getGreenGradient() {
        return greenGradient;
    }

    /**
     * Compares the raw code without trimming, so " 18" is false here even though
     * getStateDescription treats it as 18; only 18, 19 and 20 count.
     */
    public final boolean isCutState(String billState) {
        Intrinsics.checkNotNullParameter(billState, "billState");
        return Intrinsics.areEqual(billState, "18") || Intrinsics.areEqual(billState, "19") || Intrinsics.areEqual(billState, "20");
    }

    /**
     * Debt states are 3, 5 and 7 through 15, matched exactly and without trimming; 1, 2, 4, 16 and
     * the cut states 18 to 20 all return false.
     */
    public final boolean isDebtState(String billState) {
        Intrinsics.checkNotNullParameter(billState, "billState");
        return Intrinsics.areEqual(billState, "3") || Intrinsics.areEqual(billState, "5") || Intrinsics.areEqual(billState, "7") || Intrinsics.areEqual(billState, "8") || Intrinsics.areEqual(billState, "9") || Intrinsics.areEqual(billState, "10") || Intrinsics.areEqual(billState, "11") || Intrinsics.areEqual(billState, "12") || Intrinsics.areEqual(billState, "13") || Intrinsics.areEqual(billState, "14") || Intrinsics.areEqual(billState, "15");
    }
}
