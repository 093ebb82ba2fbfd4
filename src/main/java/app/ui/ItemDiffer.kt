package app.ui

// What a list of buttons (adapter.ThemeAdapter, app.adapter.ButtonListAdapter) does when one of its rows
// is tapped: it is handed the row's position.
typealias ItemDiffer = (position: Int) -> Unit
