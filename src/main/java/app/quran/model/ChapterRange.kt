package app.quran.model

// The 30 juz with the ids of their first and last verses (the verses table's _id, counted through the
// chapters in order: 1 is 1:1, 6236 is 114:6). Derived from the data that the app ships: each chapter's
// verse count (assets/quran.sql) and each juz' first chapter and verse (app.util2's juz table, the same
// that juzOf reads); juz 1 and 30 are the database's parts rows (1:1-2:141, 78:1-114:6).
// Written from its callers: PlaybackStateObserver and VerseClickListener find the juz that holds a verse.
enum class ChapterRange(@JvmField val partId: Int, @JvmField val startId: Int, @JvmField val endId: Int) {
    JUZ_1(1, 1, 148),
    JUZ_2(2, 149, 259),
    JUZ_3(3, 260, 385),
    JUZ_4(4, 386, 516),
    JUZ_5(5, 517, 640),
    JUZ_6(6, 641, 750),
    JUZ_7(7, 751, 899),
    JUZ_8(8, 900, 1041),
    JUZ_9(9, 1042, 1200),
    JUZ_10(10, 1201, 1327),
    JUZ_11(11, 1328, 1478),
    JUZ_12(12, 1479, 1648),
    JUZ_13(13, 1649, 1802),
    JUZ_14(14, 1803, 2029),
    JUZ_15(15, 2030, 2214),
    JUZ_16(16, 2215, 2483),
    JUZ_17(17, 2484, 2673),
    JUZ_18(18, 2674, 2875),
    JUZ_19(19, 2876, 3214),
    JUZ_20(20, 3215, 3385),
    JUZ_21(21, 3386, 3563),
    JUZ_22(22, 3564, 3732),
    JUZ_23(23, 3733, 4089),
    JUZ_24(24, 4090, 4264),
    JUZ_25(25, 4265, 4510),
    JUZ_26(26, 4511, 4705),
    JUZ_27(27, 4706, 5104),
    JUZ_28(28, 5105, 5241),
    JUZ_29(29, 5242, 5672),
    JUZ_30(30, 5673, 6236);
}
