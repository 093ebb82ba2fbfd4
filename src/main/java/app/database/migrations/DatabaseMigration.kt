/*
 * Room migration whose SQL is chosen by step rather than by the start and end versions passed to
 * Migration. Steps 0 and 4 do nothing, and step 1 adds a bookmark timestamp column. Step 2
 * rebuilds eleven tables from explicit schemas, then adds new tables and indexes, and step 3 adds
 * two tables. Any other value drops obsolete tables and adds discover tables and translation
 * columns. Room calls migrate with the database it is upgrading, and the statements run in the
 * order written.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import java.time.Instant

class DatabaseMigration(start: Int, end: Int, val step: Int) : Migration(start, end) {

    override fun migrate(database: SupportSQLiteDatabase) {
        when(step) {
            0 -> {}
            // The default is the clock time at migration, concatenated into the SQL, so every
            // existing bookmark row gets that same epoch-millisecond value.
            1 -> database.execSQL("ALTER TABLE bookmarks ADD COLUMN date_added INTEGER DEFAULT " + Instant.now().toEpochMilli())
            2 -> {
                // Target definitions for tables that already exist, applied by the rebuild loop
                // below; the new chapters and parts definitions include nameArabic and
                // versesCount.
                val oldSchema = mapOf(
                        "bookmarks" to "CREATE TABLE IF NOT EXISTS `bookmarks` (`_id` INTEGER NOT NULL, `verseid` INTEGER NOT NULL, `chapter` INTEGER NOT NULL, `verse` INTEGER NOT NULL, `title` TEXT NOT NULL, `note` TEXT NOT NULL, `date_added` INTEGER NOT NULL, PRIMARY KEY(`_id`))",
                        "chapters" to "CREATE TABLE IF NOT EXISTS `chapters` (`_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `translation` TEXT NOT NULL, `verses` INTEGER NOT NULL, `nameArabic`TEXT NOT NULL, PRIMARY KEY(`_id`))",
                        "goals" to "CREATE TABLE IF NOT EXISTS `goals` (`_id` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `days` INTEGER NOT NULL, `minutes` INTEGER NOT NULL, `verses` INTEGER NOT NULL, PRIMARY KEY(`_id`))",
                        "intro" to "CREATE TABLE IF NOT EXISTS `intro` (`_id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`_id`))",
                        "intro_text" to "CREATE TABLE IF NOT EXISTS `intro_text` (`_id` INTEGER NOT NULL, `intro` INTEGER NOT NULL, `quote` INTEGER NOT NULL, `text` TEXT NOT NULL, PRIMARY KEY(`_id`))",
                        "parts" to "CREATE TABLE IF NOT EXISTS `parts` (`_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `translation` TEXT NOT NULL, `chapter` INTEGER NOT NULL, `verse` INTEGER NOT NULL, `end_chapter` INTEGER NOT NULL, `end_verse` INTEGER NOT NULL, `versesCount` INTEGER NOT NULL, PRIMARY KEY(`_id`))",
                        "portions" to "CREATE TABLE IF NOT EXISTS `portions` (`_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `translation` TEXT NOT NULL, `chapter` INTEGER NOT NULL, `verse` INTEGER NOT NULL, PRIMARY KEY(`_id`))",
                        "prayers" to "CREATE TABLE IF NOT EXISTS `prayers` (`_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `is_enabled` INTEGER NOT NULL, `time_adjust` INTEGER NOT NULL, `notification_sound` INTEGER NOT NULL, `is_vibrate` INTEGER NOT NULL, `notification_type` INTEGER NOT NULL, `notification_volume` INTEGER NOT NULL, PRIMARY KEY(`_id`))",
                        "statistic" to "CREATE TABLE IF NOT EXISTS `statistic` (`_id` INTEGER NOT NULL, `dateTimestamp` INTEGER NOT NULL, `seconds` INTEGER NOT NULL, `verses` INTEGER NOT NULL, PRIMARY KEY(`_id`))",
                        "terms" to "CREATE TABLE IF NOT EXISTS `terms` (`_id` INTEGER NOT NULL, `letter` INTEGER NOT NULL, `text` TEXT NOT NULL, PRIMARY KEY(`_id`))",
                        "verses" to "CREATE TABLE IF NOT EXISTS `verses` (`_id` INTEGER NOT NULL, `chapter` INTEGER NOT NULL, `verse` INTEGER NOT NULL, `text` TEXT NOT NULL, `meaning` TEXT, `arabic_text` TEXT, PRIMARY KEY(`_id`))")
                // Tables that do not exist before this step; IF NOT EXISTS turns their creation
                // into a no-op if they do. read_listen is keyed on itemType alone, so it holds at
                // most one row per item type.
                val newCreated = mapOf(
                        "search_history" to "CREATE TABLE IF NOT EXISTS `search_history` (`timestamp` INTEGER NOT NULL, `searchQuery` TEXT NOT NULL, PRIMARY KEY(`timestamp`))",
                        "analytic_screen_name" to "CREATE TABLE IF NOT EXISTS `analytic_screen_name` (`_id` INTEGER NOT NULL, `screenName` TEXT NOT NULL,`timestamp` INTEGER NOT NULL, PRIMARY KEY(`_id`))",
                        "read_listen" to "CREATE TABLE IF NOT EXISTS `read_listen` (`timeStamp` INTEGER NOT NULL, `chapter` INTEGER NOT NULL, `itemType` INTEGER NOT NULL, `verseType` TEXT NOT NULL, `verseId` INTEGER NOT NULL, `verse` INTEGER NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`itemType`))",
                        "download_audio" to "CREATE TABLE IF NOT EXISTS `download_audio` (`download_status` TEXT NOT NULL,`chapter` INTEGER NOT NULL,`id` INTEGER NOT NULL,`verse` INTEGER NOT NULL, `reciter` TEXT NOT NULL, PRIMARY KEY(`id`))",
                        "names" to "CREATE TABLE IF NOT EXISTS `names` (`_number` INTEGER NOT NULL, `arabic` TEXT NOT NULL, `transliteration` TEXT NOT NULL, `english` TEXT NOT NULL, `description` TEXT NOT NULL,PRIMARY KEY(`_number`))")
                // Unlike the table statements these have no IF NOT EXISTS, so SQLite rejects any
                // index that already exists; the unique index allows one download_audio row per
                // chapter, reciter and verse combination.
                val indexes = listOf(
                        "CREATE INDEX index_chapters_verses ON  chapters(verses)",
                        "CREATE INDEX index_download_audio_chapter ON  download_audio(chapter)",
                        "CREATE UNIQUE INDEX index_download_audio_chapter_reciter_verse ON  download_audio(chapter, reciter, verse)",
                        "CREATE INDEX index_download_audio_reciter ON  download_audio(reciter)")
                // These columns must exist before the rebuild, because the copy below uses SELECT
                // * and matches columns by position; SQLite also requires a non-null default when
                // adding a NOT NULL column, so existing rows get an empty name and a count of 0.
                database.execSQL("ALTER TABLE chapters ADD nameArabic TEXT DEFAULT '' NOT NULL")
                database.execSQL("ALTER TABLE parts ADD versesCount INTEGER DEFAULT 0 NOT NULL")
                // Rebuild each existing table with its new schema, keeping its rows
                for ((name, schema) in oldSchema) {
                    val tempName = name + "_tmp"
                    // Removes any table already holding the temp name so the rename cannot collide
                    // with it.
                    database.execSQL("DROP TABLE IF EXISTS $tempName")
                    database.execSQL("ALTER TABLE $name RENAME TO $tempName")
                    database.execSQL(schema)
                    // Rows are copied by column position, so the old table must have exactly the
                    // new schema's columns in the same order; otherwise the insert fails.
                    database.execSQL("INSERT INTO $name SELECT * FROM $tempName")
                    database.execSQL("DROP TABLE IF EXISTS $tempName")
                }
                for ((name, schema) in newCreated) {
                    database.execSQL(schema)
                }
                for (sql in indexes) {
                    database.execSQL(sql)
                }
            }
            3 -> {
                // Both tables are keyed on their text column, so two rows with the same text
                // cannot coexist.
                val tableSchema = mapOf(
                        "dictionary_terms" to "CREATE TABLE IF NOT EXISTS `dictionary_terms` (`letter` INTEGER NOT NULL, `text` TEXT NOT NULL, PRIMARY KEY(`text`))",
                        "discover_prayer" to "CREATE TABLE IF NOT EXISTS `discover_prayer` (`chapter` INTEGER NOT NULL,`verse` INTEGER NOT NULL, `text` TEXT NOT NULL, PRIMARY KEY(`text`))")
                for ((_, schema) in tableSchema) {
                    database.execSQL(schema)
                }
            }
            4 -> {

            }
            else -> {
                // Any step above 4 or below 0 lands here; these four tables are dropped, and IF
                // EXISTS keeps the statement from failing when a table is already absent.
                val removedTable = listOf("goals", "intro", "intro_text", "terms")
                removedTable.forEach { remove -> database.execSQL("DROP TABLE IF EXISTS $remove") }

                val addedTables = mapOf(
                        "discover_category" to "CREATE TABLE IF NOT EXISTS `discover_category` (`id` TEXT NOT NULL, `image` TEXT NOT NULL, `title` TEXT NOT NULL,`type` TEXT NOT NULL, PRIMARY KEY(`id`))",
                        "discover_sub_category" to "CREATE TABLE IF NOT EXISTS `discover_sub_category` (`id` TEXT NOT NULL, `image` TEXT NOT NULL, `title` TEXT NOT NULL, `category_id` TEXT NOT NULL, PRIMARY KEY(`id`))",
                        "discover_article" to "CREATE TABLE IF NOT EXISTS `discover_article` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `html` TEXT NOT NULL, PRIMARY KEY(`id`))"
                )
                // Creation order does not matter, since none of these tables references another
                // through a constraint.
                addedTables.forEach { (_, schema) -> database.execSQL(schema) }

                // Added as nullable with no default, so existing verse rows read NULL for
                // tajweed_text and german_text.
                database.execSQL("ALTER TABLE 'verses' ADD COLUMN 'tajweed_text' TEXT")
                database.execSQL("ALTER TABLE 'verses' ADD COLUMN 'german_text' TEXT")

                // NOT NULL requires the '' default, so existing chapter rows get an empty German
                // name.
                database.execSQL("ALTER TABLE 'chapters' ADD nameGerman TEXT DEFAULT ''" + " NOT NULL")
            }
        }
    }
}
