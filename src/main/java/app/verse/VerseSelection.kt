package app.verse

// A verse chosen for sharing (the pagers' share action): its summary [text] and its comment [extraText],
// which the user may add when [hasExtraText].
data class VerseSelection(
    val text: String?,
    val extraText: String,
    val hasExtraText: Boolean,
)
