/*
 * Holds a repository looked up once, at construction. TelemetryUseCase requires no methods.
 */
package es.quavivik.movilidadEOL.domain.telemetry;

import es.quavivik.movilidadEOL.MovilidadRepository;

public final class TelemetryUseCaseImpl
  implements TelemetryUseCase
{
  private final MovilidadRepository repository = MovilidadRepository.instance.getInstance();
}
