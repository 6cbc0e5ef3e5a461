/*
 * Date helpers shared through a single INSTANCE. daysBetween counts whole days between two
 * dd/MM/yyyy strings, and getMonthName turns a 1-based month number into its name from string
 * resources. Errors from daysBetween leave through sneakyThrow, which rethrows the original
 * exception even though daysBetween declares none.
 */
package es.quavivik.movilidadEOL.utils;

import android.content.Context;

import es.quavivik.movilidadEOL.R;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class DateUtils {

    public static final DateUtils INSTANCE = new DateUtils();

    private DateUtils() {
    }

    /**
     * Parses both strings, subtracts their millisecond times and converts the difference to days.
     * The conversion truncates toward zero: a 36-hour gap gives 1, and a lastDate earlier than
     * firstDate gives a negative count.
     */
    public final int daysBetween(String firstDate, String lastDate) {
        try {
            Intrinsics.checkNotNullParameter(firstDate, "firstDate");
            Intrinsics.checkNotNullParameter(lastDate, "lastDate");
            // A new formatter is built on every call because SimpleDateFormat keeps mutable parse
            // state. It is lenient by default, so out-of-range fields roll over instead of
            // failing.
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            Date dateFirst = formatter.parse(firstDate);
            Date dateLast = formatter.parse(lastDate);
            return (int) TimeUnit.DAYS.convert(dateLast.getTime() - dateFirst.getTime(), TimeUnit.MILLISECONDS);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Months run from 1 to 12, with January as 1. Any other value, such as 0 or 13, returns an
     * empty string instead of throwing, so a 0-based Calendar.MONTH value needs 1 added first.
     */
    public final String getMonthName(int month, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        switch (month) {
            case 1: {
                String string = context.getResources().getString(R.string.JANUARY);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.JANUARY)");
                return string;
            }
            case 2: {
                String string = context.getResources().getString(R.string.FEBRUARY);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.FEBRUARY)");
                return string;
            }
            case 3: {
                String string = context.getResources().getString(R.string.MARCH);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.MARCH)");
                return string;
            }
            case 4: {
                String string = context.getResources().getString(R.string.APRIL);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.APRIL)");
                return string;
            }
            case 5: {
                String string = context.getResources().getString(R.string.MAY);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.MAY)");
                return string;
            }
            case 6: {
                String string = context.getResources().getString(R.string.JUNE);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.JUNE)");
                return string;
            }
            case 7: {
                String string = context.getResources().getString(R.string.JULY);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.JULY)");
                return string;
            }
            case 8: {
                String string = context.getResources().getString(R.string.AUGUST);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.AUGUST)");
                return string;
            }
            case 9: {
                String string = context.getResources().getString(R.string.SEPTEMBER);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.SEPTEMBER)");
                return string;
            }
            case 10: {
                String string = context.getResources().getString(R.string.OCTOBER);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.OCTOBER)");
                return string;
            }
            case 11: {
                String string = context.getResources().getString(R.string.NOVEMBER);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.NOVEMBER)");
                return string;
            }
            case 12: {
                String string = context.getResources().getString(R.string.DECEMBER);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.DECEMBER)");
                return string;
            }
            default:
                return "";
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
