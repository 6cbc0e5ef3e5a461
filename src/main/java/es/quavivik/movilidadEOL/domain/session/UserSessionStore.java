/*
 * Declares storage for the logged-in session: credentials, user info and login-session entities,
 * plus logout and clearing. Every method follows the Kotlin suspend convention, taking a
 * Continuation and returning Object. Unlike the other use cases here, Companion builds its
 * SessionUseCaseImpl eagerly when it is initialized, with no Lazy. The instance field,
 * getInstance() and create() therefore all return that one object.
 */
package es.quavivik.movilidadEOL.domain.session;

import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse;
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdLoginResponse;
import es.quavivik.movilidadEOL.database.entity.CredentialEntity;
import es.quavivik.movilidadEOL.database.entity.LoginSessionEntity;
import es.quavivik.movilidadEOL.database.entity.UserInfoEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract interface UserSessionStore
{
  public static final Companion COMPANION = Companion.Instance;

    /** The shared implementation, for the callers that read it as a field. */
    UserSessionStore instance = COMPANION.getStore();

    static UserSessionStore getInstance() {
        return COMPANION.getStore();
    }

    static UserSessionStore create() {
        return COMPANION.getStore();
    }

  /**
   * Under the suspend convention, the return value is either the result or the COROUTINE_SUSPENDED
   * marker. In the marker case, the result arrives later through the continuation.
   */
  public abstract Object clearCredentials(Continuation<? super Unit> continuation);
  
  public abstract Object clearUserInfo(Continuation<? super Unit> continuation);
  
  public abstract Object getUserInfoEntity(Continuation<? super UserInfoEntity> continuation);
  
  public abstract Object getCredentialEntity(Continuation<? super CredentialEntity> continuation);
  
  public abstract Object getLoginSessionEntity(Continuation<? super LoginSessionEntity> continuation);
  
  public abstract Object logout(Continuation<? super Unit> continuation);
  
  /**
   * The long argument is passed along with the two strings, and the same pattern recurs in
   * saveUniqueIdLogin and saveUserInfo.
   */
  public abstract Object saveCredentials(String paramString1, String paramString2, long paramLong, Continuation<? super Unit> continuation);
  
  public abstract Object saveUniqueIdLogin(NEOLUniqueIdLoginResponse paramNEOLUniqueIdLoginResponse, long paramLong, Continuation<? super Unit> continuation);
  
  public abstract Object saveUserInfo(NEOLUserInfoResponse paramNEOLUserInfoResponse, long paramLong, Continuation<? super Unit> continuation);
  
  public static final class Companion
  {
    static final Companion Instance = new Companion();
    /**
     * Created as soon as Companion initializes, which happens when UserSessionStore itself is
     * first initialized through COMPANION.
     */
    private static final UserSessionStore store = new SessionUseCaseImpl();

    private Companion()
    {
    }
    
    public final UserSessionStore getStore()
    {
      return store;
    }
  }
}
