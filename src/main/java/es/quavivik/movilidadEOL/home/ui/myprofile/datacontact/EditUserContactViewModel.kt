package es.quavivik.movilidadEOL.home.ui.myprofile.datacontact

/** The e-mail/phone edit screen's view model: the contact update and checks of PropertyDataViewModel. */
typealias EditUserContactViewModel = PropertyDataViewModel
