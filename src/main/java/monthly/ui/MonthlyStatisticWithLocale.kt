package monthly.ui

import java.util.Locale

// The monthly activity page's months (app.quran.model.MonthItem) and the locale that their days are written in.
data class MonthlyStatisticWithLocale(
    val statistic: List<Any?>,
    val locale: Locale,
)
