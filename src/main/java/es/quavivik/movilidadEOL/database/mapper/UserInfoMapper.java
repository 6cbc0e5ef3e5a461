/*
 * Maps a user info response to a UserInfoEntity with encrypted id, alias and contact name, and
 * decrypts stored entities back to plain values, both through TripleDesCipher. A response is
 * mapped only when all three values are present. Otherwise the caller receives null and must
 * handle it. decrypt keeps the record id and timestamp and replaces only the three strings.
 */
package es.quavivik.movilidadEOL.database.mapper;

import es.quavivik.movilidadEOL.data.models.login.NEOLContactPerson;
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse;
import es.quavivik.movilidadEOL.database.entity.UserInfoEntity;
import es.quavivik.movilidadEOL.utils.TripleDesCipher;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserInfoMapper {

    public static final class Companion {

        // Returns null when the id, alias or contact name is missing
        public final UserInfoEntity fromUserInfoResponse(NEOLUserInfoResponse userInfoResponse, long timestamp) {
            Intrinsics.checkParameterIsNotNull(userInfoResponse, "userInfoResponse");
            String id = userInfoResponse.getId();
            if (id != null) {
                String alias = userInfoResponse.getAlias();
                if (alias != null) {
                    NEOLContactPerson contactPerson = userInfoResponse.getContactPerson();
                    // The name is read from the nested contact person, so a response without a
                    // contact person also yields null.
                    if (contactPerson != null) {
                        String name = contactPerson.getName();
                        if (name != null) {
                            TripleDesCipher.Companion companion = TripleDesCipher.Companion;
                            // New entities carry a null record id. The caller supplies the
                            // timestamp, which is stored without encryption.
                            return new UserInfoEntity(null, companion.encrypt(id), companion.encrypt(alias), companion.encrypt(name), timestamp);
                        }
                    }
                }
            }
            return null;
        }

        public final UserInfoEntity decrypt(UserInfoEntity encrypted) {
            Intrinsics.checkParameterIsNotNull(encrypted, "encrypted");
            TripleDesCipher.Companion companion = TripleDesCipher.Companion;
            // The fields go to decrypt without null checks, and the constructor then throws if any
            // decrypted value is null.
            return new UserInfoEntity(encrypted.getId(), companion.decrypt(encrypted.getUserId()), companion.decrypt(encrypted.getAlias()), companion.decrypt(encrypted.getName()), encrypted.getTimestamp());
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
