package es.quavivik.movilidadEOL.data.models.register

import c.c.c.x.c_2

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

/**
 * The flow id and SMS code are both required. The base always receives "EAPP".
 */
data class NEOLValidateSmsRequest(@c_2("flowId") var flowid : String,
                                  @c_2("smsCode") var smsCode : String)
    : NEOLBaseRequest("EAPP")
