/*
 * Declares the account-recovery operations, each returning nothing and reporting its outcome
 * through a Callback. getInstance() and create() both go to Companion.getInstance(), which reads a
 * Kotlin Lazy. The first read runs RecoveringDataUseCaseFactory, and every later read returns that
 * same object.
 */
package es.quavivik.movilidadEOL.domain.account;

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest;
import es.quavivik.movilidadEOL.data.models.register.NEOLPhone;

import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public abstract interface RecoveringDataUseCase
{
  public static final Companion COMPANION = Companion.Instance;

    static RecoveringDataUseCase getInstance() {
        return COMPANION.getInstance();
    }

    /**
     * Returns exactly what getInstance() returns, because both delegate to the single Lazy held in
     * Companion.
     */
    static RecoveringDataUseCase create() {
        return COMPANION.getInstance();
    }

  public abstract void validateOtp(String paramString1, String paramString2, Callback paramCallback);
  
  public abstract void recoverUser(String paramString1, String paramString2, Callback paramCallback);
  
  public abstract void changePassword(String paramString1, String paramString2, String paramString3, Callback paramCallback);
  
  public abstract void changeData(String paramString1, String paramString2, NEOLPhone paramNEOLPhone, Callback paramCallback);
  
  public abstract void confirmData(String paramString1, String paramString2, Callback paramCallback);
  
  public abstract void fetchIdentification(String paramString1, String paramString2, String paramString3, Callback paramCallback);
  
  public abstract void loadPhonePrefixes(NEOLBaseRequest paramNEOLBaseRequest, Callback paramCallback);
  
  public abstract void requestOtp(boolean paramBoolean1, boolean paramBoolean2, String paramString, Callback paramCallback);
  
  public abstract void verifyRecovery(String paramString1, String paramString2, Callback paramCallback);
  
  public abstract void resendCode(String paramString, Callback paramCallback);
  
  /**
   * Shared by every operation above. onSuccess carries its result as an untyped Object, so the
   * receiver must cast it. The authentication and bad-request errors carry a payload, while
   * onError and onErrorConnection carry none.
   */
  public static abstract interface Callback
  {
    public abstract void onError();
    
    public abstract void onErrorAuthentication(Object paramObject);
    
    public abstract void onErrorBadRequest(Object paramObject);
    
    public abstract void onErrorConnection();
    
    public abstract void onSuccess(Object paramObject);
  }
  
  public static final class Companion
  {
    static final KProperty[] properties;

    /**
     * Runs when Companion is first initialized, which the COMPANION field above triggers. Because
     * of textual order, properties is set before Instance and instanceLazy.
     */
    static
    {
      // Property reference backing the lazily delegated "instance"
      PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Les/quavivik/movilidadEOL/domain/register/RecoveringDataUseCase;");
      Reflection.property1(instanceProperty);
      properties = new KProperty[] { instanceProperty };
    }

    static final Companion Instance = new Companion();
    /**
     * LazyKt.lazy without a mode is synchronized, so concurrent first calls still run the factory
     * only once.
     */
    private static final Lazy instanceLazy = LazyKt.lazy(RecoveringDataUseCaseFactory.INSTANCE);

    private Companion()
    {
    }
    
    public final RecoveringDataUseCase getInstance()
    {
      Lazy lazy = instanceLazy;
      KProperty property = properties[0];
      // The factory's object must be a RecoveringDataUseCase, or this cast throws
      // ClassCastException.
      return (RecoveringDataUseCase)lazy.getValue();
    }
  }
}
