/*
 * Immutable holder for one login session: user id, access token, refresh token and session id,
 * plus an optional record id and a long timestamp. Unlike the other entities, none of the
 * arguments is null-checked, so any string field may hold null. LoginSessionMapper fills the
 * fields with encrypted text or an empty string.
 */
package es.quavivik.movilidadEOL.database.entity;

public final class LoginSessionEntity {

    private final Long recordId;
    private final String userId;
    private final String accessToken;
    private final String refreshToken;
    private final String sessionId;
    private final long timestamp;

    /**
     * The refresh token comes before the session id in this parameter list, and both mappers pass
     * their arguments in that order.
     */
    public LoginSessionEntity(Long recordId, String userId, String accessToken, String refreshToken, String sessionId, long timestamp) {
        this.recordId = recordId;
        this.userId = userId;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.sessionId = sessionId;
        this.timestamp = timestamp;
    }

    public final Long getId() {
        return recordId;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final long getTimestamp() {
        return timestamp;
    }
}
