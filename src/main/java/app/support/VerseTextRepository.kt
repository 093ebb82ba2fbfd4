/*
 * Builds display HTML for a verse reference. loadVerseSummary fetches the article, formats its
 * HTML into a string resource with a column count read from the font size setting, and then
 * linkifyVerses turns each surah:ayah reference into a content link. Fetch failures pass through,
 * and exceptions are reported and returned as Failure.
 */
package app.support

import android.content.Context
import app.analytics.ArticleDataManager
import concurrency.CoroutineDispatchers
import app.error.ErrorFactory
import app.quran.model.FontSize
import app.repository.DiscoverRepository
import app.repository.QuranSettingsRepository
import result.Failure
import result.Result2
import result.Success
import app.util.containsMatch
import app.text.normalizeRange
import com.melvanex.quran.R
import java.util.regex.Pattern
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import payment.ErrorHandler

class VerseTextRepository
constructor(
    private val context: Context,
    private val dispatchers: CoroutineDispatchers,
    private val quranSettingsRepository: QuranSettingsRepository,
    private val discoverRepository: DiscoverRepository
) : ArticleDataManager {

    // Wraps every "surah:ayah" reference in a link to the verse viewer.
    suspend fun linkifyVerses(text: String): String {
        return withContext(dispatchers.io) {
            // Group 1 is the surah digits. Group 2 starts with a digit and continues over digits,
            // commas, hyphens and en dashes, so in "see 2:255." the range is "255" and the period
            // stays outside the link.
            val pattern = Pattern.compile("\\b(\\d+):([0-9][0-9,-,–,-]*)")
            var matcher = pattern.matcher(text)
            val sb = StringBuffer()
            while (matcher.find()) {
                val surah = matcher.group(1)
                val range = matcher.group(2)
                // normalizeRange gets "-" as the separator when the range contains a hyphen,
                // otherwise an en dash.
                val ayahRange = if (range.containsMatch("-")) {
                    matcher.group(2).normalizeRange("-")
                } else {
                    matcher.group(2).normalizeRange("–")
                }
                val ref = matcher.group()
                val replacement =
                    "<a href=\"content://quran.example/verses/$surah/$ayahRange\">$ref</a>"
                matcher.appendReplacement(sb, replacement)
            }
            matcher.appendTail(sb)
            sb.toString()
        }
    }

    suspend fun loadVerseSummary(reference: String, showTranslation: Boolean): Result2<String> {
        return try {
            when (val result = discoverRepository.getArticle(reference)) {
                is Failure -> {
                    Failure(result.error)
                }

                is Success -> {
                    var html = result.data.html
                    val format =
                        if (showTranslation) R.string.credits else R.string.quran
                    val columnCount = getColumnCount()
                    // The format gets the column count as its first argument and the article HTML
                    // as its second. Linkifying runs after formatting, so references in the format
                    // text are linked too.
                    html = context.getString(format, columnCount, html)
                    Success(linkifyVerses(html))
                }
            }
        } catch (exception: Exception) {
            // Any exception from fetching, formatting or linkifying is reported and turned into a
            // Failure instead of propagating.
            ErrorHandler.handleError(this, exception)
            Failure(ErrorFactory.create(exception))
        }
    }

    suspend fun getColumnCount(): Int {
        val settingsFlow = quranSettingsRepository.getSettings()
        // Only the first emitted settings value is read. Any FontSize other than SMALL, MEDIUM or
        // LARGE falls back to col_xl.
        val size = settingsFlow.map { it.fontSize }.first()
        val resource = when (size) {
            FontSize.SMALL -> R.integer.col_s
            FontSize.MEDIUM -> R.integer.col_m
            FontSize.LARGE -> R.integer.col_l
            else -> R.integer.col_xl
        }
        return context.resources.getInteger(resource)
    }
}
