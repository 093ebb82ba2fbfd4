package app.widget

import com.melvanex.quran.R
import com.melvanex.quran.presentation.widgets.QuranBigWidget
import com.melvanex.quran.presentation.widgets.QuranMediumSmallerWidget
import com.melvanex.quran.presentation.widgets.QuranMediumWidget
import com.melvanex.quran.presentation.widgets.QuranSmallWidget
import com.melvanex.quran.presentation.widgets.QuranVerseOfTheDayWidget

// The home-screen widgets: each one's provider, layout and refresh interval in seconds (the prayer
// widgets follow the time left to the next prayer, the verse of the day changes daily).
enum class WidgetType(val widgetClass: Class<*>, val layout: Int, val updateInterval: Int) {
    SMALL(QuranSmallWidget::class.java, R.layout.widget_small, 60),
    MEDIUM_SMALLER(QuranMediumSmallerWidget::class.java, R.layout.widget_medium_smaller, 60),
    MEDIUM(QuranMediumWidget::class.java, R.layout.widget_medium, 60),
    BIG(QuranBigWidget::class.java, R.layout.widget_big, 60),
    VERSE_OF_THE_DAY(QuranVerseOfTheDayWidget::class.java, R.layout.widget_verse_of_the_day, 3600)
}
