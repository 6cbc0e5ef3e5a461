/*
 * Shows one of three legal-text HTML pages from the app assets in a WebView, chosen by dataToLoad
 * and by the device language. On phones it only sets a screen title, on the parent login layout or
 * the parent home layout depending on backButton. On tablets init wraps the inflated view in a
 * popup dialog, and the OK button dismisses it. The dialog field is shared by init, setDialog and
 * the click listener; dialogTitle is stored in init so that setDialog can write it into tvTitle.
 */
package es.quavivik.movilidadEOL.layouts.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.ixnenex.anm.base.BaseLayout;
import com.ixnenex.anm.base.BaseLayoutActivity;
import com.ixnenex.anm.style.StyleApp;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.general.Popup;
import es.quavivik.movilidadEOL.general.utils.OnSingleClickListener;
import es.quavivik.movilidadEOL.general.utils.PhoneUtils;
import es.quavivik.movilidadEOL.layouts.home.HomeMainScreenLayout;
import es.quavivik.movilidadEOL.layouts.login.LgnMainScreenLayout;
import es.quavivik.movilidadEOL.managers.TextManager;

/**
 * Pantalla base que permite ver el texto de los diferentes T&C d la App
 */
public class MenuLegalScreenLayout extends BaseLayout
{

	public static final String ASSETS_ADDRESS ="file:///android_asset/html/";
	public static final String HTML = ".html";
	public static final String RECOVERY_TERMS = "recordarTerminosLegales";
	public static final String REGISTER_TERMS = "altaTerminosLegales";
	public static final String GEN_INFO_TERMS = "infoTerminosLegales";

	/**
	 * Values accepted for dataToLoad; initValues loads nothing for any other value.
	 */
	public static final int LOAD_REGISTER_TERMS = 0;
	public static final int LOAD_RECOVERY_TERMS = 1;
	public static final int LOAD_GEN_INFO_TERMS = 2;

	private WebView wvLegal;
	private TextView tvTitle;
	private Button bOk;

	/**
	 * Assigned only in the tablet branch of init.
	 */
	private AlertDialog dialog = null;
	private DialogInterface.OnDismissListener dismissListener = null;
	private String dialogTitle = null;
	/**
	 * On phones, true sets the title on LgnMainScreenLayout and false sets it on
	 * HomeMainScreenLayout.
	 */
	private boolean backButton;

	private int dataToLoad = 0;

