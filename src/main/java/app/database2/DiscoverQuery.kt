/*
 * Runs one SQLite statement chosen by kind and turns its result into entities. invoke selects the
 * SQL, prepares it, and binds id only for the kinds that filter by it. Select kinds map rows
 * through rows, and delete kinds step once. The statement is closed in finally on every path,
 * including when mapping throws.
 */
package app.database2

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.database.entity.ArticleEntity
import app.database.entity.CategoryEntity
import app.database.entity.DictionaryEntity
import app.database.entity.DiscoverPrayerEntity
import app.database.entity.DiscoverSubCategoryEntity
import app.database.entity.QuranNameEntity

// The discover tab's queries over its cached tables, selected by kind (the kinds of the repository's calls:
// 2 to 5 those of ContentQuery, whose other cases are Compose and Stripe code; 19 to 25 over whole tables).
class DiscoverQuery(val id: String, val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(_connection: SQLiteConnection): Any? {
        // An unknown kind throws here, before anything is prepared, so no statement is left to
        // close.
        val _sql = when (kind) {
            2 -> "SELECT * FROM discover_article WHERE id == ?"
            3 -> "DELETE FROM discover_article WHERE id == ?"
            4 -> "SELECT * FROM discover_sub_category WHERE category_id == ?"
            5 -> "DELETE FROM discover_sub_category WHERE category_id == ?"
            19 -> "SELECT * FROM dictionary_terms"
            20 -> "SELECT * FROM discover_category"
            21 -> "DELETE FROM discover_category"
            22 -> "DELETE FROM discover_prayer"
            23 -> "SELECT * FROM discover_prayer"
            24 -> "DELETE FROM names"
            25 -> "SELECT * FROM names ORDER BY _number"
            else -> throw IllegalArgumentException("No discover query $kind")
        }
        val _stmt = _connection.prepare(_sql)
        try {
            // Only the SQL of kinds 2 to 5 has a ? placeholder, so id is bound only for them. For
            // the other kinds id is never read.
            if (kind in 2..5) _stmt.bindText(1, id)
            when (kind) {
                // Kind 2 reads at most one row. It returns null when no article has that id;
                // otherwise it returns the first match.
                2 -> return if (_stmt.step()) ArticleEntity(
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "id")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "title")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "html"))
                ) else null
                // The column indexes are looked up inside the mapper on each row. A missing column
                // therefore throws on the first row, while an empty result returns an empty list
                // without checking columns.
                4 -> return rows(_stmt) {
                    DiscoverSubCategoryEntity(
                        _stmt.getText(getColumnIndexOrThrow(_stmt, "id")),
                        _stmt.getText(getColumnIndexOrThrow(_stmt, "image")),
                        _stmt.getText(getColumnIndexOrThrow(_stmt, "title")),
                        _stmt.getText(getColumnIndexOrThrow(_stmt, "category_id"))
                    )
                }
                // letter is read as a Long and narrowed with toInt. A value outside the Int range
                // would wrap.
                19 -> return rows(_stmt) {
                    DictionaryEntity(
                        _stmt.getLong(getColumnIndexOrThrow(_stmt, "letter")).toInt(),
                        _stmt.getText(getColumnIndexOrThrow(_stmt, "text"))
                    )
                }
                20 -> return rows(_stmt) {
                    CategoryEntity(
                        _stmt.getText(getColumnIndexOrThrow(_stmt, "id")),
                        _stmt.getText(getColumnIndexOrThrow(_stmt, "image")),
                        _stmt.getText(getColumnIndexOrThrow(_stmt, "title")),
                        _stmt.getText(getColumnIndexOrThrow(_stmt, "type"))
                    )
                }
                23 -> return rows(_stmt) {
                    DiscoverPrayerEntity(
                        _stmt.getLong(getColumnIndexOrThrow(_stmt, "chapter")).toInt(),
                        _stmt.getLong(getColumnIndexOrThrow(_stmt, "verse")).toInt(),
                        _stmt.getText(getColumnIndexOrThrow(_stmt, "text"))
                    )
                }
                // The list keeps _number order, which comes from the ORDER BY in kind 25's SQL.
                25 -> return rows(_stmt) {
                    QuranNameEntity(
                        _stmt.getLong(getColumnIndexOrThrow(_stmt, "_number")).toInt(),
                        _stmt.getText(getColumnIndexOrThrow(_stmt, "arabic")),
                        _stmt.getText(getColumnIndexOrThrow(_stmt, "transliteration")),
                        _stmt.getText(getColumnIndexOrThrow(_stmt, "english")),
                        _stmt.getText(getColumnIndexOrThrow(_stmt, "description"))
                    )
                }
                else -> {
                    // Delete kinds 3, 5, 21, 22 and 24 are run by a single step and return Unit,
                    // with no count of deleted rows.
                    _stmt.step()
                    return Unit
                }
            }
        } finally {
            // Closing runs after the return value is computed, so every list is complete before
            // the statement is released.
            _stmt.close()
        }
    }

    /**
     * Steps until the statement has no more rows and calls row once per row; row must read the
     * current row without stepping itself. With no rows, it returns an empty list.
     */
    private fun <T> rows(statement: androidx.sqlite.SQLiteStatement, row: () -> T): List<T> {
        val result = ArrayList<T>()
        while (statement.step()) result.add(row())
        return result
    }
}
