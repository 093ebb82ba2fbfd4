package app.analytics2

// The screens and contents that analytics reports: id is the row of analytic_screen_name that keeps the
// screen's last visit, label the name under which it is reported.
enum class ContentType(val id: Long) {
    HOME(1),
    QURAN_MAIN(2),
    QURAN_MAIN_SURAH(3),
    QURAN_MAIN_JUZ(4),
    BOOKMARKS(5),
    SURAH_MAIN(6),
    SURAH_VERSES(7),
    JUZ_MAIN(8),
    JUZ_VERSES(9),
    SEARCH_VERSE(10),
    QURAN_SETTINGS(11),
    FONT(12),
    RECITER(13),
    AUDIO_DOWNLOADS(14),
    QIBLAH(15),
    QIBLAH_MAP(16),
    COMPASS(17),
    DISCOVER_MAIN(18),
    CATEGORY_ARTICLE(19),
    DISCOVER_ARTICLE(20),
    DISCOVER_NINETY_NINE_NAMES(21),
    SETTINGS_MAIN(22),
    APP_THEME(23),
    PRAYER_SETTINGS_MAIN(24),
    PRAYER_CUSTOMIZATION(25),
    CALCULATION_METHOD(26),
    SEARCH_LOCATION(27),
    AZAN_SOUND_SETTINGS(28),
    STATISTIC_MAIN(29),
    WEEKLY_ACTIVITY(30),
    MONTHLY_ACTIVITY(31),
    SET_GOALS(32),
    ON_BOARDING(33),
    SING_IN(34),
    ZAKAT_DONATE(35),
    PAYMENT_SUCCESS(36),
    UNKNOWN_SCREEN(37);

    val label: String get() = name.lowercase()
}
