/*
 * Initializer for the Lazy in TelemetryUseCase.Companion. invoke() builds a new
 * TelemetryUseCaseImpl, and the Lazy calls it only once.
 */
package es.quavivik.movilidadEOL.domain.telemetry;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TelemetryUseCaseFactory
  extends Lambda<TelemetryUseCaseImpl>
  implements Function0<TelemetryUseCaseImpl>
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
