/*
 * Request body with a token, a new password and its confirmation, each written by Gson under its
 * own key. None of the three is nullable.
 */
package es.quavivik.movilidadEOL.data.models.login

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLChangePassRequest(@SerializedName("token") var token: String,
                                 @SerializedName("newPassword") var newPassword: String,
                                 @SerializedName("confirmPassword") var confirmPassword: String) : NEOLBaseRequest("EAPP")
