package es.quavivik.movilidadEOL.model;

import android.content.Context;

import java.io.Serializable;

import es.quavivik.movilidadEOL.R;

/**
 * A banner of the home screen; the one built from a context shows the app's name.
 */
public class NEOLBanner implements Serializable {
	private static final long serialVersionUID = 1L;

	private String text;

	public NEOLBanner() {
	}

	public NEOLBanner(Context context) {
		text = context.getString(R.string.app_name);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
