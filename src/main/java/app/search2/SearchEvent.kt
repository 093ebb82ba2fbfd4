package app.search2

/**
 * An event of the verse search, emitted by [SearchViewModel] (and MainViewModel on the tablet) to the
 * screen that shows the search: the suggestions, a result, an empty result or a query too short to run.
 */
sealed class SearchEvent
