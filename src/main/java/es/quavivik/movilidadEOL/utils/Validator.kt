/*
 * Provides stateless format checks for identity documents, bank codes, phone numbers, emails and
 * passwords, plus a three-level password rating. Most checks compile a regex from the constants
 * below on each call and require the whole string to match. The DNI, NIE and prefixed NIE checks
 * share one final step: the digits before the last letter, taken modulo 23, index dniLetters, and
 * that letter must equal the given one ignoring case. The NIE variants first replace a leading X,
 * Y or Z with 0, 1 or 2 so that the same step applies.
 */
package es.quavivik.movilidadEOL.utils

import java.util.Locale
import java.util.regex.Pattern

object Validator {

    /**
     * Requires at least one digit and one ASCII letter anywhere, with a total length of eight or
     * more.
     */
    private const val passwordPattern = "(?=.*[0-9])(?=.*[a-zA-Z]).{8,}"
    private const val digitsPattern = "[0-9]+"
    /**
     * One letter, seven digits, then a digit or a letter from A to J.
     */
    private const val cifPattern = "^([a-zA-Z]\\d{7}[a-jA-J0-9])\$"
    /**
     * Four letters, then two letters, then two location characters whose first is never 0 or 1 and
     * whose second is never O. These are followed by nothing, by XXX, or by three characters not
     * starting with X; matches() anchors the start.
     */
    private const val bicPattern =
        "([a-zA-Z]{4})([a-zA-Z]{2})(([2-9a-zA-Z]{1})([0-9a-np-zA-NP-Z]{1}))((([0-9a-wy-zA-WY-Z]{1})([0-9a-zA-Z]{2}))|([xX]{3})|)\$"
    /**
     * Twenty-two digits in groups of 2, 4, 4, 4, 4 and 4, each later group optionally preceded by
     * one space.
     */
    private const val accountNumberPattern = "^[0-9]{2} ?[0-9]{4} ?[0-9]{4} ?[0-9]{4} ?[0-9]{4} ?[0-9]{4}\$"
    private const val mobilePattern = "^([6|7][0-9]{8})\$"
    private const val dniLetters = "TRWAGMYFPDXBNJZSQVHLCKE"
    /**
     * Two or three letters, six or seven digits and an optional final letter.
     */
    private const val passportPattern = "^([a-zA-Z]{2,3}[0-9]{6,7}[a-zA-Z]?)\$"
    /**
     * Group 1 holds at most eight digits, so toInt cannot overflow; group 2 is the control letter
     * in either case.
     */
    private const val dniPattern = "(\\d{1,8})([TRWAGMYFPDXBNJZSQVHLCKEtrwagmyfpdxbnjzsqvhlcke])"

    /**
     * Inputs under eight characters, or lacking a digit or a letter, are WEEK, as is any input
     * that lowercasing leaves unchanged. Otherwise, any character outside ASCII letters and digits
     * gives STRONG, else MEDIUM. For example, "abcdefg1" is WEEK, "Abcdefg1" is MEDIUM and
     * "Abcdef1!" is STRONG.
     */
    fun evaluatePasswordStrength(pass: String): PasswordStrength {
        if (pass.length < 8 || !pass.matches(Regex(passwordPattern))) { return PasswordStrength.WEEK }
        if (pass.lowercase(Locale.getDefault()) != pass) {
            if (!pass.matches(Regex("[a-zA-Z0-9]{8,}"))) { return PasswordStrength.STRONG }
            return PasswordStrength.MEDIUM
        }
        return PasswordStrength.WEEK
    }

    fun isValidBic(bic: String): Boolean {
        return bic.matches(Regex(bicPattern))
    }

    fun isValidCif(etCif: String): Boolean {
        return etCif.matches(Regex(cifPattern))
    }

    fun isValidAccountNumber(ccc: String): Boolean {
        return ccc.matches(Regex(accountNumberPattern))
    }

