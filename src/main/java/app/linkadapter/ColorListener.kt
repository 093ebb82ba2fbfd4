package app.linkadapter

import dictionary.DictionaryUi

// What the dictionary's letters (ColorAdapter) tell their screen (DictionaryFragment, DiscoverTabletFragment):
// a letter was chosen.
interface ColorListener {
    fun onColorSelected(dictionaryUi: DictionaryUi)
}
