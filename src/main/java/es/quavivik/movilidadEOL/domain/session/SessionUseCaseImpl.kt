/*
 * Exposes the stored login session, credentials and user profile as suspend functions, delegating
 * each call to the MovilidadRepository singleton. Every call goes through a safe call, so with no
 * repository, writes and clears do nothing and reads return null instead of throwing.
 */
package es.quavivik.movilidadEOL.domain.session

import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdLoginResponse
import es.quavivik.movilidadEOL.database.entity.CredentialEntity
import es.quavivik.movilidadEOL.database.entity.LoginSessionEntity
import es.quavivik.movilidadEOL.database.entity.UserInfoEntity

class SessionUseCaseImpl : UserSessionStore {

    /**
     * Looked up once at construction; if it is null then, it stays null for this object's
     * lifetime.
     */
    private val store = MovilidadRepository.getInstance()

    override suspend fun clearUserInfo() {
        store?.clearUserInfo()
    }

    /**
     * Null either when there is no repository or when the repository returns none.
     */
    override suspend fun getLoginSessionEntity(): LoginSessionEntity? = store?.getStoredLogin()

    /**
     * Reads the record that saveCredentials writes.
     */
    override suspend fun getCredentialEntity(): CredentialEntity? = store?.getStoredCredentials()

    override suspend fun getUserInfoEntity(): UserInfoEntity? = store?.getStoredProfile()

    override suspend fun saveCredentials(alias: String, password: String, userId: Long) {
        store?.saveCredentials(alias, password, userId)
    }

    override suspend fun saveUniqueIdLogin(response: NEOLUniqueIdLoginResponse?, userId: Long) {
        store?.saveUniqueIdLogin(response, userId)
    }

    /**
     * Logout calls clearLoginSession; credentials and user info each have their own clear method
     * here, so callers that want them gone call those too.
     */
    override suspend fun logout() {
        store?.clearLoginSession()
    }

    override suspend fun clearCredentials() {
        store?.clearCredentials()
    }

    override suspend fun saveUserInfo(response: NEOLUserInfoResponse, userId: Long) {
        store?.saveUserInfo(response, userId)
    }
}
