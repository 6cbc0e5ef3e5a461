package es.quavivik.movilidadEOL.general;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import es.quavivik.movilidadEOL.R;

/**
 * Shows a cancelable dialog around a given view and hands it back to the caller.
 */
public class Popup {
	
	/**
	 * Returns null when anything fails, so callers must check before using the result.
	 */
	public static AlertDialog create(Context ctx, View view) {		
		AlertDialog alert = null;
		
		try	{	    		
			//Create a new ContextThemeWrapper from the original Activity Context with the custom theme
			Context contextThemeWrapper = new ContextThemeWrapper( ctx, R.style.alertDialog );
			
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(contextThemeWrapper);
			alertDialog.setCancelable(true);
					
			if (view != null)
				alertDialog.setView(view);
			
			alertDialog.create();
		    alert = alertDialog.show();
		    
		    //code for setting the color for the divider between title and message in the alert dialog...
		    int titleSections = ctx.getResources().getIdentifier("titleDivider", "id", "android");
	         View titleSection = alert.getWindow().getDecorView().findViewById(titleSections);
	         if (titleSection != null)
	        	 titleSection.setBackgroundColor(ctx.getResources().getColor(R.color.mediumBlue));
	         
	         // Back still closes the dialog because setCancelable(true), but touches outside no
	         // longer do.
	         alert.setCanceledOnTouchOutside(false);
	    }catch (Exception e) {
	    	System.out.println("Exception error showing alert 1:" + e.toString() );
	    	alert = null;
	    }
	    
	    return alert;
	}
	
}
