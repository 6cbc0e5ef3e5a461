/*
 * Declares the registration operations: initial and contract-based registration, phone and SMS
 * checks, billing data, confirmation and activation. Most of them take a flowId string. Each
 * method returns nothing and answers through Callback. create() hands out one shared
 * implementation, which RegisterUseCaseFactory builds on first use through a synchronized Kotlin
 * Lazy in Companion.
 */
package es.quavivik.movilidadEOL.domain.account;

import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public abstract interface RegisterUseCase
{
  public static final Companion COMPANION = Companion.Instance;

    /**
     * Repeated calls return the same object, because the Lazy keeps the value from its first read.
     */
    static RegisterUseCase create() {
        return COMPANION.getInstance();
    }

  public abstract void identificationContract(String flowId, String iban, Callback paramCallback);
  
  public abstract void requestBillingData(String flowId, Callback paramCallback);
  
  public abstract void registerByContract(String contractNumber, boolean paramBoolean, String flowId, Callback paramCallback);
  
  public abstract void activateUser(String token, Callback paramCallback);
  
  public abstract void checkPhone(String flowId, String phone, Callback paramCallback);
  
  public abstract void validateSms(String flowId, String smsCode, Callback paramCallback);
  
  public abstract void registerInit(String paramString1, String paramString2, String paramString3, String paramString4, boolean paramBoolean, Callback paramCallback);
  
  public abstract void sendSms(String flowId, Callback paramCallback);
  
  public abstract void confirmRegister(String flowId, Callback paramCallback);
  
  /**
   * onSuccess delivers its result as an untyped Object that the receiver must cast. Only the
   * authentication and bad-request errors come with a payload.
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

    static
    {
      // Property reference backing the lazily delegated "instance"
      PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Les/quavivik/movilidadEOL/domain/register/RegisterUseCase;");
      Reflection.property1(instanceProperty);
      properties = new KProperty[] { instanceProperty };
    }

    static final Companion Instance = new Companion();
    private static final Lazy instanceLazy = LazyKt.lazy(RegisterUseCaseFactory.INSTANCE);

    private Companion()
    {
    }
    
    public final RegisterUseCase getInstance()
    {
      Lazy lazy = Companion.instanceLazy;
      KProperty property = properties[0];
      // The factory's EolRegistrationService must be a RegisterUseCase, or this cast throws
      // ClassCastException.
      return (RegisterUseCase)lazy.getValue();
    }
  }
}
