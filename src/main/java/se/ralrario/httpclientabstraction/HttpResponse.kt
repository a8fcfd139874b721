package se.ralrario.httpclientabstraction

import java.io.InputStream

/**
 * Represents a response with a status code, headers and a body.
 */
abstract class HttpResponse(
  val statusCode: Int,
  val headers: Map<String, String>
) : AutoCloseable {
  abstract fun text(): String
  abstract fun stream(): InputStream

  /**
   * The range is inclusive: 299 counts as successful, and any 3xx redirect does not.
   */
  val isSuccessful: Boolean get() = statusCode in 200..299

  /** Throws a [UnsuccessfulStatusCodeException] unless the response contains successful HTTP status code.
   * if successCode is not null, then the response's exact status code has to match the successCode.
   * Otherwise, anything between 200 and 299.
   */
  @Throws(UnsuccessfulStatusCodeException::class)
  fun throwOnUnsuccessfulCode(successCode: Int? = null): HttpResponse {
    // && binds tighter than ||. An explicit code must match exactly, even outside 2xx: successCode
    // 204 rejects a 200.
    if (successCode != null && successCode != statusCode || successCode == null && !isSuccessful) {
      throw UnsuccessfulStatusCodeException(successCode, this)
    }
    // Returns this so the check can be chained before text() or stream().
    return this
  }

  /**
   * These factories build in-memory text responses whose close() releases nothing.
   */
  companion object {
    /**
     * Returns a text response with the [statusCode] of 200
     */
    fun ok(body: String = "", headers: Map<String, String> = mapOf()) = status(200, body, headers)

    /**
     * Returns a text response with the [statusCode] of 201
     */
    fun created(body: String = "", headers: Map<String, String> = mapOf()) = status(201, body, headers)

    /**
     * Returns a text response with the [statusCode] of 400
     */
    fun badRequest(body: String = "", headers: Map<String, String> = mapOf()) = status(400, body, headers)

    /**
     * Returns a text response with the [statusCode] of 404
     */
    fun notFound(body: String = "", headers: Map<String, String> = mapOf()) = status(404, body, headers)

    /**
     * Returns a text response with the given [statusCode].
     */
    fun status(statusCode: Int, body: String = "", headers: Map<String, String> = mapOf()) =
      HttpTextResponse(statusCode, headers, body)
  }
}
