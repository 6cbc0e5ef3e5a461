/*
 * Turns raw model strings, dates and numbers into display text, and checks two form fields. The
 * address builders each read one model's fields in a fixed order, skip any that are blank or equal
 * "UNICO" ignoring case, and join the rest with separators; most pass the kept text through
 * lowercase and then capitalizeWords. Date helpers parse with SimpleDateFormat in the default
 * locale and format again, usually lowercasing and dropping dots; only some catch parse failures
 * and hand back the input. The validators set or clear the error on an EditTextWithError and
 * report validity, and startResendCountdown hands the countdown views to ResendCountDownTimer.
 */
package es.quavivik.movilidadEOL.utils

import android.content.Context
import android.widget.TextView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.data.models.catastro.Inmueble
import es.quavivik.movilidadEOL.data.models.contract.NEOLContractAddress
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLContactData
import es.quavivik.movilidadEOL.utils.text.capitalizeWords
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Holds no fields, so every result depends only on the arguments and the default locale.
 */
object FormatUtils {


    /**
     * Each of these ten helpers swaps just one accented vowel for its plain form, so a caller that
     * wants every accent stripped must chain the calls; letters such as ñ or ü are left alone.
     */
    fun removeAccentA(text: String): String {
        var newString = text.replace("á".toRegex(), "a")
        return newString
    }

    fun removeAccentE(text: String): String {
        var newString = text.replace("é".toRegex(), "e")
        return newString
    }

    fun removeAccentI(text: String): String {
        var newString = text.replace("í".toRegex(), "i")
        return newString
    }

    fun removeAccentO(text: String): String {
        var newString = text.replace("ó".toRegex(), "o")
        return newString
    }

    fun removeAccentU(text: String): String {
        var newString = text.replace("ú+".toRegex(), "u")
        return newString
    }

    fun removeAccentUpperA(text: String): String {
        var newString = text.replace("Á".toRegex(), "A")
        return newString
    }

    fun removeAccentUpperE(text: String): String {
        var newString = text.replace("É".toRegex(), "E")
        return newString
    }

    fun removeAccentUpperI(text: String): String {
        var newString = text.replace("Í".toRegex(), "I")
        return newString
    }

    fun removeAccentUpperO(text: String): String {
        var newString = text.replace("Ó".toRegex(), "O")
        return newString
    }

    fun removeAccentUpperU(text: String): String {
        var newString = text.replace("Ú".toRegex(), "U")
        return newString
    }




