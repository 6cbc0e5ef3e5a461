/*
 * onViewCreated wires everything in order: view model, list adapter, search field, offices
 * observer, then the map, and only after that starts loadOffices. The observer sets officesLoaded
 * and hands viewModel.offices to the adapter; the map callback sets ready and adds markers. Both
 * paths write to the same view model, which therefore holds the shared state of data and map.
 */
package es.quavivik.movilidadEOL.home.ui.contact.offices

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.SupportMapFragment
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.binding.OfficesFragmentBinding

/**
 * The offices screen: the offices from the server on the map (one marker each, built by
 * OfficesMapViewModel.addMarkers) and in the list under the search bar, which narrows it.
 */
class OfficesFragment : Fragment() {
    private lateinit var binding: OfficesFragmentBinding
    lateinit var viewModel: OfficesMapViewModel
    lateinit var adapter: AddressAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OfficesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(OfficesMapViewModel::class.java)
        // Tapping an office fills the header with its name and the same address text the row
        // shows.
        adapter = AddressAdapter(requireContext()) { office ->
            view.findViewById<TextView>(R.id.tvLocation).text = office.name
            view.findViewById<TextView>(R.id.tvAddress).text = AddressAdapter.addressOf(office)
        }
        viewModel.listener = adapter
        view.findViewById<RecyclerView>(R.id.lvResults).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@OfficesFragment.adapter
        }
        view.findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit re-filters the list; a null Editable becomes empty text, which shows
                // all offices.
                adapter.filter(s?.toString() ?: "")
            }
        })
        viewModel.officesResponse.observe(viewLifecycleOwner, Observer {
            viewModel.officesLoaded = true
            // setOffices reapplies the current search text, so a reply arriving after the user
            // typed stays narrowed.
            adapter.setOffices(viewModel.offices)
        })

        // The map shows once Play services hands it over; the offices loaded so far get their
        // markers then.
        val mapFragment = SupportMapFragment.newInstance()
        viewModel.mapFragment = mapFragment
        // commitNow attaches the map fragment at once, before getMapAsync is asked for the map.
        childFragmentManager.beginTransaction().replace(R.id.map, mapFragment).commitNow()
        mapFragment.getMapAsync { map ->
            viewModel.googleMap = map
            viewModel.ready = true
            // The map can arrive after the fragment has detached; context is null then and no
            // markers are added.
            context?.let { viewModel.addMarkers(it) }
        }
        viewModel.loadOffices(requireContext())
    }
}
