package es.quavivik.movilidadEOL.data.models.recoveringdata

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

/**
 * Reply to the password recovery identification: only the base fields.
 */
class NEOLgetRecoverResponse : NEOLBaseResponse()
