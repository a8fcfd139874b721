/*
 * Exception for an attempt to read a closed response, keeping the related request.
 */
package se.ralrario.httpclientabstraction

data class CannotReadClosedResponseException(val request: HttpRequest) :
  HttpClientException("Cannot read an already closed response.", null)
