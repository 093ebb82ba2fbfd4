/*
 * Acts as a factory function: each call to invoke builds or fetches the object for one integer
 * code, with codes 0 to 7 mapped to fixed results and any other value falling through to the
 * categories adapter. Callers must cast the Any? result to the type their code implies.
 */
package app.discover2

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import articles.ArticleListAdapter
import categories.DiscoverTabletCategories
import categories.QuranNamesAdapter
import com.melvanex.quran.presentation.screens.tabs.discover.discovertablet.DiscoverTabletFragment
import prayers.PrayersAdapter
import slider.SliderAdapter
import surahs.HeaderAdapter

/**
 * Supplies the adapters, the view model factory and the display metrics of
 * DiscoverTabletFragment, picked by [type].
 */
class DiscoverProvider(
    private val fragment: DiscoverTabletFragment,
    private val type: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when(type) {
            // The prayer, header and slider adapters each get their own DiscoverTabletCallbacks,
            // so taps in them route back to this fragment.
            0 -> PrayersAdapter().apply { -> listener = DiscoverTabletCallbacks(fragment) }
            1 -> HandleMarkers(fragment, 0)
            2 -> fragment.factory
            3 -> {
                val metrics = DisplayMetrics()
                // From API 30 the context's display gives the real full-screen metrics; older
                // versions read the window manager's default display, which requires the
                // fragment's context to be an Activity or the cast throws.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    fragment.requireContext().display.getRealMetrics(metrics)
                } else {
                    val display = (fragment.requireContext() as Activity).windowManager.defaultDisplay
                    display.getMetrics(metrics)
                }
                metrics
            }
            4 -> ArticleListAdapter(
                ArticleListAdapter.DIFF_CALLBACK,
            ).also { adapter -> adapter.fragment = fragment }
            5 -> HeaderAdapter().also { adapter -> adapter.listener = DiscoverTabletCallbacks(fragment) }
            6 -> SliderAdapter().also { adapter -> adapter.listener = DiscoverTabletCallbacks(fragment) }
            7 -> QuranNamesAdapter()
                .also { adapter -> adapter.listener = fragment }
            else -> DiscoverTabletCategories()
                .also { adapter -> adapter.callback = fragment }
        }
    }
}
