package app.text

// The text helper that the verse queries' parameters (app.verses.VersesChapterParams, VersesRangeParams) print with.
object TextUtils2 {

    /** Appends [value] and then [suffix] to [builder]; the whole text. */
    @JvmStatic
    fun appendIntAndString(value: Int, suffix: String, builder: StringBuilder): String =
        builder.append(value).append(suffix).toString()
}
