package es.quavivik.movilidadEOL.domain.pricing;

import h.z.c.a;
import h.z.d.k_2;

final class SalesforceUseCaseFactory
  extends k_2<PricesUseCaseImpl>
  implements a<PricesUseCaseImpl>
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
