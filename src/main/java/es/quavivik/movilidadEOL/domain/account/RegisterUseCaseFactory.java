/*
 * Initializer for the Lazy in RegisterUseCase.Companion. Each invoke() builds a new
 * EolRegistrationService, and the Lazy calls it only on its first read.
 */
package es.quavivik.movilidadEOL.domain.account;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RegisterUseCaseFactory
  extends Lambda<EolRegistrationService>
  implements Function0<EolRegistrationService>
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
