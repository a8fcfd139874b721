package se.ralrario.httpclientabstraction

/**
 * Wraps a transport failure together with the request that caused it.
 */
data class NetworkException(
    val request: HttpRequest,
    val inner: Exception,
) : HttpClientException("Network exception: ${inner.message}", inner)
