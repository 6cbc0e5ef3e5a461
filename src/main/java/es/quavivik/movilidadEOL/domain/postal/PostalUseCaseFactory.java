package es.quavivik.movilidadEOL.domain.postal;

import h.z.c.a;
import h.z.d.k_2;

final class PostalUseCaseFactory
  extends k_2<AddressInteractor>
  implements a<AddressInteractor>
{
  public static final PostalUseCaseFactory INSTANCE = new PostalUseCaseFactory();
  
  PostalUseCaseFactory()
  {
    super(0);
  }
  
  @Override
  public final AddressInteractor invoke()
  {
    return new AddressInteractor();
  }
}
