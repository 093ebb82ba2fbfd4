/*
 * Reports a preference key and its value to analytics as a string pair.
 */
package app.quran.ui

class PreferenceSaver(
    private val viewModel: QuranViewModel,
    private val key: String,
    private val value: String
) {
    suspend operator fun invoke() {
        viewModel.analyticsManager.trackPreference(key, value)
    }
}
