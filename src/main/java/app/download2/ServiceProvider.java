/*
 * Dagger Factory that builds one of seven object types, picked by switching_field when the factory
 * is made. Each get() call pulls fresh values from the four providers and constructs a new object.
 * The meaning and expected type of each provider therefore differ per case: provider3, for
 * example, must yield a ContextHolder in case 0 but an AuthRepository in cases 1 to 3.
 */
package app.download2;

import app.analytics.AnalyticsLogger;
import app.analytics.AppContextHolder;
import app.analytics.ArticleDataManager;
import app.calendar.hijri.IslamicHolidayLoader;
import app.callbacks.FieldType;
import app.bookmark.usecase.BookmarkSync;
import app.bookmark.usecase.ResultBookmarkSync;
import app.bookmark.usecase.ThrottledBookmarkSync;
import app.discover2.DiscoverViewModel;
import app.download.DownloadRepository;
import app.download3.ContextHolder;
import app.network.ApiProvider;
import app.network3.NetworkMonitor;
import app.prayer.times.LocationScheduleUseCase;
import app.preferences.BookmarkPreferences;
import app.qibla.QiblaViewModel;
import app.repository.AuthRepository;
import app.repository.BookmarkRepository;
import app.repository.CalendarDataHolder;
import app.repository.ChapterRepository;
import app.repository.DiscoverRepository;
import app.repository.LocationRepository;
import app.repository.MainPreferencesRepository;
import app.repository.RemoteBookmarkRepository;
import app.repository.SettingsRepository;
import calendar2.CalendarApiHolder;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceProvider implements Factory {
    public final Provider provider1;
    public final Provider provider2;
    public final Provider provider3;
    public final Provider provider4;
    /**
     * Selects the type built by get(); 0 to 5 map to the explicit cases and any other value builds
     * a QiblaViewModel.
     */
    public final int switching_field;

    public ServiceProvider(Provider provider1, Provider provider2, Provider provider3, Provider provider4, int i) {
        this.switching_field = i;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
    }

    @Override
    public final Object get() {
        // Each provider result is cast to the parameter type of the chosen constructor, so a
        // provider of the wrong type fails with a ClassCastException here, at get() time, not when
        // the factory is constructed.
        switch (this.switching_field) {
            case 0:
                return new ChapterDownloadViewModel((ChapterRepository) this.provider1.get(), (DownloadRepository) this.provider2.get(), (ContextHolder) this.provider3.get(), (NetworkMonitor) this.provider4.get());
            case 1:
                return new BookmarkSync((BookmarkRepository) this.provider1.get(), (RemoteBookmarkRepository) this.provider2.get(), (AuthRepository) this.provider3.get(), (BookmarkPreferences) this.provider4.get());
            case 2:
                return new ThrottledBookmarkSync((BookmarkRepository) this.provider1.get(), (RemoteBookmarkRepository) this.provider2.get(), (AuthRepository) this.provider3.get(), (BookmarkPreferences) this.provider4.get());
            case 3:
                return new ResultBookmarkSync((BookmarkRepository) this.provider1.get(), (RemoteBookmarkRepository) this.provider2.get(), (AuthRepository) this.provider3.get(), (BookmarkPreferences) this.provider4.get());
            case 4:
                // This case uses the app.support AppContextHolder and ContextHolder classes, which
                // differ from the app.analytics AppContextHolder in the default case and the
                // app.download3 ContextHolder in case 0.
                return new LocationScheduleUseCase((LocationRepository) this.provider1.get(), (SettingsRepository) this.provider2.get(), (app.support.AppContextHolder) this.provider3.get(), (app.support.ContextHolder) this.provider4.get());
            case 5:
                // The holiday loader does not come from a provider: every call builds a new chain
                // from FieldType(22).get(), so provider4 feeds the network monitor, the fifth
                // argument.
                return new DiscoverViewModel((AnalyticsLogger) this.provider1.get(), (DiscoverRepository) this.provider2.get(), (ArticleDataManager) this.provider3.get(), new IslamicHolidayLoader(new CalendarDataHolder(new CalendarApiHolder((ApiProvider) new FieldType(22).get()))), (NetworkMonitor) this.provider4.get());
            default:
                return new QiblaViewModel((MainPreferencesRepository) this.provider1.get(), (LocationRepository) this.provider2.get(), (NetworkMonitor) this.provider3.get(), (AppContextHolder) this.provider4.get());
        }
    }
}
