/*
 * Writes an HttpURL as a single string, its URI text, and parses it back with HttpURL.fromString.
 * Parse errors from that call reach the decoder's caller.
 */
package se.ralrario.httpclientabstraction

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object HttpURLSerializer : KSerializer<HttpURL> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("HttpURL", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): HttpURL =
        HttpURL.fromString(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: HttpURL) {
        encoder.encodeString(value.toString())
    }
}
