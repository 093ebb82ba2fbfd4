/*
 * Shows the progress bar and hides the main content when given true, and does the reverse when
 * given false. After each call, exactly one of the two views is visible.
 */
package app.weekly

import app.util2.hide
import app.util2.show

class LoadingToggler(
    private val fragment: WeeklyStatisticFragment
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        fragment.binding().apply {
                val main = clMain
                val progressBar = pbLoading
                if (value) {
                        progressBar.show()
                        main.hide()
                } else {
                    progressBar.hide()
                    main.show()
                }
        }
    }
}
