package se.ralrario.httpclientabstraction

/**
 * The base class for all exceptions
 */
sealed class HttpClientException(message: String, inner: Exception? = null) : Exception(message, inner)
