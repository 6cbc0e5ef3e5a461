/*
 * Shows offices and garages on a map around the device location, a geocoded address, or the area
 * the user drags or double-taps to, and shows details of a tapped marker in a panel. Every office
 * request goes through ServiceManager.launchGetOfficesService, and broadcastMessageReceived
 * handles replies whose service name is getOffices: it fills offices, redraws markers and links
 * each office to its marker by marker id. The adaptZoom flag, set by whatever started a request,
 * decides whether that reply refits the camera to all markers. The map arrives asynchronously, so
 * onMapReady always installs the map listeners and runs initMap, and initListeners and init do the
 * same only when the map is already present.
 */
package es.quavivik.movilidadEOL.layouts.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnenex.anm.base.BaseLayout;
import com.ixnenex.anm.base.BaseLayoutActivity;
import com.ixnenex.conn.Response;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.activities.StartActivity;
import es.quavivik.movilidadEOL.general.AlertMsg;
import es.quavivik.movilidadEOL.general.L;
import es.quavivik.movilidadEOL.general.utils.OnSingleClickListener;
import es.quavivik.movilidadEOL.general.utils.PhoneUtils;
import es.quavivik.movilidadEOL.general.utils.UpdateCheck;
import es.quavivik.movilidadEOL.layouts.home.HomeMainScreenLayout;
import es.quavivik.movilidadEOL.layouts.login.LgnMainScreenLayout;
import es.quavivik.movilidadEOL.model.NEOLAddress;
import es.quavivik.movilidadEOL.model.NEOLOffice;
import es.quavivik.movilidadEOL.model.NEOLOfficesResponse;
import es.quavivik.movilidadEOL.network.ServiceManager;
import es.quavivik.movilidadEOL.views.TouchableFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapScreenLayout extends BaseLayout implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener
{
	/*************************************************************
	 * Fields
	 *************************************************************/

	private static final int	DEFAULT_ZOOM			= 15;
	/**
	 * Side in pixels of the square area passed to newLatLngBounds in zoomIn; tablets use twice
	 * this, 800 px.
	 */
	private static final int	DEFAULT_ZOOM_WIDTH		= 400;
	/**
	 * Mean Earth radius in kilometres for the haversine formula in calculateRadius, so the radius
	 * comes out in km.
	 */
	private static final double	AVERAGE_RADIUS_OF_EARTH	= 6371;
	/**
	 * Radius in km returned by calculateRadius when the distance rounds to 0; public, so other
	 * classes can read it.
	 */
	public static final int		DEFAULT_RADIUS			= 10;

	// Map gui vars
	private GoogleMap			googleMap;
	private UiSettings			usMap;
	private ImageButton			ibLocate;
	private ImageView			ivDirections;
	private TextView			tvDirections, tvIcon, tvtitle, tvType, tvAddress;
	private ImageView			ivClose, ivIcon;
	private EditText			etSearch;
	private ListView			lvResults;

	// Center view, zoom and radius vars
	private static final double	DEFAULT_LAT				= 40.43794472516468;
	/**
	 * Together with DEFAULT_LAT, the fallback center used when there is no device fix, both for
	 * the camera and for the first offices request from initMap.
	 */
	private static final double	DEFAULT_LONG			= -3.6795366500000455;
	/**
	 * Camera zoom below which dragging or double-tapping sends no request; also the zoom the
	 * camera animates to when it falls back to the default position.
	 */
	private static final float	MIN_ZOOM_TO_REQUEST		= 6.5f;
	/**
	 * When true, the next successful offices reply fits the camera to all markers through zoomIn
	 * and then clears the flag. Map gestures set it to false so the camera stays where the user
	 * left it.
	 */
	private boolean				adaptZoom				= true;
	/**
	 * Marks a pending request that initMap sent from the default position; if that request fails,
	 * the camera is moved back to the default position.
	 */
	private boolean				callFromDefs			= false;

	// Search vars
	private static final int	MIN_TO_SEARCH			= 4;
	/**
	 * True when the latest lookup came from the keyboard search action; each GeoCoderAddressesTask
	 * copies this value when it is created.
	 */
	private boolean				textDirectSearching		= false;
	/**
	 * Whether lookup results may still open the suggestion list; cleared when the text drops below
	 * MIN_TO_SEARCH or when a keyboard search starts.
	 */
	private boolean				showSearchList			= false;

	// Markers vars
	private List<NEOLOffice>	offices;
	/**
	 * Markers drawn for the offices of the latest reply, in the same order as offices; rebuilt
	 * after each googleMap.clear().
	 */
	private List<Marker>		markers;
	/**
	 * Marker currently drawn with the active icon, so the next selection or map tap can switch it
	 * back to inactive.
	 */
	private Marker				lastClickedMarker		= null;
	private RelativeLayout		rlSelected;

	/**
	 * Picks the parent layout whose title bar init sets: LgnMainScreenLayout when true,
	 * HomeMainScreenLayout otherwise.
	 */
	private boolean				backButton;
	/**
	 * Set by onDoubleTap and consumed by the next camera change, which then requests offices for
	 * the new view.
	 */
	private boolean				doubleTapped			= false;
	MapStreetSearchAdapter		mapSearchAdapter;

	// Touch listener to detect end of movement
	private GestureDetector		gestureDetector;
	private TouchableFrameLayout	tflMap;

	/**
	 * Pixels a finger must move on either axis between touch down and touch up for
	 * touchListenerMap to request offices.
	 */
	private int					MIN_TO_REFRESH			= 100;
	/**
	 * Position of the last ACTION_DOWN on tflMap, compared with the ACTION_UP position.
	 */
	private float				iniX					= 0, iniY					= 0;

	/*************************************************************
	 * Constructors
	 *************************************************************/

	public MapScreenLayout(BaseLayoutActivity baseLayoutActivity, boolean backButton)
	{
		super(baseLayoutActivity);
		this.backButton = backButton;
	}

	/*************************************************************
	 * Overridden methods from BaseLayout
	 *************************************************************/

	@Override
	protected int getXMLToInflate()
	{
		return R.layout.lay_screen_map;
	}

	@Override
	protected void onRestoreData(Bundle savedData)
	{}

	@Override
	protected void onSaveData(Bundle savedData)
	{}

	@Override
	protected void initBaseLayouts()
	{}

	@Override
	protected void initViews()
	{
		// MAPS
		if (googleMap == null)
		{
			// The fragment is looked up only while googleMap is null, so a layout whose map
			// already arrived does not ask again; onDestroy sets it back to null.
			SupportMapFragment smfMap = (SupportMapFragment) getBaseLayoutActivity().getSupportFragmentManager().findFragmentById(R.id.smfMap);
			// The map comes when it is ready; its listeners and the first offices request wait for it.
			smfMap.getMapAsync(new OnMapReadyCallback()
			{
				@Override
				public void onMapReady(GoogleMap map)
				{
					googleMap = map;
					// Shows the device position on the map and lets getMyLocation return a fix in
					// initMap and centerLocation.
					googleMap.setMyLocationEnabled(true);
					usMap = googleMap.getUiSettings();

					// The built-in zoom, compass and my-location controls are hidden; ibLocate
					// takes over recentering on the device.
					usMap.setZoomControlsEnabled(false);
					usMap.setCompassEnabled(false);
					usMap.setMyLocationButtonEnabled(false);
					// initListeners skips the map listeners while googleMap is null, so they are
					// installed here once the map exists.
					initMapListeners();
					initMap();
				}
			});
		}

		ibLocate = (ImageButton) view.findViewById(R.id.ibLocate);

		ivDirections = (ImageView) view.findViewById(R.id.ivDirections);
		tvDirections = (TextView) view.findViewById(R.id.tvDirections);
		tvIcon = (TextView) view.findViewById(R.id.tvIcon);
		ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
		tvtitle = (TextView) view.findViewById(R.id.tvTitle);
		tvType = (TextView) view.findViewById(R.id.tvType);
		tvAddress = (TextView) view.findViewById(R.id.tvAddress);
		rlSelected = (RelativeLayout) view.findViewById(R.id.rlSelected);
		etSearch = (EditText) view.findViewById(R.id.etSearch);
		ivClose = (ImageView) view.findViewById(R.id.ivClose);
		lvResults = (ListView) view.findViewById(R.id.lvResults);
		// Divider color and thickness come from resources; the color resource is loaded as a
		// drawable.
		lvResults.setDivider(getBaseLayoutActivity().getResources().getDrawable(R.color.listLineGray30alpha));
		lvResults.setDividerHeight(getBaseLayoutActivity().getResources().getDimensionPixelSize(R.dimen.separationLineThickness));

		tflMap = (TouchableFrameLayout) view.findViewById(R.id.tflMap);
		// Touches on tflMap are fed to this detector, which reports double taps back to this
		// class.
		gestureDetector = new GestureDetector(getBaseLayoutActivity(), this);

		// Starts with the detail panel hidden and the locate button placed for the unselected
		// state.
		hideSelected();

		// Analytics
		((StartActivity) getBaseLayoutActivity()).getGAnalyticsTracker().send(
			new HitBuilders.EventBuilder("NEOL Android", "AccesoPantallaLocalizador")
				.setLabel("AccesoPantallaLocalizador").build());
	}

	@Override
	protected void initValues()
	{
		// The adapter starts with no addresses; GeoCoderAddressesTask fills it.
		mapSearchAdapter = new MapStreetSearchAdapter(getBaseLayoutActivity());
		lvResults.setAdapter(mapSearchAdapter);
	}

	@Override
	protected void initListeners()
	{

		ibLocate.setOnClickListener(singleClickListener);
		ivDirections.setOnClickListener(singleClickListener);
		// findViewById returns null when the inflated layout has no tvDirections, so the listener
		// is added only when the view exists.
		if (tvDirections != null) tvDirections.setOnClickListener(singleClickListener);
		ivClose.setOnClickListener(singleClickListener);

		// Every edit runs textWatcher, including edits made by code, such as clearing the text
		// after a reply.
		etSearch.addTextChangedListener(textWatcher);
		// The map may not be ready yet; onMapReady installs these listeners in that case.
		if (googleMap != null)
			initMapListeners();

		gestureDetector.setOnDoubleTapListener(this);
		lvResults.setOnItemClickListener(onItemClickListener);

		etSearch.setOnClickListener(singleClickListener);

		// Raw touches on the map container drive both the drag-to-refresh check and the gesture
		// detector.
		tflMap.setListener(touchListenerMap);
	}

	private void initMapListeners()
	{
		googleMap.setOnMarkerClickListener(onMarkerClickListener);
		googleMap.setOnMapClickListener(onMapClickListener);
		// Camera changes also come from code and marker taps; only the first change after a double
		// tap, when the map zooms in, starts a request.
		googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener()
		{

			@Override
			public void onCameraChange(CameraPosition position)
			{
				L.i("Camera changed: " + position.toString());
				if (doubleTapped)
				{
					// Below MIN_ZOOM_TO_REQUEST, e.g. at zoom 6, no request is sent, but the flag
					// is still cleared.
					if (googleMap.getCameraPosition().zoom >= MIN_ZOOM_TO_REQUEST)
					{
						getBaseLayoutActivity().showLoading();
						// The reply must not refit the camera away from the view the user just
						// chose.
						adaptZoom = false;
						((StartActivity) getBaseLayoutActivity()).getGAnalyticsTracker().send(
								new HitBuilders.EventBuilder("NEOL Android", "UsoLocalizacion")
										.setLabel("Geolocalizacion").build());
						// Requests offices around the camera center with a radius that reaches the
						// visible north-east corner.
						ServiceManager.launchGetOfficesService(getBaseLayoutActivity(), INTENT_FILTER_NAME, googleMap.getCameraPosition().target,
								calculateRadius());
					}
					// Cleared in either case, so later camera changes from dragging or animation
					// don't trigger a request.
					doubleTapped = false;
				}
			}

		});
	}

	@Override
	protected void init()
	{

		// The title bar belongs to a different parent depending on backButton; each cast requires
		// that parent type to be found.
		if (backButton)
		{
			LgnMainScreenLayout parent = (LgnMainScreenLayout) findBaseLayoutParentByName(LgnMainScreenLayout.class);
			parent.setBarTitle(getString(R.string.MENU_OFFICES), true);
		}
		else
		{
			HomeMainScreenLayout parent = (HomeMainScreenLayout) findBaseLayoutParentByName(HomeMainScreenLayout.class);
			parent.setTitleMenuBar(getString(R.string.MENU_OFFICES), false, false, false);
		}

		// Runs only when the map arrived before init; otherwise onMapReady calls initMap.
		if (googleMap != null)
			initMap();
	}

	private void initMap()
	{
		// With a device fix this centers there and requests offices; with location services off it
		// shows the settings dialog instead.
		centerLocation(DEFAULT_ZOOM, true);

		Location location = googleMap.getMyLocation();
		// No device fix yet: request offices around the default position and refit the camera to
		// them. callFromDefs lets a failed reply move the camera back to the default position.
		if (location == null)
		{
			getBaseLayoutActivity().showLoading();
			adaptZoom = true;
			callFromDefs = true;
			ServiceManager.launchGetOfficesService(getBaseLayoutActivity(), INTENT_FILTER_NAME, new LatLng(DEFAULT_LAT, DEFAULT_LONG));
		}
	}

	@Override
	public void click(View v)
	{}

	@Override
	protected boolean keyPressed(int keyCode, KeyEvent event)
	{
		return false;
	}

	@Override
	protected void broadcastMessageReceived(Context context, Intent intent, Bundle bundle)
	{
		/** Vars */
		String serviceName = bundle.getString("serviceName");
		// The bundle must carry serviceName, as it is compared without a null check. The loading
		// indicator is hidden for every reply before any branching.
		Response response = (Response) bundle.getParcelable("response");

		/** Stop loading */
		getBaseLayoutActivity().hideLoading();

		/** Servicio de Obtener Oficinas */
		if (serviceName.equalsIgnoreCase("getOffices"))
		{
			// A 200 code may still carry a service error inside the first NEOLOfficesResponse,
			// which is checked next.
			if (response.getErrorCode() == 200)
			{
				// When checkUpdate returns true, the reply is not processed further.
				if (!UpdateCheck.checkUpdate(getBaseLayoutActivity().getBaseContext(), response))
				{
					// A reply did arrive, so the default-position fallback for failed requests no
					// longer applies.
					callFromDefs = false;

					// Clearing the text triggers textWatcher, which hides the suggestion list and
					// unselects markers.
					etSearch.getText().clear();

					/** Error controlado */
					if (response.getObjects() != null && ((NEOLOfficesResponse) response.getObjects().get(0)).getErrorCode() != null)
					{
						// An error with a non-empty description shows that text; otherwise the
						// generic unexpected-error message is shown. Both cases are sent to error
						// analytics with the response code.
						if (response.getObjects() != null && (NEOLOfficesResponse) response.getObjects().get(0) != null
								&& ((NEOLOfficesResponse) response.getObjects().get(0)).getErrorDescription() != null
								&& ((NEOLOfficesResponse) response.getObjects().get(0)).getErrorDescription().length() > 0)
						{
							/** Error con descripcion */
							AlertMsg.alertOk(getBaseLayoutActivity(), getString(R.string.ALERT), ((NEOLOfficesResponse) response.getObjects().get(0)).getErrorDescription());
							((StartActivity) getBaseLayoutActivity()).sendErrorAnalytics(getResources().getString(R.string.ANALYTICS_SCREEN_LOCALIZADOR),
									getResources().getString(R.string.ANALYTICS_SERVICE_LOCALIZACION_OFICINAS), String.valueOf(response.getErrorCode()),
									((NEOLOfficesResponse) response.getObjects().get(0)).getErrorDescription());
						}
						else
						{
							/** Error inesperado */
							AlertMsg.alertOk(getBaseLayoutActivity(), getString(R.string.ALERT), getString(R.string.MSG_ERROR_UNEXPECTED));
							((StartActivity) getBaseLayoutActivity()).sendErrorAnalytics(getResources().getString(R.string.ANALYTICS_SCREEN_LOCALIZADOR),
									getResources().getString(R.string.ANALYTICS_SERVICE_LOCALIZACION_OFICINAS), String.valueOf(response.getErrorCode()), null);
						}
					}
					else
					{
						/** Correcto */
						getOfficesResponse(response);
					}
				}
			}
			else
			{
				// For codes other than 200, the message depends on whether the device is online;
				// only the online case is sent to analytics.
				if (ServiceManager.isOnline(getBaseLayoutActivity()))
				{
					/** Error inesperado */
					AlertMsg.alertOk(getBaseLayoutActivity(), getString(R.string.ALERT), getString(R.string.MSG_ERROR_UNEXPECTED));
					((StartActivity) getBaseLayoutActivity()).sendErrorAnalytics(getResources().getString(R.string.ANALYTICS_SCREEN_LOCALIZADOR),
							getResources().getString(R.string.ANALYTICS_SERVICE_LOCALIZACION_OFICINAS), String.valueOf(response.getErrorCode()), null);
				}
				else
				{
					/** No hay internet */
					AlertMsg.alertOk(getBaseLayoutActivity(), getString(R.string.ALERT), getString(R.string.NO_INTERNET));
				}
				// Only a failed request sent by initMap from the default position resets the
				// camera: the center jumps to the default and the zoom animates to
				// MIN_ZOOM_TO_REQUEST.
				if (callFromDefs)
				{
					callFromDefs = false;
					CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(DEFAULT_LAT, DEFAULT_LONG));
					CameraUpdate zoom = CameraUpdateFactory.zoomTo(MIN_ZOOM_TO_REQUEST);
					googleMap.moveCamera(center);
					googleMap.animateCamera(zoom);
				}
			}
		}
	}

	// Handles a successful offices service response
	private void getOfficesResponse(Response response)
	{
		// A new list replaces the old one, so offices from earlier replies are dropped; a reply
		// without offices leaves it empty and clears the map.
		offices = new ArrayList<NEOLOffice>();

		if (response.getObjects() != null)
		{
			NEOLOfficesResponse officeResponse = (NEOLOfficesResponse) response.getObjects().get(0);
			if (officeResponse.getOffices() != null)
			{
				for (NEOLOffice office : officeResponse.getOffices())
				{
					// The street shown in the detail panel comes from the office's street address,
					// copied into its physical address here.
					office.getPhysicalAddress().setStreet(office.getStreetAddress());
					offices.add(office);
				}
			}

			// clear() removes all markers from the map; placeMarkers then draws new ones and
			// stores their ids in the new offices.
			googleMap.clear();
			placeMarkers();

			// The keyboard search listener is set here after a successful reply, and a new one
			// replaces it on each later reply.
			etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener()
			{
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
				{
					// Done and Search both start a direct search: the trimmed text with the
					// country appended is geocoded, and the first hit becomes the center of an
					// offices request.
					if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH)
					{
						textDirectSearching = true;
						showSearchList = false;
						getBaseLayoutActivity().showLoading();
						new GeoCoderAddressesTask().execute(etSearch.getText().toString().trim() + ", España");
					}
					// Returning false leaves the editor's default handling of the action in place.
					return false;
				}
			});

			// Fits the camera once for each request that asked for it, then clears the flag so
			// later replies keep the view.
			if (adaptZoom)
			{
				zoomIn();
				adaptZoom = false;
			}
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Removes the map fragment from the fragment manager. commit throws IllegalStateException
		// if the activity's state was already saved, and that exception is caught so destruction
		// continues.
		FragmentTransaction ft = getBaseLayoutActivity().getSupportFragmentManager().beginTransaction();
		SupportMapFragment smfMap = (SupportMapFragment) getBaseLayoutActivity().getSupportFragmentManager().findFragmentById(R.id.smfMap);
		ft.remove(smfMap);
		try
		{
			ft.commit();
		}
		catch (IllegalStateException e)
		{}
		// A null map makes the next initViews ask for a new map through getMapAsync.
		googleMap = null;
	}

	// Returns office in a list based on marker
	private NEOLOffice getOffice(String markerId)
	{

		// Linear search for the first office whose marker id matches; returns null when none does.
		// offices must already exist, which holds once a successful reply has arrived.
		boolean found = false;
		NEOLOffice office = null;

		for (int i = 0; !found && i < offices.size(); i++)
		{
			if (offices.get(i).getMarkerId().equals(markerId))
			{
				office = offices.get(i);
				found = true;
			}
		}
		return office;
	}

	// Returns marker of an office
	private Marker getMarker(NEOLOffice office)
	{

		// Reverse of getOffice: returns the first marker whose id equals the office's stored
		// marker id, or null.
		boolean found = false;
		Marker marker = null;

		for (int i = 0; !found && i < markers.size(); i++)
		{
			if (markers.get(i).getId().equals(office.getMarkerId()))
			{
				marker = markers.get(i);
				found = true;
			}
		}

		return marker;
	}

	// Hides information from screen
	private void hideSelected()
	{
		// Puts the locate button back in its unselected position before hiding the panel it may
		// have been placed above.
		setLocateParams(false);
		rlSelected.setVisibility(View.GONE);
	}

	// Shows information of selected office
	private void showSelected(NEOLOffice office)
	{
		rlSelected.setVisibility(View.VISIBLE);
		// Type is compared with the MAP_OFFICE_ID string, and any other type is shown as a garage.
		// Tablets show the type in tvType and ivIcon, phones in tvIcon.
		if (office.getType().equals(getBaseLayoutActivity().getString(R.string.MAP_OFFICE_ID)))
		{
			// Office
			if (PhoneUtils.isTablet(getBaseLayoutActivity()))
			{
				tvType.setText(getString(R.string.OFFICE));
				tvType.setTextColor(getResources().getColor(R.color.mediumBlue));
				ivIcon.setBackgroundColor(getBaseLayoutActivity().getResources().getColor(R.color.mediumBlue));
				ivIcon.setImageDrawable(getBaseLayoutActivity().getResources().getDrawable(R.drawable.offices_ico_building));
			}
			else
			{
				tvIcon.setText(getString(R.string.OFFICE));
				tvIcon.setBackgroundColor(getBaseLayoutActivity().getResources().getColor(R.color.mediumBlue));
				tvIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.offices_ico_building, 0, 0);
			}
		}
		else
		{
			// Garage
			if (PhoneUtils.isTablet(getBaseLayoutActivity()))
			{
				tvType.setText(getString(R.string.GARAGE));
				tvType.setTextColor(getResources().getColor(R.color.orange));
				ivIcon.setBackgroundColor(getBaseLayoutActivity().getResources().getColor(R.color.orange));
				ivIcon.setImageDrawable(getBaseLayoutActivity().getResources().getDrawable(R.drawable.offices_ico_garage));
			}
			else
			{
				tvIcon.setText(getString(R.string.GARAGE));
				tvIcon.setBackgroundColor(getBaseLayoutActivity().getResources().getColor(R.color.orange));
				tvIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.offices_ico_garage, 0, 0);
			}
		}
		tvtitle.setText(office.getName());

		// The address text keeps only the parts present, skipping null strings and zero numbers.
		// E.g. type "C/", street "Mayor", number 5, postcode 8001, city "Town" gives "C/ Mayor, 5
		// 08001 Town"; a street "Mayor" alone gives "Mayor," after trim.
		NEOLAddress address = office.getPhysicalAddress();
		if (address != null)
		{
			StringBuilder tvAdd = new StringBuilder();

			if (address.getStreetType() != null) { tvAdd.append(address.getStreetType() + " "); }
			if (address.getStreet() != null) { tvAdd.append(address.getStreet() + ", "); }
			if (address.getNumber() != 0) { tvAdd.append(address.getNumber() + " "); }
			// %05d pads the postcode to five digits, so 8001 is shown as 08001.
			if (address.getPostcode() != 0) { tvAdd.append(String.format("%05d", address.getPostcode()) + " "); }
			if (address.getCity() != null) { tvAdd.append(address.getCity()); }

			tvAddress.setText(tvAdd.toString().trim());
		}

		// On phones this moves the locate button above the panel that is now visible.
		setLocateParams(true);
	}

	// Sets locate button position in screen
	private void setLocateParams(boolean selected)
	{
		// New params are built each time, so rules from the previous state don't carry over.
		// Tablets keep the button at the right only; phones also place it above rlSelected when
		// selected, or at the bottom otherwise.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		if (!PhoneUtils.isTablet(getBaseLayoutActivity()))
		{
			if (selected)
			{
				params.addRule(RelativeLayout.ABOVE, R.id.rlSelected);
			}
			else
			{
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			}
		}
		// getDimension returns pixels as a float, truncated to int and used as the margin on all
		// four sides.
		int margin = (int) (getBaseLayoutActivity().getResources().getDimension(R.dimen.marginSmall));
		params.setMargins(margin, margin, margin, margin);
		ibLocate.setLayoutParams(params);
	}

	// Responds to marker touched
	private void selectMarker(Marker marker)
	{
		// hide street search results
		lvResults.setVisibility(View.GONE);
		// Hides the keyboard together with the suggestion list when a marker is tapped.
		PhoneUtils.hideKeyboard(getBaseLayoutActivity());

		// change icon of touched marker
		if (lastClickedMarker != null && marker != lastClickedMarker) changeMarker(lastClickedMarker, false);
		// A marker with no matching office keeps its icon and shows no panel, but still becomes
		// lastClickedMarker.
		NEOLOffice office = getOffice(marker.getId());
		changeMarker(marker, true);
		lastClickedMarker = marker;

		// fill information
		if (office != null) showSelected(office);
	}

	// Responds to map touched
	private void unselectMarkers()
	{
		// Change last selected marker to inactive
		changeMarker(lastClickedMarker, false);
		// changeMarker ignores a null lastClickedMarker, so this also works before any marker was
		// tapped; lastClickedMarker itself is left as it is.
		hideSelected();
	}

	// Set marker icon to active or inactive
	private void changeMarker(final Marker marker, boolean select)
	{
		// Does nothing for a null marker or for a marker whose id matches no office.
		if (marker != null)
		{
			NEOLOffice office = getOffice(marker.getId());

			if (office != null)
			{
				// Four icons: office or garage, each active (on) or inactive (off); any type other
				// than MAP_OFFICE_ID counts as a garage.
				if (select)
				{
					if (office.getType().equals(getBaseLayoutActivity().getString(R.string.MAP_OFFICE_ID)))
					{
						// Active Office
						marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.offices_poid_office_on));
					}
					else
					{
						// Active Garage
						marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.offices_poid_garage_on));
					}
				}
				else
				{
					if (office.getType().equals(getBaseLayoutActivity().getString(R.string.MAP_OFFICE_ID)))
					{
						// Inactive Office
						marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.offices_poid_office_off));
					}
					else
					{
						// Inactive Garage
						marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.offices_poid_garage_off));
					}
				}
			}
		}
	}

	// Places all found markers in the map
	private void placeMarkers()
	{
		// Markers are built in the same order as offices, and each office stores the id the map
		// gave its marker; getOffice and getMarker use that id to link the two lists.
		markers = new ArrayList<Marker>();
		// Create markers on map to represent all offices and garages found
		for (int i = 0; i < offices.size(); i++)
		{
			MarkerOptions markerOptions = new MarkerOptions();

			markerOptions.position(new LatLng(offices.get(i).getLatitude(), offices.get(i).getLongitude()));

			// New markers always start with the inactive icon.
			if (offices.get(i).getType().equals(getString(R.string.MAP_OFFICE_ID)))
			{
				// Inactive Office
				markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.offices_poid_office_off));
			}
			else
			{
				// Inactive Garage
				markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.offices_poid_garage_off));
			}

			// Add marker to map
			Marker marker = googleMap.addMarker(markerOptions);
			markers.add(marker);
			offices.get(i).setMarkerId(marker.getId());
		}
	}

	// Adjusts zoom to be able to view all markers
	private void zoomIn()
	{
		// With no markers there are no bounds to build, since LatLngBounds.Builder.build fails
		// without points, so the camera stays where it is.
		if (markers == null || markers.size() == 0) { return; }

		LatLngBounds bounds;
		LatLngBounds.Builder b = new LatLngBounds.Builder();
		for (Marker m : markers)
		{
			b.include(m.getPosition());
		}
		bounds = b.build();

		CameraUpdate cu;
		// newLatLngBounds with explicit width and height fits the bounds into a 400 x 400 px area
		// on phones and 800 x 800 px on tablets, with no padding.
		if (PhoneUtils.isTablet(getBaseLayoutActivity()))
			cu = CameraUpdateFactory.newLatLngBounds(bounds, DEFAULT_ZOOM_WIDTH * 2, DEFAULT_ZOOM_WIDTH * 2, 0);
		else
			cu = CameraUpdateFactory.newLatLngBounds(bounds, DEFAULT_ZOOM_WIDTH, DEFAULT_ZOOM_WIDTH, 0);

		googleMap.animateCamera(cu);
	}

	// Calculates distance in km from map center to the visible north-east corner, used as search radius
	private int calculateRadius()
	{
		// Haversine distance from the camera target to the north-east corner of the visible
		// region. E.g. with the corner 0.05 degrees north of the center at the same longitude,
		// latDistance is about 0.000873 rad, c is about the same, and 6371 * 0.000873 gives about
		// 5.56 km, returned as 6.
		double latDistance = Math.toRadians(googleMap.getCameraPosition().target.latitude - googleMap.getProjection().getVisibleRegion().latLngBounds.northeast.latitude);
		double lngDistance = Math.toRadians(googleMap.getCameraPosition().target.longitude - googleMap.getProjection().getVisibleRegion().latLngBounds.northeast.longitude);
		double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2) + Math.cos(Math.toRadians(googleMap.getCameraPosition().target.latitude))
				* Math.cos(Math.toRadians(googleMap.getProjection().getVisibleRegion().latLngBounds.northeast.latitude)) * Math.sin(lngDistance / 2)
				* Math.sin(lngDistance / 2);
		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		double distance = AVERAGE_RADIUS_OF_EARTH * c;
		// A distance that rounds to 0 km, e.g. under 0.5 km at high zoom, falls back to
		// DEFAULT_RADIUS, which is 10.
		return (int) Math.round(distance) > 0 ? (int) Math.round(distance) : DEFAULT_RADIUS;
	}

	// Centers screen in phone location
	private void centerLocation(int zoom, boolean fromInit)
	{
		// With location services off nothing is requested; the dialog offers the location settings
		// screen or cancel.
		if (!PhoneUtils.isLocationEnabled(getBaseLayoutActivity()))
		{
			// GPS is off
			AlertDialog.Builder dialog = new AlertDialog.Builder(getBaseLayoutActivity());
			dialog.setMessage(getBaseLayoutActivity().getResources().getString(R.string.LOCATION_SERVICES_DISABLED));
			dialog.setPositiveButton(getBaseLayoutActivity().getResources().getString(R.string.BTN_OPEN_LOCATION_SERVICE),
					new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface paramDialogInterface, int paramInt)
						{
							PhoneUtils.goToGPSSettingsScreen(getBaseLayoutActivity(), 0);
						}
					});
			dialog.setNegativeButton(getBaseLayoutActivity().getResources().getString(R.string.BTN_CANCEL), new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface paramDialogInterface, int paramInt)
				{}
			});
			dialog.show();
		}
		else
		{
			// getMyLocation is null while the map has no fix. A fix centers there and requests
			// offices; no fix from initMap moves the camera to the default position, where initMap
			// sends the request; no fix from the locate button shows an error.
			Location location = googleMap.getMyLocation();
			if (location != null)
			{
				CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
				CameraUpdate fZoom = CameraUpdateFactory.zoomTo(zoom);
				// The request below uses the device coordinates directly, not the camera target,
				// and passes no radius.
				googleMap.moveCamera(center);
				googleMap.animateCamera(fZoom);

				getBaseLayoutActivity().showLoading();
				// The reply refits the camera to the returned markers, replacing the zoom just
				// set.
				adaptZoom = true;

				((StartActivity) getBaseLayoutActivity()).getGAnalyticsTracker().send(
					new HitBuilders.EventBuilder("NEOL Android", "UsoLocalizacion")
						.setLabel("Geolocalizacion").build());
				ServiceManager.launchGetOfficesService(getBaseLayoutActivity(), INTENT_FILTER_NAME, new LatLng(location.getLatitude(), location.getLongitude()));
			}
			else if (fromInit)
			{
				// Fall back to the default position
				CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(DEFAULT_LAT, DEFAULT_LONG));
				CameraUpdate zoomUpdate = CameraUpdateFactory.zoomTo(MIN_ZOOM_TO_REQUEST);
				googleMap.moveCamera(center);
				googleMap.animateCamera(zoomUpdate);
			}
			else
			{
				// Location not available
				AlertMsg.alertOk(getBaseLayoutActivity(), getResources().getString(R.string.MSG_ALERT_ERROR_TITLE),
						getResources().getString(R.string.MSG_ALERT_ERROR_MAPS_NO_LOC));
			}
		}
	}

	/*************************************************************
	 * Listeners
	 *************************************************************/

	private OnSingleClickListener	singleClickListener	= new OnSingleClickListener()
														{
															@Override
															public void onSingleClick(View v)
															{
																switch (v.getId())
																{
																	case R.id.ibLocate:
																	{
																		// The locate button asks for a refit and recenters
																		// on the device; without a fix it shows an error
																		// instead.
																		adaptZoom = true;
																		centerLocation(DEFAULT_ZOOM, false);
																		break;
																	}
																	case R.id.ivDirections:
																	case R.id.tvDirections:
																	{
																		if (lastClickedMarker != null && lastClickedMarker.getPosition() != null
																				&& lastClickedMarker.getId() != null
																				&& getOffice(lastClickedMarker.getId()) != null
																				&& getOffice(lastClickedMarker.getId()).getName() != null)
																		{
																			// redirect to maps
																			PhoneUtils.showMap(getBaseLayoutActivity(), lastClickedMarker.getPosition(),
																					getOffice(lastClickedMarker.getId()).getName());
																		}
																		else
																		{
																			// error
																			AlertMsg.alertOk(getBaseLayoutActivity(),
																					getResources().getString(R.string.MSG_ALERT_ERROR_TITLE),
																					getResources().getString(R.string.MSG_ALERT_ERROR_MAPS_BODY));
																		}
																		break;
																	}
																	case R.id.ivClose:
																	{
																		// Setting empty text triggers textWatcher, which
																		// hides the list and unselects markers.
																		etSearch.setText("");
																		break;
																	}
																	case R.id.etSearch:
																	{
																		// Tapping the field empties the suggestions and
																		// closes the detail panel; the list is shown only if
																		// the adapter still reports addresses.
																		if (mapSearchAdapter != null) mapSearchAdapter.setAddresses(new ArrayList<Address>());
																		unselectMarkers();
																		if (mapSearchAdapter == null || mapSearchAdapter.getAddresses() == null
																				|| mapSearchAdapter.getAddresses().isEmpty()) lvResults.setVisibility(View.INVISIBLE);
																		else lvResults.setVisibility(View.VISIBLE);
																		break;
																	}
																}
															}
														};

	private TextWatcher				textWatcher			= new TextWatcher()
														{
															@Override
															public void beforeTextChanged(CharSequence s, int start, int count, int after)
															{}

															@Override
															public void onTextChanged(CharSequence s, int start, int before, int count)
															{}

															@Override
															public void afterTextChanged(Editable s)
															{
																// Needs MIN_TO_SEARCH characters: "Gran" starts a
																// lookup for the trimmed text with the country
																// appended, while "Gra" hides the list.
																if (s.length() >= MIN_TO_SEARCH)
																{
																	textDirectSearching = false;
																	showSearchList = true;
																	// Each qualifying edit starts its own task; the list
																	// stays invisible until a result fills the adapter.
																	new GeoCoderAddressesTask().execute(s.toString().trim() + ", España");
																	if (mapSearchAdapter.getAddresses() == null || mapSearchAdapter.getAddresses().isEmpty()) lvResults
																			.setVisibility(View.INVISIBLE);
																}
																else
																{
																	showSearchList = false;
																	lvResults.setVisibility(View.INVISIBLE);
																}
																// Any edit closes the detail panel and switches the
																// selected marker back to inactive.
																unselectMarkers();
															}
														};

	GoogleMap.OnMarkerClickListener	onMarkerClickListener	= new GoogleMap.OnMarkerClickListener()
															{
																@Override
																public boolean onMarkerClick(final Marker marker)
																{
																	// Returning false keeps the map's default marker tap
																	// handling, which centers the camera on the marker
																	// and opens its info window.
																	selectMarker(marker);
																	return false;
																}
															};

	AdapterView.OnItemClickListener	onItemClickListener		= new AdapterView.OnItemClickListener()
															{
																@Override
																public void onItemClick(AdapterView<?> parent, View view, int position, long id)
																{
																	// The text is cleared first, so the watcher hides
																	// the list and unselects markers before the request.
																	etSearch.getText().clear();
																	PhoneUtils.hideKeyboard(getBaseLayoutActivity(), etSearch);
																	adaptZoom = true;
																	getBaseLayoutActivity().showLoading();
																	((StartActivity) getBaseLayoutActivity()).getGAnalyticsTracker().send(
																		new HitBuilders.EventBuilder("NEOL Android", "UsoLocalizacion")
																				.setLabel("Direccion").build());
																	// Requests offices around the chosen suggestion's
																	// coordinates without a radius argument; adaptZoom
																	// makes the reply fit the camera to the results.
																	ServiceManager.launchGetOfficesService(getBaseLayoutActivity(), INTENT_FILTER_NAME,
																			mapSearchAdapter.getLatLng(position));
																}
															};

	GoogleMap.OnMapClickListener	onMapClickListener		= new GoogleMap.OnMapClickListener()
															{
																@Override
																public void onMapClick(LatLng latLng)
																{
																	// A tap on the map outside a marker deselects;
																	// marker taps go to onMarkerClickListener instead.
																	unselectMarkers();
																}
															};

	// Touch listener to listen for map movement
	private TouchableFrameLayout.TouchableFrameLayoutListener touchListenerMap = new TouchableFrameLayout.TouchableFrameLayoutListener()
	{
		@Override
		public void onTouch(MotionEvent event)
		{
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				Log.i("MAP", "touch down");
				iniX = event.getX();
				iniY = event.getY();
			}

			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				Log.i("MAP", "touch up");
				// Only movements longer than MIN_TO_REFRESH pixels request new offices
				if (googleMap != null && (Math.abs(iniX - event.getX()) > MIN_TO_REFRESH || Math.abs(iniY - event.getY()) > MIN_TO_REFRESH))
				{
					Log.i("MAP", "movement");
					// Requests only at zoom 6.5 or higher. E.g. down at (100, 200) and up at (150,
					// 320): dy is 120 > 100, so at zoom 12 offices around the new camera target
					// are requested.
					if (googleMap.getCameraPosition().zoom >= MIN_ZOOM_TO_REQUEST)
					{
						getBaseLayoutActivity().showLoading();
						// Keeps the view the user dragged to when the reply arrives.
						adaptZoom = false;
						((StartActivity) getBaseLayoutActivity()).getGAnalyticsTracker().send(
							new HitBuilders.EventBuilder("NEOL Android", "UsoLocalizacion").setLabel(
									"Geolocalizacion").build());
						ServiceManager.launchGetOfficesService(getBaseLayoutActivity(), INTENT_FILTER_NAME, googleMap.getCameraPosition().target, calculateRadius());
					}
				}
			}
			// Every event, down and up included, also reaches the gesture detector; its return
			// value is ignored.
			gestureDetector.onTouchEvent(event);
		}
	};

	/*************************************************************
	 * Inner classes
	 *************************************************************/

	private class GeoCoderAddressesTask extends AsyncTask<String, Void, List<Address>>
	{
		// Whether this task was started by a keyboard search, read when the task is created.
		private final boolean	directSearch	= textDirectSearching;

		@Override
		protected void onPreExecute()
		{}

		@Override
		protected List<Address> doInBackground(String... params)
		{
			// Uses the app's configured locale and asks for up to 10 results on tablets and 6 on
			// phones. Any exception leaves list null, which onPostExecute treats as no results.
			Geocoder geoCoder = new Geocoder(getBaseLayoutActivity(), getBaseLayoutActivity().getResources().getConfiguration().locale);

			List<Address> list = null;
			try
			{
				if (PhoneUtils.isTablet(getBaseLayoutActivity())) list = geoCoder.getFromLocationName(params[0], 10);
				else list = geoCoder.getFromLocationName(params[0], 6);
			}
			catch (Exception e)
			{}
			return list;

		}

		@Override
		protected void onProgressUpdate(Void... values)
		{}

		@Override
		protected void onPostExecute(final List<Address> addresses)
		{
			// onPostExecute already runs on the UI thread, where runOnUiThread runs the body at
			// once.
			getBaseLayoutActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// Hides the loading indicator shown for a keyboard search; lookups started by
					// typing did not show one.
					getBaseLayoutActivity().hideLoading();
					if (addresses == null || addresses.size() <= 0)
					{
						// A lookup with no results alerts only for a keyboard search; autocomplete
						// lookups stay silent.
						if (directSearch)
							AlertMsg.alertOk(getBaseLayoutActivity(), getResources().getString(R.string.MSG_ALERT_ERROR_TITLE),
									getResources().getString(R.string.MSG_ALERT_ERROR_MAPS_ADDRESS));
					}
					else
					{
						if (directSearch)
						{

							// Only the first address is used; its coordinates become the request
							// center, and adaptZoom makes the reply fit the camera.
							LatLng latLng = new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
							adaptZoom = true;
							((StartActivity) getBaseLayoutActivity()).getGAnalyticsTracker().send(
								new HitBuilders.EventBuilder("NEOL Android", "UsoLocalizacion").setLabel("Direccion").build());
							ServiceManager.launchGetOfficesService(getBaseLayoutActivity(), INTENT_FILTER_NAME, latLng);
						}
						else
						{
							// showSearchList may have been cleared since the task started, e.g.
							// the text was shortened below four characters; then the adapter is
							// filled but the list stays hidden.
							mapSearchAdapter.setAddresses(addresses);
							mapSearchAdapter.notifyDataSetChanged();
							if (showSearchList) lvResults.setVisibility(View.VISIBLE);
						}
					}

				}
			});
		}
	}

	/**
	 * The gesture callbacks other than onDoubleTap do nothing, and touchListenerMap ignores their
	 * return values.
	 */
	@Override
	public boolean onDown(MotionEvent e)
	{
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e)
	{
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e)
	{
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e)
	{
		// Only sets the flag; the map performs the zoom itself, and the camera change that follows
		// requests offices.
		doubleTapped = true;
		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e)
	{
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e)
	{
		return false;
	}
}
