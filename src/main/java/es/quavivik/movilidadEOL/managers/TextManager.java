package es.quavivik.movilidadEOL.managers;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

public class TextManager
{
	/**
	 * Ids resolved by addressForTypefaceID; any other value gets the regular font.
	 */
	public static final int TYPEFACE_REGULAR = 0;
	public static final int TYPEFACE_MEDIUM = 1;
	public static final int TYPEFACE_LIGHT = 2;

	/**
	 * Aplicar el {@link Typeface}
	 * @param context
	 * 		{@link Context}
	 * @param text
	 * 		{@link TextView}
	 * @param id
	 * 		ID del {@link Typeface}
	 */
	public static void applyTypeFace( Context context, TextView text, int id )
	{
		// With a null context the view keeps its current typeface. The font is loaded once for the
		// check and again to apply it.
		if ( context != null && context.getAssets() != null && Typeface.createFromAsset( context.getAssets(), addressForTypefaceID( id ) ) != null )
		{
			text.setTypeface( Typeface.createFromAsset( context.getAssets(), addressForTypefaceID( id ) ) );
		}
	}

	/**
	 * Aplicar el {@link Typeface}
	 * @param context
	 * 		{@link Context}
	 * @param text
	 * 		{@link CheckedTextView}
	 * @param id
	 * 		ID del {@link Typeface}
	 */
	public static void applyTypeFace( Context context, CheckedTextView text, int id )
	{
		if ( context != null && context.getAssets() != null && Typeface.createFromAsset( context.getAssets(), addressForTypefaceID( id ) ) != null )
		{
			text.setTypeface( Typeface.createFromAsset( context.getAssets(), addressForTypefaceID( id ) ) );
		}
	}

    /**
     * Aplicar el {@link Typeface}
     * @param context
     * 		{@link Context}
     * @param btn
     * 		{@link Button}
     * @param id
     * 		ID del {@link Typeface}
     */
    public static void applyTypeFace( Context context, Button btn, int id )
    {
        if ( context != null && context.getAssets() != null && Typeface.createFromAsset( context.getAssets(), addressForTypefaceID( id ) ) != null )
        {
            btn.setTypeface( Typeface.createFromAsset( context.getAssets(), addressForTypefaceID( id ) ) );
        }
    }
	
	private static String addressForTypefaceID( int id )
	{
		// Paths are relative to the app's assets folder.
		String address = "";
		switch ( id )
		{
		case TYPEFACE_MEDIUM:
			address = "fonts/Roboto-Medium.ttf";
			break;
		case TYPEFACE_LIGHT:
			address = "fonts/Roboto-Light.ttf";
			break;
		// Covers TYPEFACE_REGULAR and any unknown id.
		default:
			address = "fonts/Roboto-Regular.ttf";
			break;
		}
		return address;
	}
}
