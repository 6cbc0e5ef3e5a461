/*
 * Holds one alert setting: an identifier, a numeric type, mail and push flags and a free-form
 * extra-data map. Gson fills it from the annotated JSON keys, and as a Parcelable it can be passed
 * between Android components. writeToParcel and the Parcel constructor must keep the same field
 * order. The map is written as a size followed by key/value pairs, which is the layout readHashMap
 * reads back. getDaysOfWeek turns the day-letter entries of the extra data into a full seven-day
 * map, and the creator offers the same map with every day off.
 */
package es.quavivik.movilidadEOL.data.models.alerts

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NEOLAlert(
    @SerializedName("alertId")
    var alertId: Long?,
    @SerializedName("alertType")
    var alertType: Int?,
    @SerializedName("mail")
    var mail: Boolean?,
    @SerializedName("push")
    var push: Boolean?,
    @SerializedName("extraData")
    var extraData: HashMap<Any, Any>?
):Parcelable{
    companion object {
        @JvmField
        val CREATOR = NEOLAlertCreator()

        const val NONE_ALERT = -1

        const val FD_TYPE = 1
        const val PD_TYPE = 2
        const val ACA_TYPE = 3
        const val ASA_TYPE = 4

        const val DESACTIVATE_ALERT = false
        const val ACTIVATE_ALERT = true

        const val ANY_DAY = 0
        const val SOME_DAY = 1
        const val ALL_DAYS = 2

        /**
         * These day letters are the keys that getDaysOfWeek and getEmptyDayOfWeek look up and
         * fill, one per weekday.
         */
        const val MONDAY_ALERT = "L"
        const val TUESDAY_ALERT = "M"
        const val WENDSDAY_ALERT = "X"
        const val THURSDAY_ALERT = "J"
        const val FRIDAY_ALERT = "V"
        const val SATURDAY_ALERT = "S"
        const val SUNDAY_ALERT = "D"

        const val UMBRAL_DATA = "umbralKw"
    }

    /**
     * Reads in the order writeToParcel writes: id, type, mail, push, then the map. Each field is
     * written as a value, so a null field reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(String::class.java.classLoader) as Long?,
        parcel.readValue(String::class.java.classLoader) as Int?,
        parcel.readValue(String::class.java.classLoader) as Boolean?,
        parcel.readValue(String::class.java.classLoader) as Boolean?,
        parcel.readHashMap( String::class.java.classLoader) as HashMap<Any, Any>?
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(alertId)
        parcel.writeValue(alertType)
        parcel.writeValue(mail)
        parcel.writeValue(push)
        // A size of -1 written in place of the map marks null, and readHashMap returns null when
        // it reads a negative size.
        extraData?.let{
            parcel.writeInt(it.size)
            // Each entry is written as a key then a value, and keys are turned into strings, so a
            // map holding the key 5 comes back with the key "5".
            for ((key, value) in it) {
                // Keys are written as values so that readHashMap can read them back
                parcel.writeValue(key.toString())
                parcel.writeValue(value)
            }
        } ?: parcel.writeInt(-1)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Starts every day at false, then copies only values that really are Boolean. A missing key, a
     * null extraData or a value such as the string "true" all leave that day false. For example,
     * extraData of L to true and M to "yes" gives L true and the other six days false. The result
     * is a new map, so changing it leaves extraData untouched.
     */
    fun getDaysOfWeek(): HashMap<String,Boolean>{
        val daysOfWeek = hashMapOf<String,Boolean>()
        val tempExtraData: Map<Any, Any> = extraData ?: emptyMap()
        daysOfWeek[MONDAY_ALERT] = false
        daysOfWeek[TUESDAY_ALERT] = false
        daysOfWeek[WENDSDAY_ALERT] = false
        daysOfWeek[THURSDAY_ALERT] = false
        daysOfWeek[FRIDAY_ALERT] = false
        daysOfWeek[SATURDAY_ALERT] = false
        daysOfWeek[SUNDAY_ALERT] = false
        if (tempExtraData[MONDAY_ALERT] is Boolean){
            daysOfWeek[MONDAY_ALERT] = tempExtraData[MONDAY_ALERT] as Boolean
        }
        if (tempExtraData[TUESDAY_ALERT] is Boolean){
            daysOfWeek[TUESDAY_ALERT] = tempExtraData[TUESDAY_ALERT] as Boolean
        }
        if (tempExtraData[WENDSDAY_ALERT] is Boolean){
            daysOfWeek[WENDSDAY_ALERT] = tempExtraData[WENDSDAY_ALERT] as Boolean
        }
        if (tempExtraData[THURSDAY_ALERT] is Boolean){
            daysOfWeek[THURSDAY_ALERT] = tempExtraData[THURSDAY_ALERT] as Boolean
        }
        if (tempExtraData[FRIDAY_ALERT] is Boolean){
            daysOfWeek[FRIDAY_ALERT] = tempExtraData[FRIDAY_ALERT] as Boolean
        }
        if (tempExtraData[SATURDAY_ALERT] is Boolean){
            daysOfWeek[SATURDAY_ALERT] = tempExtraData[SATURDAY_ALERT] as Boolean
        }
        if (tempExtraData[SUNDAY_ALERT] is Boolean){
            daysOfWeek[SUNDAY_ALERT] = tempExtraData[SUNDAY_ALERT] as Boolean
        }
        return daysOfWeek
    }

    class NEOLAlertCreator : Parcelable.Creator<NEOLAlert>{

        override fun createFromParcel(parcel: Parcel): NEOLAlert {
            return NEOLAlert(parcel)
        }

        /**
         * Gives the same seven keys as getDaysOfWeek with nothing set, which matches its result
         * for an alert whose extraData is null or empty.
         */
        fun getEmptyDayOfWeek():HashMap<String,Boolean>{
            val daysOfWeek = hashMapOf<String,Boolean>()
            daysOfWeek[NEOLAlert.MONDAY_ALERT] = false
            daysOfWeek[NEOLAlert.TUESDAY_ALERT] = false
            daysOfWeek[NEOLAlert.WENDSDAY_ALERT] = false
            daysOfWeek[NEOLAlert.THURSDAY_ALERT] = false
            daysOfWeek[NEOLAlert.FRIDAY_ALERT] = false
            daysOfWeek[NEOLAlert.SATURDAY_ALERT] = false
            daysOfWeek[NEOLAlert.SUNDAY_ALERT] = false
            return daysOfWeek
        }

        override fun newArray(size: Int): Array<NEOLAlert?> {
            return arrayOfNulls(size)
        }
    }
}
