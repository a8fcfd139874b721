/*
 * Adapts HttpRequest to OkHttp, building headers and a request body.
 */
package se.ralrario.httpclientabstraction

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun createOkHttpClient(): HttpClient = OkHttpClientImpl(OkHttpClient())

internal fun Request.Builder.addHeaders(headers: Map<String, String>): Request.Builder = apply {
    headers.forEach { (key, value) -> addHeader(key, value) }
}

internal fun createRequestBody(request: HttpRequest): RequestBody? = when {
    // OkHttp refuses some methods, such as POST, without a body, so a missing body becomes an
    // empty one with no media type.
    request.body == null && okhttp3.internal.http.HttpMethod.requiresRequestBody(request.method.name) ->
        ByteArray(0).toRequestBody(null)
    else -> request.body?.toRequestBody(request.contentType().toMediaType())
}

/**
 * The header name is matched ignoring case. This is only called when there is a body, and then a
 * missing Content-Type throws.
 */
private fun HttpRequest.contentType(): String = headers.entries
    .firstOrNull { (k, _) -> k.equals(CONTENT_TYPE_HEADER, true) }
    ?.value ?: throw RequestMissingContentTypeHeaderException(this)