    /**
     * Builds the address line, skipping blank parts and parts equal to "UNICO".
     */
    fun formatStreetAddress(contactDataAddress: NEOLContractAddress) :String {
        // Each kept part is followed by its own separator, so the result ends with ", " whenever
        // the municipality is skipped; for example number "5", floor "2", no door and postCode
        // "28001" with no municipality end the line with "5, 2º, 28001, ".
        var streetAddress: String = ""
        // A street type of exactly "-" is written as the abbreviation "C/ "; any other kept type
        // gets a single trailing space before the street name.
        if (!contactDataAddress.streetType.isNullOrBlank() && contactDataAddress.streetType.toString() == "-")
            streetAddress += "C/ "
        else if (!contactDataAddress.streetType.isNullOrBlank() && !contactDataAddress.streetType.equals("UNICO", true))
            streetAddress += contactDataAddress.streetType.toString().lowercase().capitalizeWords() + " "
        if (!contactDataAddress.street.isNullOrBlank() && !contactDataAddress.street.equals("UNICO", true))
            streetAddress += contactDataAddress.street.toString().lowercase().capitalizeWords() + ", "
        if (!contactDataAddress.number.isNullOrBlank() && !contactDataAddress.number.equals("UNICO", true))
            streetAddress += contactDataAddress.number + ", "
        if (!contactDataAddress.stairs.isNullOrBlank() && !contactDataAddress.stairs.equals("UNICO", true))
            // Stairs upper-case only the first character of the lowercased text instead of going
            // through capitalizeWords.
            streetAddress += contactDataAddress.stairs.toString().lowercase().replaceFirstChar { it.uppercase() } + ", "
        if (!contactDataAddress.floor.isNullOrBlank() && !contactDataAddress.floor.equals("UNICO", true))
            // A separator follows the floor only when no door follows, so the floor and door run
            // together as "<floor>º<door>, ".
            streetAddress += contactDataAddress.floor.toString().lowercase().capitalizeWords() + "º" +
                if (contactDataAddress.door.isNullOrBlank() || contactDataAddress.door.equals("UNICO", true)) ", " else ""
        if (!contactDataAddress.door.isNullOrBlank() && !contactDataAddress.door.equals("UNICO", true))
            streetAddress += contactDataAddress.door.toString().lowercase().capitalizeWords() + ", "
        if (!contactDataAddress.postCode.isNullOrBlank() && !contactDataAddress.postCode.equals("UNICO", true))
            streetAddress += contactDataAddress.postCode + ", "
        if (!contactDataAddress.descriptionMunicipaly.isNullOrBlank() && !contactDataAddress.descriptionMunicipaly.equals("UNICO", true))
            // The municipality is the only part given no trailing separator, so when present it
            // closes the line.
            streetAddress += contactDataAddress.descriptionMunicipaly.toString().lowercase().capitalizeWords()
        return streetAddress
    }
    /**
     * Leaves out stairs, post code and municipality, writes floor and door with no separator
     * between or after them, and always ends with "..."; number "5", floor "2" and door "1" give
     * "5, 2º1..." after the street, and a floor with no door leaves "2º...".
     */
    fun formatShortStreetAddress(contactDataAddress: NEOLContractAddress) :String {
        var streetAddress: String = ""

        if (!contactDataAddress.streetType.isNullOrBlank() && contactDataAddress.streetType.toString() == "-")
            streetAddress += "C/ "
        else if (!contactDataAddress.streetType.isNullOrBlank() && !contactDataAddress.streetType.equals("UNICO", true))
            streetAddress += contactDataAddress.streetType.toString().lowercase().capitalizeWords() + " "

        if (!contactDataAddress.street.isNullOrBlank() && !contactDataAddress.street.equals("UNICO", true))
            streetAddress += contactDataAddress.street.toString().lowercase().capitalizeWords() + ", "

        if (!contactDataAddress.number.isNullOrBlank() && !contactDataAddress.number.equals("UNICO", true))
            streetAddress += contactDataAddress.number + ", "

        if (!contactDataAddress.floor.isNullOrBlank() && !contactDataAddress.floor.equals("UNICO", true))
            streetAddress += contactDataAddress.floor.toString().lowercase().capitalizeWords() + "º"

        if (!contactDataAddress.door.isNullOrBlank() && !contactDataAddress.door.equals("UNICO", true))
            streetAddress += contactDataAddress.door.toString().lowercase().capitalizeWords()

        // Added unconditionally, so an address with every part skipped comes back as just "...".
        streetAddress += "..."
        
        return streetAddress
    }
    /**
     * A null contact or a null contactAddress yields an empty string. Unlike formatStreetAddress,
     * separators lead each part instead of trailing it, so nothing dangles at the end, and the
     * province is appended last.
     */
    fun formatContactAddress(data: NEOLContactData?):String {
        var streetAddress="";

            data?.let { NEOLContactData ->
                NEOLContactData.contactAddress?.let { NEOLContractAddress ->
                    if (!NEOLContractAddress.streetType.isNullOrBlank() && NEOLContractAddress.streetType.toString() == "-")
                        streetAddress += "C/ "
                    else if (!NEOLContractAddress.streetType.isNullOrBlank() && !NEOLContractAddress.streetType.equals("UNICO", true))
                        // No space is added after the type here; the street part supplies its own
                        // leading space.
                        streetAddress += NEOLContractAddress.streetType.toString().lowercase().capitalizeWords()

                    if (!NEOLContractAddress.street.isNullOrBlank() && !NEOLContractAddress.street.equals("UNICO", true))
                        streetAddress += " " + NEOLContractAddress.street.toString().lowercase()
                            .capitalizeWords()

                    if (!NEOLContractAddress.number.isNullOrBlank() && !NEOLContractAddress.number.equals(
                            "UNICO",
                            true
                        )
                    )
                        streetAddress += ", " + NEOLContractAddress.number.toString().lowercase()
                            .capitalizeWords() + " "

                    if (!NEOLContractAddress.stairs.isNullOrBlank() && !NEOLContractAddress.stairs.equals(
                            "UNICO",
                            true
                        )
                    )
                        streetAddress += ", " + NEOLContractAddress.stairs.toString().lowercase()
                            .capitalizeWords()

                    if (!NEOLContractAddress.floor.isNullOrBlank() && !NEOLContractAddress.floor.equals(
                            "UNICO",
                            true
                        )
                    )
                        streetAddress += ", " + NEOLContractAddress.floor.toString().lowercase()
                            .capitalizeWords()

                    if (!NEOLContractAddress.door.isNullOrBlank() && !NEOLContractAddress.door.equals(
                            "UNICO",
                            true
                        )
                    )
                        // The floor carries no "º" of its own; the mark comes with the door, so
                        // floor "2" with door "1" gives ", 2º1" while a floor without a door gives
                        // just ", 2".
                        streetAddress += "º" + NEOLContractAddress.door.toString().lowercase()
                            .capitalizeWords()

                    if (!NEOLContractAddress.postCode.isNullOrBlank() && !NEOLContractAddress.postCode.equals(
                            "UNICO",
                            true
                        )
                    )
                        streetAddress += ", " + NEOLContractAddress.postCode.toString().lowercase()
                            .capitalizeWords()

                    if (!NEOLContractAddress.descriptionMunicipaly.isNullOrBlank() && !NEOLContractAddress.descriptionMunicipaly.equals(
                            "UNICO",
                            true
                        )
                    )
                        streetAddress += ", " + NEOLContractAddress.descriptionMunicipaly.toString()
                            .lowercase().capitalizeWords()

                    if (!NEOLContractAddress.descriptionProvince.isNullOrBlank() && !NEOLContractAddress.descriptionProvince.equals(
                            "UNICO",
                            true
                        )
                    )
                        streetAddress += ", " + NEOLContractAddress.descriptionProvince.toString()
                            .lowercase().capitalizeWords()
                }
            }

        return streetAddress
    }

