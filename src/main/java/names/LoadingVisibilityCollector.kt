/*
 * Shows either the list or the progress indicator from one loading flag, so the two views are
 * never visible together.
 */
package names

import android.view.View
import com.melvanex.quran.presentation.screens.tabs.discover.quran_names.QuranNamesFragment

class LoadingVisibilityCollector(private val fragment: QuranNamesFragment) {
    suspend fun collect(value: Boolean) {
        with(fragment.binding) {
            rv.visibility = if (!value) View.VISIBLE else View.GONE
            progress.visibility = if (value) View.VISIBLE else View.GONE
        }
    }
}
