/*
 * Shows themed alert dialogs and a custom toast. Every alert overload passes into the full alert
 * method. That method wraps the context in the alertDialog style and adds only the title, message,
 * view and buttons that are not null. It then shows the dialog and tints the platform's title
 * divider. The toast inflates lay_toast, shows or hides the success icon, adjusts the text padding
 * to match, and centers itself on screen.
 */
package es.quavivik.movilidadEOL.general;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import es.quavivik.movilidadEOL.R;

public class AlertMsg {
	
	/**
	 * Builds and shows the dialog in one call and returns nothing, so callers cannot dismiss it
	 * later. Each null string leaves that part out, so a null sPositive drops the positive button
	 * even when clickPositive is set.
	 */
	public static void alert(Context ctx, String sTitle, String sMsg, View view, String sPositive, String sNegative, DialogInterface.OnClickListener clickPositive, DialogInterface.OnClickListener clickNegative, boolean setCancelable) {		
		try	{	    		
			//Create a new ContextThemeWrapper from the original Activity Context with the custom theme
			Context contextThemeWrapper = new ContextThemeWrapper( ctx, R.style.alertDialog );
			
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(contextThemeWrapper);
			// When false, the back key and taps outside do not dismiss the dialog, so only a
			// button closes it.
			alertDialog.setCancelable(setCancelable);
					
			if (sTitle != null)
				alertDialog.setTitle(sTitle);
			if (sMsg != null)
				alertDialog.setMessage(sMsg);
			if (view != null)
				alertDialog.setView(view);
			if (sPositive != null)
				alertDialog.setPositiveButton(sPositive, clickPositive);
			if (sNegative != null)
				alertDialog.setNegativeButton(sNegative, clickNegative);
			
			alertDialog.create();
		    // show() returns the displayed dialog, whose window is needed below to reach the
		    // divider view.
		    AlertDialog alert = alertDialog.show();
		    
		    //code for setting the color for the divider between title and message in the alert dialog...
		    int titleSections = ctx.getResources().getIdentifier("titleDivider", "id", "android");
	         // The divider id is looked up by name in the android package at runtime. If no such
	         // view is found, the null result makes the color call throw, the catch below absorbs
	         // it, and the dialog stays shown without the tint.
	         View titleSection = alert.getWindow().getDecorView().findViewById(titleSections);
	         titleSection.setBackgroundColor(ctx.getResources().getColor(R.color.mediumBlue));
	
	    }catch (Exception e) {
	    	// Errors only go to standard output, and the caller gets no exception or result.
	    	System.out.println("Exception error showing alert 1:" + e.toString() );						
	    }
	}
	
	/**
	 * Single OK button that just closes the dialog, which stays cancelable.
	 */
	public static void alertOk(Context ctx, String sTitle, String sMsg) {
		alert(ctx, sTitle, sMsg, null, ctx.getString(R.string.BTN_OK), null, null, null, true);
	}

	/**
	 * Same OK dialog but not cancelable, so the dialog closes only through OK, which runs clickOk.
	 */
	public static void alertOk(Context ctx, String sTitle, String sMsg, DialogInterface.OnClickListener clickOk) {
		alert(ctx, sTitle, sMsg, null, ctx.getString(R.string.BTN_OK), null, clickOk, null, false);
	}

	/**
	 * Title and custom view with no buttons, so it stays cancelable and back or an outside tap
	 * closes it.
	 */
	public static void alert(Context ctx, String sTitle, View view) {
		alert(ctx, sTitle, null, view, null, null, null, null, true);
	}
	
	/**
	 * Cancelable, so closing with back runs neither listener.
	 */
	public static void alertOkCancel(Context ctx, String sTitle, String sMsg, String sOk, String sCancel, DialogInterface.OnClickListener clickOk, DialogInterface.OnClickListener clickCancel) {
		alert(ctx, sTitle, sMsg, null, sOk, sCancel, clickOk, clickCancel, true);
	}

	/**
	 * Uses a custom layout instead of Toast.makeText, and success decides whether the icon shows.
	 */
	public static void toast(Context ctx, String message, boolean success) {
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent because the toast window becomes its parent when shown.
		View toastRoot = inflater.inflate(R.layout.lay_toast, null);	      
        
        final TextView tvMessage = (TextView) toastRoot.findViewById(R.id.tvMessage);
        tvMessage.setText(message);

        ImageView ivSuccess = (ImageView) toastRoot.findViewById(R.id.ivSuccess);        
        
        if (success) {
        	ivSuccess.setVisibility(View.VISIBLE);
        	// With the icon shown, the left padding drops to marginSmaller so the text sits beside
        	// it, and the right padding stays marginMedium.
        	tvMessage.setPadding(ctx.getResources().getDimensionPixelSize(R.dimen.marginSmaller), ctx.getResources().getDimensionPixelSize(R.dimen.marginSmaller), ctx.getResources().getDimensionPixelSize(R.dimen.marginMedium), ctx.getResources().getDimensionPixelSize(R.dimen.marginSmaller));
        } else {
        	ivSuccess.setVisibility(View.GONE);
        	// Without the icon, the left padding matches the right at marginMedium.
        	tvMessage.setPadding(ctx.getResources().getDimensionPixelSize(R.dimen.marginMedium), ctx.getResources().getDimensionPixelSize(R.dimen.marginSmaller), ctx.getResources().getDimensionPixelSize(R.dimen.marginMedium), ctx.getResources().getDimensionPixelSize(R.dimen.marginSmaller));
        }
		
        Toast toast = new Toast(ctx);
        // Centered both ways with zero offsets instead of the default toast position.
        toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setView(toastRoot);
        toast.show();
	}
}
