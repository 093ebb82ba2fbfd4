package app.quran.model

// An item of the reader's verse lists: a verse (BookmarkedVerse), the header of a chapter (Header)
// or a sub-header (SubHeader). The list adapters compare items by equality.
abstract class VerseItem
