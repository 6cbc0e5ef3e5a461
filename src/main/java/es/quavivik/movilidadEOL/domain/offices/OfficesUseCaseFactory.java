/*
 * Initializer for the Lazy in OfficesUseCase.Companion. Each invoke() builds a new
 * OfficesInteractor, which the Lazy requests only once.
 */
package es.quavivik.movilidadEOL.domain.offices;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OfficesUseCaseFactory
  extends Lambda<OfficesInteractor>
  implements Function0<OfficesInteractor>
{
  public static final OfficesUseCaseFactory INSTANCE = new OfficesUseCaseFactory();
  
  OfficesUseCaseFactory()
  {
    super(0);
  }
  
  @Override
  public final OfficesInteractor invoke()
  {
    return new OfficesInteractor();
  }
}
