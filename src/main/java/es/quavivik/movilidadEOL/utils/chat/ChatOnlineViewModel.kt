package es.quavivik.movilidadEOL.utils.chat

/**
 * The login and registration screens name the chat view model ChatOnlineViewModel; it is the
 * same ChatViewModel the contact screen uses.
 */
typealias ChatOnlineViewModel = ChatViewModel
