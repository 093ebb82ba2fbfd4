/*
 * One juz part's name, translation, start and end positions and verse count; Java-serializable.
 */
package app.quran.model

import java.io.Serializable

data class PartJuz(
    val partId: Int,
    val name: String,
    val translation: String,
    val chapter: Int,
    val verse: Int,
    val endChapter: Int,
    val endVerse: Int,
    val versesCount: Int
): Serializable