    /**
     * Same layout and skipping rules as formatContactAddress, read straight from an address that
     * may be null; null gives an empty string.
     */
    fun formatFullAddress(address: NEOLContractAddress?): String {
        var streetAddress = ""

            address?.let { address->
                if (!address.streetType.isNullOrBlank() && address.streetType.toString() == "-")
                    streetAddress += "C/ "
                else if (!address.streetType.isNullOrBlank() && !address.streetType.equals("UNICO", true))
                    streetAddress += address.streetType.toString().lowercase()
                        .capitalizeWords()

                if (!address.street.isNullOrBlank() && !address.street.equals("UNICO", true))
                    streetAddress += " " + address.street.toString().lowercase()
                        .capitalizeWords()

                if (!address.number.isNullOrBlank() && !address.number.equals("UNICO", true))
                    streetAddress += ", " + address.number.toString().lowercase()
                        .capitalizeWords() + " "

                if (!address.stairs.isNullOrBlank() && !address.stairs.equals("UNICO", true))
                    streetAddress += ", " + address.stairs.toString().lowercase()
                        .capitalizeWords()

                if (!address.floor.isNullOrBlank() && !address.floor.equals("UNICO", true))
                    streetAddress += ", " + address.floor.toString().lowercase()
                        .capitalizeWords()

                if (!address.door.isNullOrBlank() && !address.door.equals("UNICO", true))
                    streetAddress += "º" + address.door.toString().lowercase()
                        .capitalizeWords()

                if (!address.postCode.isNullOrBlank() && !address.postCode.equals("UNICO", true))
                    streetAddress += ", " + address.postCode.toString().lowercase()
                        .capitalizeWords()

                if (!address.descriptionMunicipaly.isNullOrBlank() && !address.descriptionMunicipaly.equals("UNICO", true))
                    streetAddress += ", " + address.descriptionMunicipaly.toString()
                    .lowercase().capitalizeWords()

                if (!address.descriptionProvince.isNullOrBlank() && !address.descriptionProvince.equals("UNICO", true))
                    streetAddress += ", " + address.descriptionProvince.toString()
                    .lowercase().capitalizeWords()
            }
        return streetAddress
    }


