package app.download2;

import app.analytics.AnalyticsLogger;
import app.analytics.AppContextHolder;
import app.analytics.ArticleDataManager;
import app.auth.AuthRepository;
import app.auth.RemoteBookmarkRepository;
import app.bookmark.BookmarkPreferences;
import app.bookmark.usecase.BookmarkSync;
import app.bookmark.usecase.ResultBookmarkSync;
import app.bookmark.usecase.ThrottledBookmarkSync;
import app.calendar.GetIslamicCalendarUseCase;
import app.di.ProviderFactory;
import app.discover2.DiscoverViewModel;
import app.download.DownloadRepository;
import app.download3.ContextHolder;
import app.inject.InstanceProvider;
import app.location.LocationPermissions;
import app.location.LocationTracker;
import app.network3.NetworkMonitor;
import app.prayer.times.LocationScheduleUseCase;
import app.qibla.QiblaViewModel;
import app.repository.BookmarkRepository;
import app.repository.ChapterRepository;
import app.repository.DiscoverRepository;
import app.repository.LocationRepository;
import app.repository.MainPreferencesRepository;
import app.repository.SettingsRepository;

public final class ServiceProvider implements ProviderFactory {
    public final InstanceProvider provider1;
    public final InstanceProvider provider2;
    public final InstanceProvider provider3;
    public final InstanceProvider provider4;
    public final int switching_field;

    public ServiceProvider(InstanceProvider provider1, InstanceProvider provider2, InstanceProvider provider3, InstanceProvider provider4, int i) {
        this.switching_field = i;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
    }

    @Override
    public final Object get() {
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
                return new LocationScheduleUseCase((LocationRepository) this.provider1.get(), (SettingsRepository) this.provider2.get(), (LocationTracker) this.provider3.get(), (LocationPermissions) this.provider4.get());
            case 5:
                return new DiscoverViewModel((AnalyticsLogger) this.provider1.get(), (DiscoverRepository) this.provider2.get(), (ArticleDataManager) this.provider3.get(), new GetIslamicCalendarUseCase(20), (NetworkMonitor) this.provider4.get());
            default:
                return new QiblaViewModel((MainPreferencesRepository) this.provider1.get(), (LocationRepository) this.provider2.get(), (NetworkMonitor) this.provider3.get(), (AppContextHolder) this.provider4.get());
        }
    }
}
