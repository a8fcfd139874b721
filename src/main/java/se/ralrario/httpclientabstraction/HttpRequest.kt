package se.ralrario.httpclientabstraction

/**
 * Represents an outgoing HTTP request.
 * It is immutable, but to ease use, it provides the means to immutable copy it, and change values.
 */
data class HttpRequest(
  /** The methods that shall be sent to the server */
  val method: HttpMethod,
  /** The (non-null) target of the request */
  val url: HttpURL,
  /** headers shall map a single or comma separated values. */
  val headers: Map<String, String>,
  /** An optional body for the request */
  val body: String?,
)
