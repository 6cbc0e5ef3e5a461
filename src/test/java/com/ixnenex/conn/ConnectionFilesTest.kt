/*
 * Checks the raw connection and converter files against the way the network layer loads them:
 * TaskFactory parses the services, and MapConverter parses the converters. Both files are opened
 * as raw resources through a Robolectric application context. One test reads a service's settings,
 * one feeds a parsed JSON map through a named converter, and one follows a service's declared
 * converter name to the response class the test casts to.
 */
package com.ixnenex.conn

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.ixnenex.conn.converter.MapConverter
import com.ixnenex.conn.parser.JSONParser
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.model.NEOLInvoicesResponse
import es.quavivik.movilidadEOL.model.NEOLPasswordRecoverResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The older network layer reads its services and converters from raw/connections and raw/converters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectionFilesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun servicesTakeTheGlobalValuesUnlessTheyGiveTheirOwn() {
        val services = TaskFactory.readListServices(context.resources.openRawResource(R.raw.connections))
            .associateBy { it.serviceName }
        val invoices = services.getValue("getInvoices")
        assertEquals(HttpTaskConfig.Method.POST, invoices.method)
        assertEquals(HttpTaskConfig.ParserType.JSON, invoices.inParserType)
        assertEquals(30000, invoices.timeout)
        assertEquals("NEOLInvoicesConverter", invoices.returnInfoConverter)
        // The request template is kept with its {@...} placeholders unfilled, and the test
        // compares its text exactly.
        assertEquals("contrato={@contrato}&idioma={@idioma}&tipoDispositivo={@tipoDispositivo}", invoices.outData)
        val image = services.getValue("getImage")
        assertEquals(HttpTaskConfig.Method.GET, image.method)
        // getImage differs from getInvoices in both method and parser type, so the file's settings
        // vary from service to service.
        assertEquals(HttpTaskConfig.ParserType.NONE, image.inParserType)
    }

    @Test
    fun aJsonAnswerBecomesTheResponseObjectOfItsConverter() {
        val converters = MapConverter.getConverters(context.resources.openRawResource(R.raw.converters))
        // The parser's untyped result is cast to a map for getConversion; the JSON root here is an
        // object.
        @Suppress("UNCHECKED_CAST")
        val json = JSONParser().readValue(
            """{"errorCode":null,"invoices":[{"number":"F-1","amount":12.5}]}""".byteInputStream()
        ) as Map<String, Any?>
        // getConversion returns a list whose first element is the response object; the second
        // argument is passed as null here.
        val objects = MapConverter.getConverter(converters, "NEOLInvoicesConverter").getConversion(json, null)
        val response = objects[0] as NEOLInvoicesResponse
        assertNull(response.errorCode)
        assertEquals("F-1", response.invoices[0].number)
        // A delta of 0.0 works because 12.5 is exactly representable as a double.
        assertEquals(12.5, response.invoices[0].amount, 0.0)
    }

    @Test
    fun aServiceErrorReachesTheScreenAsTheResponseItCasts() {
        val services = TaskFactory.readListServices(context.resources.openRawResource(R.raw.connections))
        // Takes the converter name from the services file rather than naming it here, so the check
        // follows whatever converter the file assigns to recoverPassword.
        val converterName = services.first { it.serviceName == "recoverPassword" }.returnInfoConverter
        val converters = MapConverter.getConverters(context.resources.openRawResource(R.raw.converters))
        val objects = MapConverter.getConverter(converters, converterName)
            .getConversion(mapOf<String, Any?>("errorCode" to "00101", "errorDescription" to "Unknown user"), null)
        val response = objects[0] as NEOLPasswordRecoverResponse
        assertEquals("00101", response.errorCode)
        assertEquals("Unknown user", response.errorDescription)
    }
}
