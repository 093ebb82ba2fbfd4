package app.linkadapter

// What the dictionary's entries (LinkAdapter) tell their screen (DictionaryFragment, DiscoverTabletFragment):
// a verse reference of an entry was clicked, chapter and verse.
interface DismissCallback {
    fun onColorPicked(chapter: Int, verse: Int)
}
