package app.quran.ui;

// What the Quran tab's pages ask of their host (MainActivity): the bottom navigation, shown when the bookmarks'
// list hands true (no bookmark selected) and hidden otherwise. Its member is written from its caller, BookmarksFragment.
public interface QuranFragmentCallbacks {
    /**
     * Takes the wanted state, not a toggle, so callers need not know the current visibility.
     */
    void setBottomNavigationVisible(boolean visible);
}
