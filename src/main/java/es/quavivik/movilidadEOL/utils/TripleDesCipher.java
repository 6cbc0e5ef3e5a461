/*
 * Encrypts strings to Base64 Triple DES ciphertext and decrypts them back, using one fixed key.
 * Both directions go through the Companion singleton, which builds a fresh Cipher and key spec on
 * each call, so no cipher state is shared between calls or threads. Text is converted with UTF-8
 * on both sides, and any failure is rethrown as the same exception object.
 */
package es.quavivik.movilidadEOL.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class TripleDesCipher {
    private static final byte[] KEY_BYTES = "<DESEDE_KEY_PLACEHOLDER>".getBytes(StandardCharsets.UTF_8);
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        private final Cipher createCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
            // ECB with PKCS5 padding enciphers each 8-byte block on its own and always pads the
            // last one. A 5-byte message gives 8 bytes of ciphertext and an 8-byte message gives
            // 16.
            return Cipher.getInstance("DESede/ECB/PKCS5Padding");
        }

        private final SecretKeySpec createKeySpec() {
            return new SecretKeySpec(getKeyBytes(), "DESede");
        }

        public final String decrypt(String message) {
            try {
                // Meant to take encrypt's output, including the line breaks Base64.DEFAULT adds.
                byte[] cipherText = Base64.decode(message, Base64.DEFAULT);
                SecretKeySpec keySpec = createKeySpec();
                Cipher cipher = createCipher();
                cipher.init(Cipher.DECRYPT_MODE, keySpec);
                // doFinal checks and strips the padding; a wrong key or altered input usually
                // fails here with BadPaddingException, which reaches the caller through
                // sneakyThrow.
                byte[] decipherText = cipher.doFinal(cipherText);
                return new String(decipherText, StandardCharsets.UTF_8);
            } catch (Throwable thrown) {
                // The throw satisfies the compiler's return rule; sneakyThrow never returns.
                throw sneakyThrow(thrown);
            }
        }

        public final String encrypt(String message) {
            try {
                byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
                SecretKeySpec keySpec = createKeySpec();
                Cipher cipher = createCipher();
                cipher.init(Cipher.ENCRYPT_MODE, keySpec);
                String encoded = Base64.encodeToString(cipher.doFinal(bytes), Base64.DEFAULT);
                return encoded;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows checked exceptions without declaring them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast is erased at runtime, so the original exception propagates even though
            // neither public method declares it.
            throw (T) thrown;
        }
    }

    /**
     * Returns the shared array itself, and createKeySpec reads it on every call, so changing its
     * contents changes the key of later calls.
     */
    public static final byte[] getKeyBytes() {
        return KEY_BYTES;
    }
}
