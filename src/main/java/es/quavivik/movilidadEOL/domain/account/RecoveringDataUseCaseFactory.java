/*
 * Supplies the initializer for the Lazy in RecoveringDataUseCase.Companion. Each invoke() builds a
 * fresh AccountRepositoryImpl, but the Lazy calls it only on its first read.
 */
package es.quavivik.movilidadEOL.domain.account;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RecoveringDataUseCaseFactory
  extends Lambda<AccountRepositoryImpl>
  implements Function0<AccountRepositoryImpl>
{
  public static final RecoveringDataUseCaseFactory INSTANCE = new RecoveringDataUseCaseFactory();
  
  RecoveringDataUseCaseFactory()
  {
    super(0);
  }
  
  @Override
  public final AccountRepositoryImpl invoke()
  {
    return new AccountRepositoryImpl();
  }
}
