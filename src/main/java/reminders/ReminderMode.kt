package reminders

// The juristic methods of the Asr time, in the order of PrayerCalculator.asrJuristic (DorneLix.juristicMethodKey).
enum class ReminderMode(val label: String) {
    SHAFII("Shafi'i, Maliki, Hanbali"),
    HANAFI("Hanafi")
}
