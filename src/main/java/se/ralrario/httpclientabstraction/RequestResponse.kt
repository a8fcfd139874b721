/*
 * Header-name and JSON media-type constants shared across the package.
 */
package se.ralrario.httpclientabstraction

const val CONTENT_TYPE_HEADER = "Content-Type"

const val ACCEPT_HEADER = "Accept"

const val JSON_MIME_TYPE = "application/json; charset=utf-8"
