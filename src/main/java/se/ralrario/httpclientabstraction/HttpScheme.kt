/*
 * Supported URL schemes; the constants are lowercase, so their names equal the scheme text.
 */
package se.ralrario.httpclientabstraction

enum class HttpScheme {
  http,
  https
}
