/*
 * Reports an unexpected response status code; a null expectedStatusCode appears as "null" in the
 * message.
 */
package se.ralrario.httpclientabstraction

data class UnsuccessfulStatusCodeException(
    val expectedStatusCode: Int?, val actual: HttpResponse
) : HttpClientException(message = "Unsuccessful status code ${actual.statusCode}, expected $expectedStatusCode.")
