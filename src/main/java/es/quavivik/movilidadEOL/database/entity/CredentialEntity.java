/*
 * Immutable holder for a stored credential: an optional record id, an alias, a password and a long
 * timestamp. Alias and password are checked non-null when the object is built. CredentialMapper
 * builds these entities with the fields either encrypted or decrypted.
 */
package es.quavivik.movilidadEOL.database.entity;

import kotlin.jvm.internal.Intrinsics;

public final class CredentialEntity {

    /**
     * Nullable; CredentialMapper.encrypt passes null for a record not yet stored, and decrypt
     * copies whatever id the stored entity holds.
     */
    private final Long recordId;
    private final String alias;
    private final String password;
    private final long timestamp;

    public CredentialEntity(Long recordId, String alias, String password, long timestamp) {
        Intrinsics.checkParameterIsNotNull(alias, "alias");
        Intrinsics.checkParameterIsNotNull(password, "password");
        this.recordId = recordId;
        this.alias = alias;
        this.password = password;
        this.timestamp = timestamp;
    }

    public final Long getId() {
        return recordId;
    }

    public final String getAlias() {
        return alias;
    }

    public final String getPassword() {
        return password;
    }

    public final long getTimestamp() {
        return timestamp;
    }
}
