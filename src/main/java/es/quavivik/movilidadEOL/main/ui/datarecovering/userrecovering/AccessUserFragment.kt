/*
 * Shows the results of the user recovery: the name, access e-mail and phone arrive as navigation
 * arguments and are shown read-only. The modify button passes e-mail, phone and flow id on through
 * RecoveringNavigator. Both close controls end the flow through the same navigator.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering.userrecovering

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment

import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.analytics.AdobeLoginTracker
import es.quavivik.movilidadEOL.binding.UserAccessScreenBinding
import es.quavivik.movilidadEOL.utils.SystemUtils

/**
 * Shows the access user found for the document (the e-mail) and the phone, with the way on to
 * change them or back to login. Arguments as AccessUserDirections writes them.
 */
class AccessUserFragment : Fragment() {

    /**
     * Null when the host is not a RecoveringNavigator, and every button then does nothing.
     */
    private var listener: RecoveringNavigator? = null
    private lateinit var binding: UserAccessScreenBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RecoveringNavigator) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = UserAccessScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AdobeLoginTracker.INSTANCE.trackRecoverUserAccessScreen(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument becomes an empty string, so the fields and the modify call never get
        // null.
        val email = arguments?.getString("email").orEmpty()
        val phone = arguments?.getString("phone").orEmpty()
        val flowId = arguments?.getString("flowId").orEmpty()
        // The status bar is styled only when both the activity and the context are available.
        activity?.let { activity -> context?.let { context -> SystemUtils.setStatusBarAppearance(activity, context, R.color.white, false) } }

        view.findViewById<TextView>(R.id.tvSubtitle).text = arguments?.getString("name").orEmpty()
        view.findViewById<EditText>(R.id.etAccessUser).setText(email)
        view.findViewById<EditText>(R.id.etPhone).setText(phone)

        // Passes on exactly the values read from the arguments, not any text the user edited in
        // the fields.
        view.findViewById<Button>(R.id.btModifyUser).setOnClickListener { listener?.openModifyUser(email, phone, flowId) }
        view.findViewById<Button>(R.id.btClose).setOnClickListener { listener?.close() }
        // Does the same as the close button.
        view.findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener { listener?.close() }
        super.onViewCreated(view, savedInstanceState)
    }
}
