/*
 * Supplies the rows of a list of geocoded Address results, one row per entry of the list given to
 * setAddresses. With no list set, the adapter reports zero rows. Each row shows an address either
 * split over two text views or in one combined view, depending on how many address lines it has.
 * getLatLng turns a chosen entry into map coordinates.
 */
package es.quavivik.movilidadEOL.layouts.map;

import android.content.Context;
import android.location.Address;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import es.quavivik.movilidadEOL.R;

import java.util.List;

/**
 * Adapter para la localización de la Calle sobre el mapa GoogleMap
 */
public class MapStreetSearchAdapter extends BaseAdapter
{

	private Context context;
	private List<Address> addresses;

	public class SearchHolder
	{
		TextView tvStreetSeveralLines;
		TextView tvStreetLineOne;
		TextView tvStreetLineTwo;

		public SearchHolder( View v )
		{
			tvStreetSeveralLines = (TextView) v.findViewById( R.id.tvStreetSeveralLines );
			tvStreetLineOne = (TextView) v.findViewById( R.id.tvStreetLineOne );
			tvStreetLineTwo = (TextView) v.findViewById( R.id.tvStreetLineTwo );
		}
	}

	public MapStreetSearchAdapter( Context context )
	{
		this.context = context;
	}

	@Override
	public int getCount()
	{
		// A null list means zero rows, so the adapter can be attached before any search result
		// arrives.
		return addresses != null ? addresses.size() : 0;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{

		View view = convertView;
		SearchHolder holder;

		// Inflate and create the holder only for a new row; recycled rows reuse the holder stored
		// in their tag, which avoids repeating the findViewById lookups.
		if ( view == null )
		{
			view = View.inflate( context, R.layout.lay_map_street_search_list_item, null );
			holder = new SearchHolder( view );
			view.setTag( holder );
		}
		else
		{
			holder = (SearchHolder) view.getTag();
		}

		Address line = addresses.get( position );
		if ( line.getMaxAddressLineIndex() >= 1 )
		{
			holder.tvStreetLineOne.setText( line.getAddressLine( 0 ) );
			holder.tvStreetLineTwo.setText( line.getAddressLine( 1 ) );
			holder.tvStreetSeveralLines.setText( "" );
		}
		else
		{
			holder.tvStreetLineOne.setText( "" );
			holder.tvStreetLineTwo.setText( "" );
			holder.tvStreetSeveralLines.setText( line.getAddressLine( 0 ) );
		}

		return view;
	}

    public LatLng getLatLng( int index )
    {
    	LatLng latlng = null;
    	try
		{
    		// Any exception, such as a null list or an index outside the list, is caught, and null
    		// is returned.
    		latlng = new LatLng( addresses.get( index ).getLatitude(), addresses.get( index ).getLongitude() );
		}
    	catch( Exception e )
    	{
		}
    	return latlng;
    }

	@Override
	public Address getItem( int position )
	{
		// Only a null list yields null; a position outside a non-null list still throws.
		return addresses != null ? addresses.get( position ) : null;
	}

	@Override
	public long getItemId( int position )
	{
		return position;
	}

	public List<Address> getAddresses()
	{
		return addresses;
	}

	public void setAddresses( List<Address> addresses )
	{
		this.addresses = addresses;
	}

	public void clearData()
	{
		if ( addresses != null )
		{
			// This empties the list object passed to setAddresses, not a copy, so its owner sees
			// it emptied too. No change notification is sent from here.
			addresses.clear();
		}
	}
}
