package com.melvanex.quran.presentation.widgets

import android.content.Context
import app.util2.HashUtils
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
        HashUtils.prepare(this, context)
        ErrorHandler.launchAsync(this, VerseOfTheDayWidgetUpdateAction(context, this, appWidgetId))
    }

    override fun getWidgetType() = WidgetType.VERSE_OF_THE_DAY
}
