/*
 * Initializer for the Lazy in SalesforceUseCase.Companion. invoke() builds a new
 * PricesUseCaseImpl, which the Lazy casts to SalesforceUseCase after its single call.
 */
package es.quavivik.movilidadEOL.domain.pricing;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SalesforceUseCaseFactory
  extends Lambda<PricesUseCaseImpl>
  implements Function0<PricesUseCaseImpl>
{
  public static final SalesforceUseCaseFactory INSTANCE = new SalesforceUseCaseFactory();
  
  SalesforceUseCaseFactory()
  {
    super(0);
  }
  
  @Override
  public final PricesUseCaseImpl invoke()
  {
    return new PricesUseCaseImpl();
  }
}
