/*
 * Picks one of fourteen preference file names from an integer kind and passes it, with the stored
 * context and dispatchers, to PreferenceFilesKt.preferenceStore, returning that call's result
 * through the raw Function0 interface. All three fields are final and set only in the constructor,
 * so one instance always resolves to the same file name. Kinds 0 to 12 each name their own file,
 * and every other value, negatives included, falls through to verse_preferences.
 */
package app.settings2;

import android.content.Context;


import kotlin.jvm.functions.Function0;

import concurrency.CoroutineDispatchers;

// Builds the preference data store whose file is selected by kind.
public final class PreferenceStoreFactory implements Function0 {
    /**
     * Chooses the file name in invoke and is never range-checked, so kind 13 or -1 both select
     * verse_preferences.
     */
    public final int kind;
    public final Context context;
    public final CoroutineDispatchers scopeProvider;

    /**
     * The kind is the last argument, unlike the field order; a call with (context, dispatchers, 4)
     * later yields the main_preferences store.
     */
    public PreferenceStoreFactory(Context context, CoroutineDispatchers scopeProvider, int i) {
        this.kind = i;
        this.context = context;
        this.scopeProvider = scopeProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Nothing is cached here: each invoke call reaches preferenceStore again, so whether
        // repeated calls share one store depends on that function.
        switch (this.kind) {
            case 0:
                return PreferenceFilesKt.preferenceStore(this.context, this.scopeProvider, "bookmarks_preferences");
            case 1:
                return PreferenceFilesKt.preferenceStore(this.context, this.scopeProvider, "device_preferences");
            case 2:
                return PreferenceFilesKt.preferenceStore(this.context, this.scopeProvider, "download_preferences");
            case 3:
                return PreferenceFilesKt.preferenceStore(this.context, this.scopeProvider, "location_preferences");
            case 4:
                return PreferenceFilesKt.preferenceStore(this.context, this.scopeProvider, "main_preferences");
            case 5:
                return PreferenceFilesKt.preferenceStore(this.context, this.scopeProvider, "payment_preferences");
            case 6:
                return PreferenceFilesKt.preferenceStore(this.context, this.scopeProvider, "player_preferences");
            case 7:
                return PreferenceFilesKt.preferenceStore(this.context, this.scopeProvider, "prayer_times_preferences");
            case 8:
                return PreferenceFilesKt.preferenceStore(this.context, this.scopeProvider, "quran_settings_preferences");
            case 9:
                return PreferenceFilesKt.preferenceStore(this.context, this.scopeProvider, "read_listen_preferences");
            case 10:
                return PreferenceFilesKt.preferenceStore(this.context, this.scopeProvider, "review_preferences");
            case 11:
                return PreferenceFilesKt.preferenceStore(this.context, this.scopeProvider, "settings_preferences");
            case 12:
                return PreferenceFilesKt.preferenceStore(this.context, this.scopeProvider, "statistic_preferences");
            default:
                return PreferenceFilesKt.preferenceStore(this.context, this.scopeProvider, "verse_preferences");
        }
    }
}
