package app.quran.model

// The language of the translation and of the reciter; stored by its name.
enum class Language(val code: String) {
    ENGLISH("en"),
    GERMAN("de");

    companion object {
        // The language of a locale's code; English for any other.
        fun fromCode(code: String?): Language = entries.firstOrNull { it.code == code } ?: ENGLISH
    }
}
