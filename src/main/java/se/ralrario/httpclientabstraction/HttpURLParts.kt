/*
 * Splits and joins the parts of a URL for HttpURL. Joining escapes query keys and values and puts
 * the query in raw. Splitting undoes this: it strips the outer slashes from the path and decodes
 * each query pair.
 */
@file:JvmName("HttpURLKt")

package se.ralrario.httpclientabstraction

import java.net.URI

// -1 makes URI leave the port out, so the scheme's default port is not written
internal fun portOrDefault(scheme: HttpScheme, givenPort: Int?): Int = when {
    givenPort == null -> -1
    scheme == HttpScheme.http && givenPort == 80 -> -1
    scheme == HttpScheme.https && givenPort == 443 -> -1
    else -> givenPort
}

/**
 * For example, [a, b] gives "/a/b", and an empty list gives null, so the URI has no path.
 */
internal fun joinPath(path: List<String>): String? = if (path.isEmpty()) null else "/${path.joinToString("/")}"

internal fun joinQuery(query: Map<String, String>): String? =
    if (query.isEmpty()) null else query.map { (k, v) -> "${k.escapeQueryPart()}=${v.escapeQueryPart()}" }.joinToString("&")

// the URI constructors escape every '%', so a query whose '&' and '=' are escaped goes in raw
internal fun URI.withRawQuery(rawQuery: String?): URI =
    if (rawQuery == null) this else URI("$scheme://$rawAuthority$rawPath?$rawQuery${rawFragment?.let { "#$it" } ?: ""}")

/**
 * The URI constructor quotes characters that are illegal in a query but keeps '&' and '='. Those
 * two are escaped by hand so that they cannot split pairs.
 */
private fun String.escapeQueryPart(): String =
    URI(null, null, null, -1, null, this, null).rawQuery.replace("&", "%26").replace("=", "%3D")

/**
 * Parsing "?text" and reading the decoded query turns the escapes back into characters.
 */
private fun String.unescapeQueryPart(): String = URI("?$this").query

/**
 * Only one leading and one trailing slash are removed. "/a/b/" gives [a, b], and "/" gives an
 * empty list.
 */
internal fun URI.splitPath(): List<String> = path
    ?.run { if (startsWith('/')) substring(1) else this }
    ?.run { if (endsWith('/')) substring(0, length - 1) else this }
    ?.run { if (this == "") emptyList() else split('/') }
    ?: emptyList()

/**
 * Pairs split at the first '='. If a key appears twice, associate keeps the last value.
 */
internal fun URI.splitQuery(): Map<String, String> = rawQuery
    ?.split('&')
    ?.associate { pair ->
        val idx = pair.indexOf('=')
        require(idx != -1) {
            "invalid query pair: $pair"
        }
        return@associate pair.substring(0, idx).unescapeQueryPart() to pair.substring(idx + 1).unescapeQueryPart()
    }
    ?: emptyMap()
