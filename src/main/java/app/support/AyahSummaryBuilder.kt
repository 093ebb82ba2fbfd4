package app.support

import android.text.Html
import app.flow.transform.awaitFirst
import app.flow.transform.awaitResult
import app.quran.model.Comment
import app.quran.model.Translation
import app.quran.model.Verse
import app.repository.QuranSettingsRepository
import result.Failure
import result.Success

class AyahSummaryBuilder(
    private val quranSettingsRepository: QuranSettingsRepository
) {
    suspend fun buildSummary(
        verse: Verse
    ): Comment {

        val resultSettings = quranSettingsRepository.settingsLiveData.awaitResult()

        val showUserComment : Boolean= when(resultSettings) {
            is Success -> {
                resultSettings.data
            }
            is Failure -> {
                false
            }
        }

        var hasComment = false

        val comment = verse.translation ?: ""
        if (!comment.isEmpty()) {
            hasComment = true
        }

        val verseSummary = buildString {
            append(verse.chapter)
            append(":")
            append(verse.verse)
            append(". ")
            val label = if (showUserComment) {
                "${verse.bookmarkLabel}" + "\n"
            } else {
                ""
            }
            append(label)
            val translation = quranSettingsRepository.translationFlow.awaitFirst()
            when(translation) {
                Translation.eng -> append("${verse.englishText}" + "\n\n")
                else -> append("${verse.germanText}" + "\n\n")
            }

        }
        val commentSummary = Html.fromHtml(comment, Html.FROM_HTML_MODE_LEGACY).toString()
        return Comment(verseSummary, commentSummary, hasComment)
    }
}
