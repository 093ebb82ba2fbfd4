/*
 * Makes one new object per get() call from a single provider's product, choosing the class by the
 * kind fixed at construction. Each case casts that product to the constructor parameter its class
 * needs, so kind and provider must be paired. A mismatch only shows as ClassCastException when
 * get() runs, and kinds outside the listed set throw IllegalStateException naming the kind.
 */
package settings;

import analytics.screens.ScreenAnalyticsReporter;

import app.database2.AnalyticScreenNameDao;
import app.database2.DatabaseWrapper;
import app.database2.PrayerDao;
import app.database2.ReaderDao;
import app.database2.SettingsDao;
import app.device.DeviceIdResolver;
import app.network.ApiProvider;
import app.preferences.DeviceSettingsSource;
import app.preferences.MainPreferences;
import app.preferences.QuranSettingPreferences;
import app.preferences.ReviewPreferences;
import app.repository.AnalyticsRepository;
import app.repository.BookmarkRepository;
import app.repository.ChapterRepository;
import app.repository.DeviceRepository;
import app.repository.LocalOnlyBookmarkRepository;
import app.repository.MainPreferencesRepository;
import app.repository.QuranSettingsRepository;
import app.repository.ReviewRepository;
import app.repository.SearchHistoryRepository;
import app.settings3.SettingsApiHolder;
import app.settings3.SettingsRemoteDataSource;

import com.melvanex.quran.data.database.QuranDatabase;

import javax.inject.Provider;

// A provider of the object graph (app/di) over one other provider; the kind selects what it makes from that
// provider's product. Written from AppComponent's use: each kind's product is the class whose constructor
// takes that product and whose product AppComponent's readers take in turn.
public final class WeekStartSettingContinuation implements dagger.internal.Factory {
    public final Provider provider;
    /**
     * Handled kinds are 8, 9, 12 through 21 and 24; 10, 11, 22, 23 and any other value reach the
     * default throw.
     */
    public final int kind;

    public WeekStartSettingContinuation(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 8:
                return new ScreenAnalyticsReporter((AnalyticsRepository) this.provider.get());
            case 9:
                return new DeviceIdResolver((DeviceRepository) this.provider.get());
            case 12:
                // Kind 12 first wraps the ApiProvider in a new SettingsApiHolder, so each call
                // builds both the holder and the data source.
                return new SettingsRemoteDataSource(new SettingsApiHolder((ApiProvider) this.provider.get()));
            case 13:
                return new AnalyticsRepository((AnalyticScreenNameDao) this.provider.get());
            case 14:
                return new BookmarkRepository((ReaderDao) this.provider.get());
            case 15:
                return new ChapterRepository((SettingsDao) this.provider.get());
            case 16:
                return new DeviceRepository((DeviceSettingsSource) this.provider.get());
            case 17:
                return new MainPreferencesRepository((MainPreferences) this.provider.get());
            case 18:
                return new QuranSettingsRepository((QuranSettingPreferences) this.provider.get());
            case 19:
                // The bookmarks' remote copy (Cloud Firestore) over the sync time store: its stand-in.
                return new LocalOnlyBookmarkRepository();
            case 20:
                return new ReviewRepository((ReviewPreferences) this.provider.get());
            case 21:
                return new SearchHistoryRepository((PrayerDao) this.provider.get());
            case 24:
                // As in every case, nothing is cached, so repeated get() calls for kind 24 give
                // separate wrappers over whatever QuranDatabase the provider returns.
                return new DatabaseWrapper((QuranDatabase) this.provider.get());
            default:
                // The constructor accepts any int, so an unknown kind only fails here, on the
                // first get().
                throw new IllegalStateException("WeekStartSettingContinuation: no kind " + this.kind);
        }
    }
}
