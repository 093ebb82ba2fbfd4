/*
 * Injects MainActivity and assembles the class-keyed injector map it dispatches through for
 * fragments, receivers, widgets, workers and services. The constructor reads providers from the
 * parent AppComponent and composes them into repository, use case, service and view model
 * factories. It wraps a one-entry view model map in a cached source of ViewModelProvider.Factory.
 * It then creates 47 switching providers that hold only this component and an id, so no fragment
 * injector factory exists until the dispatching injector calls one's get(). inject sets two
 * MainActivity fields from that state: a freshly built DispatchingAndroidInjector and the shared
 * factory.
 */
package app.di;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import viewmodel.AnalyticsManager;
import viewmodel.ViewModelFactoryDelegate;
import settings.WeekStartSettingContinuation;


import app.analytics.RemoteConfigManager;
import bookmark.RepositoryFactory;
import app.calendar2.CalendarMonthFragment;
import callbacks.ContinuationTarget;
import app.download2.ServiceProvider;
import app.map.LocationMapFragment;
import onboarding.UseCaseFactory;
import app.reminders.SurveyViewModel;
import app.player.scroll.VersesFragment;
import app.weekly.WeeklyStatisticFragment;

import androidx.lifecycle.ViewModelProvider;


import com.melvanex.quran.domain.SyncStatisticWorker;
import com.melvanex.quran.presentation.MainActivity;
import com.melvanex.quran.presentation.MessagingService;
import com.melvanex.quran.presentation.broadcastreceiver.NotificationReceiver;
import com.melvanex.quran.presentation.broadcastreceiver.PrayerReminderNotificationReceiver;
import com.melvanex.quran.presentation.broadcastreceiver.WeeklyStatisticSummaryReceiver;
import com.melvanex.quran.presentation.broadcastreceiver.WeeklyStatisticTotalReceiver;
import com.melvanex.quran.presentation.mediaplayer.DownloadImageWorker;
import com.melvanex.quran.presentation.mediaplayer.service.PlaybackService;
import com.melvanex.quran.presentation.screens.app_language.AppLanguageFragment;
import com.melvanex.quran.presentation.screens.downloadaudio.DownloadAudioFragment;
import com.melvanex.quran.presentation.screens.onboarding.OnBoardingFragment;
import com.melvanex.quran.presentation.screens.payment.PaymentFragment;
import com.melvanex.quran.presentation.screens.payment.payment_success.PaymentSuccessFragment;
import com.melvanex.quran.presentation.screens.prayernotifications.PrayerNotificationsFragment;
import com.melvanex.quran.presentation.screens.prayernotifications.calculationmethod.CalculationMethodFragment;
import com.melvanex.quran.presentation.screens.prayernotifications.juristicsettings.JuristicSettingsFragment;
import com.melvanex.quran.presentation.screens.prayernotifications.location.LocationFragment;
import com.melvanex.quran.presentation.screens.prayernotifications.notificationsound.NotificationSoundFragment;
import com.melvanex.quran.presentation.screens.prayernotifications.prayersetting.DorneLixFragment;
import com.melvanex.quran.presentation.screens.quran_settings.QuranSettingsFragment;
import com.melvanex.quran.presentation.screens.quran_settings.font.FontSettingsFragment;
import com.melvanex.quran.presentation.screens.reciter.ReciterFragment;
import com.melvanex.quran.presentation.screens.search.SearchFragment;
import com.melvanex.quran.presentation.screens.sign_in.SignInFragment;
import com.melvanex.quran.presentation.screens.tabs.discover.article.ArticleFragment;
import com.melvanex.quran.presentation.screens.tabs.discover.category.CategoryArticlesFragment;
import com.melvanex.quran.presentation.screens.tabs.discover.dictionary.DictionaryFragment;
import com.melvanex.quran.presentation.screens.tabs.discover.discover_prayers.DiscoverPrayersFragment;
import com.melvanex.quran.presentation.screens.tabs.discover.discovermobile.DiscoverFragment;
import com.melvanex.quran.presentation.screens.tabs.discover.discovertablet.DiscoverTabletFragment;
import com.melvanex.quran.presentation.screens.tabs.discover.islamic_calendar.IslamicCalendarFragment;
import com.melvanex.quran.presentation.screens.tabs.discover.quran_names.QuranNamesFragment;
import com.melvanex.quran.presentation.screens.tabs.home.HomeFragment;
import com.melvanex.quran.presentation.screens.tabs.qibla.QiblaFragment;
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment;
import com.melvanex.quran.presentation.screens.tabs.quran.bookmarks.BookmarksFragment;
import com.melvanex.quran.presentation.screens.tabs.quran.juz.JuzFragment;
import com.melvanex.quran.presentation.screens.tabs.quran.surah.SurahFragment;
import com.melvanex.quran.presentation.screens.tabs.quran.tablet.QuranTabletFragment;
import com.melvanex.quran.presentation.screens.tabs.quran.tablet.QuranTabletShortcutFragment;
import com.melvanex.quran.presentation.screens.tabs.settings.SettingsFragment;
import com.melvanex.quran.presentation.screens.tajweed_details.TajweedDetailsFragment;
import com.melvanex.quran.presentation.screens.theme.AppThemeFragment;
import com.melvanex.quran.presentation.screens.translation_language.TranslationLanguageFragment;
import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment;
import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment;
import com.melvanex.quran.presentation.screens.your_statistic.YourStatisticFragment;
import com.melvanex.quran.presentation.screens.your_statistic.set_weekly_goals.SetWeeklyGoalsFragment;
import com.melvanex.quran.presentation.utils.downloads.VerseDownloadWorker;
import com.melvanex.quran.presentation.utils.location.LocationWorker;
import com.melvanex.quran.presentation.utils.location.PrayerSchedulingWorker;
import com.melvanex.quran.presentation.widgets.QuranBigWidget;
import com.melvanex.quran.presentation.widgets.QuranMediumSmallerWidget;
import com.melvanex.quran.presentation.widgets.QuranMediumWidget;
import com.melvanex.quran.presentation.widgets.QuranSmallWidget;
import com.melvanex.quran.presentation.widgets.QuranVerseOfTheDayWidget;

