/*
 * Links the verse-of-the-day widget to its update logic. updateWidget injects
 * verseOfTheDayRepository, then runs a VerseOfTheDayWidgetUpdateAction for the given widget ID
 * inside runSafely, with coroutineScope waiting for its child coroutines.
 */
package com.melvanex.quran.presentation.widgets

import android.content.Context
import dagger.android.AndroidInjection
import kotlinx.coroutines.coroutineScope
import receiver.runSafely
import app.verse2.VerseOfTheDayRepository
import app.widget.PrayerWidgetProvider
import app.widget.VerseOfTheDayWidgetUpdateAction
import app.widget.WidgetType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import payment.ErrorHandler

@AndroidEntryPoint
class QuranVerseOfTheDayWidget : PrayerWidgetProvider() {


    @Inject
    lateinit var verseOfTheDayRepository: VerseOfTheDayRepository

    override fun updateWidget(context: Context, widgetType: WidgetType, appWidgetId: Int) {
        AndroidInjection.inject(this, context)
        runSafely { coroutineScope { with(VerseOfTheDayWidgetUpdateAction(context, this@QuranVerseOfTheDayWidget, appWidgetId)) { invoke() } } }
    }

    /**
     * Always VERSE_OF_THE_DAY; the widgetType argument of updateWidget is not consulted.
     */
    override val widgetType get() = WidgetType.VERSE_OF_THE_DAY
}
