package es.quavivik.movilidadEOL.domain.offices;

import h.d0.f_2;
import h.g_2;
import h.h_2;
import h.z.d.m;
import h.z.d.s;

public abstract interface OfficesUseCase
{
  public static final Companion COMPANION = Companion.Instance;

  public abstract void fetchOffices(Callback paramCallback);
  
  public static abstract interface Callback
  {
    public abstract void onError();
    
    public abstract void onErrorConnection();
    
    public abstract void onSuccess(Object paramObject);
  }
  
  public static final class Companion
  {
    static final f_2[] properties;

    /**
     * This block runs before Instance and instanceLazy are assigned, so properties is filled
     * before any getInstance call reads it.
     */
    static
    {
      // Property reference backing the lazily delegated "instance"
      m instanceProperty = new m(s.b(Companion.class), "instance", "getInstance()Les/quavivik/movilidadEOL/domain/offices/OfficesUseCase;");
      s.c(instanceProperty);
      properties = new f_2[] { instanceProperty };
    }

    static final Companion Instance = new Companion();
    private static final g_2 instanceLazy = h_2.a(OfficesUseCaseFactory.INSTANCE);

    private Companion()
    {
    }
    
    public final OfficesUseCase getInstance()
    {
      g_2 lazy = instanceLazy;
      f_2 property = properties[0];
      // The cast fails with ClassCastException if the held value does not implement
      // OfficesUseCase.
      return (OfficesUseCase)lazy.getValue();
    }
  }
}
