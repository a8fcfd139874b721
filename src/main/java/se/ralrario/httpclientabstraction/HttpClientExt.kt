/*
 * Shortcut extensions that build an HttpRequest with a fixed method and headers and pass it to
 * execute. GET and DELETE send no body, and DELETE sends no headers at all. POST, PATCH and PUT go
 * through sendJson, which sets both Accept and Content-Type to the JSON MIME type and sends the
 * given string unchanged as the body.
 */
package se.ralrario.httpclientabstraction

suspend fun HttpClient.getJson(url: HttpURL): HttpResponse {
  return execute(HttpRequest(HttpMethod.GET, url, mapOf(ACCEPT_HEADER to JSON_MIME_TYPE), null))
}

suspend fun HttpClient.delete(url: HttpURL): HttpResponse {
  return execute(HttpRequest(HttpMethod.DELETE, url, mapOf(), null))
}

suspend fun HttpClient.postJson(url: HttpURL, json: String): HttpResponse {
  return sendJson(HttpMethod.POST, url, json)
}

suspend fun HttpClient.patchJson(url: HttpURL, json: String): HttpResponse {
  return sendJson(HttpMethod.PATCH, url, json)
}

suspend fun HttpClient.putJson(url: HttpURL, json: String): HttpResponse {
  return sendJson(HttpMethod.PUT, url, json)
}

private suspend fun HttpClient.sendJson(method: HttpMethod, url: HttpURL, json: String): HttpResponse {
  return execute(
    HttpRequest(
      method, url,
      mapOf(
        ACCEPT_HEADER to JSON_MIME_TYPE,
        CONTENT_TYPE_HEADER to JSON_MIME_TYPE
      ),
      json
    )
  )
}
