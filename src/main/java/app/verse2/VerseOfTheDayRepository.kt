/*
 * Supplies the verse of the day. On a new day it fetches a fresh verse using the device id;
 * otherwise it rebuilds the verse from the chapter and verse ids stored in preferences. A
 * successful fetch records the sync time and those ids, so later calls on the same day rebuild the
 * verse locally. Both paths adapt the text to the current settings language before returning.
 */
package app.verse2

import app.device.DeviceIdResolver
import app.events.Command
import app.events.CommandHandler
import app.events.LoadCommand
import app.events.LoadEvent
import app.quran.model.Language
import app.quran.model.Verse2
import app.repository.VersesRepository
import app.prayer.settings.DorneLixSource
import app.preferences.VersePreferences
import kotlinx.coroutines.flow.first
import result.Failure
import result.Result2
import result.Success
import task.IntTask
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

class VerseOfTheDayRepository(

    private val verseRepository: VersesRepository,
    private val versePreferences: VersePreferences,
    private val getDeviceIdUseCase: DeviceIdResolver,
    private val quranSettingsUseCase: DorneLixSource
) : CommandHandler {
    /**
     * Only LoadCommand is handled. Any other command throws ClassCastException.
     */
    override suspend fun handle(command: Command) = when(command) {
        is LoadCommand -> fetchVerseOfTheDay()
        else -> throw ClassCastException()
    }
    suspend fun fetchVerseOfTheDay(): Result2<Verse2> {
        val lastSyncDate = versePreferences.getLastSyncDate()
        // Only day-of-year is compared, ignoring the year, so a sync on day 69 of one year and a
        // call on day 69 of the next count as the same day. The stored instant is converted in the
        // system zone.
        val isNewDay = lastSyncDate.atZone(ZoneId.systemDefault()).dayOfYear != ZonedDateTime.now().dayOfYear
        return if(isNewDay) {
            val deviceId = getDeviceIdUseCase.getOrCreateDeviceId()
            val verseResult = verseRepository.getVerseOfTheDay(deviceId)
            when (verseResult) {
                is Success -> {
                    verseResult.data.let { verseFromApi ->
                        versePreferences.setLastSyncDate(Instant.now())
                        versePreferences.setVerse(verseFromApi.verse)
                        versePreferences.setChapter(verseFromApi.chapter)
                        Success(inLanguage(verseFromApi))
                    }
                }

                else -> {
                    // Any non-success result becomes a fixed IntTask(14) failure, and the
                    // repository's own error is discarded.
                    Failure(IntTask(14))
                }
            }
        } else {
            val verse = versePreferences.getVerse()
            val chapter = versePreferences.getChapter()
            val verseResult = verseRepository.getVerse(chapter, verse)
            // Unlike the fetch path, a lookup failure passes the repository's own error through.
            when(verseResult) {
                is Success -> Success(inLanguage(verseResult.data))
                is Failure -> Failure(verseResult.error)
            }
        }
    }

    /**
     * Reads only the first value of the settings flow. For GERMAN, germanText replaces text; any
     * other language returns the verse unchanged.
     */
    private suspend fun inLanguage(verse: Verse2): Verse2 =
        when (quranSettingsUseCase.getSettingsFlow(LoadEvent.INSTANCE).first()) {
            // German shows the verse text in place of the plain text
            Language.GERMAN -> verse.copy(text = verse.germanText)
            else -> verse
        }
}
