package app.converter

import app.audio.Reciter

// Converts a reciter to and from the text that the database stores.
class Lock(val id: Int) {
    fun toReciter(value: String): Reciter = fromString(value)

    companion object {
        @JvmStatic
        fun fromString(value: String): Reciter = Reciter.entries.first { it.value == value }

        @JvmStatic
        fun toStringValue(reciter: Reciter): String = reciter.value
    }
}
