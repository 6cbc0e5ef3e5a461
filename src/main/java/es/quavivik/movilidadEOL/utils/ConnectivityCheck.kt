package es.quavivik.movilidadEOL.utils

/** The session holder as the login screen names it. */
typealias ConnectivityCheck = AppSession
