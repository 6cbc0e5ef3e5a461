/*
 * Immutable holder for user profile data: user id, alias and display name, each required non-null,
 * plus an optional record id and a long timestamp. UserInfoMapper builds instances with encrypted
 * fields and decrypts them back into new instances.
 */
package es.quavivik.movilidadEOL.database.entity;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoEntity {

    /**
     * Nullable; entities built from a response carry null, and decrypted copies keep the stored
     * entity's value.
     */
    private final Long recordId;
    private final String userId;
    private final String alias;
    private final String name;
    private final long timestamp;

    public UserInfoEntity(Long recordId, String userId, String alias, String name, long timestamp) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(alias, "alias");
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.recordId = recordId;
        this.userId = userId;
        this.alias = alias;
        this.name = name;
        this.timestamp = timestamp;
    }

    public final Long getId() {
        return recordId;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getAlias() {
        return alias;
    }

    public final String getName() {
        return name;
    }

    public final long getTimestamp() {
        return timestamp;
    }
}
