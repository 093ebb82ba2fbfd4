/*
 * Writes a string as a quoted JSON string literal. Quote, backslash and control characters are
 * escaped through a table indexed by character code.
 */
package json

object JsonStringEscaper {

    val ESCAPE_STRINGS = arrayOfNulls<String>(0x5D).apply {
        (0..0x1F).forEach {
            this[it] = "\\u${hexDigit(it shr 12)}${hexDigit(it shr 8)}${hexDigit(it shr 4)}${hexDigit(it)}"
        }
        this[0x22] = "\\\""
        this[0x5C] = "\\\\"
        this[0x08] = "\\b"
        this[0x09] = "\\t"
        this[0x0A] = "\\n"
        this[0x0C] = "\\f"
        this[0x0D] = "\\r"
    }

    // 1 for control characters written as \u escapes, otherwise the character that follows the backslash
    val ESCAPE_FLAGS = ByteArray(0x5D).apply {
        (0..0x1F).forEach { this[it] = 1 }
        this[0x22] = 0x22
        this[0x5C] = 0x5C
        this[0x08] = 0x62
        this[0x09] = 0x74
        this[0x0A] = 0x6E
        this[0x0C] = 0x66
        this[0x0D] = 0x72
    }

    fun appendEscaped(value: String, output: StringBuilder) {
        output.append('"')
        var lastIdx = 0
        value.forEachIndexed { cIdx, char ->
            val escapeSeq = ESCAPE_STRINGS.getOrNull(char.code)
            if (escapeSeq != null) {
                output.run {
                    append(value, lastIdx, cIdx)
                    append(escapeSeq)
                }
                lastIdx = cIdx + 1
            }
        }
        // If nothing was escaped, lastIdx is still 0 and the whole value is appended in one call.
        // Otherwise only the tail after the last escape is appended.
        if (lastIdx != 0) output.append(value, lastIdx, value.length)
        else output.append(value)
        output.append('"')
    }

    /**
     * Only the low four bits are used, so callers can pass shifted values without masking them.
     */
    fun hexDigit(value: Int) =
        (value and 0xF).let { (it + if (it < 10) 0x30 else 0x57).toChar() }
}