    /**
     * Same comma-led layout as formatFullAddress, read from the fields of an Inmueble; null gives
     * an empty string. Unlike the contract-address builders, a tipoVia of "-" gets no "C/ "
     * substitution and is kept as written.
     */
    fun formatPropertyAddress(inmueble: Inmueble?): String {
        var propertyAddress = ""
        inmueble?.let { inmueble ->
            if (!inmueble.tipoVia.isNullOrBlank() && !inmueble.tipoVia.equals("UNICO", true))
                propertyAddress += inmueble.tipoVia.toString().lowercase()
                    .capitalizeWords()
            if (!inmueble.nombreVia.isNullOrBlank() && !inmueble.nombreVia.equals("UNICO", true))
                propertyAddress += " " + inmueble.nombreVia.toString().lowercase()
                    .capitalizeWords()
            if (!inmueble.numero.isNullOrBlank() && !inmueble.numero.equals("UNICO", true))
                propertyAddress += ", " + inmueble.numero.toString().lowercase()
                    .capitalizeWords() + " "
            if (!inmueble.escalera.isNullOrBlank() && !inmueble.escalera.equals("UNICO", true))
                propertyAddress += ", " + inmueble.escalera.toString().lowercase()
                    .capitalizeWords()
            if (!inmueble.piso.isNullOrBlank() && !inmueble.piso.equals("UNICO", true))
                propertyAddress += ", " + inmueble.piso.toString().lowercase()
                    .capitalizeWords()
            if (!inmueble.puerta.isNullOrBlank() && !inmueble.puerta.equals("UNICO", true))
                propertyAddress += "º" + inmueble.puerta.toString().lowercase()
                    .capitalizeWords()
            if (!inmueble.codigoPostal.isNullOrBlank() && !inmueble.codigoPostal.equals(
                    "UNICO",
                    true
                )
            )
                propertyAddress += ", " + inmueble.codigoPostal.toString().lowercase()
                    .capitalizeWords()
            if (!inmueble.localidad.isNullOrBlank() && !inmueble.localidad.equals("UNICO", true))
                propertyAddress += ", " + inmueble.localidad.toString().lowercase()
                    .capitalizeWords()
            if (!inmueble.provincia.isNullOrBlank() && !inmueble.provincia.equals("UNICO", true))
                propertyAddress += ", " + inmueble.provincia.toString().lowercase()
                    .capitalizeWords()
        }
        return propertyAddress
    }

    /**
     * Dates of form MM/yyyy, moved one year back, as full month and year in locale format
     */
    fun formatLastYearMonth(date: String): String {
        // Parses month and year, steps the calendar back one year and prints the full month name,
        // so "03/2024" in a Spanish locale becomes "Marzo 2023". Unparseable input throws
        // ParseException, and the lenient default parse lets "13/2024" roll into January 2025
        // before the shift.
        val localDate = SimpleDateFormat("MM/yyyy", Locale.getDefault()).parse(date)
        val cal = Calendar.getInstance(Locale.getDefault())
        cal.setTime(localDate);
        cal.add(Calendar.YEAR, -1)
        // Lowercasing first and then upper-casing only the first character gives sentence case
        // whatever casing the locale uses for month names.
        return SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(cal.time).lowercase().replaceFirstChar { it.uppercase() }
    }

    /**
     * Decimals in locale format
     */
    fun formatDecimal(decimalNumber: Double): String = DecimalFormat("0.00").format(decimalNumber)

    /**
     * Adds one leading zero unless the trimmed text is exactly seven characters, the length of
     * MM/yyyy, so "3/2024" becomes "03/2024". Only the length is checked: any other trimmed length
     * also gains a "0" in front, and surrounding spaces are never removed from the result.
     */
    fun padWithLeadingZero(date: String): String = if (date.trim().length == 7) date else "0$date"



    /**
     * Reorders dd/MM/yyyy to yyyy/MM/dd, so "24/10/2023" becomes "2023/10/24", then lowercases and
     * drops every dot from the output; unparseable input throws ParseException.
     */
    fun convertToIsoDateNoDots(date:String):String {
        return SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(
            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(date)
        ).lowercase().replace(".","")
    }

