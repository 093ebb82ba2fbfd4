package app.albumart

import app.events.Command

// The album art of a chapter, by its number.
data class ChapterArtRequest(val chapterId: Int) : Command
