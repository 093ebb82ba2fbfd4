/*
 * Runs one of several unrelated actions, chosen by queryKind, with searchText as the only input.
 * Kinds 0 to 5 treat the argument as an SQLiteConnection and run a verse search, an article
 * lookup, a sub-category list or a sub-category delete. Kinds 6 to 8 and 10 upward treat it as a
 * SemanticsScope and pass searchText to a semantics helper, and kind 9 treats it as a String. The
 * result can be a list, an entity or null, a String or Unit, so the caller must know which kind it
 * built in order to cast the result. An argument of the wrong type for the kind throws
 * ClassCastException at the cast.
 */
package app.database2

import text.TextUtils2
import strings.isCandidate
import semantics.SemanticsScope
import semantics.SemanticsPropertyDefinition
import semantics.putString
import androidx.sqlite.SQLiteConnection as SqlConnection
import app.database.entity.ArticleEntity
import app.database.entity.DiscoverSubCategoryEntity
import app.database.entity.VerseEntity
import androidx.room.util.getColumnIndexOrThrow
import com.stripe.android.paymentsheet.utils.applyTestMetadata
import com.stripe.android.paymentsheet.verticalmode.applyManageScreenIconSemantics
import com.stripe.android.paymentsheet.verticalmode.applyRowButtonSemantics

/**
 * searchText is a search term, an id, a category id or a semantics value, depending on queryKind.
 * Nothing checks the kind, so any unhandled number falls to the else branch.
 */
