package es.quavivik.movilidadEOL

import org.junit.runner.Description
import org.junit.runner.notification.RunListener
import java.net.ServerSocket

/**
 * Points the app at a free localhost port before any test creates the application, whose start
 * already calls the backend; TestBackend serves the stand-in there (set in pom.xml as surefire's
 * listener).
 */
class BackendPort : RunListener() {
    override fun testRunStarted(description: Description?) {
        if (System.getProperty("backend.url") == null) {
            val port = ServerSocket(0).use { it.localPort }
            System.setProperty("backend.url", "http://127.0.0.1:$port/")
        }
    }
}
