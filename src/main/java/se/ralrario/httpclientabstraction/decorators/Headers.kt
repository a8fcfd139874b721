/*
 * Lowercases header-map keys and wraps a response so it reports a replacement header map.
 */
package se.ralrario.httpclientabstraction.decorators

import se.ralrario.httpclientabstraction.HttpResponse
import se.ralrario.httpclientabstraction.WrappedHttpResponse

/**
 * Keys that are equal after lowercasing collapse into one entry, and the last one wins.
 */
internal fun Map<String, String>.toLowercaseKeys(): Map<String, String> = mapKeys { (key, _) -> key.lowercase() }

internal fun HttpResponse.withHeaders(headers: Map<String, String>): HttpResponse = WrappedHttpResponse(this, headers)
