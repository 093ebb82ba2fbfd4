/*
 * A single Factory class backs many bindings. Each instance keeps one provider and an index fixed
 * at construction, and every get() calls provider.get() again before building or fetching the
 * value for that index. The provider's type must match the index: a DiscoverRepository for 0, the
 * QuranDatabase for 1 to 15 and a QuranSettingsRepository for any other index. A mismatch throws
 * ClassCastException.
 */
package dictionary

import app.support.AyahSummaryBuilder
import app.repository.QuranSettingsRepository
import app.repository.DiscoverRepository
import dagger.internal.Preconditions
import com.melvanex.quran.data.database.QuranDatabase
import dagger.internal.Factory
import javax.inject.Provider

// Index 0 builds the view model, 1 to 15 supply the database DAOs, any other the summary builder.
class QuranDaoProvider(
    val provider: Provider<*>,
    val index: Int
) : Factory<Any> {
    override fun get(): Any {
        // Negative indexes and indexes above 15 also reach the last branch and build an
        // AyahSummaryBuilder.
        return when (index) {
            // Each get() builds a new DictionaryViewModel; this factory keeps no instance.
            0 -> with(provider.get() as DiscoverRepository) {
                DictionaryViewModel(this)
            }
            // checkNotNullFromProvides throws if the accessor returns null, and also passes the
            // non-null DAO through unchanged as the result. The same check follows each DAO
            // accessor below.
            1 -> (provider.get() as QuranDatabase).analyticScreenNameDao().also { Preconditions.checkNotNullFromProvides(it) }
            2 -> (provider.get() as QuranDatabase).readerDao().also { Preconditions.checkNotNullFromProvides(it) }
            3 -> (provider.get() as QuranDatabase).downloadAudioDao().also { Preconditions.checkNotNullFromProvides(it) }
            4 -> (provider.get() as QuranDatabase).holder().also { Preconditions.checkNotNullFromProvides(it) }
            5 -> (provider.get() as QuranDatabase).bookmarkDao().also { Preconditions.checkNotNullFromProvides(it) }
            6 -> (provider.get() as QuranDatabase).noteDao().also { Preconditions.checkNotNullFromProvides(it) }
            7 -> (provider.get() as QuranDatabase).verseDao().also { Preconditions.checkNotNullFromProvides(it) }
            8 -> (provider.get() as QuranDatabase).chapterDao().also { Preconditions.checkNotNullFromProvides(it) }
            9 -> (provider.get() as QuranDatabase).audioDownloadDao().also { Preconditions.checkNotNullFromProvides(it) }
            10 -> (provider.get() as QuranDatabase).databaseHolder().also { Preconditions.checkNotNullFromProvides(it) }
            11 -> (provider.get() as QuranDatabase).chapterVersesDao().also { Preconditions.checkNotNullFromProvides(it) }
            12 -> (provider.get() as QuranDatabase).highlightDao().also { Preconditions.checkNotNullFromProvides(it) }
            13 -> (provider.get() as QuranDatabase).prayerDao().also { Preconditions.checkNotNullFromProvides(it) }
            14 -> (provider.get() as QuranDatabase).statisticDao().also { Preconditions.checkNotNullFromProvides(it) }
            15 -> (provider.get() as QuranDatabase).discoverDao().also { Preconditions.checkNotNullFromProvides(it) }
            else -> AyahSummaryBuilder(
                quranSettingsRepository = (provider.get() as QuranSettingsRepository)
            )
        }
    }
}
