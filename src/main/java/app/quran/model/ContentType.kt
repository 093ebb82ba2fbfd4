package app.quran.model

// Whether a place was reached through a surah or a juz (read_listen.verseType, stored by its name).
enum class ContentType {
    SURAH,
    JUZ
}
