package app.database

import com.melvanex.quran.data.database.QuranDatabase_Impl
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.RoomOpenDelegate.ValidationResult as AppFragment
import androidx.room.RoomOpenDelegate as PageData
import androidx.room.util.TableInfo.Companion.read as queryTableInfo
import androidx.sqlite.execSQL as executeSql
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.room.util.TableInfo.Index as HeaderSwitchMap
import androidx.room.util.TableInfo as HeaderViewHolder
import androidx.room.util.TableInfo.Column as TranslationSwitchMap

class QuranDatabaseCallback(val database: QuranDatabase_Impl) : PageData(32,"c00d95bdfee5dd861a5a6f116516e2fc", "d2f0635f4aacb7d53d922b6a271c3314") {
    public override fun createAllTables(db: SqlConnection) {
        db.executeSql("CREATE TABLE IF NOT EXISTS `bookmarks` (`_id` INTEGER NOT NULL, `verseid` INTEGER NOT NULL, `chapter` INTEGER NOT NULL, `verse` INTEGER NOT NULL, `title` TEXT NOT NULL, `note` TEXT NOT NULL, `date_added` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
        db.executeSql("CREATE TABLE IF NOT EXISTS `chapters` (`_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `translation` TEXT NOT NULL, `verses` INTEGER NOT NULL, `nameArabic` TEXT NOT NULL, `nameGerman` TEXT NOT NULL, PRIMARY KEY(`_id`))")
        db.executeSql("CREATE INDEX IF NOT EXISTS `index_chapters_verses` ON `chapters` (`verses`)")
        db.executeSql("CREATE TABLE IF NOT EXISTS `parts` (`_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `translation` TEXT NOT NULL, `chapter` INTEGER NOT NULL, `verse` INTEGER NOT NULL, `end_chapter` INTEGER NOT NULL, `end_verse` INTEGER NOT NULL, `versesCount` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
        db.executeSql("CREATE TABLE IF NOT EXISTS `portions` (`_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `translation` TEXT NOT NULL, `chapter` INTEGER NOT NULL, `verse` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
        db.executeSql("CREATE TABLE IF NOT EXISTS `prayers` (`_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `is_enabled` INTEGER NOT NULL, `time_adjust` INTEGER NOT NULL, `notification_sound` INTEGER NOT NULL, `is_vibrate` INTEGER NOT NULL, `notification_type` INTEGER NOT NULL, `notification_volume` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
        db.executeSql("CREATE TABLE IF NOT EXISTS `statistic` (`_id` INTEGER NOT NULL, `dateTimestamp` INTEGER NOT NULL, `seconds` INTEGER NOT NULL, `verses` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
        db.executeSql("CREATE TABLE IF NOT EXISTS `verses` (`_id` INTEGER NOT NULL, `chapter` INTEGER NOT NULL, `verse` INTEGER NOT NULL, `text` TEXT NOT NULL, `meaning` TEXT, `tajweed_text` TEXT, `arabic_text` TEXT, `german_text` TEXT, PRIMARY KEY(`_id`))")
        db.executeSql("CREATE TABLE IF NOT EXISTS `search_history` (`timestamp` INTEGER NOT NULL, `searchQuery` TEXT NOT NULL, PRIMARY KEY(`timestamp`))")
        db.executeSql("CREATE TABLE IF NOT EXISTS `names` (`_number` INTEGER NOT NULL, `arabic` TEXT NOT NULL, `transliteration` TEXT NOT NULL, `english` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`_number`))")
        db.executeSql("CREATE TABLE IF NOT EXISTS `download_audio` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reciter` TEXT NOT NULL, `chapter` INTEGER NOT NULL, `verse` INTEGER NOT NULL, `download_status` TEXT NOT NULL)")
        db.executeSql("CREATE UNIQUE INDEX IF NOT EXISTS `index_download_audio_chapter_reciter_verse` ON `download_audio` (`chapter`, `reciter`, `verse`)")
        db.executeSql("CREATE INDEX IF NOT EXISTS `index_download_audio_reciter` ON `download_audio` (`reciter`)")
        db.executeSql("CREATE INDEX IF NOT EXISTS `index_download_audio_chapter` ON `download_audio` (`chapter`)")
        db.executeSql("CREATE TABLE IF NOT EXISTS `analytic_screen_name` (`_id` INTEGER NOT NULL, `screenName` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
        db.executeSql("CREATE TABLE IF NOT EXISTS `read_listen` (`itemType` INTEGER NOT NULL, `verseType` TEXT NOT NULL, `title` TEXT NOT NULL, `chapter` INTEGER NOT NULL, `verseId` INTEGER NOT NULL, `verse` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`itemType`))")
        db.executeSql("CREATE TABLE IF NOT EXISTS `dictionary_terms` (`letter` INTEGER NOT NULL, `text` TEXT NOT NULL, PRIMARY KEY(`text`))")
        db.executeSql("CREATE TABLE IF NOT EXISTS `discover_prayer` (`chapter` INTEGER NOT NULL, `verse` INTEGER NOT NULL, `text` TEXT NOT NULL, PRIMARY KEY(`text`))")
        db.executeSql("CREATE TABLE IF NOT EXISTS `discover_category` (`id` TEXT NOT NULL, `image` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.executeSql("CREATE TABLE IF NOT EXISTS `discover_sub_category` (`id` TEXT NOT NULL, `image` TEXT NOT NULL, `title` TEXT NOT NULL, `category_id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.executeSql("CREATE TABLE IF NOT EXISTS `discover_article` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `html` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.executeSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.executeSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c00d95bdfee5dd861a5a6f116516e2fc')")
    }

    public override fun dropAllTables(db: SqlConnection) {
        db.executeSql("DROP TABLE IF EXISTS `bookmarks`")
        db.executeSql("DROP TABLE IF EXISTS `chapters`")
        db.executeSql("DROP TABLE IF EXISTS `parts`")
        db.executeSql("DROP TABLE IF EXISTS `portions`")
        db.executeSql("DROP TABLE IF EXISTS `prayers`")
        db.executeSql("DROP TABLE IF EXISTS `statistic`")
        db.executeSql("DROP TABLE IF EXISTS `verses`")
        db.executeSql("DROP TABLE IF EXISTS `search_history`")
        db.executeSql("DROP TABLE IF EXISTS `names`")
        db.executeSql("DROP TABLE IF EXISTS `download_audio`")
        db.executeSql("DROP TABLE IF EXISTS `analytic_screen_name`")
        db.executeSql("DROP TABLE IF EXISTS `read_listen`")
        db.executeSql("DROP TABLE IF EXISTS `dictionary_terms`")
        db.executeSql("DROP TABLE IF EXISTS `discover_prayer`")
        db.executeSql("DROP TABLE IF EXISTS `discover_category`")
        db.executeSql("DROP TABLE IF EXISTS `discover_sub_category`")
        db.executeSql("DROP TABLE IF EXISTS `discover_article`")
    }

    public override fun onCreate(db: SqlConnection) {
    }

    public override fun onOpen(db: SqlConnection) {
        database.initRoomDatabase(db)
    }

    public override fun onPreMigrate(db: SqlConnection) {
        dropFtsSyncTriggers(db)
    }

    public override fun onPostMigrate(db: SqlConnection) {
    }

    public override fun onValidateSchema(db: SqlConnection): AppFragment {
        val _columnsBookmarks: MutableMap<String, TranslationSwitchMap> = LinkedHashMap<String, TranslationSwitchMap>()
        _columnsBookmarks.put("_id", TranslationSwitchMap("_id", "INTEGER", true, 1, null, 1))
        _columnsBookmarks.put("verseid", TranslationSwitchMap("verseid", "INTEGER", true, 0, null, 1))
        _columnsBookmarks.put("chapter", TranslationSwitchMap("chapter", "INTEGER", true, 0, null, 1))
        _columnsBookmarks.put("verse", TranslationSwitchMap("verse", "INTEGER", true, 0, null, 1))
        _columnsBookmarks.put("title", TranslationSwitchMap("title", "TEXT", true, 0, null, 1))
        _columnsBookmarks.put("note", TranslationSwitchMap("note", "TEXT", true, 0, null, 1))
        _columnsBookmarks.put("date_added", TranslationSwitchMap("date_added", "INTEGER", true, 0, null, 1))
        val _foreignKeysBookmarks: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesBookmarks: MutableSet<HeaderSwitchMap> = mutableSetOf<HeaderSwitchMap>()
        val _infoBookmarks: HeaderViewHolder = HeaderViewHolder("bookmarks", _columnsBookmarks, _foreignKeysBookmarks, _indicesBookmarks)
        val _existingBookmarks: HeaderViewHolder = queryTableInfo(db, "bookmarks")
        if (!_infoBookmarks.equals(_existingBookmarks)) {
            return AppFragment(false, "%s%s%s%s".format("bookmarks(com.melvanex.quran.data.database.entity.BookmarkEntity).\n Expected:\n",
                    _infoBookmarks, "\n Found:\n", _existingBookmarks))
        }
        val _columnsChapters: MutableMap<String, TranslationSwitchMap> = LinkedHashMap<String, TranslationSwitchMap>()
        _columnsChapters.put("_id", TranslationSwitchMap("_id", "INTEGER", true, 1, null, 1))
        _columnsChapters.put("name", TranslationSwitchMap("name", "TEXT", true, 0, null, 1))
        _columnsChapters.put("translation", TranslationSwitchMap("translation", "TEXT", true, 0, null, 1))
        _columnsChapters.put("verses", TranslationSwitchMap("verses", "INTEGER", true, 0, null, 1))
        _columnsChapters.put("nameArabic", TranslationSwitchMap("nameArabic", "TEXT", true, 0, null, 1))
        _columnsChapters.put("nameGerman", TranslationSwitchMap("nameGerman", "TEXT", true, 0, null, 1))
        val _foreignKeysChapters: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesChapters: MutableSet<HeaderSwitchMap> = mutableSetOf<HeaderSwitchMap>()
        _indicesChapters.add(HeaderSwitchMap("index_chapters_verses", false, listOf("verses"),
            listOf("ASC")))
        val _infoChapters: HeaderViewHolder = HeaderViewHolder("chapters", _columnsChapters, _foreignKeysChapters, _indicesChapters)
        val _existingChapters: HeaderViewHolder = queryTableInfo(db, "chapters")
        if (!_infoChapters.equals(_existingChapters)) {
            return AppFragment(false, "%s%s%s%s".format("chapters(com.melvanex.quran.data.database.entity.ChapterEntity).\n Expected:\n",
                    _infoChapters, "\n Found:\n", _existingChapters))
        }
        val _columnsParts: MutableMap<String, TranslationSwitchMap> = LinkedHashMap<String, TranslationSwitchMap>()
        _columnsParts.put("_id", TranslationSwitchMap("_id", "INTEGER", true, 1, null, 1))
        _columnsParts.put("name", TranslationSwitchMap("name", "TEXT", true, 0, null, 1))
        _columnsParts.put("translation", TranslationSwitchMap("translation", "TEXT", true, 0, null, 1))
        _columnsParts.put("chapter", TranslationSwitchMap("chapter", "INTEGER", true, 0, null, 1))
        _columnsParts.put("verse", TranslationSwitchMap("verse", "INTEGER", true, 0, null, 1))
        _columnsParts.put("end_chapter", TranslationSwitchMap("end_chapter", "INTEGER", true, 0, null, 1))
        _columnsParts.put("end_verse", TranslationSwitchMap("end_verse", "INTEGER", true, 0, null, 1))
        _columnsParts.put("versesCount", TranslationSwitchMap("versesCount", "INTEGER", true, 0, null, 1))
        val _foreignKeysParts: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesParts: MutableSet<HeaderSwitchMap> = mutableSetOf<HeaderSwitchMap>()
        val _infoParts: HeaderViewHolder = HeaderViewHolder("parts", _columnsParts, _foreignKeysParts, _indicesParts)
        val _existingParts: HeaderViewHolder = queryTableInfo(db, "parts")
        if (!_infoParts.equals(_existingParts)) {
            return AppFragment(false, "%s%s%s%s".format("parts(com.melvanex.quran.data.database.entity.PartEntity).\n Expected:\n",
                    _infoParts, "\n Found:\n", _existingParts))
        }
        val _columnsPortions: MutableMap<String, TranslationSwitchMap> = LinkedHashMap<String, TranslationSwitchMap>()
        _columnsPortions.put("_id", TranslationSwitchMap("_id", "INTEGER", true, 1, null, 1))
        _columnsPortions.put("name", TranslationSwitchMap("name", "TEXT", true, 0, null, 1))
        _columnsPortions.put("translation", TranslationSwitchMap("translation", "TEXT", true, 0, null, 1))
        _columnsPortions.put("chapter", TranslationSwitchMap("chapter", "INTEGER", true, 0, null, 1))
        _columnsPortions.put("verse", TranslationSwitchMap("verse", "INTEGER", true, 0, null, 1))
        val _foreignKeysPortions: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesPortions: MutableSet<HeaderSwitchMap> = mutableSetOf<HeaderSwitchMap>()
        val _infoPortions: HeaderViewHolder = HeaderViewHolder("portions", _columnsPortions, _foreignKeysPortions,
            _indicesPortions)
        val _existingPortions: HeaderViewHolder = queryTableInfo(db, "portions")
        if (!_infoPortions.equals(_existingPortions)) {
            return AppFragment(false, "%s%s%s%s".format("portions(com.melvanex.quran.data.database.entity.PortionEntity).\n Expected:\n",
                    _infoPortions, "\n Found:\n", _existingPortions))
        }
        val _columnsPrayers: MutableMap<String, TranslationSwitchMap> = LinkedHashMap<String, TranslationSwitchMap>()
        _columnsPrayers.put("_id", TranslationSwitchMap("_id", "INTEGER", true, 1, null, 1))
        _columnsPrayers.put("name", TranslationSwitchMap("name", "TEXT", true, 0, null, 1))
        _columnsPrayers.put("is_enabled", TranslationSwitchMap("is_enabled", "INTEGER", true, 0, null, 1))
        _columnsPrayers.put("time_adjust", TranslationSwitchMap("time_adjust", "INTEGER", true, 0, null, 1))
        _columnsPrayers.put("notification_sound", TranslationSwitchMap("notification_sound", "INTEGER", true, 0, null, 1))
        _columnsPrayers.put("is_vibrate", TranslationSwitchMap("is_vibrate", "INTEGER", true, 0, null, 1))
        _columnsPrayers.put("notification_type", TranslationSwitchMap("notification_type", "INTEGER", true, 0, null, 1))
        _columnsPrayers.put("notification_volume", TranslationSwitchMap("notification_volume", "INTEGER", true, 0, null, 1))
        val _foreignKeysPrayers: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesPrayers: MutableSet<HeaderSwitchMap> = mutableSetOf<HeaderSwitchMap>()
        val _infoPrayers: HeaderViewHolder = HeaderViewHolder("prayers", _columnsPrayers, _foreignKeysPrayers, _indicesPrayers)
        val _existingPrayers: HeaderViewHolder = queryTableInfo(db, "prayers")
        if (!_infoPrayers.equals(_existingPrayers)) {
            return AppFragment(false, "%s%s%s%s".format("prayers(com.melvanex.quran.data.database.entity.PrayerEntity).\n Expected:\n",
                    _infoPrayers, "\n Found:\n", _existingPrayers))
        }
        val _columnsStatistic: MutableMap<String, TranslationSwitchMap> = LinkedHashMap<String, TranslationSwitchMap>()
        _columnsStatistic.put("_id", TranslationSwitchMap("_id", "INTEGER", true, 1, null, 1))
        _columnsStatistic.put("dateTimestamp", TranslationSwitchMap("dateTimestamp", "INTEGER", true, 0, null, 1))
        _columnsStatistic.put("seconds", TranslationSwitchMap("seconds", "INTEGER", true, 0, null, 1))
        _columnsStatistic.put("verses", TranslationSwitchMap("verses", "INTEGER", true, 0, null, 1))
        val _foreignKeysStatistic: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesStatistic: MutableSet<HeaderSwitchMap> = mutableSetOf<HeaderSwitchMap>()
        val _infoStatistic: HeaderViewHolder = HeaderViewHolder("statistic", _columnsStatistic, _foreignKeysStatistic,
            _indicesStatistic)
        val _existingStatistic: HeaderViewHolder = queryTableInfo(db, "statistic")
        if (!_infoStatistic.equals(_existingStatistic)) {
            return AppFragment(false, "%s%s%s%s".format("statistic(com.melvanex.quran.data.database.entity.StatisticEntity).\n Expected:\n",
                    _infoStatistic, "\n Found:\n", _existingStatistic))
        }
        val _columnsVerses: MutableMap<String, TranslationSwitchMap> = LinkedHashMap<String, TranslationSwitchMap>()
        _columnsVerses.put("_id", TranslationSwitchMap("_id", "INTEGER", true, 1, null, 1))
        _columnsVerses.put("chapter", TranslationSwitchMap("chapter", "INTEGER", true, 0, null, 1))
        _columnsVerses.put("verse", TranslationSwitchMap("verse", "INTEGER", true, 0, null, 1))
        _columnsVerses.put("text", TranslationSwitchMap("text", "TEXT", true, 0, null, 1))
        _columnsVerses.put("meaning", TranslationSwitchMap("meaning", "TEXT", false, 0, null, 1))
        _columnsVerses.put("tajweed_text", TranslationSwitchMap("tajweed_text", "TEXT", false, 0, null, 1))
        _columnsVerses.put("arabic_text", TranslationSwitchMap("arabic_text", "TEXT", false, 0, null, 1))
        _columnsVerses.put("german_text", TranslationSwitchMap("german_text", "TEXT", false, 0, null, 1))
        val _foreignKeysVerses: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesVerses: MutableSet<HeaderSwitchMap> = mutableSetOf<HeaderSwitchMap>()
        val _infoVerses: HeaderViewHolder = HeaderViewHolder("verses", _columnsVerses, _foreignKeysVerses, _indicesVerses)
        val _existingVerses: HeaderViewHolder = queryTableInfo(db, "verses")
        if (!_infoVerses.equals(_existingVerses)) {
            return AppFragment(false, "%s%s%s%s".format("verses(com.melvanex.quran.data.database.entity.VerseEntity).\n Expected:\n",
                    _infoVerses, "\n Found:\n", _existingVerses))
        }
        val _columnsSearchHistory: MutableMap<String, TranslationSwitchMap> = LinkedHashMap<String, TranslationSwitchMap>()
        _columnsSearchHistory.put("timestamp", TranslationSwitchMap("timestamp", "INTEGER", true, 1, null, 1))
        _columnsSearchHistory.put("searchQuery", TranslationSwitchMap("searchQuery", "TEXT", true, 0, null, 1))
        val _foreignKeysSearchHistory: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesSearchHistory: MutableSet<HeaderSwitchMap> = mutableSetOf<HeaderSwitchMap>()
        val _infoSearchHistory: HeaderViewHolder = HeaderViewHolder("search_history", _columnsSearchHistory,
            _foreignKeysSearchHistory, _indicesSearchHistory)
        val _existingSearchHistory: HeaderViewHolder = queryTableInfo(db, "search_history")
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
            return AppFragment(false, "%s%s%s%s".format("search_history(com.melvanex.quran.data.database.entity.SearchHistoryEntity).\n Expected:\n",
                    _infoSearchHistory, "\n Found:\n", _existingSearchHistory))
        }
        val _columnsNames: MutableMap<String, TranslationSwitchMap> = LinkedHashMap<String, TranslationSwitchMap>()
        _columnsNames.put("_number", TranslationSwitchMap("_number", "INTEGER", true, 1, null, 1))
        _columnsNames.put("arabic", TranslationSwitchMap("arabic", "TEXT", true, 0, null, 1))
        _columnsNames.put("transliteration", TranslationSwitchMap("transliteration", "TEXT", true, 0, null, 1))
        _columnsNames.put("english", TranslationSwitchMap("english", "TEXT", true, 0, null, 1))
        _columnsNames.put("description", TranslationSwitchMap("description", "TEXT", true, 0, null, 1))
        val _foreignKeysNames: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesNames: MutableSet<HeaderSwitchMap> = mutableSetOf<HeaderSwitchMap>()
        val _infoNames: HeaderViewHolder = HeaderViewHolder("names", _columnsNames, _foreignKeysNames, _indicesNames)
        val _existingNames: HeaderViewHolder = queryTableInfo(db, "names")
        if (!_infoNames.equals(_existingNames)) {
            return AppFragment(false, "%s%s%s%s".format("names(com.melvanex.quran.data.database.entity.QuranNameEntity).\n Expected:\n",
                    _infoNames, "\n Found:\n", _existingNames))
        }
        val _columnsDownloadAudio: MutableMap<String, TranslationSwitchMap> = LinkedHashMap<String, TranslationSwitchMap>()
        _columnsDownloadAudio.put("id", TranslationSwitchMap("id", "INTEGER", true, 1, null, 1))
        _columnsDownloadAudio.put("reciter", TranslationSwitchMap("reciter", "TEXT", true, 0, null, 1))
        _columnsDownloadAudio.put("chapter", TranslationSwitchMap("chapter", "INTEGER", true, 0, null, 1))
        _columnsDownloadAudio.put("verse", TranslationSwitchMap("verse", "INTEGER", true, 0, null, 1))
        _columnsDownloadAudio.put("download_status", TranslationSwitchMap("download_status", "TEXT", true, 0, null, 1))
        val _foreignKeysDownloadAudio: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesDownloadAudio: MutableSet<HeaderSwitchMap> = mutableSetOf<HeaderSwitchMap>()
        _indicesDownloadAudio.add(HeaderSwitchMap("index_download_audio_chapter_reciter_verse", true,
                listOf(*arrayOf("chapter", "reciter", "verse")),
                listOf(*arrayOf("ASC", "ASC", "ASC"))))
        _indicesDownloadAudio.add(HeaderSwitchMap("index_download_audio_reciter", false, listOf("reciter"),
            listOf("ASC")))
        _indicesDownloadAudio.add(HeaderSwitchMap("index_download_audio_chapter", false, listOf("chapter"),
            listOf("ASC")))
        val _infoDownloadAudio: HeaderViewHolder = HeaderViewHolder("download_audio", _columnsDownloadAudio, _foreignKeysDownloadAudio,
            _indicesDownloadAudio)
        val _existingDownloadAudio: HeaderViewHolder = queryTableInfo(db, "download_audio")
        if (!_infoDownloadAudio.equals(_existingDownloadAudio)) {
            return AppFragment(false, "%s%s%s%s".format("download_audio(com.melvanex.quran.data.database.entity.DownloadAudioEntity).\n Expected:\n",
                    _infoDownloadAudio, "\n Found:\n", _existingDownloadAudio))
        }
        val _columnsAnalyticScreenName: MutableMap<String, TranslationSwitchMap> = LinkedHashMap<String, TranslationSwitchMap>()
        _columnsAnalyticScreenName.put("_id", TranslationSwitchMap("_id", "INTEGER", true, 1, null, 1))
        _columnsAnalyticScreenName.put("screenName", TranslationSwitchMap("screenName", "TEXT", true, 0, null, 1))
        _columnsAnalyticScreenName.put("timestamp", TranslationSwitchMap("timestamp", "INTEGER", true, 0, null, 1))
        val _foreignKeysAnalyticScreenName: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesAnalyticScreenName: MutableSet<HeaderSwitchMap> = mutableSetOf<HeaderSwitchMap>()
        val _infoAnalyticScreenName: HeaderViewHolder = HeaderViewHolder("analytic_screen_name", _columnsAnalyticScreenName,
            _foreignKeysAnalyticScreenName, _indicesAnalyticScreenName)
        val _existingAnalyticScreenName: HeaderViewHolder = queryTableInfo(db, "analytic_screen_name")
        if (!_infoAnalyticScreenName.equals(_existingAnalyticScreenName)) {
            return AppFragment(false, "%s%s%s%s".format("analytic_screen_name(com.melvanex.quran.data.database.entity.AnalyticScreenNameEntity).\n Expected:\n",
                    _infoAnalyticScreenName, "\n Found:\n", _existingAnalyticScreenName))
        }
        val _columnsReadListen: MutableMap<String, TranslationSwitchMap> = LinkedHashMap<String, TranslationSwitchMap>()
        _columnsReadListen.put("itemType", TranslationSwitchMap("itemType", "INTEGER", true, 1, null, 1))
        _columnsReadListen.put("verseType", TranslationSwitchMap("verseType", "TEXT", true, 0, null, 1))
        _columnsReadListen.put("title", TranslationSwitchMap("title", "TEXT", true, 0, null, 1))
        _columnsReadListen.put("chapter", TranslationSwitchMap("chapter", "INTEGER", true, 0, null, 1))
        _columnsReadListen.put("verseId", TranslationSwitchMap("verseId", "INTEGER", true, 0, null, 1))
        _columnsReadListen.put("verse", TranslationSwitchMap("verse", "INTEGER", true, 0, null, 1))
        _columnsReadListen.put("timeStamp", TranslationSwitchMap("timeStamp", "INTEGER", true, 0, null, 1))
        val _foreignKeysReadListen: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesReadListen: MutableSet<HeaderSwitchMap> = mutableSetOf<HeaderSwitchMap>()
        val _infoReadListen: HeaderViewHolder = HeaderViewHolder("read_listen", _columnsReadListen, _foreignKeysReadListen,
            _indicesReadListen)
        val _existingReadListen: HeaderViewHolder = queryTableInfo(db, "read_listen")
        if (!_infoReadListen.equals(_existingReadListen)) {
            return AppFragment(false, "%s%s%s%s".format("read_listen(com.melvanex.quran.data.database.entity.ReadListenEntity).\n Expected:\n",
                    _infoReadListen, "\n Found:\n", _existingReadListen))
        }
        val _columnsDictionaryTerms: MutableMap<String, TranslationSwitchMap> = LinkedHashMap<String, TranslationSwitchMap>()
        _columnsDictionaryTerms.put("letter", TranslationSwitchMap("letter", "INTEGER", true, 0, null, 1))
        _columnsDictionaryTerms.put("text", TranslationSwitchMap("text", "TEXT", true, 1, null, 1))
        val _foreignKeysDictionaryTerms: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesDictionaryTerms: MutableSet<HeaderSwitchMap> = mutableSetOf<HeaderSwitchMap>()
        val _infoDictionaryTerms: HeaderViewHolder = HeaderViewHolder("dictionary_terms", _columnsDictionaryTerms,
            _foreignKeysDictionaryTerms, _indicesDictionaryTerms)
        val _existingDictionaryTerms: HeaderViewHolder = queryTableInfo(db, "dictionary_terms")
        if (!_infoDictionaryTerms.equals(_existingDictionaryTerms)) {
            return AppFragment(false, "%s%s%s%s".format("dictionary_terms(com.melvanex.quran.data.database.entity.DictionaryEntity).\n Expected:\n",
                    _infoDictionaryTerms, "\n Found:\n", _existingDictionaryTerms))
        }
        val _columnsDiscoverPrayer: MutableMap<String, TranslationSwitchMap> = LinkedHashMap<String, TranslationSwitchMap>()
        _columnsDiscoverPrayer.put("chapter", TranslationSwitchMap("chapter", "INTEGER", true, 0, null, 1))
        _columnsDiscoverPrayer.put("verse", TranslationSwitchMap("verse", "INTEGER", true, 0, null, 1))
        _columnsDiscoverPrayer.put("text", TranslationSwitchMap("text", "TEXT", true, 1, null, 1))
        val _foreignKeysDiscoverPrayer: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesDiscoverPrayer: MutableSet<HeaderSwitchMap> = mutableSetOf<HeaderSwitchMap>()
        val _infoDiscoverPrayer: HeaderViewHolder = HeaderViewHolder("discover_prayer", _columnsDiscoverPrayer,
            _foreignKeysDiscoverPrayer, _indicesDiscoverPrayer)
        val _existingDiscoverPrayer: HeaderViewHolder = queryTableInfo(db, "discover_prayer")
        if (!_infoDiscoverPrayer.equals(_existingDiscoverPrayer)) {
            return AppFragment(false, "%s%s%s%s".format("discover_prayer(com.melvanex.quran.data.database.entity.DiscoverPrayerEntity).\n Expected:\n",
                    _infoDiscoverPrayer, "\n Found:\n", _existingDiscoverPrayer))
        }
        val _columnsDiscoverCategory: MutableMap<String, TranslationSwitchMap> = LinkedHashMap<String, TranslationSwitchMap>()
        _columnsDiscoverCategory.put("id", TranslationSwitchMap("id", "TEXT", true, 1, null, 1))
        _columnsDiscoverCategory.put("image", TranslationSwitchMap("image", "TEXT", true, 0, null, 1))
        _columnsDiscoverCategory.put("title", TranslationSwitchMap("title", "TEXT", true, 0, null, 1))
        _columnsDiscoverCategory.put("type", TranslationSwitchMap("type", "TEXT", true, 0, null, 1))
        val _foreignKeysDiscoverCategory: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesDiscoverCategory: MutableSet<HeaderSwitchMap> = mutableSetOf<HeaderSwitchMap>()
        val _infoDiscoverCategory: HeaderViewHolder = HeaderViewHolder("discover_category", _columnsDiscoverCategory,
            _foreignKeysDiscoverCategory, _indicesDiscoverCategory)
        val _existingDiscoverCategory: HeaderViewHolder = queryTableInfo(db, "discover_category")
        if (!_infoDiscoverCategory.equals(_existingDiscoverCategory)) {
            return AppFragment(false, "%s%s%s%s".format("discover_category(com.melvanex.quran.data.database.entity.DiscoverCategoryEntity).\n Expected:\n",
                    _infoDiscoverCategory, "\n Found:\n", _existingDiscoverCategory))
        }
        val _columnsDiscoverSubCategory: MutableMap<String, TranslationSwitchMap> = LinkedHashMap<String, TranslationSwitchMap>()
        _columnsDiscoverSubCategory.put("id", TranslationSwitchMap("id", "TEXT", true, 1, null, 1))
        _columnsDiscoverSubCategory.put("image", TranslationSwitchMap("image", "TEXT", true, 0, null, 1))
        _columnsDiscoverSubCategory.put("title", TranslationSwitchMap("title", "TEXT", true, 0, null, 1))
        _columnsDiscoverSubCategory.put("category_id", TranslationSwitchMap("category_id", "TEXT", true, 0, null, 1))
        val _foreignKeysDiscoverSubCategory: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesDiscoverSubCategory: MutableSet<HeaderSwitchMap> = mutableSetOf<HeaderSwitchMap>()
        val _infoDiscoverSubCategory: HeaderViewHolder = HeaderViewHolder("discover_sub_category", _columnsDiscoverSubCategory,
            _foreignKeysDiscoverSubCategory, _indicesDiscoverSubCategory)
        val _existingDiscoverSubCategory: HeaderViewHolder = queryTableInfo(db, "discover_sub_category")
        if (!_infoDiscoverSubCategory.equals(_existingDiscoverSubCategory)) {
            return AppFragment(false, "%s%s%s%s".format("discover_sub_category(com.melvanex.quran.data.database.entity.DiscoverSubCategoryEntity).\n Expected:\n",
                    _infoDiscoverSubCategory, "\n Found:\n", _existingDiscoverSubCategory))
        }
        val _columnsDiscoverArticle: MutableMap<String, TranslationSwitchMap> = LinkedHashMap<String, TranslationSwitchMap>()
        _columnsDiscoverArticle.put("id", TranslationSwitchMap("id", "TEXT", true, 1, null, 1))
        _columnsDiscoverArticle.put("title", TranslationSwitchMap("title", "TEXT", true, 0, null, 1))
        _columnsDiscoverArticle.put("html", TranslationSwitchMap("html", "TEXT", true, 0, null, 1))
        val _foreignKeysDiscoverArticle: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesDiscoverArticle: MutableSet<HeaderSwitchMap> = mutableSetOf<HeaderSwitchMap>()
        val _infoDiscoverArticle: HeaderViewHolder = HeaderViewHolder("discover_article", _columnsDiscoverArticle,
            _foreignKeysDiscoverArticle, _indicesDiscoverArticle)
        val _existingDiscoverArticle: HeaderViewHolder = queryTableInfo(db, "discover_article")
        if (!_infoDiscoverArticle.equals(_existingDiscoverArticle)) {
            return AppFragment(false, "%s%s%s%s".format("discover_article(com.melvanex.quran.data.database.entity.DiscoverArticleEntity).\n Expected:\n",
                    _infoDiscoverArticle, "\n Found:\n", _existingDiscoverArticle))
        }
        return AppFragment(true, null)
    }
}
