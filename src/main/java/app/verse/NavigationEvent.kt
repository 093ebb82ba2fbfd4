package app.verse

// The pagers' request to open another screen (VerseCheckEmitter: the player has no reciter chosen to play);
// the pager's fragment navigates on it.
object NavigationEvent