import java.util.LinkedHashMap;

import juz.JuzFactory;

import javax.inject.Provider;


import app.compass.CompassFragment;

import monthly.ui.MonthlyActivityFragment;

/**
 * Implements AndroidInjector with the raw type, so inject accepts any Object and narrows it
 * itself.
 */
public final class AppComponent2 implements AndroidInjector {
    /**
     * Parent component that owns the shared providers and the injectors for non-fragment types;
     * switching providers read it back as component.module and pass it to every fragment injector
     * factory they build.
     */
    public final AppComponent module;

    /**
     * Holds the same reference as this and is set by the field initializer before the constructor
     * body runs, so it is non-null by the time any switching provider is created; switching
     * providers hand it to factories as component.self.
     */
    public final AppComponent2 self = this;

    /**
     * Each fragment provider field is stored under exactly one class key in
     * getMapOfClassOfAndProviderOfFactoryOf. The id given in the constructor decides which case of
     * SwitchingProviderOne or SwitchingProviderTwo answers, and that id is not the number handed
     * to the factory.
     */
    public final SwitchingProviderOne homeFragmentProvider;

    public final SwitchingProviderOne quranFragmentProvider;

    public final SwitchingProviderTwo qiblaFragmentProvider;

    public final SwitchingProviderTwo discoverFragmentProvider;

    public final SwitchingProviderTwo settingsFragmentProvider;

    public final SwitchingProviderTwo onBoardingFragmentProvider;

    public final SwitchingProviderTwo signInFragmentProvider;

    public final SwitchingProviderTwo appThemeFragmentProvider;

    public final SwitchingProviderTwo quranSettingsFragmentProvider;