    /**
     * The timer runs 45 seconds and ticks once a second; it is neither stored nor returned, so it
     * stops only by running out, and a second call starts another timer writing to the same views.
     */
    fun startResendCountdown(countdownTextView: TextView?, requestTextView: TextView?, context: Context?) {

        val timer =
            ResendCountDownTimer(countdownTextView, context,  requestTextView, 45 * 1000L, 1 * 1000L)
        timer.start()
    }

    /**
     * Returns true only for non-empty text that Validator.isValidEmail accepts. Empty text clears
     * any error but still returns false, and a null context returns false without touching the
     * field.
     */
    fun validateEmailField(etEmail: EditTextWithError, context: Context?):Boolean {
       var valid = false

        context?.let { context ->

            when {
                etEmail.text.isEmpty() -> {
                    if (etEmail.text.isEmpty())
                        etEmail.clearError()
                }
                !Validator.isValidEmail(etEmail.text) && etEmail.text.isNotEmpty() -> {
                    etEmail.error = context.getString(R.string.INVALID_EMAIL)
                }
                else -> {
                    etEmail.clearError()
                    valid= true
                }
            }
        }
        return valid
    }

    /**
     * Checks run in order: non-empty text that Validator.isValidPhone rejects gets INVALID_FORMAT,
     * other non-empty text clears the error and is valid, and empty text gets COMPULSORY_FIELD.
     * With a null context no error is shown and the result is false.
     */
    fun validatePhoneField(etPhone: EditTextWithError, context: Context?) : Boolean {
        var valid = false
        context?.let { context ->

            when {

                etPhone.text.length > 0 && !Validator.isValidPhone(etPhone.text) -> {
                    etPhone.error = context.getString(R.string.INVALID_FORMAT)
                }
                etPhone.text.isNotEmpty() ->    {
                    etPhone.clearError()
                    valid=true
                }
                else -> {
                    etPhone.error = context.getString(R.string.COMPULSORY_FIELD)
                }
            }

        }
        return valid
    }

    /**
     * date in dd/MM/yyyy turned to yyyy/MM/dd
     */
    fun convertToIsoDate(date: String): String {
        // A malformed date throws ParseException to the caller, and dots in the output are left in
        // place.
        return SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(
            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(date)
        ).lowercase()
    }


    /**
     * date in dd/MM/yyyy turned to the form "24 de octubre", lowercased
     */
    fun formatLongSpanishDate(date:String, context: Context): String {
       // The day is not zero-padded, so "04/12/2023" gives "4 de diciembre" in a Spanish locale;
       // the quoted "de" is literal, so other locales get it too, as in "4 de december" in
       // English.
       return SimpleDateFormat("d 'de' MMMM", Locale.getDefault()).format(
           SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(date)
       ).lowercase()
    }


    /**
     * Dates of form dd/MM/yyyy in locale format to dia de la semana
     */
    fun formatWeekdayMonth(date: String): String {
        // Pattern "Ed MMM" puts the weekday abbreviation straight against the day. Removing
        // characters 1 and 2 keeps only the weekday's first letter, assuming a three-letter
        // abbreviation, so Monday "04/12/2023" in Spanish goes "lun.4 dic." to "l.4 dic." to "l4
        // dic" and is returned as "L4 dic".
        var short = ""
        with (SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())) {
            val dt = SimpleDateFormat("Ed MMM", Locale.getDefault())
            val localDate = parse(date)
            val cal = Calendar.getInstance(Locale.getDefault())
            cal.setTime(localDate);
            // Calendar.DAY_OF_WEEK counts Sunday as 1, so 4 is Wednesday, which shares its Spanish
            // initial "m" with Tuesday; Wednesday "06/12/2023" ends up as "X6 dic".
            val day = cal.get(Calendar.DAY_OF_WEEK)
            // on Wednesdays in Spanish the leading "m" is shown as "X"
            short = if (day==4 && Locale.getDefault().language == Locale("es").language)
                dt.format(localDate).lowercase().removeRange(1, 3).replace(".", "").replaceFirst("m","X")
                else dt.format(localDate).lowercase().removeRange(1, 3).replace(".","")
        }

