package app.quran.model

// What the last place was: read, listened to, or listened to and paused (read_listen.itemType).
enum class ReadListenType(val value: Int) {
    READ(0),
    LISTEN(1),
    LISTEN_PAUSED(2);

    companion object {
        fun fromValue(value: Int): ReadListenType = entries.first { it.value == value }
    }
}
