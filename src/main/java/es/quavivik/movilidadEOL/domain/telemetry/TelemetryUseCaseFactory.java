package es.quavivik.movilidadEOL.domain.telemetry;

import h.z.c.a;
import h.z.d.k_2;

final class TelemetryUseCaseFactory
  extends k_2<TelemetryUseCaseImpl>
  implements a<TelemetryUseCaseImpl>
{
  public static final TelemetryUseCaseFactory INSTANCE = new TelemetryUseCaseFactory();
  
  TelemetryUseCaseFactory()
  {
    super(0);
  }
  
  @Override
  public final TelemetryUseCaseImpl invoke()
  {
    return new TelemetryUseCaseImpl();
  }
}
