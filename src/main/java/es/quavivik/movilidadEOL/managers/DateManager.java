package es.quavivik.movilidadEOL.managers;

import android.content.Context;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * Clase para el manejo de fechas
 */
public class DateManager
{

	private static final String DATE_TIME_STRING_SEPARATOR_DATE = "/";

	private static final String DATE_TIME_STRING_SEPARATOR_TIME = ":";

	private static final String DATE_TIME_STRING_SPACE = " ";

    /**
     * Indexed 0 to 6 by getDayOfWeek.
     */
    private static final String DAYS_OF_WEEK[] = { "-", "-", "-", "-", "-", "-", "-" };

    /**
     * Indexed 0 to 11 by getMonth.
     */
    private static final String MONTHS[] = { "-", "-", "-", "-", "-", "-", "-", "-", "-", "-", "-", "-" };

    public static void init( Context ctx )
    {
    }

	/**
	 * Obtener la fecha y hora del {@link Calendar} dado
	 * @param c
	 * 		{@link Calendar}
	 * @return
	 * 		{@link String} con la fecha y hora
	 */
	public static String getDateTime( Calendar c )
	{
		return getDate( c ) + DATE_TIME_STRING_SPACE + getTime( c );
	}

	/**
	 * Obtener la fecha del {@link Calendar} dado
	 * @param c
	 * 		{@link Calendar}
	 * @return
	 * 		{@link String} con la fecha
	 */
	public static String getDate( Calendar c )
	{
		// Calendar.MONTH is zero-based, hence the +1; day 5 with MONTH 2 gives "05/03/" followed
		// by the four-digit year.
		DecimalFormat shortFormat = new DecimalFormat( "00" );
		DecimalFormat longFormat = new DecimalFormat( "0000" );

		return shortFormat.format( c.get( Calendar.DATE ) ) + DATE_TIME_STRING_SEPARATOR_DATE + shortFormat.format( c.get( Calendar.MONTH ) + 1 ) + DATE_TIME_STRING_SEPARATOR_DATE + longFormat.format( c.get( Calendar.YEAR ) );
	}

	/**
	 * Obtener la hora del {@link Calendar} dado
	 * @param c
	 * 		{@link Calendar}
	 * @return
	 * 		{@link String} con la hora
	 */
	public static String getTime( Calendar c )
	{
		return getTime( c, true );
	}

	/**
	 * Obtener la hora del {@link Calendar} dado
	 * @param c
	 * 		{@link Calendar}
	 * @param includeSeconds
	 * 		Incluir segundos
	 * @return
	 * 		{@link String} con la hora
	 */
	public static String getTime( Calendar c, boolean includeSeconds )
	{
		// Uses the 24-hour field; 9:05:07 gives "09:05:07", or "09:05" without seconds.
		DecimalFormat format = new DecimalFormat( "00" );

		return format.format( c.get( Calendar.HOUR_OF_DAY ) ) + DATE_TIME_STRING_SEPARATOR_TIME + format.format( c.get( Calendar.MINUTE ) ) + ( includeSeconds ? DATE_TIME_STRING_SEPARATOR_TIME + format.format( c.get( Calendar.SECOND ) ) : "" );
	}

	/**
	 * Obtener el nombre del día de la semana
	 * @param ctx
	 * 		{@link Context}
	 * @param day
	 * 		Día a transformar
	 * @return
	 * 		{@link String} con el nombre del día de la semana dado
	 */
	public static String getDayOfWeek( Context ctx, int day )
	{
		// Expects Calendar.DAY_OF_WEEK, which runs 1 to 7; values outside that range throw.
		return DAYS_OF_WEEK[day - 1];
	}

	/**
	 * Obtener el mes
	 * @param ctx
	 * 		{@link Context}
	 * @param month
	 * 		Mes a transformar
	 * @return
	 * 		{@link String} con el nombre del mes
	 */
	public static String getMonth( Context ctx, int month )
	{
		// Expects the zero-based Calendar.MONTH value (0 to 11), unlike getDayOfWeek's 1-based
		// input.
		return MONTHS[month];
	}

	/**
	 * Obtener el día de la semana a partir de la fecha
	 * @param ctx
	 * 		{@link Context}
	 * @param date
	 * 		{@link String} con la fecha a calcular el día de la semana
	 * @return
	 * 		{@link String} con el día de la semana
	 */
	public static String getWeekDay( Context ctx, String date )
	{
		// Expects "dd/MM/yyyy".
		String[] dateSplit = date.split( "/" );

		Calendar c = Calendar.getInstance();
		if ( dateSplit.length == 3 )
		{
			try
			{
				// All three parts are parsed before set runs, so any bad part leaves the calendar
				// at the current time and today's weekday is returned.
				c.set( Integer.parseInt( dateSplit[2] ), Integer.parseInt( dateSplit[1] ) - 1, Integer.parseInt( dateSplit[0] ) );
			}
			catch ( Exception e )
			{}
		}

		return getDayOfWeek( ctx, c.get( Calendar.DAY_OF_WEEK ) );
	}

    /**
     * Obtener la fecha actual en un {@link String}
     * @param ctx
     * 		{@link Context}
     * @return
     * 		{@link String} con la fecha actual
     */
    public static String getActualDay( Context ctx )
    {
		String actualDate;
		Calendar calendar = Calendar.getInstance();

		int mYear = calendar.get( Calendar.YEAR );
		int mMonth = calendar.get( Calendar.MONTH ) + 1;
		int mDay = calendar.get( Calendar.DAY_OF_MONTH );
		DecimalFormat shortFormat = new DecimalFormat( "00" );
		// The year is not padded here, unlike getDate.
		actualDate = shortFormat.format( mDay ) + DATE_TIME_STRING_SEPARATOR_DATE + shortFormat.format( mMonth ) + DATE_TIME_STRING_SEPARATOR_DATE + mYear;
		return actualDate;
    }
}
