/*
 * Holds fifteen providers, and on each get() resolves every one and passes the results by position
 * to SurveyViewModel's constructor, returning a new view model per call. Nothing is cached here,
 * so each provider's own behaviour decides whether a dependency is shared between view models. The
 * constructor, the fields and get() must keep one order, because the values have no type until
 * get() casts them.
 */
package viewmodel;

import analytics.screens.SyncedScreenReporter;

import app.analytics.AccessibilityTracker;
import app.analytics.AnalyticsLogger;
import app.prayer.settings.ApplyLanguageUseCase;
import app.prayer.times.LocationScheduleUseCase;
import app.reminders.SurveyViewModel;
import app.repository.MainPreferencesRepository;
import app.repository.QuranSettingsRepository;
import app.repository.SettingsRepository;
import app.settings.flow.UpdateSettingsUseCase;
import app.statistics.sync.SyncReminderCheckUseCase;
import app.survey.SurveyEligibilityChecker;
import app.survey.SurveyPrefetcher;
import app.survey.SurveyRefresher;
import app.survey.SurveyUrlFetcher;

import concurrency.CoroutineDispatchers;

import javax.inject.Provider;

// The object graph's provider of SurveyViewModel (AppComponent2's `viewModelFactoryDelegate`), which every
// screen's view-model map holds: its fifteen providers in the order of the view model's constructor.
// Written from AppComponent2's use.
public final class ViewModelFactoryDelegate implements dagger.internal.Factory {
    /**
     * The field order mirrors the constructor's parameters and the argument order in get(). Adding
     * a dependency means changing all three in the same slot.
     */
    public final Provider analyticsLogger;
    public final Provider syncedScreenReporter;
    public final Provider mainPreferencesRepository;
    /**
     * Expected to yield SyncReminderCheckUseCase, the same type that AnalyticsManager builds for
     * its kind 7.
     */
    public final Provider syncReminderCheckUseCase;
    public final Provider updateSettingsUseCase;
    public final Provider settingsRepository;
    public final Provider quranSettingsRepository;
    public final Provider applyLanguageUseCase;
    public final Provider dispatchers;
    public final Provider locationScheduleUseCase;
    public final Provider accessibilityTracker;
    public final Provider surveyEligibilityChecker;
    public final Provider surveyRefresher;
    public final Provider surveyUrlFetcher;
    public final Provider surveyPrefetcher;

    /**
     * Takes providers rather than instances, so nothing is built until get(). A wrongly wired
     * provider shows up only when the view model is requested.
     */
    public ViewModelFactoryDelegate(Provider analyticsLogger, Provider syncedScreenReporter, Provider mainPreferencesRepository, Provider syncReminderCheckUseCase, Provider updateSettingsUseCase, Provider settingsRepository, Provider quranSettingsRepository, Provider applyLanguageUseCase, Provider dispatchers, Provider locationScheduleUseCase, Provider accessibilityTracker, Provider surveyEligibilityChecker, Provider surveyRefresher, Provider surveyUrlFetcher, Provider surveyPrefetcher) {
        this.analyticsLogger = analyticsLogger;
        this.syncedScreenReporter = syncedScreenReporter;
        this.mainPreferencesRepository = mainPreferencesRepository;
        this.syncReminderCheckUseCase = syncReminderCheckUseCase;
        this.updateSettingsUseCase = updateSettingsUseCase;
        this.settingsRepository = settingsRepository;
        this.quranSettingsRepository = quranSettingsRepository;
        this.applyLanguageUseCase = applyLanguageUseCase;
        this.dispatchers = dispatchers;
        this.locationScheduleUseCase = locationScheduleUseCase;
        this.accessibilityTracker = accessibilityTracker;
        this.surveyEligibilityChecker = surveyEligibilityChecker;
        this.surveyRefresher = surveyRefresher;
        this.surveyUrlFetcher = surveyUrlFetcher;
        this.surveyPrefetcher = surveyPrefetcher;
    }

    @Override
    public final Object get() {
        // Calls all fifteen providers in turn, so one that throws stops the build before
        // SurveyViewModel's constructor runs. A wrong provider in any slot surfaces here as a
        // ClassCastException naming that slot's expected type.
        return new SurveyViewModel((AnalyticsLogger) analyticsLogger.get(), (SyncedScreenReporter) syncedScreenReporter.get(), (MainPreferencesRepository) mainPreferencesRepository.get(), (SyncReminderCheckUseCase) syncReminderCheckUseCase.get(), (UpdateSettingsUseCase) updateSettingsUseCase.get(), (SettingsRepository) settingsRepository.get(), (QuranSettingsRepository) quranSettingsRepository.get(), (ApplyLanguageUseCase) applyLanguageUseCase.get(), (CoroutineDispatchers) dispatchers.get(), (LocationScheduleUseCase) locationScheduleUseCase.get(), (AccessibilityTracker) accessibilityTracker.get(), (SurveyEligibilityChecker) surveyEligibilityChecker.get(), (SurveyRefresher) surveyRefresher.get(), (SurveyUrlFetcher) surveyUrlFetcher.get(), (SurveyPrefetcher) surveyPrefetcher.get());
    }
}
