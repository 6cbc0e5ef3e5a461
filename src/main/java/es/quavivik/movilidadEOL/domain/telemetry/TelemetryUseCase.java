/*
 * Provides a telemetry use case that declares no operations. getInstance() reaches Companion's
 * synchronized Lazy, which runs TelemetryUseCaseFactory once and returns the same
 * TelemetryUseCaseImpl on each later call.
 */
package es.quavivik.movilidadEOL.domain.telemetry;

import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public abstract interface TelemetryUseCase
{
  public static final Companion COMPANION = Companion.Instance;

    static TelemetryUseCase getInstance() {
        return COMPANION.getInstance();
    }

  public static final class Companion
  {
    static final KProperty[] properties;

    static
    {
      // Property reference backing the lazily delegated "instance"
      PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Les/quavivik/movilidadEOL/domain/tellemetry/TelemetryUseCase;");
      Reflection.property1(instanceProperty);
      properties = new KProperty[] { instanceProperty };
    }

    static final Companion Instance = new Companion();
    private static final Lazy instanceLazy = LazyKt.lazy(TelemetryUseCaseFactory.INSTANCE);

    private Companion()
    {
    }
    
    public final TelemetryUseCase getInstance()
    {
      Lazy lazy = instanceLazy;
      KProperty property = properties[0];
      // The cast holds because TelemetryUseCaseImpl implements TelemetryUseCase.
      return (TelemetryUseCase)lazy.getValue();
    }
  }
}
