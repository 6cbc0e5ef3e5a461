package es.quavivik.movilidadEOL;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.MobileCore;

import h.t;

final class ECApplication$a$a<T> implements AdobeCallback<t> {
    public static final ECApplication$a$a INSTANCE = new ECApplication$a$a();

    ECApplication$a$a() {
    }

    @Override
    public final void call(t unit) {
        MobileCore.c("");
    }
}
