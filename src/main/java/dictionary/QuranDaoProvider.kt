package dictionary

import app.support.AyahSummaryBuilder
import app.repository.QuranSettingsRepository
import app.repository.DiscoverRepository
import app.util2.ViewBindings
import com.melvanex.quran.data.database.QuranDatabase
import app.inject.Factory
import app.provider.DataStoreProvider

// Index 0 builds the view model, 1 to 15 supply the database DAOs, any other the summary builder.
class QuranDaoProvider(
    val provider: DataStoreProvider,
    val index: Int
) : Factory<Any> {
    override fun get(): Any {
        return when (index) {
            0 -> with(provider.get() as DiscoverRepository) {
                DictionaryViewModel(this)
            }
            1 -> (provider.get() as QuranDatabase).analyticScreenNameDao().also { ViewBindings.checkValid(it) }
            2 -> (provider.get() as QuranDatabase).readerDao().also { ViewBindings.checkValid(it) }
            3 -> (provider.get() as QuranDatabase).downloadAudioDao().also { ViewBindings.checkValid(it) }
            4 -> (provider.get() as QuranDatabase).holder().also { ViewBindings.checkValid(it) }
            5 -> (provider.get() as QuranDatabase).bookmarkDao().also { ViewBindings.checkValid(it) }
            6 -> (provider.get() as QuranDatabase).noteDao().also { ViewBindings.checkValid(it) }
            7 -> (provider.get() as QuranDatabase).verseDao().also { ViewBindings.checkValid(it) }
            8 -> (provider.get() as QuranDatabase).chapterDao().also { ViewBindings.checkValid(it) }
            9 -> (provider.get() as QuranDatabase).audioDownloadDao().also { ViewBindings.checkValid(it) }
            10 -> (provider.get() as QuranDatabase).databaseHolder().also { ViewBindings.checkValid(it) }
            11 -> (provider.get() as QuranDatabase).chapterVersesDao().also { ViewBindings.checkValid(it) }
            12 -> (provider.get() as QuranDatabase).highlightDao().also { ViewBindings.checkValid(it) }
            13 -> (provider.get() as QuranDatabase).prayerDao().also { ViewBindings.checkValid(it) }
            14 -> (provider.get() as QuranDatabase).statisticDao().also { ViewBindings.checkValid(it) }
            15 -> (provider.get() as QuranDatabase).discoverDao().also { ViewBindings.checkValid(it) }
            else -> AyahSummaryBuilder(
                quranSettingsRepository = (provider.get() as QuranSettingsRepository)
            )
        }
    }
}
