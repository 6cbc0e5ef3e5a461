/*
 * A request with no fields of its own that passes the fixed value "EAPP" to the base constructor.
 */
package es.quavivik.movilidadEOL.data.models.login;

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest;

public final class NEOLUserInfoRequest extends NEOLBaseRequest {
    public NEOLUserInfoRequest() {
        super("EAPP");
    }
}
