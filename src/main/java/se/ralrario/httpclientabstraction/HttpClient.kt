package se.ralrario.httpclientabstraction

/**
 * The returned response is AutoCloseable, so callers should close it after reading it.
 */
interface HttpClient {
  /**
   * Executes the passed request and returns its response.*/
  suspend fun execute(request: HttpRequest): HttpResponse
}
