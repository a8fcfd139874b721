/*
 * Holds an HTTP or HTTPS URL as separate parts and builds the matching java.net.URI once, at
 * construction. toString returns that URI's text, which HttpURLSerializer writes and reads back
 * through fromString, then fromURI and the split helpers. The init checks reject empty path
 * segments and ports outside 1 to 65535.
 */
package se.ralrario.httpclientabstraction

import java.net.URI
import kotlinx.serialization.Serializable

@Serializable(with = HttpURLSerializer::class)
data class HttpURL(
    val scheme: HttpScheme = HttpScheme.http,
    val host: String,
    val port: Int? = null,
    val path: List<String> = emptyList(),
    val query: Map<String, String> = emptyMap(),
    val fragment: String? = null,
) {

    /**
     * The default port for the scheme is left out, and the escaped query is added raw afterwards.
     */
    val uri = URI(
        scheme.name,
        null,
        host,
        portOrDefault(scheme, port),
        joinPath(path),
        null,
        fragment,
    ).withRawQuery(joinQuery(query))

    init {
        require(path.all { it.isNotEmpty() }) {
            "there can be no empty path segments: $path"
        }
        require(port == null || (0 < port && port < 65536)) {
            "invalid port: $port"
        }
    }

    companion object {

        fun fromString(str: String): HttpURL = fromURI(URI(str))

        /**
         * A URI port of -1 means none was given. The scheme text must match an HttpScheme constant
         * name exactly.
         */
        fun fromURI(uri: URI): HttpURL = HttpURL(
            scheme = HttpScheme.valueOf(uri.scheme),
            host = uri.host ?: throw IllegalArgumentException("no host!"),
            port = uri.port.takeUnless { it == -1 },
            path = uri.splitPath(),
            query = uri.splitQuery(),
            fragment = uri.fragment,
        )
    }

    override fun toString() = uri.toString()

    /**
     * For example, with path [items] and segment v1, the result has path [v1, items]; with path
     * [v1, items], the same object comes back.
     */
    fun prefixPathIfNotAlready(segment: String): HttpURL =
        if (path.firstOrNull() == segment) this else copy(path = listOf(segment) + path)

    fun removePathPrefix(segment: String): HttpURL =
        if (path.firstOrNull() == segment) copy(path = path.drop(1)) else this
}
