/*
 * Pass-through checks for two response types. Each method throws if its argument is null, naming
 * the parameter "data", and otherwise returns the same object unmodified.
 */
package es.quavivik.movilidadEOL.domain.pricing;

import es.quavivik.movilidadEOL.data.models.NEOLURLResponse;
import es.quavivik.movilidadEOL.data.models.pushnotifications.NEOLSalesforceMCSettingsResponse;

import kotlin.jvm.internal.Intrinsics;

public final class SalesforceResponseMapper
{
  public static final SalesforceResponseMapper Instance = new SalesforceResponseMapper();

  private SalesforceResponseMapper()
  {
  }
  
  public final NEOLURLResponse validateUrl(NEOLURLResponse data)
  {
    Intrinsics.checkNotNullParameter(data, "data");
    return data;
  }
  
  /**
   * Behaves exactly like validateUrl, but for the settings response type.
   */
  public final NEOLSalesforceMCSettingsResponse validateSettings(NEOLSalesforceMCSettingsResponse data)
  {
    Intrinsics.checkNotNullParameter(data, "data");
    return data;
  }
}
