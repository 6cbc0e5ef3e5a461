package es.quavivik.movilidadEOL.data.postal

import es.quavivik.movilidadEOL.data.api.ApiService
import es.quavivik.movilidadEOL.data.models.address.Address
import es.quavivik.movilidadEOL.data.models.address.AddressMatch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Postal address check: sends zip, city, street and number, and gets back the normalised address
 * (AddressMatch). The service's address is the system property postal.url, else backend.url;
 * without either the check fails.
 */
class PostalService private constructor(private val api: Api?) {

    interface PostalCallback {
        fun onSuccess(o: Any?)
        fun onError()
    }

    interface Api {
        @POST("postal/checkaddress")
        fun checkAddress(@Body address: Address): Call<AddressMatch>
    }

    fun checkAddress(address: Address, callback: PostalCallback) {
        val call = api?.checkAddress(address) ?: return callback.onError()
        call.enqueue(object : Callback<AddressMatch> {
            override fun onResponse(call: Call<AddressMatch>, response: Response<AddressMatch>) {
                val match = response.body()
                if (response.isSuccessful && match != null) callback.onSuccess(match) else callback.onError()
            }

            override fun onFailure(call: Call<AddressMatch>, t: Throwable) {
                callback.onError()
            }
        })
    }

    companion object {
        private val shared: PostalService by lazy {
            val url = System.getProperty("postal.url") ?: System.getProperty("backend.url")
            PostalService(url?.let {
                // Answers on the main thread, as ApiService's (the callers set LiveData values)
                Retrofit.Builder().baseUrl(it).addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(ApiService.mainThread).build()
                    .create(Api::class.java)
            })
        }

        @JvmStatic
        fun getInstance(): PostalService = shared
    }
}
