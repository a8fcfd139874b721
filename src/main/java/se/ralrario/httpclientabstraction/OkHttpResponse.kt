/*
 * Wraps an OkHttp Response. text() reads the whole body once, caches it and closes the response.
 * stream() hands out the live stream and leaves closing to the caller. After close, the response
 * is null, so any uncached read throws CannotReadClosedResponseException.
 */
package se.ralrario.httpclientabstraction

import java.io.InputStream
import okhttp3.Response
import okhttp3.ResponseBody

internal class OkHttpResponse(
    statusCode: Int,
    headers: Map<String, String>,
    private var response: Response?,
    private val request: HttpRequest,
) : HttpResponse(statusCode, headers) {

    init {
        requireNotNull(response)
    }

    /**
     * Because the value is cached, text() keeps working after this close. A body-less response
     * gives "".
     */
    private val textBody: String by lazy {
        try {
            responseBody()?.string() ?: ""
        } catch (e: Exception) {
            throw ReadingResponseException(request, e)
        } finally {
            close()
        }
    }

    override fun text(): String = textBody

    override fun stream(): InputStream =
        try {
            responseBody()?.byteStream() ?: InputStream.nullInputStream()
        } catch (e: Exception) {
            throw ReadingResponseException(request, e)
        }

    override fun close() {
        try {
            response?.close()
        } catch (e: Exception) {
            throw ClosingResponseException(request, e)
        } finally {
            // The field is cleared even when closing throws, so a later close does nothing.
            response = null
        }
    }

    private fun responseBody(): ResponseBody? =
        (response ?: throw CannotReadClosedResponseException(request)).body
}
