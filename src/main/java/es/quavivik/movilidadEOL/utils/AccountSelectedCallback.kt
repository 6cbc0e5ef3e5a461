/*
 * Reacts to an account being picked: the chosen account's id is written to DialogState's shared
 * currentText, and every button handed to the constructor is enabled, whatever state it had
 * before.
 */
package es.quavivik.movilidadEOL.utils

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAccount
import es.quavivik.movilidadEOL.utils.DialogState.Dialogs.AccountSelectionRunnable

internal class AccountSelectedCallback(
    private val list: List<Any?>,
    selectionRunnable: AccountSelectionRunnable,
    recyclerView: RecyclerView?,
    private val buttons: ArrayList<Button>,
) : AccountSelectionAdapter.OnAccountSelectedListener {

    override fun onAccountSelected(account: NEOLAccount) {
        val dialogState = DialogState.instance
        // A later selection overwrites this with the newer account id.
        dialogState.currentText = account.accountId

        for (button in buttons) {
            button.isEnabled = true
        }

    }

}
