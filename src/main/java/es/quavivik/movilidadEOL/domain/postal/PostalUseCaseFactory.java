/*
 * Initializer for the Lazy in PostalUseCase.Companion. invoke() builds a new AddressInteractor on
 * each call, but the Lazy calls it only once.
 */
package es.quavivik.movilidadEOL.domain.postal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PostalUseCaseFactory
  extends Lambda<AddressInteractor>
  implements Function0<AddressInteractor>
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
