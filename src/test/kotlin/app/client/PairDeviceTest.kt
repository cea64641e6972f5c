/*
 * Calls pairDevice directly against a local HttpServer that answers every path with 200 and an
 * empty JSON object, then checks what the function leaves in SyncPreferences and in the Compose
 * states it is given. The permission launcher fails the test if it is used, so the test also shows
 * that a failed pairing never reaches the permission request.
 */
package app.client

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityOptionsCompat
import androidx.test.core.app.ApplicationProvider
import com.botontrack.app.R
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PairDeviceTest {
    /**
     * Every member throws, so any use of the launcher fails the test.
     */
    private val launcher = object : ActivityResultLauncher<Set<String>>() {
        override fun launch(input: Set<String>, options: ActivityOptionsCompat?) = throw AssertionError("no permission request")
        override fun unregister() = Unit
        override val contract: ActivityResultContract<Set<String>, *> get() = throw AssertionError()
    }

    @Test
    fun anAnswerWithoutATokenKeepsTheServerButStaysUnpaired() = runBlocking {
        // Port 0 lets the system pick a free loopback port, and a backlog of 0 uses the system
        // default.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            exchange.requestBody.readAllBytes()
            // A content length of 2 matches the two bytes of {}.
            exchange.sendResponseHeaders(200, 2)
            exchange.responseBody.use { it.write("{}".toByteArray()) }
        }
        server.start()
        val context: Context = ApplicationProvider.getApplicationContext()
        val prefs = SyncPreferences(context)
        val url = "http://127.0.0.1:${server.address.port}"
        val status = mutableStateOf("")
        val loading = mutableStateOf(false)
        val paired = mutableStateOf(false)
        try {
            // The runBlocking scope is passed in, so anything pairDevice launches in it finishes
            // before the assertions run.
            pairDevice("""{"server": "$url", "code": "c"}""", context, prefs, status, loading, paired, this, null,
                mutableIntStateOf(0), mutableStateOf(false), mutableIntStateOf(0), launcher)
        } finally {
            server.stop(0)
        }
        // The missing token shows up as the JSON library's "No value for token" message inside the
        // pairing-failed status, and loading is switched back off.
        assertEquals(context.getString(R.string.status_pairing_failed, "No value for token"), status.value)
        assertFalse(paired.value)
        assertFalse(loading.value)
        // The server URL is stored before the answer is read, so it survives the failure while the
        // token stays null.
        assertEquals(url, prefs.getServerUrl())
        assertNull(prefs.getApiToken())
    }
}
