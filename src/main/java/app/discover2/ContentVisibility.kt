package app.discover2

// What the tablet's discover page shows once a load is done (DiscoverViewModel): nothing yet, the content,
// or, when the server can't be reached, the names' error, the prayers' offline state, an empty category.
enum class ContentVisibility { DEFAULT, Content, Error, Offline, Empty }
