/*
 * Checks HttpURL building, printing, parsing, validation, path-prefix editing and JSON
 * serialization, mostly by printing a URL and parsing it back to an equal value.
 */
package se.ralrario.httpclientabstraction

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

class HttpURLTest {

    @Serializable
    data class Link(val url: HttpURL)

    @Test
    fun `parts print as the url and parse back`() {
        val url = HttpURL(HttpScheme.http, "localhost", 8080, listOf("a", "b"), mapOf("q" to "1", "r" to "2"), "f")
        assertEquals("http://localhost:8080/a/b?q=1&r=2#f", url.toString())
        assertEquals(url, HttpURL.fromString(url.toString()))
        /**
         * The reserved characters &, = and % in query values are percent-encoded, so they survive
         * the round trip.
         */
        val escaped = HttpURL(host = "h", query = mapOf("q" to "tom&jerry", "eq" to "a=b", "pct" to "50%"))
        assertEquals("http://h?q=tom%26jerry&eq=a%3Db&pct=50%25", escaped.toString())
        assertEquals(escaped, HttpURL.fromString(escaped.toString()))
        /**
         * Port 443 with https is not printed in the string.
         */
        assertEquals("https://example.com/x", HttpURL(HttpScheme.https, "example.com", 443, listOf("x")).toString())
    }

    @Test
    fun `invalid urls are refused`() {
        assertFailsWith<IllegalArgumentException> { HttpURL(host = "h", path = listOf("a", "")) }
        listOf(0, 70000).forEach { assertFailsWith<IllegalArgumentException> { HttpURL(host = "h", port = it) } }
        assertFailsWith<IllegalArgumentException> { HttpURL.fromString("http:/no/host") }
        // A query parameter with no = sign is refused.
        assertFailsWith<IllegalArgumentException> { HttpURL.fromString("http://h/?flag") }
    }

    @Test
    fun `path prefixes`() {
        val url = HttpURL(host = "h", path = listOf("api", "x"))
        // Adding a prefix that is already the first segment returns an equal URL; otherwise the
        // segment is put in front.
        assertEquals(url, url.prefixPathIfNotAlready("api"))
        assertEquals(listOf("v1", "api", "x"), url.prefixPathIfNotAlready("v1").path)
        assertEquals(listOf("x"), url.removePathPrefix("api").path)
        // Removing a segment that is not first leaves the URL unchanged.
        assertEquals(url, url.removePathPrefix("x"))
    }

    @Test
    fun `serializes as its string`() {
        val link = Link(HttpURL.fromString("https://example.com/a?b=c"))
        val json = Json.encodeToString(Link.serializer(), link)
        // The URL serializes as a plain JSON string, not as an object of its parts.
        assertEquals("""{"url":"https://example.com/a?b=c"}""", json)
        assertEquals(link, Json.decodeFromString(Link.serializer(), json))
    }
}
