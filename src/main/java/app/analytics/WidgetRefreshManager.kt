/*
 * Forces a refresh of four home-screen widget sizes, with one PrayerWidgetProvider.forceUpdate
 * call per WidgetType, in the order small, medium-smaller, medium and big.
 */
package app.analytics

import android.content.Context
import app.widget.PrayerWidgetProvider
import app.widget.WidgetType
import com.melvanex.quran.presentation.widgets.QuranBigWidget
import com.melvanex.quran.presentation.widgets.QuranMediumSmallerWidget
import com.melvanex.quran.presentation.widgets.QuranMediumWidget
import com.melvanex.quran.presentation.widgets.QuranSmallWidget

class WidgetRefreshManager(
    val context: Context,
) {
    /**
     * The four updates run one after another on the caller's thread, and an exception from any
     * call skips the ones after it.
     */
    fun refreshAllWidgets() {
        QuranSmallWidget().let {
            PrayerWidgetProvider.forceUpdate(context, WidgetType.SMALL)
        }

        QuranMediumSmallerWidget().let {
            PrayerWidgetProvider.forceUpdate(context, WidgetType.MEDIUM_SMALLER)
        }

        QuranMediumWidget().let {
            PrayerWidgetProvider.forceUpdate(context, WidgetType.MEDIUM)
        }

        QuranBigWidget().let {
            PrayerWidgetProvider.forceUpdate(context, WidgetType.BIG)
        }
    }
}
