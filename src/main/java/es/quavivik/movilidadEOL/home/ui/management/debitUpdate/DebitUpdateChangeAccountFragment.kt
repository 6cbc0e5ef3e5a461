/*
 * Lets the user pick the account that pays the contract given in the navigation arguments. The
 * client's accounts come from paymentMethods and are shown by AccountListAdapter, which calls back
 * onAccountSelected. A pick goes to the host's openUpdateContracts with the session user info and
 * the contract number. The other-account row and the add icon both open the new account form with
 * the same houses, contract and house arguments, and back is left to the host's goBack.
 */
package es.quavivik.movilidadEOL.home.ui.management.debitUpdate

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.binding.DebitUpdateChangeAccountBinding
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAccount
import es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod.AccountListAdapter
import es.quavivik.movilidadEOL.utils.AppSession

/**
 * The account a chosen contract is paid from: one of the client's accounts, which then goes to
 * the contracts it pays, or another one through the new account form.
 */
class DebitUpdateChangeAccountFragment : Fragment(), AccountListAdapter.AccountSelectListener {

    private lateinit var binding: DebitUpdateChangeAccountBinding
    private lateinit var args: DebitUpdateChangeAccountFragmentArgs
    /**
     * Set only when the host implements DebitUpdateNavigator; without it, every click here does
     * nothing.
     */
    private var listener: DebitUpdateNavigator? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DebitUpdateNavigator) listener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DebitUpdateChangeAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // args must be set here before any click, since onAccountSelected and the click handlers
        // read it.
        args = DebitUpdateChangeAccountFragmentArgs.fromBundle(requireArguments())
        val accounts = view.findViewById<RecyclerView>(R.id.rvAccountsOptions)
        accounts.layoutManager = LinearLayoutManager(requireContext())
        // With no accounts list, an empty list is shown, leaving only the other-account options.
        accounts.adapter = AccountListAdapter(requireContext(), args.paymentMethods.accountsList ?: mutableListOf(), this)
        val otherAccount = View.OnClickListener {
            listener?.openNewAccountForm(args.listHouses, args.contracts, args.houseSelected)
        }
        view.findViewById<View>(R.id.rlOtherAccount).setOnClickListener(otherAccount)
        view.findViewById<View>(R.id.ivAddAccount).setOnClickListener(otherAccount)
        view.findViewById<View>(R.id.ivBack).setOnClickListener { listener?.goBack() }
    }

    override fun onAccountSelected(account: NEOLAccount) {
        // Without user info in AppSession, the pick is ignored.
        val userInfo = AppSession.userInfo ?: return
        // A contract without a contract number is ignored as well.
        args.contracts.contract?.contractNumber?.let { listener?.openUpdateContracts(userInfo, account, it) }
    }
}