class ContentQuery(val searchText: String, val queryKind: Int): (Any) -> Any? {
  override fun invoke(`this$instance`: Any): Any? {
    return when (queryKind) {
      0 -> { 
        val searchText = this.searchText
    // Throws ClassCastException if the caller passed anything other than a connection for this
    // kind.
    val _connection = `this$instance` as SqlConnection
    // GLOB is case-sensitive and only the column is lowered, so searchText must already be
    // lowercase to match: "gott" finds a row whose german_text contains "Gott", but "Gott" finds
    // none. Rows with NULL german_text never match and verse 0 rows are left out. An empty
    // searchText gives the pattern '**', which matches every other row, and characters such as *
    // or ? in searchText act as wildcards.
    val _statement = _connection.prepare("select * from verses where verse != 0 AND lower(german_text) GLOB '*' || ? || '*'")
    try {
      var _argIndex = 1
      _statement.bindText(_argIndex, searchText)
      // Columns are found by name, so the table's column order does not matter; a missing column
      // throws.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_statement, "_id")
      val _columnIndexOfChapter: Int = getColumnIndexOrThrow(_statement, "chapter")
      val _columnIndexOfVerse: Int = getColumnIndexOrThrow(_statement, "verse")
      val _columnIndexOfText: Int = getColumnIndexOrThrow(_statement, "text")
      val _columnIndexOfMeaning: Int = getColumnIndexOrThrow(_statement, "meaning")
      // The tajweed_text column fills the value kept as _tmpSimpleText.
      val _columnIndexOfSimpleText: Int = getColumnIndexOrThrow(_statement, "tajweed_text")
      val _columnIndexOfArabicText: Int = getColumnIndexOrThrow(_statement, "arabic_text")
      val _columnIndexOfGermanText: Int = getColumnIndexOrThrow(_statement, "german_text")
      val _result: MutableList<VerseEntity> = mutableListOf()
      while (_statement.step()) {
        val _item: VerseEntity
        val _tmpId: Int
        _tmpId = _statement.getLong(_columnIndexOfId).toInt()
        val _tmpChapter: Int
        _tmpChapter = _statement.getLong(_columnIndexOfChapter).toInt()
        val _tmpVerse: Int
        _tmpVerse = _statement.getLong(_columnIndexOfVerse).toInt()
        val _tmpText: String
        _tmpText = _statement.getText(_columnIndexOfText)
        val _tmpMeaning: String?
        if (_statement.isNull(_columnIndexOfMeaning)) {
          _tmpMeaning = null
        } else {
          _tmpMeaning = _statement.getText(_columnIndexOfMeaning)
        }
        val _tmpSimpleText: String?
        if (_statement.isNull(_columnIndexOfSimpleText)) {
          _tmpSimpleText = null
        } else {
          _tmpSimpleText = _statement.getText(_columnIndexOfSimpleText)
        }
        val _tmpArabicText: String?
        if (_statement.isNull(_columnIndexOfArabicText)) {
          _tmpArabicText = null
        } else {
          _tmpArabicText = _statement.getText(_columnIndexOfArabicText)
        }
        val _tmpGermanText: String?
        if (_statement.isNull(_columnIndexOfGermanText)) {
          _tmpGermanText = null
        } else {
          _tmpGermanText = _statement.getText(_columnIndexOfGermanText)
        }
        // The arguments follow the VerseEntity constructor order, with meaning before the tajweed
        // text.
        _item = VerseEntity(_tmpId,_tmpChapter,_tmpVerse,_tmpText,_tmpMeaning,_tmpSimpleText,_tmpArabicText,_tmpGermanText)
        _result.add(_item)
      }
      // The list is the value of the branch; it is empty, never null, when nothing matches.
      _result
    } finally {
      // Runs on success and on any exception, so the prepared statement is closed either way.
      _statement.close()
    } }
      1 -> { 
    val searchText = this.searchText
    val _connection = `this$instance` as SqlConnection
    // The same search as kind 0, but on the text column instead of german_text; the same lowercase
    // and wildcard rules apply.
    val _statement = _connection.prepare("select * from verses where verse != 0 AND lower(text) GLOB '*' || ? || '*'")
    try {
      var _argIndex = 1
      _statement.bindText(_argIndex, searchText)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_statement, "_id")
      val _columnIndexOfChapter: Int = getColumnIndexOrThrow(_statement, "chapter")
      val _columnIndexOfVerse: Int = getColumnIndexOrThrow(_statement, "verse")
      val _columnIndexOfText: Int = getColumnIndexOrThrow(_statement, "text")
      val _columnIndexOfMeaning: Int = getColumnIndexOrThrow(_statement, "meaning")
      val _columnIndexOfSimpleText: Int = getColumnIndexOrThrow(_statement, "tajweed_text")
      val _columnIndexOfArabicText: Int = getColumnIndexOrThrow(_statement, "arabic_text")
      val _columnIndexOfGermanText: Int = getColumnIndexOrThrow(_statement, "german_text")
      val _result: MutableList<VerseEntity> = mutableListOf()
      while (_statement.step()) {
        val _item: VerseEntity
        val _tmpId: Int
        _tmpId = _statement.getLong(_columnIndexOfId).toInt()
        val _tmpChapter: Int
        _tmpChapter = _statement.getLong(_columnIndexOfChapter).toInt()
        val _tmpVerse: Int
        _tmpVerse = _statement.getLong(_columnIndexOfVerse).toInt()
        val _tmpText: String
        _tmpText = _statement.getText(_columnIndexOfText)
        val _tmpMeaning: String?
        if (_statement.isNull(_columnIndexOfMeaning)) {
          _tmpMeaning = null
        } else {
          _tmpMeaning = _statement.getText(_columnIndexOfMeaning)
        }
        val _tmpSimpleText: String?
        if (_statement.isNull(_columnIndexOfSimpleText)) {
          _tmpSimpleText = null
        } else {
          _tmpSimpleText = _statement.getText(_columnIndexOfSimpleText)
        }
        val _tmpArabicText: String?
        if (_statement.isNull(_columnIndexOfArabicText)) {
          _tmpArabicText = null
        } else {
          _tmpArabicText = _statement.getText(_columnIndexOfArabicText)
        }
        val _tmpGermanText: String?
        if (_statement.isNull(_columnIndexOfGermanText)) {
          _tmpGermanText = null
        } else {
          _tmpGermanText = _statement.getText(_columnIndexOfGermanText)
        }
        _item = VerseEntity(_tmpId,_tmpChapter,_tmpVerse,_tmpText,_tmpMeaning,_tmpSimpleText,_tmpArabicText,_tmpGermanText)
        _result.add(_item)
      }
      _result
    } finally {
      _statement.close()
    } }
      2 -> { 
    val searchText = this.searchText
    val _connection = `this$instance` as SqlConnection
    // Looks up one article by its id; SQLite treats == the same as =.
    val _statement = _connection.prepare("SELECT * FROM discover_article WHERE id == ?")
    try {
      var _argIndex = 1
      _statement.bindText(_argIndex, searchText)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_statement, "id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_statement, "title")
      val _columnIndexOfHtml: Int = getColumnIndexOrThrow(_statement, "html")
      // Only the first row is read, and when no article has the id the branch yields null.
      val _result: ArticleEntity?
      if (_statement.step()) {
        val _tmpId: String
        _tmpId = _statement.getText(_columnIndexOfId)
        val _tmpTitle: String
        _tmpTitle = _statement.getText(_columnIndexOfTitle)
        val _tmpHtml: String
        _tmpHtml = _statement.getText(_columnIndexOfHtml)
        _result = ArticleEntity(_tmpId,_tmpTitle,_tmpHtml)
      } else {
        _result = null
      }
      _result
    } finally {
      _statement.close()
    } }
      3 -> { 
    val searchText = this.searchText
    val _connection = `this$instance` as SqlConnection
    // Removes the sub-category with this id; if nothing matches, nothing is deleted and no error
    // is raised.
    val _statement = _connection.prepare("DELETE FROM discover_sub_category WHERE id == ?")
    try {
      var _argIndex = 1
      _statement.bindText(_argIndex, searchText)
      // A single step runs the delete; there are no rows to read.
      _statement.step()
    } finally {
      _statement.close()
    }
    Unit }
      4 -> { 
    val searchText = this.searchText
    val _connection = `this$instance` as SqlConnection
    // Lists every sub-category whose category_id equals searchText. There is no ORDER BY, so rows
    // come in the order SQLite returns them.
    val _statement = _connection.prepare("SELECT * FROM discover_sub_category WHERE category_id == ?")
    try {
      var _argIndex = 1
      _statement.bindText(_argIndex, searchText)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_statement, "id")
      val _columnIndexOfImage: Int = getColumnIndexOrThrow(_statement, "image")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_statement, "title")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_statement, "category_id")
      val _result: MutableList<DiscoverSubCategoryEntity> = mutableListOf()
      while (_statement.step()) {
        val _item: DiscoverSubCategoryEntity
        val _tmpId: String
        _tmpId = _statement.getText(_columnIndexOfId)
        val _tmpImage: String
        _tmpImage = _statement.getText(_columnIndexOfImage)
        val _tmpTitle: String
        _tmpTitle = _statement.getText(_columnIndexOfTitle)
        val _tmpCategoryId: String
        _tmpCategoryId = _statement.getText(_columnIndexOfCategoryId)
        _item = DiscoverSubCategoryEntity(_tmpId,_tmpImage,_tmpTitle,_tmpCategoryId)
        _result.add(_item)
      }
      _result
    } finally {
      _statement.close()
    } }
      5 -> { 
    val searchText = this.searchText
    val _connection = `this$instance` as SqlConnection
    // Removes all sub-categories of the category, the bulk form of kind 3.
    val _statement = _connection.prepare("DELETE FROM discover_sub_category WHERE category_id == ?")
    try {
      var _argIndex = 1
      _statement.bindText(_argIndex, searchText)
      _statement.step()
    } finally {
      _statement.close()
    }
    Unit }
      6 -> { 
    // Kinds 6, 7 and 8 run the same call.
    putString(`this$instance` as SemanticsScope, searchText)
    Unit }
      7 -> { 
    putString(`this$instance` as SemanticsScope, searchText)
    Unit }
      8 -> { 
    putString(`this$instance` as SemanticsScope, searchText)
    Unit }
      9 -> { 
    // The cast lets the checks below use the argument as a String; a non-String throws.
    `this$instance` as String
    if (isCandidate(`this$instance`)) {
      // When isCandidate is true the longer string wins and a tie keeps the argument: "abc"
      // against searchText "ab" gives "abc", and "ab" against "abcd" gives "abcd".
      if (`this$instance`.length >= searchText.length) {
        `this$instance`
      } else {
        searchText
      }
    } else {
      // Otherwise the two are combined by TextUtils2.merge, with searchText first.
      TextUtils2.merge(searchText, `this$instance`)
    } }
      10 -> { 
    // Kinds 10 to 12 return whatever their helper returns, rather than Unit.
    applyTestMetadata(`this$instance` as SemanticsScope, searchText) }
      11 -> { 
    applyManageScreenIconSemantics(`this$instance` as SemanticsScope, searchText) }
      12 -> { 
    applyRowButtonSemantics(`this$instance` as SemanticsScope, searchText) }
      else -> { 
    // Every kind not matched above, including negative ones, ends here.
    SemanticsPropertyDefinition.accessor.assign(`this$instance` as SemanticsScope, searchText)
    Unit }
    }
  }
}
