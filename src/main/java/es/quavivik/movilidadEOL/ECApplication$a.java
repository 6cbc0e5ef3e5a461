package es.quavivik.movilidadEOL;

import com.adobe.marketing.mobile.AdobeCallback;

final class ECApplication$a<T> implements AdobeCallback<Object> {
    public static final ECApplication$a INSTANCE = new ECApplication$a();

    ECApplication$a() {
    }

    @Override
    public final void call(Object obj) {
        ECApplication$a$a configureCallback = ECApplication$a$a.INSTANCE;
    }
}
