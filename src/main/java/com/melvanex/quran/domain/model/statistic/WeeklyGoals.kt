package com.melvanex.quran.domain.model.statistic

import app.statistics.StatisticCounts

// The weekly goal as the goals' screen reads it: app.statistics.StatisticCounts (activity = days, time = minutes).
typealias WeeklyGoals = StatisticCounts
