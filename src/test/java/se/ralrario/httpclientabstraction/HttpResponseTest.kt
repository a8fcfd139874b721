/*
 * Checks the canned HttpResponse factories and status helpers: the status each factory sets, body
 * reading as text and as a stream, headers, and when throwOnUnsuccessfulCode passes or throws.
 */
package se.ralrario.httpclientabstraction

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class HttpResponseTest {

    @Test
    fun `canned responses carry status, body and headers`() {
        val canned = listOf(HttpResponse.ok(), HttpResponse.created(), HttpResponse.badRequest(), HttpResponse.notFound(), HttpResponse.status(418))
        assertEquals(listOf(200, 201, 400, 404, 418), canned.map { it.statusCode })
        val response = HttpResponse.ok("made", mapOf("A" to "b"))
        assertEquals("made", response.text())
        assertEquals("made", response.stream().reader().readText())
        assertEquals(mapOf("A" to "b"), response.headers)
    }

    @Test
    fun `status checks`() {
        assertTrue(HttpResponse.created().isSuccessful)
        assertFalse(HttpResponse.badRequest().isSuccessful)
        // Each call returns the response, so the checks chain, and 201 passes both the default
        // check and an explicit 201.
        HttpResponse.created().throwOnUnsuccessfulCode().throwOnUnsuccessfulCode(201)
        val error = assertFailsWith<UnsuccessfulStatusCodeException> { HttpResponse.notFound().throwOnUnsuccessfulCode() }
        assertEquals(404, error.actual.statusCode)
        // With an explicit code the status must match exactly, so a successful 200 still fails
        // against 201.
        assertFailsWith<UnsuccessfulStatusCodeException> { HttpResponse.ok().throwOnUnsuccessfulCode(201) }
    }
}
