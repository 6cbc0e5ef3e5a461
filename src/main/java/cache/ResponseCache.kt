/*
 * Stores one object per runtime class, so a newer object of a class replaces the older one, and
 * null is ignored. Every save method only forwards to put, so the key comes from the object and
 * not from the method called.
 */
package cache

/**
 * Keeps the last response of each kind that the repositories received, by its class.
 */
object ResponseCache {
    private val entries = HashMap<Class<*>, Any>()

    @JvmStatic
    fun put(response: Any?) {
        // A subclass instance is keyed by its own class, not by its parent's.
        if (response != null) synchronized(entries) { entries[response.javaClass] = response }
    }

    @JvmStatic fun saveAlertMessages(response: Any?) = put(response)
    @JvmStatic fun saveAlerts(response: Any?) = put(response)
    @JvmStatic fun saveAddOrModify(response: Any?) = put(response)
    @JvmStatic fun saveAuthentication(response: Any?) = put(response)
    @JvmStatic fun saveInmueble(response: Any?) = put(response)
    @JvmStatic fun saveChatParameters(response: Any?) = put(response)
    @JvmStatic fun saveUrl(response: Any?) = put(response)
    @JvmStatic fun saveSettings(response: Any?) = put(response)
    @JvmStatic fun saveClientAddress(response: Any?) = put(response)
    @JvmStatic fun saveAddressContract(response: Any?) = put(response)
    @JvmStatic fun saveBaseResponse(response: Any?) = put(response)
}
