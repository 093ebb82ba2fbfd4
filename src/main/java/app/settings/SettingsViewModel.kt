/*
 * Backs the settings screen. Stored settings and auth state become flows the screen reads, and
 * each click launches a coroutine in viewModelScope that navigates, shows a message or runs a use
 * case. Stored theme and language names map to string resources through the companion's title
 * maps. Extension functions in this package, such as signOutCoroutine, read and write its public
 * fields directly.
 */
package app.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.analytics.LocationTracker
import app.auth.Success
import app.backup.sync.BackupSyncManager
import app.bookmark.usecase.ResultBookmarkSync
import app.quran.model.DisplayMode
import app.quran.model.Language
import app.repository.AuthRepository
import app.repository.QuranSettingsRepository
import app.repository.SettingsRepository
import app.settings2.DataStoreHolder
import com.melvanex.quran.R
import app.statistics.sync.UpdateRemoteStatisticUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import sync.SyncStatisticUseCase

class SettingsViewModel(
    settingsRepository: SettingsRepository,
    authRepository: AuthRepository,
    val quranNotificationManager: LocationTracker,
    val signOutUseCase: SyncStatisticUseCase,
    val syncRemoteStatisticUseCase: UpdateRemoteStatisticUseCase,
    val syncRemoteBookmarksUseCase: ResultBookmarkSync,
    val removeUserWithRemoteDataStoreUseCase: BackupSyncManager,
    val context: Context,
    // What the settings screen shows besides: the translation's language.
    val quranSettingsRepository: QuranSettingsRepository,
) : ViewModel() {
    
    // Whether someone is signed in.
    val userFlow = authRepository.authStateFlow.map { it is Success }

    // The notifications switch and the verse of the day's switch, as stored.
    val statisticsState = settingsRepository.settingsFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    /**
     * Both switches read false until the repository's first value arrives. WhileSubscribed() stops
     * collecting the repository when the last subscriber leaves and restarts it on the next one.
     */
    val bookmarksState = settingsRepository.verseOfTheDayFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    /**
     * Set to true by enableLoadingCoroutine when sign-out starts.
     */
    val loadingFlow = MutableStateFlow(false)

    /**
     * Has no replay and no buffer. An emit with no subscriber is dropped, and with subscribers it
     * waits until each has received the value. The same holds for every MutableSharedFlow here.
     */
    val refreshEvents = MutableSharedFlow<Unit>()
    val refreshFlow = refreshEvents.asSharedFlow()

    /**
     * Stays null until a value is emitted, for example by updateSyncFlagCoroutine, so null can be
     * told apart from false.
     */
    val syncFlow = MutableStateFlow<Boolean?>(null)
    val syncState = syncFlow.asStateFlow()

    /**
     * Collected in init for the view model's whole life, so an emit here waits until that
     * collector has taken the value.
     */
    val signOutEvents = MutableSharedFlow<Unit>()
    val signOutFlow = signOutEvents.asSharedFlow()

    val settingsEvents = MutableSharedFlow<Unit>()
    val settingsFlow = settingsEvents.asSharedFlow()

    // The settings screen's rows (SettingsFragment).
    val verseOfTheDayEnabledFlow = bookmarksState

    val weeklyActivityEnabledFlow = statisticsState

    /**
     * A missing or unknown stored name falls back to FOLLOW_SYSTEM. For example, "NIGHT" gives
     * theme_night's text and null gives theme_follow_system's. Every DisplayMode reached here must
     * be a key in themeTitles, because getValue throws otherwise.
     */
    val appThemeFlow = settingsRepository.settingsPreferences.dataStore.data.map { preferences ->
        val theme = DisplayMode.entries.firstOrNull { it.name == preferences[DataStoreHolder.DISPLAY_MODE_KEY] }
            ?: DisplayMode.FOLLOW_SYSTEM
        context.getString(themeTitles.getValue(theme))
    }

    /**
     * appLanguage turns the stored name, or null, into a Language, defaulting to ENGLISH. Only
     * ENGLISH and GERMAN have titles.
     */
    val appLanguageFlow = settingsRepository.settingsPreferences.dataStore.data.map { preferences ->
        context.getString(languageTitles.getValue(appLanguage(preferences[DataStoreHolder.LANGUAGE_KEY])))
    }

    /**
     * A null translation shows as English.
     */
    val translationLanguageFlow = quranSettingsRepository.translationFlow.map { language ->
        context.getString(languageTitles.getValue(language ?: Language.ENGLISH))
    }

    /**
     * A collector must be active when a click emits here, or the destination is lost.
     */
    val navigationEvents = MutableSharedFlow<NavDirections>()
    val navigationFlow = navigationEvents.asSharedFlow()

    val messageEvents = MutableSharedFlow<String>()
    val messageFlow = messageEvents.asSharedFlow()

    init {
        // A signed-out user is told so.
        viewModelScope.launch { signOutFlow.collect { messageEvents.emit(context.getString(R.string.signed_out)) } }
    }

    fun onUserLoginClick() {
        viewModelScope.launch { navigationEvents.emit(ActionOnlyNavDirections(R.id.action_settingsFragment_to_signInFragment)) }
    }

    /**
     * The steps run in order inside one coroutine. If any step throws, the later ones do not run,
     * including the signed-out message.
     */
    fun onUserLogoutClick() {
        viewModelScope.launch {
            enableLoadingCoroutine()
            signOutCoroutine()
            ClearFlagCoroutine(this@SettingsViewModel)()
            signOutEvents.emit(Unit)
        }
    }

    // The account's data: the local copy is sent and cleared.
    fun onUserSettingsClick() {
        // The deleted message is emitted only after CheckFlagAndNotify and clearLocalDataCoroutine
        // have both returned.
        viewModelScope.launch {
            CheckFlagAndNotify(this@SettingsViewModel)()
            clearLocalDataCoroutine()
            messageEvents.emit(context.getString(R.string.data_deleted_locally))
        }
    }

    fun onThemeClick() {
        viewModelScope.launch { navigationEvents.emit(ActionOnlyNavDirections(R.id.action_settingsFragment_to_appThemeFragment)) }
    }

    fun onLanguageClick() {
        viewModelScope.launch { navigationEvents.emit(ActionOnlyNavDirections(R.id.action_settingsFragment_to_appLanguageFragment)) }
    }

    fun onTranslationLanguageClick() {
        viewModelScope.launch {
            navigationEvents.emit(ActionOnlyNavDirections(R.id.action_settingsFragment_to_translationLanguageFragment))
        }
    }

    /**
     * Matches the exact enum name; null or unknown names give ENGLISH.
     */
    private fun appLanguage(name: String?) = Language.entries.firstOrNull { it.name == name } ?: Language.ENGLISH

    private companion object {
        val themeTitles = mapOf(
            DisplayMode.LIGHT to R.string.theme_light,
            DisplayMode.NIGHT to R.string.theme_night,
            DisplayMode.NIGHT_AUTO to R.string.theme_night_auto,
            DisplayMode.FOLLOW_SYSTEM to R.string.theme_follow_system,
        )
        val languageTitles = mapOf(
            Language.ENGLISH to R.string.language_english,
            Language.GERMAN to R.string.language_german,
        )
    }
}
