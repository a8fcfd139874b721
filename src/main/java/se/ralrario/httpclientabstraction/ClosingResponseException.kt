/*
 * Exception wrapping a failure while closing a response; its message includes the inner message.
 */
package se.ralrario.httpclientabstraction

data class ClosingResponseException(val request: HttpRequest, val inner: Exception) :
  HttpClientException("Error while closing the response: ${inner.message}", inner)
