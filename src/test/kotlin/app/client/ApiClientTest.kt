/*
 * Tests ApiClient.postJson against an in-process HTTP server on the loopback address. Each test
 * sets the status and reply the server will send and posts one JSON object. It then checks what
 * the server recorded: the Authorization header, and the method, path and body.
 */
package app.client

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test

/** ApiClient against a local server that answers each request with the status and body the test sets. */
class ApiClientTest {
    private var status = 200
    private var reply = ""
    /**
     * Starts as a non-null marker, so assertNull can only pass when a request arrived without an
     * Authorization header.
     */
    private var authorization: String? = "unset"
    private var received = ""
    /**
     * Port 0 lets the system pick a free port, which is read back into port.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            authorization = exchange.requestHeaders.getFirst("Authorization")
            received = exchange.requestMethod + " " + exchange.requestURI + " " + String(exchange.requestBody.readAllBytes())
            val bytes = reply.toByteArray()
            // A length of -1 tells the server there is no response body, as with the blank reply.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private val port = server.address.port

    @After
    fun stop() = server.stop(0)

    private fun post(base: String, token: String?) = ApiClient.postJson(ApiClient(base, token), "/api/v1/x", JSONObject().put("a", 1))

    @Test
    fun postsJsonWithTheBearerTokenAndReadsTheAnswer() {
        reply = """{"accepted": 3}"""
        // The base URL ends in two slashes, yet the request path must be exactly /api/v1/x.
        assertEquals(3, post("http://127.0.0.1:$port//", "tok").getInt("accepted"))
        assertEquals("Bearer tok", authorization)
        assertEquals("""POST /api/v1/x {"a":1}""", received)
    }

    @Test
    fun withoutATokenNoAuthorizationHeaderIsSent() {
        post("http://127.0.0.1:$port", null)
        assertNull(authorization)
    }

    @Test
    fun aBlankSuccessBodyIsAnEmptyObject() {
        reply = ""
        // An empty reply to a 200 must come back as a JSONObject with no keys.
        assertEquals(0, post("http://127.0.0.1:$port", "tok").length())
    }

    @Test
    fun webSocketAddressesAreSentOverHttp() {
        reply = "{}"
        post("ws://127.0.0.1:$port", "tok")
        assertEquals("""POST /api/v1/x {"a":1}""", received)
    }

    @Test
    fun anErrorStatusThrowsWithTheErrorFieldOrTheRawBody() {
        status = 400
        reply = """{"error": "unknown pairing code"}"""
        assertFailure(400, "HTTP 400: unknown pairing code")
        status = 502
        reply = "Bad gateway"
        assertFailure(502, "HTTP 502: Bad gateway")
        status = 500
        // A JSON body without an error field is reported raw, like the plain-text body above.
        reply = """{"detail": "boom"}"""
        assertFailure(500, """HTTP 500: {"detail": "boom"}""")
    }

    private fun assertFailure(code: Int, message: String) {
        try {
            post("http://127.0.0.1:$port", "tok")
            fail("no ApiException")
        } catch (e: ApiException) {
            assertEquals(code, e.statusCode)
            assertEquals(message, e.message)
        }
    }
}
