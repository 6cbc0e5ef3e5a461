package es.quavivik.movilidadEOL;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.MobileCore;

import kotlin.Unit;

final class ECApplication$a$a<T> implements AdobeCallback<Unit> {
    public static final ECApplication$a$a INSTANCE = new ECApplication$a$a();

    ECApplication$a$a() {
    }

    @Override
    public final void call(Unit unit) {
        MobileCore.configureWithAppID("");
    }
}
