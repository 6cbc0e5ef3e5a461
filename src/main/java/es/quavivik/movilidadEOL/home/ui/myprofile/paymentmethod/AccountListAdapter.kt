/*
 * Binds a fixed list of accounts to Android's built-in two-line row, with the alias on the first
 * line and the number on the second. The adapter only reports which account was tapped; what
 * follows is up to the listener.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAccount

/**
 * Lists the user's bank accounts (alias and number); a tap hands the account to the listener.
 */
class AccountListAdapter(
    private val context: Context,
    private val accounts: List<NEOLAccount>,
    private val listener: AccountSelectListener
) : RecyclerView.Adapter<AccountListAdapter.ViewHolder>() {

    interface AccountSelectListener {
        fun onAccountSelected(account: NEOLAccount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val account = accounts[position]
        holder.view.findViewById<TextView>(android.R.id.text1).text = account.aliasAccount
        holder.view.findViewById<TextView>(android.R.id.text2).text = account.numberAccount
        // The click listener is set anew on every bind, so a recycled row reports the account now
        // at its position, not the one it showed before.
        holder.view.setOnClickListener { listener.onAccountSelected(account) }
    }

    override fun getItemCount(): Int = accounts.size

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
