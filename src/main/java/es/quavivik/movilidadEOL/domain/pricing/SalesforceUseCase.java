/*
 * Declares two fetch operations, one for a URL and one for settings. Each takes an empty request
 * object and reports through a five-way Callback. The implementation comes from
 * SalesforceUseCaseFactory through Companion's synchronized Lazy. The interface field instance is
 * assigned during interface initialization, and calling the static getInstance() also triggers
 * that initialization. So the first use of either builds the implementation, and both then yield
 * the same object.
 */
package es.quavivik.movilidadEOL.domain.pricing;

import es.quavivik.movilidadEOL.data.models.NEOLEmptyRequest;

import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public abstract interface SalesforceUseCase
{
  public static final Companion COMPANION = Companion.Instance;

    /** The shared implementation, for the callers that read it as a field. */
    SalesforceUseCase instance = COMPANION.getInstance();

    /**
     * Goes through the same Lazy as the instance field, so the object returned equals the field's
     * value.
     */
    static SalesforceUseCase getInstance() {
        return COMPANION.getInstance();
    }

  public abstract void fetchUrl(NEOLEmptyRequest paramNEOLEmptyRequest, Callback paramCallback);
  
  public abstract void fetchSettings(NEOLEmptyRequest paramNEOLEmptyRequest, Callback paramCallback);
  
  /**
   * Only onErrorAuthentication, onErrorBadRequest and onSuccess carry a payload, and it is an
   * untyped Object that the receiver must cast.
   */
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
    static final KProperty[] properties;

    static
    {
      // Property reference backing the lazily delegated "instance"
      PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Les/quavivik/movilidadEOL/domain/salesforce/SalesforceUseCase;");
      Reflection.property1(instanceProperty);
      properties = new KProperty[] { instanceProperty };
    }

    static final Companion Instance = new Companion();
    private static final Lazy instanceLazy = LazyKt.lazy(SalesforceUseCaseFactory.INSTANCE);

    private Companion()
    {
    }
    
    public final SalesforceUseCase getInstance()
    {
      Lazy lazy = instanceLazy;
      KProperty property = properties[0];
      return (SalesforceUseCase)lazy.getValue();
    }
  }
}
