package es.quavivik.movilidadEOL.domain.pricing;

import es.quavivik.movilidadEOL.data.models.NEOLEmptyRequest;

import h.d0.f_2;
import h.g_2;
import h.h_2;
import h.z.d.m;
import h.z.d.s;

public abstract interface SalesforceUseCase
{
  public static final Companion COMPANION = Companion.Instance;

  /**
   * Both fetches report through the same Callback type with an untyped onSuccess value. A callback
   * shared between them must therefore tell URL results from settings results by their type.
   */
  public abstract void fetchUrl(NEOLEmptyRequest paramNEOLEmptyRequest, Callback paramCallback);
  
  public abstract void fetchSettings(NEOLEmptyRequest paramNEOLEmptyRequest, Callback paramCallback);
  
  public static abstract interface Callback
  {
    public abstract void onError();
    
    public abstract void onErrorAuthentication(Object paramObject);
    
    public abstract void onErrorBadRequest(Object paramObject);
    
    public abstract void onErrorConnection();
    
    public abstract void onSuccess(Object paramObject);
  }
  
  public static final class Companion
  {
    static final f_2[] properties;

    static
    {
      // Property reference backing the lazily delegated "instance"
      m instanceProperty = new m(s.b(Companion.class), "instance", "getInstance()Les/quavivik/movilidadEOL/domain/salesforce/SalesforceUseCase;");
      s.c(instanceProperty);
      properties = new f_2[] { instanceProperty };
    }

    static final Companion Instance = new Companion();
    private static final g_2 instanceLazy = h_2.a(SalesforceUseCaseFactory.INSTANCE);

    private Companion()
    {
    }
    
    public final SalesforceUseCase getInstance()
    {
      g_2 lazy = instanceLazy;
      f_2 property = properties[0];
      // The cast fails with ClassCastException if the held value does not implement
      // SalesforceUseCase.
      return (SalesforceUseCase)lazy.getValue();
    }
  }
}
