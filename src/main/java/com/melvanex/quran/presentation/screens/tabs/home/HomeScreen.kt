/*
 * Each of the six view-model flows becomes Compose state, so any emission recomposes the screen.
 * On every recomposition the values are reduced to display strings and percentages in a
 * HomeScreenState, and the LazyColumn reads them back from it. The list holds three fixed items
 * (verse, goal, place and next prayer) followed by one row per prayer. Each tap only calls the
 * matching callback, and the tapped prayer model is handed to onPrayerClick.
 */
package com.melvanex.quran.presentation.screens.tabs.home

import android.text.Html
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.home.HomeScreenState
import app.home.HomeViewModel
import app.home.PrayerTimeUIModel
import app.util2.resolveThemeColor
import com.melvanex.quran.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import result.Success

// The home tab's content, written from its call in HomeFragment: the verse of the day, this week's reading against
// the weekly goal, the place and the time left to the next prayer, and the day's prayer times, from the view
// model's flows (gathered in a HomeScreenState). Its taps go to HomeFragment's dispatchers in the slots of the first
// commit's ScreenContentLambda: the verse of the day (HomeFragmentActionProvider 5), the weekly goal (6, the settings'
// promotion), the prayer notifications (7) and a prayer's row (HomeFragmentActionHandler 5, the prayer's settings).
@Composable
fun HomeScreen(
    viewModel: HomeViewModel,
    onVerseClick: () -> Any,
    onGoalClick: () -> Any,
    onNotificationSettingsClick: () -> Any,
    onPrayerClick: (Any?) -> Unit,
) {
    val context = LocalContext.current
    // the theme's text colour, light or dark (BasicText draws black without one)
    val textStyle = TextStyle(color = Color(context.resolveThemeColor(android.R.attr.textColor)))
    val verse by viewModel._verseOfTheDayState.collectAsState()
    val goal by viewModel.notificationState.collectAsState()
    // Starts from null, so the next-prayer line is left out until the flow's first value arrives.
    val nextPrayer by viewModel.prayerFlowState.collectAsState(null)
    val prayers by viewModel.prayerTimesState.collectAsState()
    val locationName by viewModel.locationNameState.collectAsState()
    val notificationsEnabled by viewModel.settingsState.collectAsState()

    // A null verse state means still loading; any value that is not a Success leaves verseData
    // null and counts as an error.
    val verseData = (verse as? Success)?.data
    val prayerTimeText = nextPrayer?.let {
        // The remaining time is shown as hours and zero-padded minutes with seconds dropped, so 1
        // h 5 min 40 s gives "1:05".
        context.getString(
            R.string.home_next_prayer,
            context.getString(it.prayer.prayerIndex),
            it.durationUntil.toComponents { hours, minutes, _, _ -> "%d:%02d".format(hours, minutes) }
        )
    }
    // Goal values read totals over counts: totals 3 and counts 5 give "3/5" and progress(3, 5) =
    // 60f, while counts 0 give 0f instead of a division by zero. Verse HTML is flattened to plain
    // text, so "<b>Word</b>" shows as "Word".
    val state = HomeScreenState(
        verseText = verseData?.text?.let { Html.fromHtml(it, 0).toString() } ?: "",
        verseNumber = verseData?.let { "${it.chapter}.${it.verse}" },
        isVerseLoading = verse == null,
        hasVerseError = verse != null && verseData == null,
        minutesValue = "${goal.totals.minutes}/${goal.counts.minutes}",
        versesValue = "${goal.totals.verses}/${goal.counts.verses}",
        daysValue = "${goal.totals.days}/${goal.counts.days}",
        minutesProgress = progress(goal.totals.minutes, goal.counts.minutes),
        versesProgress = progress(goal.totals.verses, goal.counts.verses),
        daysProgress = progress(goal.totals.days, goal.counts.days),
        prayerTimeText = prayerTimeText,
        locationName = locationName,
        isPrayerNotificationsEnabled = notificationsEnabled,
        isLoadingPrayers = prayers.isEmpty(),
        prayerTimes = prayers,
    )

    LazyColumn(Modifier.fillMaxSize().padding(16.dp)) {
        item {
            // The whole verse block, its title included, is one tap target.
            Column(Modifier.fillMaxWidth().padding(bottom = 16.dp).clickable { onVerseClick() }) {
                BasicText(context.getString(R.string.home_verse_of_the_day), style = textStyle)
                BasicText(state.verseText, style = textStyle)
                state.verseNumber?.let { BasicText(it, style = textStyle) }
            }
        }
        item {
            Column(Modifier.fillMaxWidth().padding(bottom = 16.dp).clickable { onGoalClick() }) {
                BasicText(context.getString(R.string.home_weekly_goal), style = textStyle)
                BasicText(context.getString(R.string.home_goal_minutes, state.minutesValue), style = textStyle)
                BasicText(context.getString(R.string.home_goal_verses, state.versesValue), style = textStyle)
                BasicText(context.getString(R.string.home_goal_days, state.daysValue), style = textStyle)
            }
        }
        item {
            Column(Modifier.fillMaxWidth().padding(bottom = 8.dp)) {
                // An empty location name falls back to the no-location string.
                BasicText(state.locationName.ifEmpty { context.getString(R.string.home_no_location) }, style = textStyle)
                state.prayerTimeText?.let { BasicText(it, style = textStyle) }
                // Only this line, not the place and countdown above it, opens the notification
                // settings.
                BasicText(
                    context.getString(R.string.prayer_notifications_title),
                    Modifier.padding(top = 8.dp).clickable { onNotificationSettingsClick() },
                    style = textStyle
                )
            }
        }
        // Entries of any other type in prayerTimes are skipped.
        items(state.prayerTimes.filterIsInstance<PrayerTimeUIModel>()) { prayer ->
            Row(Modifier.fillMaxWidth().clickable { onPrayerClick(prayer) }.padding(vertical = 4.dp)) {
                // With no format on the model the time is shown as 24-hour HH:mm, e.g. 05:07.
                // prayerTime is read as epoch milliseconds, as Date(Long) takes them, and a new
                // formatter is built for each row on each composition.
                val time = SimpleDateFormat(prayer.notificationTimeFormat ?: "HH:mm", Locale.getDefault())
                    .format(Date(prayer.prayerTime))
                BasicText(context.getString(prayer.prayerName), Modifier.weight(1f), style = textStyle)
                BasicText(time, style = textStyle)
            }
        }
    }
}

// A share of the goal in percent (none without a goal).
private fun progress(value: Int, goal: Int): Float = if (goal == 0) 0f else value * 100f / goal
