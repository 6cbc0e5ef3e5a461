package es.quavivik.movilidadEOL.domain.telemetry;

import h.d0.f_2;
import h.g_2;
import h.h_2;
import h.z.d.m;
import h.z.d.s;

/**
 * Declares no operations; callers reach an instance only through Companion.getInstance.
 */
public abstract interface TelemetryUseCase
{
  public static final Companion COMPANION = Companion.Instance;

  public static final class Companion
  {
    static final f_2[] properties;

    static
    {
      // Property reference backing the lazily delegated "instance"
      m instanceProperty = new m(s.b(Companion.class), "instance", "getInstance()Les/quavivik/movilidadEOL/domain/tellemetry/TelemetryUseCase;");
      s.c(instanceProperty);
      properties = new f_2[] { instanceProperty };
    }

    static final Companion Instance = new Companion();
    private static final g_2 instanceLazy = h_2.a(TelemetryUseCaseFactory.INSTANCE);

    private Companion()
    {
    }
    
    public final TelemetryUseCase getInstance()
    {
      g_2 lazy = instanceLazy;
      f_2 property = properties[0];
      // The cast fails with ClassCastException if the held value does not implement
      // TelemetryUseCase.
      return (TelemetryUseCase)lazy.getValue();
    }
  }
}
