/*
 * Reports a request lacking Content-Type; the message gives its method and URL.
 */
package se.ralrario.httpclientabstraction

data class RequestMissingContentTypeHeaderException(
    val request: HttpRequest
) : HttpClientException("Missing $CONTENT_TYPE_HEADER request header for ${request.method} ${request.url}")
