package app.quran.model

import java.io.Serializable

// A surah: its number, how many verses it has and its names.
data class Chapter(
    val id: Int,
    val verses: Int,
    val name: String,
    val translation: String,
    val nameArabic: String,
    val nameGerman: String,
) : Serializable {
    companion object {
        // The pagers' page indexes of the 114 chapters (a chapter's index is its number less one)
        val indexRange = 0..113
    }
}
