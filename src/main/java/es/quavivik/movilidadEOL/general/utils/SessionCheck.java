package es.quavivik.movilidadEOL.general.utils;

import android.content.Context;

import com.ixnenex.anm.base.BaseLayout;
import com.ixnenex.conn.Response;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.activities.StartActivity;
import es.quavivik.movilidadEOL.layouts.login.LgnHomeScreenLayout;
import es.quavivik.movilidadEOL.model.NEOLBaseResponse;
import es.quavivik.movilidadEOL.network.ServiceManager;

/*
 *  --------------------------------------------------------------------------------------------------------------------------------
 *	Gestion de la sesión.
 * ---------------------------------------------------------------------------------------------------------------------------------
 */

public class SessionCheck {

    /**
     * Error code and description for no session user
     */
    private final static String noUserErrorCode = "00010";
    private final static String noUserErrorDescription = "Nombre de usuario o clave no v\u00e1lidos";

    /**
     * Checks if the object parameter has into an some information that security fails.
     * @param response - response whose first object is a NEOLBaseResponse
     * @return true if it has some security information, false if no Security fails
     */
    public static boolean noSession(Context ctx, Response response, BaseLayout baseLayoutInFront){

        // Only the first object of the response is examined. Any other shape counts as a valid
        // session.
        if (response == null ||
                response.getObjects() == null || //
                response.getObjects().size() <=0 || //
                response.getObjects().get(0)  == null ||
                response.getObjects().get(0) instanceof NEOLBaseResponse == false){
            return false;
        }

        return noSession(ctx, (NEOLBaseResponse) response.getObjects().get(0), baseLayoutInFront);
    }

    /**
     * Checks if the object parameter has into an some information that security fails.
     * @param response - NEOLBaseResponse to check
     * @return true if it has some security information, false if no Security fails
     */
    public static boolean noSession(Context ctx, NEOLBaseResponse response, BaseLayout baseLayoutInFront){

        if (response == null) return false;

        // A session is lost when the error code equals noUserErrorCode, or when the description
        // exactly matches the text. The description match also needs a non-null error code.
        boolean bNoSession =
                (response != null && response.getErrorCode() != null && response.getErrorCode().compareTo(noUserErrorCode) == 0) || //
                (response != null && response.getErrorCode() != null && response.getErrorDescription() != null
                        && response.getErrorDescription().compareTo(noUserErrorDescription) == 0);

        // baseLayoutInFront must be non-null when the session is lost. Stored credentials and the
        // service cache are cleared before returning to the home screen.
        if (bNoSession == true) {
            // Close this session and go to start
        	StartActivity.getSharedPreferences(ctx).put("EndesaNeolRememberMe", String.valueOf(false));
        	StartActivity.getSharedPreferences(ctx).removeValue("EndesaNeolName");
        	StartActivity.getSharedPreferences(ctx).removeValue("EndesaNeolSurname");
        	StartActivity.getSharedPreferences(ctx).removeValue("EndesaNeolUserName");
        	StartActivity.getSharedPreferences(ctx).removeValue("EndesaNeolDirectK");

            ServiceManager.clearCache(ctx);

            // close loading screen that could be shown
            baseLayoutInFront.getBaseLayoutActivity().hideLoading();

            // now go to home screen
            LgnHomeScreenLayout homeScreenLayout = new LgnHomeScreenLayout(baseLayoutInFront.getBaseLayoutActivity());
            baseLayoutInFront.loadLayout(R.id.flContent, homeScreenLayout, true);

        }

        return bNoSession;
    }

}
