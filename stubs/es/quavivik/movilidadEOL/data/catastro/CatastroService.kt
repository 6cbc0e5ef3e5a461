/*
 * Builds its Retrofit client on first use of getInstance and routes both calls through enqueue:
 * onSuccess gets the body only for a 2xx response with a non-null body, and any other answer or a
 * network failure gives onError.
 */
package es.quavivik.movilidadEOL.data.catastro

import es.quavivik.movilidadEOL.data.models.catastro.AuthenticationRequest
import es.quavivik.movilidadEOL.data.models.catastro.AuthenticationResponse
import es.quavivik.movilidadEOL.data.models.catastro.InmuebleRequest
import es.quavivik.movilidadEOL.data.models.catastro.InmuebleResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Stand-in for the cadastre (property register) service, which can't be had: gets a token, then a
 * property's data with it. Its address is the system property catastro.url; without it every call
 * fails (onError).
 */
class CatastroService private constructor(private val api: Api?) {

    interface CatastroCallback {
        fun onSuccess(`object`: Any?)
        fun onError()
    }

    interface Api {
        @POST("catastro/authentication")
        fun authentication(@Body request: AuthenticationRequest): Call<AuthenticationResponse>

        @POST("catastro/inmuebles")
        fun inmuebles(@Header("Authorization") token: String, @Body request: InmuebleRequest): Call<InmuebleResponse>
    }

    fun authentication(request: AuthenticationRequest, callback: CatastroCallback) =
        enqueue(api?.authentication(request), callback)

    fun inmuebles(token: String, request: InmuebleRequest, callback: CatastroCallback) =
        enqueue(api?.inmuebles(token, request), callback)

    private fun <T> enqueue(call: Call<T>?, callback: CatastroCallback) {
        call ?: return callback.onError()
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                if (response.isSuccessful && body != null) callback.onSuccess(body) else callback.onError()
            }

            override fun onFailure(call: Call<T>, t: Throwable) = callback.onError()
        })
    }

    companion object {
        private val shared: CatastroService by lazy {
            CatastroService(System.getProperty("catastro.url")?.let {
                Retrofit.Builder().baseUrl(it).addConverterFactory(GsonConverterFactory.create()).build()
                    .create(Api::class.java)
            })
        }

        @JvmStatic
        fun getInstance(): CatastroService = shared
    }
}
