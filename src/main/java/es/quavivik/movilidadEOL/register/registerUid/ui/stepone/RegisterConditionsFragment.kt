package es.quavivik.movilidadEOL.register.registerUid.ui.stepone

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import es.quavivik.movilidadEOL.binding.RegisterConditionsBinding
import es.quavivik.movilidadEOL.register.view.navigation.RegisterNavigator

/**
 * The conditions screen of the registration (register_conditions_fragment): shows the document
 * address that ActionRegisterStepOneToRegisterConditionsFragment carries under "url"; back returns
 * to step one.
 */
class RegisterConditionsFragment : Fragment() {
    private lateinit var binding: RegisterConditionsBinding
    private var navigator: RegisterNavigator? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RegisterNavigator) {
            navigator = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RegisterConditionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backIcon.setOnClickListener { navigator?.popBackStack() }
        // The digital-billing conditions open in a document viewer page, which needs scripts.
        binding.wvRegisterConditions.settings.javaScriptEnabled = true
        arguments?.getString("url")?.let { binding.wvRegisterConditions.loadUrl(it) }
    }
}
