package app.quran.audio

// The language of a reciter; stored by its name (ARABIC when unset). NONE, the first entry, is no
// reciter: the reciters' tabs and options list the others.
enum class LanguageCode {
    NONE,
    ENGLISH,
    ARABIC
}
