package es.quavivik.movilidadEOL.home.ui.myprofile.datacontact

/** The phone-edit screen's view model: the prefixes and the SMS code of PhoneVerificationViewModel. */
typealias EditPhoneViewModel = PhoneVerificationViewModel