    public final SwitchingProviderOne fontSettingsFragmentProvider;

    public final SwitchingProviderOne tajweedDetailsFragmentProvider;

    public final SwitchingProviderOne prayerNotificationsFragmentProvider;

    public final SwitchingProviderOne calculationMethodFragmentProvider;

    public final SwitchingProviderOne locationFragmentProvider;

    public final SwitchingProviderOne dorneLixFragmentProvider;

    public final SwitchingProviderOne notificationSoundFragmentProvider;

    public final SwitchingProviderOne searchFragmentProvider;

    public final SwitchingProviderOne surahFragmentProvider;

    public final SwitchingProviderOne juzFragmentProvider;

    public final SwitchingProviderOne bookmarksFragmentProvider;

    public final SwitchingProviderOne lorlaTraFragmentProvider;

    public final SwitchingProviderOne juzPagerFragmentProvider;

    public final SwitchingProviderOne r2FragmentProvider;

    public final SwitchingProviderOne o2FragmentProvider;

    public final SwitchingProviderOne zdFragmentProvider;

    public final SwitchingProviderOne ydFragmentProvider;

    public final SwitchingProviderOne quranNamesFragmentProvider;

    public final SwitchingProviderOne yourStatisticFragmentProvider;

    public final SwitchingProviderOne yeFragmentProvider;

    public final SwitchingProviderOne vdFragmentProvider;

    public final SwitchingProviderOne setWeeklyGoalsFragmentProvider;

    public final SwitchingProviderOne reciterFragmentProvider;

    public final SwitchingProviderOne downloadAudioFragmentProvider;

    public final SwitchingProviderOne categoryArticlesFragmentProvider;

    public final SwitchingProviderOne articleFragmentProvider;

    public final SwitchingProviderOne paymentFragmentProvider;

    public final SwitchingProviderOne paymentSuccessFragmentProvider;

    public final SwitchingProviderTwo discoverTabletFragmentProvider;

    public final SwitchingProviderTwo quranTabletShortcutFragmentProvider;

    public final SwitchingProviderTwo quranTabletFragmentProvider;

    public final SwitchingProviderTwo dictionaryFragmentProvider;

    public final SwitchingProviderTwo discoverPrayersFragmentProvider;

    public final SwitchingProviderTwo juristicSettingsFragmentProvider;

    public final SwitchingProviderTwo islamicCalendarFragmentProvider;

    public final SwitchingProviderTwo pdFragmentProvider;

    public final SwitchingProviderTwo appLanguageFragmentProvider;

    public final SwitchingProviderTwo translationLanguageFragmentProvider;

    /**
     * Serves as the provider registered for SurveyViewModel, the only key in the view model map
     * built in the constructor.
     */
    public final ViewModelFactoryDelegate viewModelFactoryDelegate;

    /**
     * Wrapped by DoubleCheck, so the first get() computes the factory once and later injections of
     * MainActivity receive that same object.
     */
    public final Provider defaultViewModelFactory;

    /**
     * Kept as fields and also passed into viewModelFactoryDelegate, so the delegate works with
     * these exact instances.
     */
    public final UseCaseFactory useCaseFactory;

    public final ServiceProvider interactorFactory;

    public final RepositoryFactory repositoryFactory;

