/*
 * Contact-us request whose only behaviour is passing the fixed value "EAPP" to the NEOLBaseRequest
 * constructor.
 */
package es.quavivik.movilidadEOL.data.models.contactUs;

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest;

public final class NEOLContactUsRequest extends NEOLBaseRequest {

  public NEOLContactUsRequest() {
    super("EAPP");
  }
}
