/*
 * Builds one or two MediaItems for a single verse, one per recitation slot. loadVerses reads the
 * both-reciters flag, the first-recitation language and the selected reciter from settings. For
 * each slot it fetches the chapter, the audio URI and the chapter art URI, then passes them to
 * MediaItemFactory. The two slots alternate between the English reciter and the selected reciter.
 */
package app.verses

import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.albumart.AlbumArtFetcher
import app.albumart.ChapterArtRequest
import app.events.Command
import app.events.CommandHandler
import app.mediaplayer.session.LanguageSlot
import app.mediaplayer.session.MediaItemFactory
import app.playback.PreferenceStore
import app.audio.Reciter
import app.quran.audio.LanguageCode
import app.settings2.SettingsRepository
import app.repository.ChapterRepository
import app.repository.QuranSettingsRepository
import result.Success
import kotlinx.coroutines.flow.first

/**
 * Use case for loading and building the Quran verse list.
 *
 * Creates `MediaItem` objects for download and playback using
 * configuration from preferences, chapter/translation data, and
 * download status information. Constructs playable media entries
 * for one or two translations based on theme settings.
 */
class VerseListUseCase(
    private val chaptersRepository: ChapterRepository,
    private val quranSettingsRepository: QuranSettingsRepository,
    private val playerDataManager: PreferenceStore,
    private val getChapterArtUriUseCase: AlbumArtFetcher
) : CommandHandler {

    override suspend fun handle(command: Command): Any {
        // Any command other than VerseParams fails this cast with a ClassCastException.
        return loadVerses(command as VerseParams)
    }

    suspend fun loadVerses(params: VerseParams): List<MediaItem> {
        val res = mutableListOf<MediaItem>()

        // False gives one pass (slot 0); true gives two passes, slots 0 and 1.
        val numTranslations = when (quranSettingsRepository.bothRecitersFlow.first()) {
            false -> 0..0
            true -> 0..1
        }
        // The reciter screen's first recitation (SetEnglishReciterFirstAction), Arabic when unset as AudioViewModel reads it
        val language = quranSettingsRepository.settingsRepository.dataStore.data.first()[SettingsRepository.isEnglishReciterFirst]
            ?.let(LanguageCode::valueOf) ?: LanguageCode.ARABIC
        // Example: with both reciters on, language ARABIC and selected reciter R, slot 0 uses R
        // and slot 1 uses Reciter.ENGLISH; with ENGLISH the order is reversed.
        var reciter = when (language) {
            LanguageCode.ENGLISH -> Reciter.ENGLISH
            else -> quranSettingsRepository.reciterFlow.first()
        }

        val count = params.verse
        for (i in numTranslations) {

            val chapterResult = chaptersRepository.getChapter(count.chapter)
            // A failed chapter lookup drops this slot's item, but the reciter still swaps below,
            // so the list can hold fewer items than passes.
            if (chapterResult is Success) {
                val chapter = chapterResult.data

                val audioUri = playerDataManager.getAudioUri(
                    count.chapter, count.verse,
                    reciter.id
                )
                // The art fetcher's result is cast to String and then parsed as a URI.
                val getResult = getChapterArtUriUseCase.handle(
                    ChapterArtRequest(count.chapter)) as String

                // For chapter id 1 the title reads like "1.Name (Translation)"; slot 0 is tagged
                // FIRST_LANGUAGE and slot 1 SECOND_LANGUAGE.
                res += MediaItemFactory.createMediaItem(
                    chapter.id.toString() + "." + chapter.name + " (" + chapter.translation + ")",
                    "Verse " + count.verse,
                    reciter,
                    true,
                    false,
                    mediaType = MediaMetadata.MEDIA_TYPE_MUSIC,
                    mediaId = count.verseId.toString(),
                    chapter.id,
                    count.verse, getResult.toUri(), audioUri.toUri(),
                    if (i == 0) LanguageSlot.FIRST_LANGUAGE
                    else
                        LanguageSlot.SECOND_LANGUAGE)
            }

            // The next translation uses the other reciter
            reciter = when (language) {
                LanguageCode.ENGLISH -> quranSettingsRepository.reciterFlow.first()
                else -> Reciter.ENGLISH
            }
        }
        return res
    }
}
