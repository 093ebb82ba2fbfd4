package app.quran.ui

import app.quran.model.ReadListenItem

// A last place (read or listened to) opened from the Quran tab (onItemClicked); the tab's pager takes it.
// Written from its callers.
data class QuranNavigationEvent(val item: ReadListenItem)
