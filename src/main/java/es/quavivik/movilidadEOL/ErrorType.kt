package es.quavivik.movilidadEOL

/** The error kinds of [MovilidadRepository.ErrorType], under the name the screens import. */
typealias ErrorType = MovilidadRepository.ErrorType