	private OnSingleClickListener singleClickListener = new OnSingleClickListener()
	{
		@Override
		public void onSingleClick( View view )
		{
			switch ( view.getId() )
			{

			case R.id.bOk:
				// Dismissing the popup also runs dismissListener when one was attached in init.
				dialog.dismiss();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Constructor
	 * @param baseLayoutActivity
	 * 		Referencia a {@link BaseLayoutActivity}
	 * @param backButton
	 * 		Si lleva flecha de retroceso o no
	 */
	public MenuLegalScreenLayout( BaseLayoutActivity baseLayoutActivity , boolean backButton, int dataToLoad )
	{
		super( baseLayoutActivity );
		this.backButton = backButton;
		this.dataToLoad = dataToLoad;
	}

	/**
	 * Same as the other constructor, but the listener is attached to the tablet popup so the
	 * caller learns when it closes.
	 */
	public MenuLegalScreenLayout( BaseLayoutActivity baseLayoutActivity , boolean backButton, int dataToLoad, DialogInterface.OnDismissListener listener )
	{
		super( baseLayoutActivity );
		this.backButton = backButton;
		this.dataToLoad = dataToLoad;
		this.dismissListener = listener;
	}

	@Override
	protected int getXMLToInflate()
	{
		return R.layout.lay_screen_menu_legal;
	}

	/**
	 * Resumimos la vista si fuera necesario
	 */
	public void resume(){
		super.onResume();
	}
	@Override
	protected void onRestoreData( Bundle savedInstanceState )
	{}

	@Override
	protected void onSaveData( Bundle outState )
	{}

	@Override
	protected void initBaseLayouts()
	{}

	@Override
	protected void initViews()
	{
		wvLegal = (WebView) view.findViewById( R.id.wvLegal );
		bOk = (Button) view.findViewById( R.id.bOk );
		tvTitle = (TextView) view.findViewById( R.id.tvTitle );

		// Because of this null check and the one in initListeners, a layout without bOk skips both
		// the typeface and the click listener.
		if ( bOk != null )
		{
			TextManager.applyTypeFace( getBaseLayoutActivity(), bOk, TextManager.TYPEFACE_MEDIUM );
		}
	}

	@Override
	protected void initValues()
	{
		switch ( dataToLoad ) {
		case LOAD_GEN_INFO_TERMS:
			loadUrl( ASSETS_ADDRESS+GEN_INFO_TERMS );
			break;

		case LOAD_REGISTER_TERMS:
			loadUrl( ASSETS_ADDRESS+REGISTER_TERMS );
			break;

		case LOAD_RECOVERY_TERMS:
			loadUrl( ASSETS_ADDRESS+RECOVERY_TERMS );
			break;
		}
	}

	private void loadUrl( String url )
	{
		// Only "en" and "ca" are matched, ignoring case; any other language, e.g. "fr", falls back
		// to the ES page. Example: LOAD_RECOVERY_TERMS with "ca" loads
		// recordarTerminosLegalesCA.html.
		String language = getResources().getConfiguration().locale.getLanguage();
		if ( language.equalsIgnoreCase( "EN" ) )
		{
			wvLegal.loadUrl( url + "EN" + HTML );
		}
		else if ( language.equalsIgnoreCase( "CA" ) )
		{
			wvLegal.loadUrl( url + "CA" + HTML );
		}
		else
		{
			wvLegal.loadUrl( url + "ES" + HTML );
		}
	}

	@Override
	protected void initListeners()
	{
		if ( bOk != null )
		{
			bOk.setOnClickListener( singleClickListener );
		}
	}

	@Override
	protected void init()
	{
		// Phones show the page inside the parent screen, while tablets show it in a popup.
		if ( !PhoneUtils.isTablet( getBaseLayoutActivity() ) )
		{


			if ( backButton )
			{
				// The cast requires a LgnMainScreenLayout ancestor when backButton is true; the
				// home branch likewise requires a HomeMainScreenLayout ancestor.
				LgnMainScreenLayout parent = (LgnMainScreenLayout) findBaseLayoutParentByName( LgnMainScreenLayout.class );
				parent.setBarTitle( getString( R.string.MENU_LEGAL ), true );
			}
			else
			{
				HomeMainScreenLayout parent = (HomeMainScreenLayout) findBaseLayoutParentByName( HomeMainScreenLayout.class );
				parent.setTitleMenuBar( getString( R.string.MENU_LEGAL ), false, Boolean.FALSE,Boolean.FALSE );
			}
		}
		else
		{
			// The title is stored before setDialog runs, because setDialog only writes it when
			// dialogTitle is non-null.
			dialogTitle = getString( R.string.MENU_LEGAL );
			dialog = Popup.create( getBaseLayoutActivity(), view );
			if(dismissListener!=null){
				dialog.setOnDismissListener(dismissListener);
			}
			if ( dialog != null )
			{
				setDialog( dialog );
			}
		}
	}

	@Override
	public void click( View v )
	{}

	@Override
	protected boolean keyPressed( int keyCode, KeyEvent event )
	{
		return false;
	}

	@Override
	protected void broadcastMessageReceived( Context context, Intent intent, Bundle bundle )
	{}

	public AlertDialog getDialog()
	{
		return dialog;
	}

	public void setDialog( AlertDialog dialog )
	{
		this.dialog = dialog;
		// The title is written only when init stored one (tablet path) and the layout has tvTitle;
		// otherwise only the dialog reference is kept.
		if ( dialogTitle != null && tvTitle != null )
		{
			tvTitle.setText( dialogTitle );
			StyleApp.setStyle( tvTitle );
		}
	}
}
