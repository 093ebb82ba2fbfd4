/*
 * Builds a Comment for a verse from two one-time reads of QuranSettingsRepository. The Success
 * data of the settings flow decides whether the Arabic text appears, and the translation flow
 * picks English or German text. The verse's meaning is turned from HTML into plain text for the
 * comment part, and a flag records whether that meaning was non-empty.
 */
package app.support

import android.text.Html
import app.quran.model.Comment
import app.quran.model.Language
import app.quran.model.Verse
import app.repository.QuranSettingsRepository
import result.Failure
import result.Success
import kotlinx.coroutines.flow.first

class AyahSummaryBuilder(
    private val quranSettingsRepository: QuranSettingsRepository
) {
    suspend fun buildSummary(
        verse: Verse
    ): Comment {

        // first() takes only the first emission, so the summary reflects the settings at call
        // time; a Failure hides the Arabic text.
        val resultSettings = quranSettingsRepository.settingsLiveData.first()

        val showUserComment : Boolean= when(resultSettings) {
            is Success -> {
                resultSettings.data
            }
            is Failure -> {
                false
            }
        }

        var hasComment = false

        // A null meaning becomes empty, so hasComment stays false and fromHtml receives an empty
        // input.
        val comment = verse.meaning ?: ""
        if (!comment.isEmpty()) {
            hasComment = true
        }

        // Example: chapter 2, verse 255, Arabic hidden, English chosen gives "2:255. " followed by
        // the English text and "\n\n".
        val verseSummary = buildString {
            append(verse.chapter)
            append(":")
            append(verse.verse)
            append(". ")
            val label = if (showUserComment) {
                "${verse.arabicText}" + "\n"
            } else {
                ""
            }
            append(label)
            val translation = quranSettingsRepository.translationFlow.first()
            // Every language other than ENGLISH falls through to germanText.
            when(translation) {
                Language.ENGLISH -> append("${verse.text}" + "\n\n")
                else -> append("${verse.germanText}" + "\n\n")
            }

        }
        val commentSummary = Html.fromHtml(comment, Html.FROM_HTML_MODE_LEGACY).toString()
        return Comment(verseSummary, commentSummary, hasComment)
    }
}
