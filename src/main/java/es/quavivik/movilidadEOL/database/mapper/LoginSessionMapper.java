/*
 * Turns a login response into a LoginSessionEntity whose strings are encrypted with
 * TripleDesCipher, and turns a stored entity back into one with plain strings. Missing values
 * become empty strings rather than null, so entities returned from either method hold no null
 * fields. Record id and timestamp are never encrypted: a new entity gets a null id and the
 * caller's timestamp, and decrypt copies both unchanged.
 */
package es.quavivik.movilidadEOL.database.mapper;

import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdLoginResponse;
import es.quavivik.movilidadEOL.database.entity.LoginSessionEntity;
import es.quavivik.movilidadEOL.utils.TripleDesCipher;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginSessionMapper {

    public static final class Companion {

        public final LoginSessionEntity fromLoginResponse(NEOLUniqueIdLoginResponse loginSuccessResponse, long timestamp) {
            Intrinsics.checkParameterIsNotNull(loginSuccessResponse, "loginSuccessResponse");
            String userId = loginSuccessResponse.getUserId();
            String encryptedUserId;
            String encryptedSessionId;
            String encryptedAccessToken;
            String encryptedRefreshToken;
            // The user id controls the whole mapping. When it is null, all four fields become
            // empty strings, even if the response carries tokens or a session id.
            if (userId != null) {
                TripleDesCipher.Companion companion = TripleDesCipher.Companion;
                encryptedUserId = companion.encrypt(userId);
                String sessionId = loginSuccessResponse.getSessionId();
                // Each optional field falls back to an empty string. For example, a response with
                // a user id but no refresh token gives an encrypted user id and an empty refresh
                // token.
                encryptedSessionId = sessionId != null ? companion.encrypt(sessionId) : "";
                String accessToken = loginSuccessResponse.getAccessToken();
                encryptedAccessToken = accessToken != null ? companion.encrypt(accessToken) : "";
                String refreshToken = loginSuccessResponse.getRefreshToken();
                encryptedRefreshToken = refreshToken != null ? companion.encrypt(refreshToken) : "";
            } else {
                encryptedUserId = "";
                encryptedAccessToken = "";
                encryptedRefreshToken = "";
                encryptedSessionId = "";
            }
            // The constructor takes user id, access token, refresh token, then session id. The
            // record id is null because nothing has been stored yet.
            return new LoginSessionEntity(null, encryptedUserId, encryptedAccessToken, encryptedRefreshToken, encryptedSessionId, timestamp);
        }

        public final LoginSessionEntity decrypt(LoginSessionEntity encrypted) {
            String plainUserId;
            String plainSessionId;
            String plainAccessToken;
            String plainRefreshToken;
            Intrinsics.checkParameterIsNotNull(encrypted, "encrypted");
            TripleDesCipher.Companion companion = TripleDesCipher.Companion;
            String userId = encrypted.getUserId();
            // A null field in the stored entity becomes an empty string instead of reaching the
            // cipher.
            plainUserId = userId != null ? companion.decrypt(userId) : "";
            String sessionId = encrypted.getSessionId();
            if (sessionId != null) {
                boolean hasSessionId = false;
                if (sessionId.length() > 0) {
                    hasSessionId = true;
                }
                // An empty session id is not decrypted
                plainSessionId = !hasSessionId ? "" : companion.decrypt(sessionId);
            } else {
                plainSessionId = "";
            }
            String accessToken = encrypted.getAccessToken();
            // Unlike the session id, an empty access or refresh token is still passed to decrypt,
            // so the result depends on what TripleDesCipher returns for empty input.
            plainAccessToken = accessToken != null ? companion.decrypt(accessToken) : "";
            String refreshToken = encrypted.getRefreshToken();
            plainRefreshToken = refreshToken != null ? companion.decrypt(refreshToken) : "";
            // The record id and timestamp are copied from the stored entity as they are.
            return new LoginSessionEntity(encrypted.getId(), plainUserId, plainAccessToken, plainRefreshToken, plainSessionId, encrypted.getTimestamp());
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