    @SuppressWarnings("unchecked")
    public AppComponent2(AppComponent module) {
        this.module = module;

        // Each local merely aliases a parent field, and the field on the right decides the source
        // whatever the local name suggests; for example, contextProvider is
        // module.versesRepositoryProvider.
        Provider contextProvider=module.versesRepositoryProvider;
        Provider dispatchersProvider=module.analyticsLoggerProvider;
        // This UseCaseFactory exists only as a delegate argument. dispatchersProvider is also
        // reused as the delegate's first argument, and the trailing 3 is passed through unchanged.
        UseCaseFactory contextUseCaseFactory=new UseCaseFactory(contextProvider,dispatchersProvider,3);
        // module.analyticsProvider is read twice: here under its declared
        // WeekStartSettingContinuation type for AnalyticsManager, and again as appStateProvider,
        // so both consumers share one object. The cast to Provider below throws ClassCastException
        // unless that object also implements Provider.
        WeekStartSettingContinuation weekStartProvider=module.analyticsProvider;
        Provider settingsDataStoreProvider =module.bookmarksProvider;



        // databaseProvider is the most widely shared input, going into repositoryFactory,
        // useCaseFactory, interactorFactory and the delegate itself.
        Provider databaseProvider=module.prayerWidgetProvider;
        Provider preferencesProvider=module.settingsRepositoryProvider;
        Provider apiProvider=module.notificationPreferencesProvider;
        // A blank final field, so it must be assigned here before the delegate reads it; Java
        // rejects any read before this assignment.
        repositoryFactory=new RepositoryFactory(databaseProvider,preferencesProvider,apiProvider,4);

        Provider networkProvider=module.prayerRepositoryProvider;
        // A separate UseCaseFactory from contextUseCaseFactory, built from databaseProvider and
        // networkProvider with trailing 5, and stored for the delegate.
        useCaseFactory=new UseCaseFactory(databaseProvider,networkProvider,5);

        Provider analyticsProvider=module.locationRepositoryProvider;
        Provider sharedPrefsProvider=module.mediaSessionProvider;
        Provider clockProvider=module.connectivityProvider;
        // Like the two factories above, it takes databaseProvider, here as the second of four
        // providers, with trailing 4.
        interactorFactory=new ServiceProvider(analyticsProvider,databaseProvider,sharedPrefsProvider,clockProvider,4);

        // resourceProvider feeds all four JuzFactory instances passed to the delegate below.
        Provider resourceProvider=module.onboardingProvider;
        Provider appStateProvider=module.analyticsProvider;
        Provider pageProvider=module.baseClientProvider;
        Provider viewModelFactoryProvider =module.notificationSoundProvider;
        // Takes fifteen positional arguments. The last four are JuzFactory instances over the same
        // resourceProvider that differ only by trailing 24, 26, 25 and 27, passed in that order
        // rather than sorted.
        viewModelFactoryDelegate=new ViewModelFactoryDelegate(dispatchersProvider,
                contextUseCaseFactory,
                appStateProvider,
                new AnalyticsManager((Provider) weekStartProvider, (Provider) settingsDataStoreProvider,7),
                repositoryFactory,
                databaseProvider,
                apiProvider,
                useCaseFactory,
                pageProvider,
                interactorFactory,
                viewModelFactoryProvider,
                new JuzFactory(resourceProvider,24),
                new JuzFactory(resourceProvider,26),
                new JuzFactory(resourceProvider,25),
                new JuzFactory(resourceProvider,27));

        // Sized for its single entry; LinkedHashMap keeps the insertion order of whatever is put
        // in.
        LinkedHashMap viewModelProviders = DaggerCollections.newLinkedHashMapWithExpectedSize(1);
        // Only SurveyViewModel is registered, with the delegate object itself acting as its
        // provider.
        viewModelProviders.put(SurveyViewModel.class, viewModelFactoryDelegate);
        // InstanceFactory wraps the finished map as a provider that hands back that map on each
        // get().
        Provider mapFactoryOfClassOfAndProviderOfViewModelProvider = InstanceFactory.create(viewModelProviders);
        // DoubleCheck.provider defers the ContinuationTarget's get() to the first request and
        // caches its result. It guards that one call with double-checked locking, so concurrent
        // first injections still share one factory.
        defaultViewModelFactory=DoubleCheck.provider(new ContinuationTarget(mapFactoryOfClassOfAndProviderOfViewModelProvider,13));
        // Switching providers store only this and an id. For example, HomeFragment maps to
        // homeFragmentProvider, SwitchingProviderOne id 10, whose case 10 returns new
        // FragmentInjectorFactory(module, self, 13).
        this.homeFragmentProvider = new SwitchingProviderOne(this, 10);
        this.quranFragmentProvider = new SwitchingProviderOne(this, 21);
        this.qiblaFragmentProvider = new SwitchingProviderTwo(this, 2);
        this.discoverFragmentProvider = new SwitchingProviderTwo(this, 11);
        this.settingsFragmentProvider = new SwitchingProviderTwo(this, 12);
        this.onBoardingFragmentProvider = new SwitchingProviderTwo(this, 13);
        this.signInFragmentProvider = new SwitchingProviderTwo(this, 14);
        this.appThemeFragmentProvider = new SwitchingProviderTwo(this, 15);
        // Id 16 has no case of its own in SwitchingProviderTwo and is served by its default
        // branch; it is the only Two id that reaches that branch.
        this.quranSettingsFragmentProvider = new SwitchingProviderTwo(this, 16);
        // SwitchingProviderOne ids used in this constructor run 0 to 29 with each value used once,
        // and SwitchingProviderTwo ids run 0 to 16 once each. Reusing an id would give two class
        // keys the same kind of fragment injector factory.
        this.fontSettingsFragmentProvider = new SwitchingProviderOne(this, 0);
        this.tajweedDetailsFragmentProvider = new SwitchingProviderOne(this, 1);
        this.prayerNotificationsFragmentProvider = new SwitchingProviderOne(this, 2);
        this.calculationMethodFragmentProvider = new SwitchingProviderOne(this, 3);
        this.locationFragmentProvider = new SwitchingProviderOne(this, 4);
        this.dorneLixFragmentProvider = new SwitchingProviderOne(this, 5);
        this.notificationSoundFragmentProvider = new SwitchingProviderOne(this, 6);
        this.searchFragmentProvider = new SwitchingProviderOne(this, 7);
        this.surahFragmentProvider = new SwitchingProviderOne(this, 8);
        this.juzFragmentProvider = new SwitchingProviderOne(this, 9);
        this.bookmarksFragmentProvider = new SwitchingProviderOne(this, 11);
        this.lorlaTraFragmentProvider = new SwitchingProviderOne(this, 12);
        this.juzPagerFragmentProvider = new SwitchingProviderOne(this, 13);
        this.r2FragmentProvider = new SwitchingProviderOne(this, 14);
        this.o2FragmentProvider = new SwitchingProviderOne(this, 15);
        this.zdFragmentProvider = new SwitchingProviderOne(this, 16);
        this.ydFragmentProvider = new SwitchingProviderOne(this, 17);
        this.quranNamesFragmentProvider = new SwitchingProviderOne(this, 18);
        this.yourStatisticFragmentProvider = new SwitchingProviderOne(this, 19);
        this.yeFragmentProvider = new SwitchingProviderOne(this, 20);
        this.vdFragmentProvider = new SwitchingProviderOne(this, 22);
        this.setWeeklyGoalsFragmentProvider = new SwitchingProviderOne(this, 23);
        this.reciterFragmentProvider = new SwitchingProviderOne(this, 24);
        this.downloadAudioFragmentProvider = new SwitchingProviderOne(this, 25);
        this.categoryArticlesFragmentProvider = new SwitchingProviderOne(this, 26);
        this.articleFragmentProvider = new SwitchingProviderOne(this, 27);
        this.paymentFragmentProvider = new SwitchingProviderOne(this, 28);
        // Id 29 likewise lacks a case in SwitchingProviderOne and takes its default branch.
        this.paymentSuccessFragmentProvider = new SwitchingProviderOne(this, 29);
        this.discoverTabletFragmentProvider = new SwitchingProviderTwo(this, 0);
        this.quranTabletShortcutFragmentProvider = new SwitchingProviderTwo(this, 1);
        this.quranTabletFragmentProvider = new SwitchingProviderTwo(this, 3);
        this.dictionaryFragmentProvider = new SwitchingProviderTwo(this, 4);
        this.discoverPrayersFragmentProvider = new SwitchingProviderTwo(this, 5);
        this.juristicSettingsFragmentProvider = new SwitchingProviderTwo(this, 6);
        this.islamicCalendarFragmentProvider = new SwitchingProviderTwo(this, 7);
        this.pdFragmentProvider = new SwitchingProviderTwo(this, 8);
        this.appLanguageFragmentProvider = new SwitchingProviderTwo(this, 9);
        this.translationLanguageFragmentProvider = new SwitchingProviderTwo(this, 10);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public final void inject(Object instance) {
        // Every argument is cast to MainActivity, so this injector serves only that type; any
        // other object throws ClassCastException before a field is touched.
        injectMainActivity((MainActivity) instance);
    }

    @SuppressWarnings("rawtypes")
    private MainActivity injectMainActivity(MainActivity instance) {
        // Built anew on each injection, including a fresh 64-entry map, so two activities never
        // share a DispatchingAndroidInjector even though both hold the same providers.
        instance.androidInjector = buildAndroidInjector();
        // Comes from the DoubleCheck provider, so repeated injections assign the same factory. The
        // cast fails if ContinuationTarget yields anything other than a ViewModelProvider.Factory.
        instance.viewModelFactory = (ViewModelProvider.Factory) defaultViewModelFactory.get();
        // Resolved but not stored.
        RemoteConfigManager remoteConfig = (RemoteConfigManager) module.settingsViewModelProvider.get();
        return instance;
    }

    @SuppressWarnings("rawtypes")
    public final DispatchingAndroidInjector buildAndroidInjector() {
        // The empty second map leaves no string-keyed entries, so DispatchingAndroidInjector
        // resolves injectors only by the instance's class and calls the matched provider's get()
        // on each injection.
        return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    @SuppressWarnings("rawtypes")
    private ImmutableMap getMapOfClassOfAndProviderOfFactoryOf() {
        // The expected size 64 equals the entries added below: 17 parent-owned injectors, then the
        // 47 fragment providers from this component.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(64);
        // These 17 entries, for the activity, receivers, widgets, workers and services, come from
        // the parent, so this component does not build their injectors.
        builder.put(MainActivity.class, module.mainActivityInjector);
        builder.put(NotificationReceiver.class, module.notificationReceiverInjector);
        builder.put(WeeklyStatisticSummaryReceiver.class, module.weeklyStatisticSummaryReceiverInjector);
        builder.put(WeeklyStatisticTotalReceiver.class, module.weeklyStatisticTotalReceiverInjector);
        builder.put(PrayerReminderNotificationReceiver.class, module.prayerReminderNotificationReceiverInjector);
        builder.put(QuranSmallWidget.class, module.quranSmallWidgetInjector);
        builder.put(QuranMediumSmallerWidget.class, module.quranMediumSmallerWidgetInjector);
        builder.put(QuranMediumWidget.class, module.quranMediumWidgetInjector);
        builder.put(QuranBigWidget.class, module.quranBigWidgetInjector);
        builder.put(QuranVerseOfTheDayWidget.class, module.quranVerseOfTheDayWidgetInjector);
        builder.put(VerseDownloadWorker.class, module.verseDownloadWorkerInjector);
        builder.put(LocationWorker.class, module.locationWorkerInjector);
        builder.put(PrayerSchedulingWorker.class, module.prayerSchedulingWorkerInjector);
        builder.put(DownloadImageWorker.class, module.downloadImageWorkerInjector);
        builder.put(SyncStatisticWorker.class, module.syncStatisticWorkerInjector);
        builder.put(PlaybackService.class, module.playbackServiceInjector);
        builder.put(MessagingService.class, module.messagingServiceInjector);
        // Fragment keys use this component's switching providers, which pass this component as the
        // parent of each fragment injector factory.
        builder.put(HomeFragment.class, homeFragmentProvider);
        builder.put(QuranFragment.class, quranFragmentProvider);
        builder.put(QiblaFragment.class, qiblaFragmentProvider);
        builder.put(DiscoverFragment.class, discoverFragmentProvider);
        builder.put(SettingsFragment.class, settingsFragmentProvider);
        builder.put(OnBoardingFragment.class, onBoardingFragmentProvider);
        builder.put(SignInFragment.class, signInFragmentProvider);
        builder.put(AppThemeFragment.class, appThemeFragmentProvider);
        builder.put(QuranSettingsFragment.class, quranSettingsFragmentProvider);
        builder.put(FontSettingsFragment.class, fontSettingsFragmentProvider);
        builder.put(TajweedDetailsFragment.class, tajweedDetailsFragmentProvider);
        builder.put(PrayerNotificationsFragment.class, prayerNotificationsFragmentProvider);
        builder.put(CalculationMethodFragment.class, calculationMethodFragmentProvider);
        builder.put(LocationFragment.class, locationFragmentProvider);
        builder.put(DorneLixFragment.class, dorneLixFragmentProvider);
        builder.put(NotificationSoundFragment.class, notificationSoundFragmentProvider);
        builder.put(SearchFragment.class, searchFragmentProvider);
        builder.put(SurahFragment.class, surahFragmentProvider);
        builder.put(JuzFragment.class, juzFragmentProvider);
        builder.put(BookmarksFragment.class, bookmarksFragmentProvider);
        builder.put(LorlaTraFragment.class, lorlaTraFragmentProvider);
        builder.put(JuzPagerFragment.class, juzPagerFragmentProvider);
        // This VersesFragment and the fully qualified app.dravivo.VersesFragment below are
        // distinct classes, and so distinct keys that buildOrThrow accepts.
        builder.put(VersesFragment.class, r2FragmentProvider);
        builder.put(app.dravivo.VersesFragment.class, o2FragmentProvider);
        builder.put(LocationMapFragment.class, zdFragmentProvider);
        builder.put(CompassFragment.class, ydFragmentProvider);
        builder.put(QuranNamesFragment.class, quranNamesFragmentProvider);
        builder.put(YourStatisticFragment.class, yourStatisticFragmentProvider);
        builder.put(WeeklyStatisticFragment.class, yeFragmentProvider);
        builder.put(MonthlyActivityFragment.class, vdFragmentProvider);
        builder.put(SetWeeklyGoalsFragment.class, setWeeklyGoalsFragmentProvider);
        builder.put(ReciterFragment.class, reciterFragmentProvider);
        builder.put(DownloadAudioFragment.class, downloadAudioFragmentProvider);
        builder.put(CategoryArticlesFragment.class, categoryArticlesFragmentProvider);
        builder.put(ArticleFragment.class, articleFragmentProvider);
        builder.put(PaymentFragment.class, paymentFragmentProvider);
        builder.put(PaymentSuccessFragment.class, paymentSuccessFragmentProvider);
        builder.put(DiscoverTabletFragment.class, discoverTabletFragmentProvider);
        builder.put(QuranTabletShortcutFragment.class, quranTabletShortcutFragmentProvider);
        builder.put(QuranTabletFragment.class, quranTabletFragmentProvider);
        builder.put(DictionaryFragment.class, dictionaryFragmentProvider);
        builder.put(DiscoverPrayersFragment.class, discoverPrayersFragmentProvider);
        builder.put(JuristicSettingsFragment.class, juristicSettingsFragmentProvider);
        builder.put(IslamicCalendarFragment.class, islamicCalendarFragmentProvider);
        builder.put(CalendarMonthFragment.class, pdFragmentProvider);
        builder.put(AppLanguageFragment.class, appLanguageFragmentProvider);
        builder.put(TranslationLanguageFragment.class, translationLanguageFragmentProvider);
        // buildOrThrow throws IllegalArgumentException on a duplicate key. Registering a class
        // twice would therefore make every call to buildAndroidInjector fail, and every
        // MainActivity injection with it.
        return builder.buildOrThrow();
    }


}
