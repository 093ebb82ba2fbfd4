package app.discover2

// Whether the tablet's discover page is loading its categories or the panel that is open (DiscoverViewModel).
enum class LoadingState { LOADING, LOADED }
