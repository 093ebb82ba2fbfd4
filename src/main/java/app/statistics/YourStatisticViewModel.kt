package app.statistics

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger

class YourStatisticViewModel(
    val analyticsManager: AnalyticsLogger
) : ViewModel()
