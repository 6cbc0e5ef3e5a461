/*
 * Callback for the Adobe mobile core that accepts a result of any type; one shared instance is
 * reached through INSTANCE.
 */
package es.quavivik.movilidadEOL;

import com.adobe.marketing.mobile.AdobeCallback;

final class MobileCoreStartCallback implements AdobeCallback<Object> {
    public static final MobileCoreStartCallback INSTANCE = new MobileCoreStartCallback();

    MobileCoreStartCallback() {
    }

    @Override
    public final void call(Object obj) {
        MobileCoreConfigureCallback configureCallback = MobileCoreConfigureCallback.INSTANCE;
    }
}
