package app.feed

// What MainViewModel.scrollEvents carries; nothing in the tree emits one yet.
class ScrollEvent
