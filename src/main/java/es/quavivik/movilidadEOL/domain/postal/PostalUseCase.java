package es.quavivik.movilidadEOL.domain.postal;

import es.quavivik.movilidadEOL.data.models.address.AddressRequest;

import h.d0.f_2;
import h.g_2;
import h.h_2;
import h.z.d.m;
import h.z.d.s;

public abstract interface PostalUseCase
{
  public static final Companion COMPANION = Companion.Instance;

  public abstract void sendPostal(AddressRequest paramAddress, Callback paramCallback);
  
  /**
   * Unlike the other use case callbacks, this one has no separate connection, authentication or
   * bad-request outcome.
   */
  public static abstract interface Callback
  {
    public abstract void onError();
    
    public abstract void onSuccess(Object paramObject);
  }
  
  public static final class Companion
  {
    static final f_2[] properties;

    static
    {
      // Property reference backing the lazily delegated "instance"
      m instanceProperty = new m(s.b(Companion.class), "instance", "getInstance()Les/quavivik/movilidadEOL/domain/postal/PostalUseCase;");
      s.c(instanceProperty);
      properties = new f_2[] { instanceProperty };
    }

    static final Companion Instance = new Companion();
    private static final g_2 instanceLazy = h_2.a(PostalUseCaseFactory.INSTANCE);

    private Companion()
    {
    }
    
    public final PostalUseCase getInstance()
    {
      g_2 lazy = instanceLazy;
      f_2 property = properties[0];
      // The cast fails with ClassCastException if the held value does not implement PostalUseCase.
      return (PostalUseCase)lazy.getValue();
    }
  }
}