    fun isValidNie(doc: String): Boolean {
        // If the uppercased text starts with X, Y or Z, the first character is
        // dropped and replaced by 0, 1 or 2. Without any of them the document is rejected.
        // Example: X1234567 becomes 01234567, remainder 19, letter L.
        val cif = when {
            doc.uppercase().startsWith("X") -> {
                StringBuilder().append('0').append(doc.substring(1)).toString()
            }
            doc.uppercase().startsWith("Y") -> {
                StringBuilder().append('1').append(doc.substring(1)).toString()
            }
            doc.uppercase().startsWith("Z") -> {
                StringBuilder().append('2').append(doc.substring(1)).toString()
            }
            else -> {
                return false
            }
        }
        // After substitution the number may hold at most eight digits, so an accepted NIE has the
        // prefix letter, up to seven digits and the control letter.
        val matcher = Pattern.compile(dniPattern).matcher(cif)
        return if (matcher.matches()) {
            val letter = matcher.group(2)
            dniLetters.substring(matcher.group(1)?.toInt()?.rem(23)!!, matcher.group(1)?.toInt()?.rem(23)!! + 1).equals(letter, ignoreCase = true)
        } else {
            false
        }
    }

    fun isValidNieWithPrefix(doc: String): Boolean {
        val cif = when {
            doc.uppercase().startsWith("X") -> {
                StringBuilder().append('0').append(doc.substring(1)).toString()
            }
            doc.uppercase().startsWith("Y") -> {
                StringBuilder().append('1').append(doc.substring(1)).toString()
            }
            doc.uppercase().startsWith("Z") -> {
                StringBuilder().append('2').append(doc.substring(1)).toString()
            }
            else -> {
                // Unlike isValidNie, a document not starting with X, Y or Z falls through to the plain DNI
                // check.
                doc
            }
        }
        val matcher = Pattern.compile(dniPattern).matcher(cif)
        return if (matcher.matches()) {
            val letter = matcher.group(2)
            dniLetters.substring(matcher.group(1)?.toInt()?.rem(23)!!, matcher.group(1)?.toInt()?.rem(23)!! + 1).equals(letter, ignoreCase = true)
        } else {
            false
        }
    }

    /**
     * Matches the input as given, with no trimming. For example, 12345678Z passes because 12345678
     * mod 23 is 14 and position 14 of dniLetters is Z.
     */
    fun isValidDni(doc: String): Boolean {
        val matcher = Pattern.compile(dniPattern).matcher(doc)
        return if (matcher.matches()) {
            val letter = matcher.group(2)
            dniLetters.substring(matcher.group(1)?.toInt()?.rem(23)!!, matcher.group(1)?.toInt()?.rem(23)!! + 1).equals(letter, ignoreCase = true)
        } else {
            false
        }
    }

    fun isNumeric(number: String): Boolean {
        return number.matches(Regex(digitsPattern))
    }

    fun isValidPassport(doc: String): Boolean {
        val pattern = Pattern.compile(passportPattern)
        return pattern.matcher(doc).matches()
    }

    /**
     * Strips leading and trailing characters at or below space before matching Android's
     * EMAIL_ADDRESS pattern.
     */
    fun isValidEmail(mail: String): Boolean {
        val pattern = android.util.Patterns.EMAIL_ADDRESS
        return pattern.matcher(mail.trim { it <= ' ' }).matches()
    }

    /**
     * Trims the same way as isValidEmail; a prefix such as +34 is rejected because the pattern's
     * first character class holds no plus sign.
     */
    fun isValidPhone(phone: String): Boolean {
        return phone.trim { it <= ' ' }.matches(Regex(mobilePattern))
    }

    /**
     * Accepts exactly the inputs that evaluatePasswordStrength does not reject in its first check;
     * length > 7 repeats the eight-character minimum of passwordPattern.
     */
    fun isValidPassword(pass: String): Boolean {
        return pass.length > 7 && pass.matches(Regex(passwordPattern))
    }

    /**
     * Adds only the need for a character that lowercasing changes, so it also returns true for
     * passwords that evaluatePasswordStrength rates MEDIUM.
     */
    fun isStrongPassword(pass: String): Boolean {
        return pass.length > 7 && pass.matches(Regex(passwordPattern)) && (pass.lowercase(Locale.getDefault()) != pass)
    }

    enum class PasswordStrength constructor() {
        WEEK(),
        MEDIUM(),
        STRONG()
    }
}
