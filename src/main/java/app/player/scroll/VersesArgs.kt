package app.player.scroll

import androidx.fragment.app.Fragment
import app.quran.model.ReadListenType
import kotlin.properties.ReadOnlyProperty

// The arguments of a chapter's verse list (VersesFragment) by the property that reads them, as
// app.lorlatra.ChapterPagerAdapter puts them: the chapter, the verse to show first, read or listen, and
// whether the list opened as the verse of the day.
internal fun <T> args(): ReadOnlyProperty<Fragment, T> = ReadOnlyProperty { fragment, property ->
    val arguments = fragment.requireArguments()
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    when (property.name) {
        "chapter" -> arguments.getSerializable("ARG_CHAPTER")
        "selectedVerse" -> arguments.getInt("ARG_SELECTED_VERSE_ID")
        "readListenType" -> ReadListenType.fromValue(arguments.getInt("ARG_SHOW_PLAYER"))
        "showTransliterationText" -> arguments.getBoolean("ARG_IS_VERSE_OF_THE_DAY")
        else -> arguments.get(property.name)
    } as T
}
