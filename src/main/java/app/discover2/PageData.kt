package app.discover2

// A page of the tablet's discover tab, as DiscoverViewModel keeps them on its navigation stack
// (UpdateNavigationStack): the categories' own pages are one level deep, an article of a category two.
sealed class PageData {
    open fun level(): Int = 1
}

// The dictionary.
object ScreenEventClose : PageData()

// The prayers.
object PagerState : PageData()

// The 99 names.
object AppFragment : PageData()

// The Islamic calendar.
object ScreenEventEmpty : PageData()

// A category of the server: its sub-categories.
data class ScreenEventClear(val path: String) : PageData()

// An article (a sub-category) of the category opened.
data class CalendarRepositoryFetcher(val articleName: String, val screenName: String) : PageData() {
    override fun level(): Int = 2
}
