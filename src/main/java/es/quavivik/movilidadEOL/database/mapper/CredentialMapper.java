/*
 * Converts credentials between plain and encrypted form with TripleDesCipher. encrypt builds an
 * entity with a null id from a plain alias and password. decrypt returns a new entity whose alias
 * and password are deciphered, while id and timestamp are carried over. Callers reach both methods
 * through the static Companion field.
 */
package es.quavivik.movilidadEOL.database.mapper;

import es.quavivik.movilidadEOL.database.entity.CredentialEntity;
import es.quavivik.movilidadEOL.utils.TripleDesCipher;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CredentialMapper {

    public static final class Companion {

        public final CredentialEntity encrypt(String alias, String password, long timestamp) {
            Intrinsics.checkParameterIsNotNull(alias, "alias");
            Intrinsics.checkParameterIsNotNull(password, "password");
            TripleDesCipher.Companion companion = TripleDesCipher.Companion;
            // The timestamp is stored as given, without encryption, and the id stays null until a
            // record exists.
            return new CredentialEntity(null, companion.encrypt(alias), companion.encrypt(password), timestamp);
        }

        public final CredentialEntity decrypt(CredentialEntity encrypted) {
            Intrinsics.checkParameterIsNotNull(encrypted, "encrypted");
            TripleDesCipher.Companion companion = TripleDesCipher.Companion;
            return new CredentialEntity(encrypted.getId(), companion.decrypt(encrypted.getAlias()), companion.decrypt(encrypted.getPassword()), encrypted.getTimestamp());
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * One shared Companion instance; the marker constructor only forwards to the private one.
     */
    public static final Companion Companion = new Companion(null);
}
