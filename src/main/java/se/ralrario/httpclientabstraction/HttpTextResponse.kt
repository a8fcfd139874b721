/*
 * Response held in memory with its body as a string, so it needs no real closing.
 */
package se.ralrario.httpclientabstraction

import java.io.ByteArrayInputStream
import java.io.InputStream

class HttpTextResponse(statusCode: Int, headers: Map<String, String>, private val body: String) :
  HttpResponse(statusCode, headers) {
  override fun text(): String = body

  /**
   * Each call encodes the body afresh as UTF-8, so the body can be read repeatedly.
   */
  override fun stream(): InputStream = ByteArrayInputStream(body.toByteArray(Charsets.UTF_8))

  override fun close() {
    // Isn't using any resources.
  }
}
