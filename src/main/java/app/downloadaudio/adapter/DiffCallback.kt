/*
 * Compares items of a single type chosen by viewType, so one callback class can serve many
 * RecyclerView lists. areItemsTheSame matches a key field such as an id, name or date, and
 * areContentsTheSame uses data-class equality, which DiffUtil consults only after the keys
 * matched. Every branch casts its arguments, so a list holding a different type than its viewType
 * expects throws ClassCastException. Any viewType outside 0 to 21 is handled as TabItem.
 */
package app.downloadaudio.adapter

import androidx.recyclerview.widget.DiffUtil
import app.calendar.CalendarItem
import app.database.entity.PartEntity
import app.quran.model.Chapter
import app.quran.model.DiscoverPrayer
import app.quran.model.MonthItem
import app.quran.model.VerseItem
import app.reciter.ReciterItem
import calendar.CalendarDay
import calendar.HolidayInfo
import dictionary.DictionaryUi
import discover.DiscoverCategoryUIModel
import search.SearchItem
import downloads.DownloadItem
import onboarding.TabItem
import prayer.model.JuristicSetting
import prayer.model.NotificationSound
import names.QuranNameUi
import verselist.VerseListItem
import prayertimes.LayoutIds
import prayertimes.PrayerTimeEntry

// viewType selects which item type the callback compares.
class DiffCallback(private val viewType: Int) : DiffUtil.ItemCallback<Any>() {
    /**
     * Cases 5, 7, 10 and 11 use full equality as identity, so any changed field makes DiffUtil see
     * a removal plus an insert instead of an in-place change.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (viewType) {
            0 -> (oldItem as ButtonClickListener).id == (newItem as ButtonClickListener).id
            1 -> (oldItem as DownloadItem).id == (newItem as DownloadItem).id
            2 -> (oldItem as PartEntity).partId == (newItem as PartEntity).partId

            3 -> (oldItem as Chapter).id == (newItem as Chapter).id
            // Keyed by name, so toggling the mutable isSelected flag on a setting counts as a
            // content change, not a new item.
            4 -> (oldItem as JuristicSetting).juristicName == (newItem as JuristicSetting).juristicName
            5 -> (oldItem as VerseItem) == newItem
            6 -> (oldItem as NotificationSound).soundName == (newItem as NotificationSound).soundName
            7 -> (oldItem as CalendarItem) == newItem
            8 -> (oldItem as MonthItem).id == (newItem as MonthItem).id

           9 -> (oldItem as ReciterItem).reciter == (newItem as ReciterItem).reciter

            10 -> (oldItem as LayoutIds)==(newItem)

            11 -> (oldItem as PrayerTimeEntry)==(newItem)
            12 -> (oldItem as DiscoverCategoryUIModel).categoryName==(newItem as DiscoverCategoryUIModel).categoryName

            // Same rule as case 12, so two view types share the DiscoverCategoryUIModel
            // comparison.
            13 -> (oldItem as DiscoverCategoryUIModel).categoryName==(newItem as DiscoverCategoryUIModel).categoryName

            14 -> (oldItem as SearchItem).id == (newItem as SearchItem).id
            15 -> (oldItem as DictionaryUi).text == (newItem as DictionaryUi).text

            // Same rule as case 15 for DictionaryUi.
            16 -> (oldItem as DictionaryUi).text == (newItem as DictionaryUi).text

            17 -> (oldItem as DiscoverPrayer).text == (newItem as DiscoverPrayer).text

            18 -> (oldItem as HolidayInfo).georgianDate == (newItem as HolidayInfo).georgianDate

            // Both dates must match; the casts on the left smart-cast oldItem and newItem, so
            // hijriDate is read without another cast.
            19 -> (oldItem as CalendarDay).georgianDate == (newItem as CalendarDay).georgianDate && oldItem.hijriDate == newItem.hijriDate

            20 -> (oldItem as VerseListItem).id == (newItem as VerseListItem).id
            21 -> (oldItem as QuranNameUi).number == (newItem as QuranNameUi).number
            else -> (oldItem as TabItem).id == (newItem as TabItem).id
        }
    }


    /**
     * Runs only for pairs already matched by areItemsTheSame, so full equals decides whether the
     * row is rebound.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (viewType) {
            0 -> (oldItem as ButtonClickListener) == (newItem as ButtonClickListener)
            1 -> (oldItem as DownloadItem) == (newItem as DownloadItem)
            2 -> (oldItem as PartEntity) == (newItem as PartEntity)

            3 -> (oldItem as Chapter) == (newItem as Chapter)
            4 -> (oldItem as JuristicSetting) == (newItem as JuristicSetting)
            5 -> (oldItem as VerseItem) == (newItem as VerseItem)
            6 -> (oldItem as NotificationSound) == (newItem as NotificationSound)
            7 -> (oldItem as CalendarItem) == (newItem as CalendarItem)
            8 -> (oldItem as MonthItem) == (newItem as MonthItem)
            9 -> (oldItem as ReciterItem)==(newItem as ReciterItem)
            10 -> (oldItem as LayoutIds)==(newItem as LayoutIds)
            11 -> (oldItem as PrayerTimeEntry)==(newItem as PrayerTimeEntry)
            12 -> (oldItem as DiscoverCategoryUIModel)==(newItem as DiscoverCategoryUIModel)
            13 -> (oldItem as DiscoverCategoryUIModel)==(newItem as DiscoverCategoryUIModel)
            14 -> (oldItem as SearchItem) == (newItem as SearchItem)
            15 -> (oldItem as DictionaryUi) == (newItem as DictionaryUi)
            16 -> (oldItem as DictionaryUi) == (newItem as DictionaryUi)
            17 -> (oldItem as DiscoverPrayer) == (newItem as DiscoverPrayer)
            18 -> (oldItem as HolidayInfo) == (newItem as HolidayInfo)
            19 -> (oldItem as CalendarDay) == (newItem as CalendarDay)
            // newItem is not cast here, so only oldItem must be a VerseListItem and equals decides
            // about newItem.
            20 -> (oldItem as VerseListItem) == (newItem)
            21 -> (oldItem as QuranNameUi) == (newItem)

            else -> (oldItem as TabItem) == (newItem as TabItem)
        }
    }

}
