package app.bookmarks

// An action chosen on a bookmark of the list (BookmarksViewModel.bookmarkActionEvents); no caller reads a
// member of it. Written from its callers.
interface BookmarkOption
