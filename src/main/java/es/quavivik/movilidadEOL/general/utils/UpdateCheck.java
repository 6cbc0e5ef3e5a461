/*
 * Detects whether a server response announces a required app update and, if so, clears the
 * remembered login data and the service cache and shows a dialog whose button opens the update
 * link. The Response overload takes the first object when it is a NEOLBaseResponse and passes it
 * to the other overload. That overload stores the context and response in static fields;
 * setUpdateLink reads the stored response, and the dialog's click handler later reads the stored
 * context and link.
 */
package es.quavivik.movilidadEOL.general.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.ixnenex.conn.Response;

import es.quavivik.movilidadEOL.activities.StartActivity;
import es.quavivik.movilidadEOL.general.AlertMsg;
import es.quavivik.movilidadEOL.model.NEOLBaseResponse;
import es.quavivik.movilidadEOL.network.ServiceManager;

/*
 * --------------------------------------------------------------------------------------------------------------------------------
 * Gestion de las actualizaciones
 * TODO ESTA CLASE PUEDE DEBERÍA MIGRAR A LAYOUT 
 * Esta clase ya no debería existir, simplemente la comprobación de la versión debería hacerse desde
 * el llamante, y lanzar el diálogo específico.
 * LAYOUT NO DEBE RECIBIR RESPONSES
 * ---------------------------------------------------------------------------------------------------------------------------------
 */

public class UpdateCheck {
	//Context
	private static Context context;
	private static NEOLBaseResponse response;
	//LINK
	private static String updatelink;
	

	public static boolean checkUpdate (Context ctx, Response response){

		// A missing, empty or non-NEOLBaseResponse payload counts as no update rather than as an
		// error.
		if (response == null ||
				response.getObjects() == null || //
				response.getObjects().size() <=0 || //
				response.getObjects().get(0)  == null ||
				response.getObjects().get(0) instanceof NEOLBaseResponse == false){
			return false;
		}

		return checkUpdate(ctx, (NEOLBaseResponse) response.getObjects().get(0));
	}

	public static boolean checkUpdate (Context ctx, NEOLBaseResponse nrBaseResponse){

		context=ctx;
		response = nrBaseResponse;

		if (response == null) return false;

		// Any one of the five update fields being non-null starts the update path. For example, if
		// only the iOS link is set, this returns true and setUpdateLink falls through to an empty
		// link.
		boolean bUpdate = (response.getUpdateLink() != null ||
				response.getUpdateLinkiOS() != null ||
				response.getUpdateLinkAndroid() != null ||
				response.getUpdateTitle() != null ||
				response.getUpdateDescription() != null);

		if (bUpdate == true) {
			// Update required. Close this session and go to start
			StartActivity.getSharedPreferences(ctx).put("EndesaNeolRememberMe", String.valueOf(false));
			StartActivity.getSharedPreferences(ctx).removeValue("EndesaNeolName");
			StartActivity.getSharedPreferences(ctx).removeValue("EndesaNeolSurname");
            StartActivity.getSharedPreferences(ctx).removeValue("EndesaNeolUserName");
            StartActivity.getSharedPreferences(ctx).removeValue("EndesaNeolDirectK");


			ServiceManager.clearCache(ctx);
			// Runs before the dialog so that the click handler opens the link for this response.
			setUpdateLink();
			showUpdateDialog(response.getUpdateTitle(), nrBaseResponse.getUpdateDescription());


		}

		return bUpdate;
	}

	private static void showUpdateDialog(String title, String message) {
		AlertMsg.alertOk(context, title, message,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {						
						// The static fields are read at click time, so a later checkUpdate call
						// made before the click changes which context and link are used.
						PhoneUtils.openUrl(context, updatelink, true);
					}
				});
	}

	private static void setUpdateLink(){
		// The generic link takes precedence over the Android one.
		if(response.getUpdateLink()!=null){
			updatelink=response.getUpdateLink();
		}
		else if (response.getUpdateLinkAndroid() != null){
			updatelink=response.getUpdateLinkAndroid();
		}
		else{
			updatelink="";
		}
	}

}
