/*
 * Wraps a response-reading failure, keeping the request and the inner exception.
 */
package se.ralrario.httpclientabstraction

data class ReadingResponseException(
    val request: HttpRequest, val inner: Exception
) : HttpClientException(message = "Error while reading the response: ${inner.message}", inner = inner)
