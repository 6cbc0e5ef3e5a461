package es.quavivik.movilidadEOL.domain.account;

import h.z.c.a;
import h.z.d.k_2;

final class RegisterUseCaseFactory
  extends k_2<EolRegistrationService>
  implements a<EolRegistrationService>
{
  public static final RegisterUseCaseFactory INSTANCE = new RegisterUseCaseFactory();
  
  RegisterUseCaseFactory()
  {
    super(0);
  }
  
  @Override
  public final EolRegistrationService invoke()
  {
    return new EolRegistrationService();
  }
}
