/*
 * Gives Room's EntityInsertAdapter one INSERT statement and one binder for each of ten tables,
 * picked by tableKind when the adapter is built. createQuery returns the SQL with one ? per
 * column, and bind fills those placeholders from the entity. The column list in each statement and
 * the bind indices in the matching branch must therefore stay in the same order. Every insert uses
 * OR REPLACE, so a row that conflicts on a key is replaced instead of making the insert fail.
 */
package app.database2

import androidx.sqlite.SQLiteStatement as SqlStatement
import app.database.entity.AnalyticScreenNameEntity
import app.database.entity.BookmarkEntity
import app.database.entity.ReadListenEntity
import app.database.entity.SearchHistoryEntity
import app.database.entity.StatisticEntity
import app.database.entity.ArticleEntity
import app.database.entity.CategoryEntity
import app.database.entity.DiscoverPrayerEntity
import app.database.entity.DiscoverSubCategoryEntity
import app.database.entity.QuranNameEntity
import androidx.room.EntityInsertAdapter

/**
 * tableKind values 0 to 8 name specific tables; any other value, negative ones included, selects
 * the names table.
 */
class EntityInsertionAdapter(val tableKind: Int) : EntityInsertAdapter<Any?>() {

  /**
   * The kind is fixed at construction, so the same SQL comes back on every call.
   */
  override fun createQuery(): String = when (tableKind) {
    0  -> "INSERT OR REPLACE INTO `analytic_screen_name` (`_id`,`screenName`,`timestamp`) VALUES (?,?,?)"
    1  -> "INSERT OR REPLACE INTO `bookmarks` (`_id`,`verseid`,`chapter`,`verse`,`title`,`note`,`date_added`) VALUES (?,?,?,?,?,?,?)"
    2  -> "INSERT OR REPLACE INTO `read_listen` (`itemType`,`verseType`,`title`,`chapter`,`verseId`,`verse`,`timeStamp`) VALUES (?,?,?,?,?,?,?)"
    3  -> "INSERT OR REPLACE INTO `search_history` (`timestamp`,`searchQuery`) VALUES (?,?)"
    4  -> "INSERT OR REPLACE INTO `statistic` (`_id`,`dateTimestamp`,`seconds`,`verses`) VALUES (?,?,?,?)"
    5  -> "INSERT OR REPLACE INTO `discover_article` (`id`,`title`,`html`) VALUES (?,?,?)"
    6  -> "INSERT OR REPLACE INTO `discover_category` (`id`,`image`,`title`,`type`) VALUES (?,?,?,?)"
    7  -> "INSERT OR REPLACE INTO `discover_prayer` (`chapter`,`verse`,`text`) VALUES (?,?,?)"
    8  -> "INSERT OR REPLACE INTO `discover_sub_category` (`id`,`image`,`title`,`category_id`) VALUES (?,?,?,?)"
    else -> "INSERT OR REPLACE INTO `names` (`_number`,`arabic`,`transliteration`,`english`,`description`) VALUES (?,?,?,?,?)"
  }

  /**
   * entity must be the class that matches this tableKind; the cast throws for any other class and
   * for null.
   */
  override fun bind(statement: SqlStatement, entity: Any?) {
    when (tableKind) {

      // ── AnalyticScreenNameEntity ─────────────────────────────────────────
      0 -> {
        // The cast also smart-casts entity, which gives typed access to its fields below.
        entity as AnalyticScreenNameEntity
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.screenName)
        statement.bindLong(3, entity.timestamp)
      }

      // ── BookmarkEntity ───────────────────────────────────────────────────
      1 -> {
        entity as BookmarkEntity
        // Int fields are widened to Long because integer placeholders are bound through bindLong.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.verseId.toLong())
        statement.bindLong(3, entity.chapter.toLong())
        statement.bindLong(4, entity.verse.toLong())
        statement.bindText(5, entity.title)
        statement.bindText(6, entity.note)
        // dateAdded is already a Long and is bound as is.
        statement.bindLong(7, entity.dateAdded)
      }

      // ── ReadListenEntity ─────────────────────────────────────────────────
      2 -> {
        entity as ReadListenEntity
        // The indices follow the column list of kind 2, with itemType first and timeStamp seventh.
        statement.bindLong(1, entity.itemType.toLong())
        statement.bindText(2, entity.verseType)
        statement.bindText(3, entity.title)
        statement.bindLong(4, entity.chapter.toLong())
        statement.bindLong(5, entity.verseId.toLong())
        statement.bindLong(6, entity.verse.toLong())
        statement.bindLong(7, entity.timeStamp)
      }

      // ── SearchHistoryEntity ──────────────────────────────────────────────
      3 -> {
        entity as SearchHistoryEntity
        // The timestamp goes first because it is listed first in the statement.
        statement.bindLong(1, entity.timestamp)
        statement.bindText(2, entity.searchQuery)
      }

      // ── StatisticEntity ──────────────────────────────────────────────────
      4 -> {
        entity as StatisticEntity
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.dateTimestamp)
        statement.bindLong(3, entity.seconds.toLong())
        statement.bindLong(4, entity.verses.toLong())
      }

      // ── ArticleEntity ────────────────────────────────────────────────────
      5 -> {
        entity as ArticleEntity
        // The article id is bound as text, unlike the numeric ids of kinds 0, 1 and 4.
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.html)
      }

      // ── CategoryEntity ───────────────────────────────────────────────────
      6 -> {
        entity as CategoryEntity
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.image)
        statement.bindText(3, entity.title)
        statement.bindText(4, entity.type)
      }

      // ── DiscoverPrayerEntity ─────────────────────────────────────────────
      7 -> {
        entity as DiscoverPrayerEntity
        statement.bindLong(1, entity.chapter.toLong())
        statement.bindLong(2, entity.verse.toLong())
        statement.bindText(3, entity.text)
      }

      // ── DiscoverSubCategoryEntity ────────────────────────────────────────
      8 -> {
        entity as DiscoverSubCategoryEntity
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.image)
        statement.bindText(3, entity.title)
        statement.bindText(4, entity.categoryId)
      }

      // ── QuranNameEntity ──────────────────────────────────────────────────
      else -> {
        // Reached for every kind above 8 or below 0, so an entity of any other class throws here.
        entity as QuranNameEntity
        // number fills the _number column.
        statement.bindLong(1, entity.number.toLong())
        statement.bindText(2, entity.arabic)
        statement.bindText(3, entity.transliteration)
        statement.bindText(4, entity.english)
        statement.bindText(5, entity.description)
      }
    }
  }
}
