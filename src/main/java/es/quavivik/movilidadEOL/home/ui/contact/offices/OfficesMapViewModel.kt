/*
 * Keeps the state of the offices map and fills it from the backend. loadOffices fetches offices
 * through OfficesUseCase, posts the response as a one-shot event, replaces the office list and
 * then calls addMarkers. addMarkers redraws every marker and writes each marker's id back onto its
 * office, so findOfficeByMarkerId can map a tapped marker to its office, and openNavigation uses
 * that office to label the geo intent. googleMap must be assigned before markers or location
 * features take effect; until then those methods return without drawing.
 */
package es.quavivik.movilidadEOL.home.ui.contact.offices

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.base.BaseActivity
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.offices.NEOLOffice
import es.quavivik.movilidadEOL.data.models.offices.NEOLOfficesResponse
import es.quavivik.movilidadEOL.domain.offices.OfficesUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.MarkerIconFactory
import java.net.URLEncoder
import java.util.Locale

/**
 * ViewModel that holds the offices map state and loads the offices.
 */
class OfficesMapViewModel : ViewModel() {
    private val repository = OfficesUseCase.instance

    /**
     * Set by the view once the map is ready. addMarkers, showLocationMarker and the permission
     * callback silently skip their work while it is null.
     */
    var googleMap: GoogleMap? = null
    /**
     * openNavigation reads this marker to find which office's name labels the destination.
     */
    var selectedMarker: Marker? = null
    /**
     * Source for addMarkers. It is replaced by each successful load that carries a non-null list.
     */
    var offices: MutableList<NEOLOffice> = mutableListOf()
    /**
     * SingleLiveEvent delivers each posted value once, not to every new observer.
     */
    val officesResponse = SingleLiveEvent<NEOLOfficesResponse>()
    val baseResponse = SingleLiveEvent<NEOLBaseResponse>()
    var markers: MutableList<Marker> = mutableListOf()
    var ready = false
    var officesLoaded = false
    var listener: AddressAdapter? = null
    var mapFragment: SupportMapFragment? = null

    // Map state flags
    var cameraMoved = false
    var zoom = 0f
    var trackingEnabled = false
    var permissionDialogShown = false
    private var locationMarker: Marker? = null

    /**
     * Adds all office markers to the map.
     *
     * @param context Context used to retrieve drawables
     */
    fun addMarkers(context: Context) {
        // Without a map nothing is drawn, but offices stays set, so a later call can draw it.
        val map = googleMap ?: return
        // clear() removes every marker on the map, including one added by showLocationMarker.
        map.clear()

        markers = mutableListOf()
        for (i in offices.indices) {
            val latitude = offices[i].geo?.latitude
            val longitude = offices[i].geo?.longitude
            // Offices with a null or empty latitude or longitude get no marker and keep their
            // previous markerId.
            if (latitude.isNullOrEmpty() || longitude.isNullOrEmpty()) {
                continue
            }

            val options = MarkerOptions().apply {
                position(LatLng(
                    offices[i].geo!!.latitude!!.toDouble(),
                    offices[i].geo!!.longitude!!.toDouble()
                ))
                // The type is compared case-insensitively, so "Oficina" gets the commercial icon.
                // Any other type, including null, gets the service-point icon.
                val isOffice = offices[i].type?.lowercase(Locale.getDefault()) == "oficina"
                val iconRes = if (isOffice) {
                    R.drawable.ic_commercial_marker
                } else {
                    R.drawable.ic_service_point_marker
                }
                icon(MarkerIconFactory.createMarkerIcon(context, iconRes))
                // The icon is centred horizontally, and the point 90% of the way down it sits on
                // the coordinate, so the marker's tip marks the office.
                anchor(0.5f, 0.9f)
            }

            val marker = map.addMarker(options)!!
            marker.title = offices[i].name
            markers.add(marker)
            // This links the marker back to its office for findOfficeByMarkerId.
            offices[i].markerId = marker.id
        }
    }

    /**
     * Finds an office by marker id.
     *
     * @param markerId marker id
     * @return matching office or null
     */
    fun findOfficeByMarkerId(markerId: String): NEOLOffice? {
        // A linear scan that stops at the first office whose markerId matches. It returns null
        // when nothing matches or the list is empty.
        var isFound = false
        var item: NEOLOffice? = null
        var i = 0
        while (!isFound && i < offices.size) {
            if (offices[i].markerId == markerId) {
                isFound = true
                item = offices[i]
            }
            i++
        }
        return item
    }

