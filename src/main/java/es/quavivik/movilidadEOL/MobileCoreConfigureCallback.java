/*
 * Callback for the Adobe mobile core, with one shared instance reached through INSTANCE; when
 * called, it configures MobileCore with the app id written in the call.
 */
package es.quavivik.movilidadEOL;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.MobileCore;

import kotlin.Unit;

final class MobileCoreConfigureCallback implements AdobeCallback<Unit> {
    public static final MobileCoreConfigureCallback INSTANCE = new MobileCoreConfigureCallback();

    MobileCoreConfigureCallback() {
    }

    @Override
    public final void call(Unit unit) {
        MobileCore.configureWithAppID("");
    }
}
