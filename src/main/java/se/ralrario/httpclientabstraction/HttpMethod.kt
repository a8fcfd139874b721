package se.ralrario.httpclientabstraction

/**
 * Defines the methods that can be sent with an outgoing HTTP request.
 */
enum class HttpMethod {
  /**
   * Entries are in alphabetical order, so inserting one shifts the ordinals of every later entry.
   */
  CONNECT,
  DELETE,
  GET,
  HEAD,
  OPTIONS,
  PATCH,
  POST,
  PUT,
  TRACE
}