    /**
     * Opens the given coordinates, labelled with the selected office's name, in a map app.
     */
    fun openNavigation(context: Context?, lat: String, long: String) {
        if (context != null) {
            // Without a selected marker or a matching office, the label in parentheses holds no
            // name.
            val selectedMarkerId = selectedMarker?.id ?: ""
            val selectedOffice = findOfficeByMarkerId(selectedMarkerId)
            // The name is URL-encoded so spaces or parentheses cannot break the query. For
            // example, lat "40.4", long "-3.7" and name "Sede Centro" give
            // geo:0,0?q=40.4,-3.7(Sede+Centro).
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    "geo:0,0?q=" + lat + "," + long + "(" + URLEncoder.encode(
                        selectedOffice?.name ?: "",
                        "utf-8"
                    ) + ")"
                )
            )
            context.startActivity(intent)
        }
    }

    /**
     * Builds a Location instance using the best provider, enabled or not.
     */
    fun buildLocation(activity: FragmentActivity, latitude: Double, longitude: Double): Location {
        val locMgr = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        val criteria = Criteria()
        // Passing false returns the best provider even if it is disabled. Its name only labels the
        // Location, and the coordinates come from the arguments.
        val bestProvider = locMgr!!.getBestProvider(criteria, false)
        val myLocation = Location(bestProvider).apply {
            this.latitude = latitude
            this.longitude = longitude
        }
        return myLocation
    }

    /**
     * Loads offices from the API and updates markers.
     *
     * @param context context used for the markers
     */
    fun loadOffices(context: Context) {
        repository.fetchOffices(object : OfficesUseCase.Callback {
            override fun onSuccess(response: Any?) {
                // The raw response is posted before the list is replaced and before markers are
                // redrawn.
                officesResponse.postValue(response as NEOLOfficesResponse)
                // A response without offices keeps the previous list, and the markers are redrawn
                // from it.
                if (response.offices != null) {
                    offices = response.offices!!.toMutableList()
                }
                addMarkers(context)
                // The loading dialog is dismissed on success and on both error paths.
                DialogState.dismissDialog()
            }

            override fun onError() {
                // Both error kinds post an empty base response, so observers cannot tell them
                // apart.
                baseResponse.postValue(NEOLBaseResponse())
                DialogState.dismissDialog()
            }

            override fun onErrorConnection() {
                baseResponse.postValue(NEOLBaseResponse())
                DialogState.dismissDialog()
            }
        })
    }

    // --- Permission handling ---

    /**
     * Requests location permission and enables map location when granted.
     */
    private fun requestLocationPermission(activity: BaseActivity, context: Context) {
        // Request code 3 goes to the activity and comes back in the callback's requestCode.
        activity.requestPermissionWithCallback(activity, object : BaseActivity.PermissionResultCallback {
            override fun onPermissionGranted(requestCode: Int) {
                // Fine location is checked again before the my-location layer is turned on,
                // because the map refuses that layer without the permission.
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                    val map = googleMap ?: return
                    map.isMyLocationEnabled = true
                }
            }

            override fun onPermissionDenied(requestCode: Int) {
                Log.d("debug", "Permiso de localizaci\u00f3n denegado")
            }
        }, 3)
    }

    /**
     * Shows the permission dialog and requests permission.
     *
     * @param activity parent activity
     * @param context context used to check the permission
     */
    fun showPermissionDialog(activity: BaseActivity, context: Context) {
        Log.d("debug", "MapScreen permission dialog launched")
        // Set before the request, whatever the outcome. Nothing in this class resets it.
        permissionDialogShown = true
        requestLocationPermission(activity, context)
    }

    /**
     * Shows a marker at the provided location.
     */
    fun showLocationMarker(location: LatLng) {
        // Only the newest marker is kept here. Calling this twice leaves the earlier marker on the
        // map, where removeLocationMarker cannot reach it.
        locationMarker = googleMap?.addMarker(
            MarkerOptions().apply { position(location) }
        )
    }

    /**
     * Has no effect.
     */
    fun setIndoorEnabled(enabled: Boolean) {
    }

    /**
     * Has no effect.
     */
    fun setTrafficVisible(visible: Boolean) {
    }

    /**
     * Removes the location marker from the map.
     */
    fun removeLocationMarker() {
        // Does nothing when no location marker has been shown.
        locationMarker?.remove()
    }
}
