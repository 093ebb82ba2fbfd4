package app.support

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.network.ApiStandIn
import app.network.ServerSetting
import app.quran.model.FontSize
import app.quran.model.Language
import app.quran.model.Verse
import app.repository.QuranSettingsRepository
import app.settings2.SettingsRepository
import com.melvanex.quran.data.database.QuranDatabase
import com.melvanex.quran.presentation.App
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.Failure
import result.Success

// An article's text at the reader's font size with its verse references linked, and a verse's summary for sharing.
@RunWith(RobolectricTestRunner::class)
class VerseTextRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val component = (context as App).component
    private val quranSettings = component.notificationPreferencesProvider.get() as QuranSettingsRepository
    private val settings = quranSettings.settingsRepository as SettingsRepository
    private var server: ApiStandIn? = null

    @After
    fun close() {
        (component.databaseProvider.get() as QuranDatabase).close()
        server?.stop()
        // System properties last for the whole JVM, so clearing this one keeps one test's server
        // setting out of the next test.
        System.clearProperty(ServerSetting.SETTING)
    }

    private fun repository() = component.verseUseCaseProvider.get() as VerseTextRepository

    @Test
    fun anArticleIsLaidOutAtTheFontSizeWithItsVersesLinked() = runBlocking {
        // Serves the article at that path; its HTML holds a single reference, 2:153, and a range,
        // 103:1–3, written with an en dash.
        server = ApiStandIn(mapOf("api/v1/discover/categories/articles/patience" to
            """{"data":[{"id":"patience","title":"Patience","html":"<p>See 2:153 and 103:1–3.</p>"}]}"""))
        // The LARGE font size is expected below as font-size:20px.
        settings.dataStore.edit { it[SettingsRepository.fontSize] = FontSize.LARGE.name }

        val html = (repository().loadVerseSummary("patience", showTranslation = false) as Success).data

        assertTrue(html, html.contains("font-size:20px"))
        // showTranslation set to false adds a rule that hides the translation class.
        assertTrue(html, html.contains(".translation{display:none;}"))
        assertTrue(html, html.contains("<a href=\"content://quran.example/verses/2/153\">2:153</a>"))
        // The range's href uses a hyphen, 1-3, while the link text keeps the dash.
        assertTrue(html, html.contains("<a href=\"content://quran.example/verses/103/1-3\">103:1–3</a>"))
    }

    @Test
    fun anArticleNeitherServedNorCachedIsAFailure() = runBlocking {
        // With no server to reach and nothing cached, loading fails.
        ApiStandIn.pointAtNothing()
        assertTrue(repository().loadVerseSummary("patience", showTranslation = true) is Failure)
    }

    @Test
    fun theColumnCountFollowsTheStoredFontSize() = runBlocking {
        // The default font size gives 16 columns; SMALL gives 14.
        assertEquals(16, repository().getColumnCount())
        settings.dataStore.edit { it[SettingsRepository.fontSize] = FontSize.SMALL.name }
        assertEquals(14, repository().getColumnCount())
    }

    private val verse = Verse(
        id = 6232, chapter = 112, juz = 30, verse = 1, text = "Say: He is God, the One.",
        meaning = "<b>Al-Ikhlas</b> is the sincerity of faith.", tajweedText = "",
        arabicText = "قل هو الله أحد", germanText = "Sprich: Er ist Gott, ein Einziger."
    )

    @Test
    fun aVersesSummaryHoldsItsTextsInTheTranslationLanguageAndItsPlainComment() = runBlocking {
        val comment = AyahSummaryBuilder(quranSettings).buildSummary(verse)

        // The owner text is chapter:verse, then the Arabic text, then the translation, ending in a
        // blank line.
        assertEquals("112:1. قل هو الله أحد\nSay: He is God, the One.\n\n", comment.owner)
        // The comment is the meaning with its HTML tags removed.
        assertEquals("Al-Ikhlas is the sincerity of faith.", comment.commentText)
        // isBookmarked is true here and false in the next test, where the meaning is empty.
        assertTrue(comment.isBookmarked)
    }

    @Test
    fun theGermanSummaryWithoutTheArabicLineAndWithoutAComment() = runBlocking {
        // Translation is turned off and German is chosen through setReciter.
        quranSettings.setShowTranslation(false)
        quranSettings.setReciter(Language.GERMAN)

        val comment = AyahSummaryBuilder(quranSettings).buildSummary(verse.copy(meaning = ""))

        // Only the German text follows the reference; the Arabic line is gone.
        assertEquals("112:1. Sprich: Er ist Gott, ein Einziger.\n\n", comment.owner)
        assertFalse(comment.isBookmarked)
    }
}
