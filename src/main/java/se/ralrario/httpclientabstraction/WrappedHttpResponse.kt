package se.ralrario.httpclientabstraction

import java.io.InputStream

/**
 * HttpResponse that delegates to another HttpResponse, but uses the headers
 * passed in the constructor.
 */
internal class WrappedHttpResponse(
    private val inner: HttpResponse,
    newHeaders: Map<String, String>,
) : HttpResponse(inner.statusCode, newHeaders) {

    /**
     * The body comes from inner unchanged.
     */
    override fun text(): String = inner.text()

    override fun stream(): InputStream = inner.stream()

    /**
     * Closing is forwarded so the inner response's resources are released.
     */
    override fun close() {
        inner.close()
    }

    override fun toString(): String = inner.toString()
}