        return short.replaceFirstChar { it.uppercase() }
    }

    /**
     * Dates of form dd/MM/yyyy in locale format to dia de la semana
     */
    fun formatWeekday(date: String): String {
        // Same trimming as formatWeekdayMonth without the month, so in Spanish Monday "04/12/2023"
        // gives "L4" and Wednesday "06/12/2023" gives "X6".
        var short = ""
        with (SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())) {
            val dt = SimpleDateFormat("Ed", Locale.getDefault())
            val localDate = parse(date)
            val cal = Calendar.getInstance(Locale.getDefault())
            cal.setTime(localDate);
            val day = cal.get(Calendar.DAY_OF_WEEK)
            // on Wednesdays in Spanish the leading "m" is shown as "X"
            short = if (day==4 && Locale.getDefault().language == Locale("es").language)
                dt.format(localDate).lowercase().removeRange(1, 3).replace(".", "").replaceFirst("m","X")
                else dt.format(localDate).lowercase().removeRange(1, 3).replace(".","")
        }

        return short.replaceFirstChar { it.uppercase() }
    }

    /**
     * Dates of form dd/MM/yyyy in locale format
     */
    fun formatDayMonthYearSafe(date: String): String = try {
        // Any exception, not only ParseException, returns the input unchanged; otherwise
        // "04/12/2023" becomes "04 dic 2023" in a Spanish locale once the dot is removed.
        SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(
            SimpleDateFormat(
                "dd/MM/yyyy",
                Locale.getDefault()
            ).parse(date)
        ).lowercase().replace(".", "")

    } catch ( e: Exception) {
        date
    }
    /**
     * Dates yyyy-MM-dd to MM/yy
     */
    fun formatCardExpiry(date: String): String {

        // An ISO-style date parses normally, so "2027-05-31" gives "05/27".
        return try {
            SimpleDateFormat("MM/yy", Locale.getDefault()).format(
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date)
            ).lowercase().replace(".", "")
        }catch (e:ParseException) {

            // When parsing fails, a four-digit numeric string is split in half with a slash, so
            // "0527" gives "05/27"; any other text, numeric or not, comes back unchanged. Only
            // ParseException is caught, so other errors still propagate.
            if (date.toIntOrNull() != null) {
                val year = date.toInt()
                if (date.length==4) {
                    val firstHalf = date.substring(0, 2)
                    val secondHalf = date.substring(2, date.length)
                    var releaseYear = "$firstHalf/$secondHalf"
                    releaseYear
                } else {
                    date
                }
            } else {
                date
            }
        }
    }

    /**
     * Dates of form MM/yyyy in locale format
     */
    fun formatMonthYearShort(date: String): String {
        // "12/2023" gives "dic 2023" in a Spanish locale once the abbreviation's dot is removed;
        // unlike formatDayMonthShort, unparseable input throws.
        return with(SimpleDateFormat("MM/yyyy", Locale.getDefault())) {
            val dt = SimpleDateFormat("MMM yyyy", Locale.getDefault())
            val localDate = parse(date)
            dt.format(localDate).lowercase().replace(".", "")
        }
    }

    /**
     * Dates of form MM/yyyy in locale format month only
     */
    fun formatMonthShort(date: String): String {
        // Same parse as formatMonthYearShort but keeps only the short month, so "12/2023" gives
        // "dic"; errors propagate.
        return with(SimpleDateFormat("MM/yyyy", Locale.getDefault())) {
            val dt = SimpleDateFormat("MMM", Locale.getDefault())
            val localDate = parse(date)
            dt.format(localDate).lowercase().replace(".", "")
        }
    }

    /**
     * Dates of form dd/MM/yyyy in locale format to 04 dic
     */
    fun formatDayMonthShort(date: String): String {
        // A ParseException returns the input text instead of failing, so callers can pass through
        // values that are not in dd/MM/yyyy.
        try {
            return with(SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())) {
                val dt = SimpleDateFormat("dd MMM", Locale.getDefault())
                val localDate = parse(date)
                dt.format(localDate).lowercase().replace(".", "")
            }
        } catch (e:ParseException) {
            return date
        }

    }

   /**
    * Same output as formatDayMonthYearSafe, but a malformed date throws instead of being returned.
    */
   fun formatDayMonthYear(date: String): String {
        return with(SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())) {
            val dt = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            val localDate = parse(date)
            dt.format(localDate).lowercase().replace(".", "")
        }
    }


    /**
     * Dates in form MM/yyyy to Abril 2024
     */
    fun formatMonthYearLong(date: String): String {
        // Sentence-cases the full month name the same way as formatLastYearMonth, without the year
        // shift; malformed input throws ParseException.
        return with(SimpleDateFormat("MM/yyyy", Locale.getDefault())) {
            val dt = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
            val localDate = parse(date)
            dt.format(localDate).lowercase().replaceFirstChar { it.uppercase() }
        }
    }

    /**
     * Inserts a space after every complete run of four characters, then splits on single spaces,
     * so spaces already in the input also split pieces. With at most five pieces the spaced string
     * is returned, so "34600123456" gives "3460 0123 456". With more, pieces one and two stay,
     * piece three is broken into pairs, pieces four to six follow joined with no spaces, and
     * anything after the sixth piece is dropped.
     */
    fun formatPhoneNumber(number: String): String {
        var spaceRegex = "(.{4})"
        var normalString = number.replace(spaceRegex.toRegex(), "$1 ")
        var pattern = Regex(" ")
        val finalString = pattern.split(normalString, 0)
        if (finalString.size > 5) {
            var lastGroup: String? = finalString[3] + finalString[4] + finalString[5]
            var otherThing = finalString[2]
            otherThing = otherThing.replace("(.{2})".toRegex(), "$1 ").trim()
            return finalString[0] + " " + finalString[1] + " " + otherThing + lastGroup
        }
        return normalString
    }

    /**
     * Spaces follow every full group of four, so "1234567890" gives "1234 5678 90", and a length
     * that is a multiple of four leaves a trailing space, as in "12345678" to "1234 5678 ".
     */
    fun groupByFour(number: String): String {
        val spaceRegex = "(.{4})"
        return number.replace(spaceRegex.toRegex(), "$1 ")
    }

    /**
     * Any run of whitespace, including tabs and line breaks, becomes one space; leading and
     * trailing runs are shrunk, not removed.
     */
    fun collapseSpaces(text: String): String {
        val collapseRegex = "(\\s)+"
        return text.replace(collapseRegex.toRegex(), " ")
    }

    /**
     * Formats an amount in the currency format of the default locale, without currency symbol.
     * Returns an empty string if the amount is not a number.
     */
    fun formatCurrencyAmount(amount: String): String {
        // A non-numeric amount yields an empty string after the format is built. Blanking the
        // currency symbol leaves the locale's spacing around it, which the final trim removes;
        // with a Spanish default locale "12345.5" comes out as "12.345,50".
        val value = amount.toDoubleOrNull()
        val format = NumberFormat.getCurrencyInstance() as DecimalFormat
        val symbols = format.decimalFormatSymbols
        symbols.currencySymbol = "" // Don't use null.
        format.decimalFormatSymbols = symbols
        return value?.let { format.format(it).trim() } ?: ""
    }

    /**
     * The dot is escaped so it matches only a literal dot, and every dot is replaced: "1.234.5"
     * becomes "1,234,5".
     */
    fun dotsToCommas(text: String): String {
        val regex = "\\."
        return text.replace(regex.toRegex(), ",")
    }

    /**
     * Replaces the final five characters with asterisks and keeps everything before them, so
     * "ES1234567890" becomes "ES12345*****"; five characters or fewer come back unmasked.
     */
    fun maskAllButLastFive(number: String): String {
        return if (number.length > 5) {
            number.replaceRange(number.length - 5, number.length, "*****")
        } else number

    }

    /**
     * Always emits twelve asterisks before the last four characters, whatever the input length, so
     * "1234567890123456" gives "************3456" and "12345" gives "************2345"; four
     * characters or fewer are returned unmasked.
     */
    fun maskAllButLastFour(number: String): String {
        return if (number.length > 4) {
            "************" + number.substring(number.length - 4)
        } else number
    }

    /**
     * Keeps the first two and last ten characters around eight asterisks. Shorter input keeps what
     * it has, so both ends may repeat characters.
     */
    fun maskEmail(email: String) =
        email.take(2) + "********" +
                email.takeLast(10)

}
