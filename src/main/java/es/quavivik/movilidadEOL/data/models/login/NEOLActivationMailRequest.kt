/*
 * Request body with one token, written by Gson under "token" and built on NEOLBaseRequest("EAPP").
 */
package es.quavivik.movilidadEOL.data.models.login

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLActivationMailRequest(@SerializedName("token") var token: String) : NEOLBaseRequest("EAPP")
