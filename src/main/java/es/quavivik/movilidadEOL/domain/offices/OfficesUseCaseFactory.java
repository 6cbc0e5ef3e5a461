package es.quavivik.movilidadEOL.domain.offices;

import h.z.c.a;
import h.z.d.k_2;

final class OfficesUseCaseFactory
  extends k_2<OfficesInteractor>
  implements a<OfficesInteractor>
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
