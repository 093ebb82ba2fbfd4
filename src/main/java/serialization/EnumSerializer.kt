/*
 * Maps enum constants to and from strings, using each constant's SerialName annotation when
 * present and its declared name otherwise. Both lookup maps are built once at construction from
 * the given values, and unknown strings decode to the supplied default instead of failing.
 */
package serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

abstract class EnumSerializer(values: Array<out Enum<*>>, private val defaultValue: Enum<*>) :
    KSerializer<Enum<*>> {
    /**
     * values.first() throws on an empty array, so at least one constant is required.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(values.first()::class.simpleName!!, PrimitiveKind.STRING)

    private val nameToValue = mutableMapOf<Enum<*>, String>().apply {
        for (value in values) {
            this[value] = getSerialName(value)
        }
    }
    private val valueToName = mutableMapOf<String, Enum<*>>().apply {
        for (value in values) {
            // If two constants share a serial name, the later one in values wins when decoding.
            this[getSerialName(value)] = value
        }
    }

    private fun getSerialName(value: Enum<*>): String {
        return value::class.java.getField(value.name).getAnnotation(SerialName::class.java)?.value
            ?: value.name
    }

    override fun serialize(encoder: Encoder, value: Enum<*>) {
        // getValue throws for a constant that was not among the values passed in.
        encoder.encodeString(nameToValue.getValue(value))
    }

    override fun deserialize(decoder: Decoder): Enum<*> {
        return valueToName[decoder.decodeString()] ?: defaultValue
    }
}
