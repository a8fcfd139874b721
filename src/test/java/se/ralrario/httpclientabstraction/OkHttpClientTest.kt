/*
 * Runs the OkHttp-backed client against a MockWebServer: each test enqueues replies, drives the
 * client, then pulls the recorded requests with takeRequest in send order to check method, path,
 * headers and body. The tests cover plain execute, the JSON helpers, send failures,
 * response-reading rules and the header-lowercasing decorator.
 */
package se.ralrario.httpclientabstraction

import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import se.ralrario.httpclientabstraction.decorators.LowercasedHeadersDecorator

class OkHttpClientTest {
    private val server = MockWebServer()
    private val client = createOkHttpClient()

    /**
     * Turns the mock server's address for a path into an HttpURL, so requests go to that server.
     */
    private fun url(path: String) = HttpURL.fromString(server.url(path).toString())

    @AfterTest
    fun stopServer() = server.shutdown()

    @Test
    fun `execute sends the request and returns status, headers and body`() = runBlocking {
        // Two values under one name check that the client merges them, as asserted below.
        server.enqueue(MockResponse().setResponseCode(201).addHeader("X-Multi", "a").addHeader("X-Multi", "b").setBody("done"))
        val request = HttpRequest(HttpMethod.PUT, url("/items/1?q=x"), mapOf(CONTENT_TYPE_HEADER to "text/plain", "X-Id" to "7"), "hello")
        val response = client.execute(request)
        val recorded = server.takeRequest()
        assertEquals("PUT /items/1?q=x", "${recorded.method} ${recorded.path}")
        assertEquals("7", recorded.getHeader("X-Id"))
        assertEquals("hello", recorded.body.readUtf8())
        assertEquals(201, response.statusCode)
        assertEquals("a, b", response.headers["X-Multi"])
        assertEquals("done", response.text())
    }

    @Test
    fun `json helpers send their method with json headers and body`() = runBlocking {
        // There is one reply per helper call, and the list below must follow the order of the
        // calls.
        repeat(5) { server.enqueue(MockResponse()) }
        val url = url("/r")
        client.getJson(url).close()
        client.delete(url).close()
        client.postJson(url, """{"a":1}""").close()
        client.putJson(url, "[]").close()
        client.patchJson(url, "{}").close()
        listOf("GET" to "", "DELETE" to "", "POST" to """{"a":1}""", "PUT" to "[]", "PATCH" to "{}").forEach { (method, body) ->
            val recorded = server.takeRequest()
            assertEquals("$method /r", "${recorded.method} ${recorded.path}")
            assertEquals(body, recorded.body.readUtf8())
            // The Accept header is checked for every method but DELETE, and Content-Type only when
            // a body was sent.
            if (method != "DELETE") assertEquals(JSON_MIME_TYPE, recorded.getHeader(ACCEPT_HEADER))
            if (body.isNotEmpty()) assertEquals(JSON_MIME_TYPE, recorded.getHeader(CONTENT_TYPE_HEADER))
        }
    }

    @Test
    fun `sending errors and a post without body`() = runBlocking {
        val url = url("/")
        // A body without Content-Type fails before sending, since the next recorded request is the
        // bodiless POST rather than this one.
        assertFailsWith<RequestMissingContentTypeHeaderException> {
            client.execute(HttpRequest(HttpMethod.POST, url, mapOf(), "x"))
        }
        server.enqueue(MockResponse())
        client.execute(HttpRequest(HttpMethod.POST, url, mapOf(), null)).close()
        assertEquals("POST 0", server.takeRequest().let { "${it.method} ${it.bodySize}" })
        // With the server gone the connection fails, and the client reports this as
        // NetworkException.
        server.shutdown()
        assertFailsWith<NetworkException> { client.getJson(url) }
        // Ends the block with Unit so the test returns Unit, not the caught exception.
        Unit
    }

    @Test
    fun `reading a response`() = runBlocking {
        listOf("body", "streamed", "closed").forEach { server.enqueue(MockResponse().setBody(it)) }
        val response = client.getJson(url("/"))
        assertEquals("body", response.text())
        // A second text() call returns the same body, but after text() the stream() call fails.
        assertEquals("body", response.text())
        assertFailsWith<ReadingResponseException> { response.stream() }
        // use closes the response after the body is streamed.
        assertEquals("streamed", client.getJson(url("/")).use { it.stream().reader().readText() })
        val closed = client.getJson(url("/")).apply { close() }
        // Reading a closed response fails with ReadingResponseException wrapping
        // CannotReadClosedResponseException.
        assertIs<CannotReadClosedResponseException>(assertFailsWith<ReadingResponseException> { closed.text() }.inner)
        Unit
    }

    @Test
    fun `decorator lowercases request and response header names`() = runBlocking {
        server.enqueue(MockResponse().addHeader("X-Reply", "r"))
        val request = HttpRequest(HttpMethod.GET, url("/"), mapOf("X-Token" to "t"), null)
        val response = LowercasedHeadersDecorator(client).execute(request)
        // The decorator sends the request header name lowercased.
        assertTrue(("x-token" to "t") in server.takeRequest().headers)
        assertEquals("r", response.headers["x-reply"])
        assertTrue(response.headers.keys.all { it == it.lowercase() })
    }
}
