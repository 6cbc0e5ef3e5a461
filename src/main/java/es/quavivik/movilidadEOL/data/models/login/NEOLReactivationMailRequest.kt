/*
 * Request body with a non-null token and email, written by Gson under "token" and "email" and
 * built on NEOLBaseRequest("EAPP").
 */
package es.quavivik.movilidadEOL.data.models.login

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLReactivationMailRequest(@SerializedName("token") var token: String,
                                       @SerializedName("email") var email: String) : NEOLBaseRequest("EAPP")
