/*
 * Declares the address check. checkAddress reports through Callback with only onSuccess and
 * onError, with no connection or authentication branches. The static getInstance() reaches
 * Companion's synchronized Lazy, which runs PostalUseCaseFactory on its first read and returns the
 * same AddressInteractor-backed object afterwards.
 */
package es.quavivik.movilidadEOL.domain.postal;

import es.quavivik.movilidadEOL.data.models.address.Address;

import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public abstract interface PostalUseCase
{
  public static final Companion COMPANION = Companion.Instance;

  /** The shared implementation, as COMPANION.getInstance(). */
  static PostalUseCase getInstance()
  {
    return COMPANION.getInstance();
  }

  /**
   * The result reaches the caller only through paramCallback, never as a return value.
   */
  public abstract void checkAddress(Address paramAddress, Callback paramCallback);
  
  public static abstract interface Callback
  {
    public abstract void onError();
    
    /**
     * The payload is an untyped Object, so the receiver must cast it to the expected type.
     */
    public abstract void onSuccess(Object paramObject);
  }
  
  public static final class Companion
  {
    static final KProperty[] properties;

    static
    {
      // Property reference backing the lazily delegated "instance"
      PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Les/quavivik/movilidadEOL/domain/postal/PostalUseCase;");
      Reflection.property1(instanceProperty);
      properties = new KProperty[] { instanceProperty };
    }

    static final Companion Instance = new Companion();
    private static final Lazy instanceLazy = LazyKt.lazy(PostalUseCaseFactory.INSTANCE);

    private Companion()
    {
    }
    
    public final PostalUseCase getInstance()
    {
      Lazy lazy = instanceLazy;
      KProperty property = properties[0];
      return (PostalUseCase)lazy.getValue();
    }
  }
}
