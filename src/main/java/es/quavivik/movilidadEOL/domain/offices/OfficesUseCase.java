/*
 * Declares the offices lookup, whose single operation fetchOffices reports success, a generic
 * error or a connection error through Callback. OfficesUseCaseFactory builds the implementation
 * through a synchronized Kotlin Lazy in Companion. The interface field instance calls
 * COMPANION.getInstance() when the interface is initialized. So the first read of that field
 * already builds the implementation, and later reads or getInstance() calls yield the same object.
 */
package es.quavivik.movilidadEOL.domain.offices;

import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public abstract interface OfficesUseCase
{
  public static final Companion COMPANION = Companion.Instance;

    /** The shared implementation, for the callers that read it as a field. */
    OfficesUseCase instance = COMPANION.getInstance();

  public abstract void fetchOffices(Callback paramCallback);
  
  public static abstract interface Callback
  {
    public abstract void onError();
    
    public abstract void onErrorConnection();
    
    public abstract void onSuccess(Object paramObject);
  }
  
  public static final class Companion
  {
    static final KProperty[] properties;

    static
    {
      // Property reference backing the lazily delegated "instance"
      PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Les/quavivik/movilidadEOL/domain/offices/OfficesUseCase;");
      Reflection.property1(instanceProperty);
      properties = new KProperty[] { instanceProperty };
    }

    static final Companion Instance = new Companion();
    private static final Lazy instanceLazy = LazyKt.lazy(OfficesUseCaseFactory.INSTANCE);

    private Companion()
    {
    }
    
    public final OfficesUseCase getInstance()
    {
      Lazy lazy = instanceLazy;
      KProperty property = properties[0];
      return (OfficesUseCase)lazy.getValue();
    }
  }
}
