package es.quavivik.movilidadEOL.domain.account;

import h.z.c.a;
import h.z.d.k_2;

final class RecoveringDataUseCaseFactory
  extends k_2<AccountRepositoryImpl>
  implements a<AccountRepositoryImpl>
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
