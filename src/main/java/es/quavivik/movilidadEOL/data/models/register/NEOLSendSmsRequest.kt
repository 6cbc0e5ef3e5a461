package es.quavivik.movilidadEOL.data.models.register

import c.c.c.x.c_2

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

/**
 * flowid has no default. The base always receives "EAPP".
 */
data class NEOLSendSmsRequest(@c_2("flowId") var flowid : String) : NEOLBaseRequest("EAPP")
