package es.quavivik.movilidadEOL.home.ui.invoices.payment

/**
 * Told by the card dialog (DialogState.showAddPaymentMethod) whether the user chose to save the
 * card, with the name typed for it.
 */
interface PspCallback {
    fun onCallPsp(saveCard: Boolean, token: String = "")
}
