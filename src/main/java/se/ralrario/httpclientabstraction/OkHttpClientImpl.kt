/*
 * Adapts an OkHttp client to the HttpClient interface: each HttpRequest is rebuilt as an OkHttp
 * Request and executed on the IO dispatcher, and the reply is returned with its status, merged
 * headers and the OkHttp response itself.
 */
package se.ralrario.httpclientabstraction

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

internal class OkHttpClientImpl(private val client: OkHttpClient) : HttpClient {

    override suspend fun execute(request: HttpRequest): HttpResponse {
        val okRequest = Request.Builder()
            .url(request.url.toString())
            .method(request.method.name, createRequestBody(request))
            .addHeaders(request.headers)
            .build()
        val response = try {
            withContext(Dispatchers.IO) { client.newCall(okRequest).execute() }
        } catch (e: IOException) {
            throw NetworkException(request, e)
        }
        // Repeated header names merge into one entry, so X-Multi sent as a and b becomes "a, b".
        val headers = response.headers.names().associateWith { response.headers.values(it).joinToString(", ") }
        return OkHttpResponse(response.code, headers, response, request)
    }
}
