/*
 * Pins Validator's rules with fixed samples: identity document control letters, password rules and
 * strength levels, and phone and account number formats.
 */
package es.quavivik.movilidadEOL.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ValidatorTest {

    @Test
    fun identityDocumentsCheckTheControlLetter() {
        // 12345678 leaves 14 when divided by 23, which the standard DNI table maps to Z, so Z
        // passes and A fails.
        assertTrue(Validator.isValidDni("12345678Z"))
        assertFalse(Validator.isValidDni("12345678A"))
        // The leading X counts as 0 and 1234567 leaves 19, which maps to L; the valid DNI sample
        // must still fail here.
        assertTrue(Validator.isValidNie("X1234567L"))
        assertFalse(Validator.isValidNie("12345678Z"))
        // All-digit strings pass this check: 00000000 leaves 0, which maps to T.
        assertTrue(Validator.isValidNieWithPrefix("00000000T"))
        assertTrue(Validator.isValidNieWithPrefix("12345678Z"))
    }

    @Test
    fun passwordRulesNeedLengthDigitAndLetter() {
        assertFalse(Validator.isValidPassword("abcdefgh"))
        assertTrue(Validator.isValidPassword("abcdefg1"))
        // Each sample adds one trait: first a digit, then an upper-case letter, then a symbol. The
        // upper-case letter alone reaches MEDIUM; adding the symbol reaches STRONG.
        assertFalse(Validator.isStrongPassword("abcdefg1"))
        assertTrue(Validator.isStrongPassword("Abcdefg1"))
        assertEquals(Validator.PasswordStrength.MEDIUM, Validator.evaluatePasswordStrength("Abcdefg1"))
        assertEquals(Validator.PasswordStrength.STRONG, Validator.evaluatePasswordStrength("Abcdef1!"))
    }

    @Test
    fun phoneAndAccountFormats() {
        // Surrounding spaces are accepted, while a leading 5 fails where a leading 6 passes.
        assertTrue(Validator.isValidPhone(" 612345678 "))
        assertFalse(Validator.isValidPhone("512345678"))
        // Spaces between groups are allowed; 22 digits pass, while 12 digits are too few.
        assertTrue(Validator.isValidAccountNumber("12 3456 7890 1234 5678 9012"))
        assertFalse(Validator.isValidAccountNumber("12 3456 7890"))
    }
}
