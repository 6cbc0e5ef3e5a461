package es.quavivik.movilidadEOL.domain.pricing;

import es.quavivik.movilidadEOL.data.models.NEOLURLResponse;
import es.quavivik.movilidadEOL.data.models.pushnotifications.NEOLSalesforceMCSettingsResponse;

import h.z.d.j_2;

public final class SalesforceResponseMapper
{
  public static final SalesforceResponseMapper Instance = new SalesforceResponseMapper();

  private SalesforceResponseMapper()
  {
  }
  
  /**
   * Both validators return the very object passed in, not a copy, so callers share it.
   */
  public final NEOLURLResponse validateUrl(NEOLURLResponse data)
  {
    j_2.d(data, "data");
    return data;
  }
  
  public final NEOLSalesforceMCSettingsResponse validateSettings(NEOLSalesforceMCSettingsResponse data)
  {
    j_2.d(data, "data");
    return data;
  }
}
