/*
 * Wraps another HttpClient: each request's header keys go through toLowercaseKeys before reaching
 * the inner client, and the response's header keys go through it again before being returned.
 */
package se.ralrario.httpclientabstraction.decorators

import se.ralrario.httpclientabstraction.HttpClient
import se.ralrario.httpclientabstraction.HttpRequest
import se.ralrario.httpclientabstraction.HttpResponse

/**
 * Decorator that lowercases all header keys in both requests and responses.
 */
class LowercasedHeadersDecorator(private val inner: HttpClient) : HttpClient {

    override suspend fun execute(request: HttpRequest): HttpResponse {
        // The request is copied rather than changed, so the caller's own request keeps its
        // original header keys.
        val loweredRequest = request.copy(headers = request.headers.toLowercaseKeys())
        val response = inner.execute(loweredRequest)
        return response.withHeaders(response.headers.toLowercaseKeys())
    }
}
