package app.verses

import androidx.core.net.toUri
import app.albumart.AlbumArtFetcher
import app.albumart.ChapterArtRequest
import app.events.Command
import app.events.CommandHandler
import app.flow.transform.toSettingsFlow
import app.mediaplayer.session.LanguageSlot
import app.mediaplayer.session.MediaItemFactory
import app.playback.PlayerStatsManager
import app.quran.model.Reciter
import app.quran.model.toReciter
import app.repository.ChapterRepository
import app.repository.QuranSettingsRepository
import result.Success
import app.quran.audio.LanguageCode
import kotlinx.coroutines.flow.first

/**
 * Use case for loading and building the Quran verse list.
 *
 * Creates `MediaItem` objects for download and playback using
 * configuration from preferences, chapter/translation data, and
 * download status information. Constructs playable media entries
 * for one or two translations based on theme settings.
 */
internal class VerseListUseCase(
    private val chaptersRepository: ChapterRepository,
    private val quranSettingsRepository: QuranSettingsRepository,
    private val playerDataManager: PlayerStatsManager,
    private val getChapterArtUriUseCase: AlbumArtFetcher
) : CommandHandler {

    override suspend fun handle(command: Command): Any {
        return loadVerses(command as VerseParams)
    }

    suspend fun loadVerses(params: VerseParams): List<Any> {
        val res = mutableListOf<Any>()

        val numTranslations = when (quranSettingsRepository.getThemeFlow().first()) {
            false -> 0..0
            true -> 0..1
        }
        val language = quranSettingsRepository.settingsRepository.getDataStore().data
            .toSettingsFlow()
            .first()
        var reciter = when (language) {
            LanguageCode.ENGLISH -> Reciter.ENGLISH
            else -> quranSettingsRepository.getSettingsFlow().first().toReciter()
        }

        val count = params.verse
        for (i in numTranslations) {

            val chapterResult = chaptersRepository.getChapter(count.chapter)
            if (chapterResult is Success) {
                val chapter = chapterResult.data

                val offset = playerDataManager.updateIntValue(
                    count.chapter, count.verse,
                    reciter.id
                )
                val getResult = getChapterArtUriUseCase.resolveAlbumArt(
                    ChapterArtRequest(count.chapter))

                res += MediaItemFactory.createMediaItem(
                    chapter.number.toString() + "." + chapter.name + " (" + chapter.translatedName + ")",
                    "Verse " + count.verse,
                    reciter,
                    true,
                    false,
                    numMediaToDownload = 1,
                    index0 = count.id.toString(),
                    chapter.number,
                    count.verse, getResult.toUri(), offset.toUri(),
                    if (i == 0) LanguageSlot.FIRST_LANGUAGE
                    else
                        LanguageSlot.SECOND_LANGUAGE)
            }

            // The next translation uses the other reciter
            reciter = when (language) {
                LanguageCode.ENGLISH -> quranSettingsRepository.getSettingsFlow().first().toReciter()
                else -> Reciter.ENGLISH
            }
        }
        return res
    }
}
