package common

// A page of a screen that shows one of its pages at a time (DiscoverTabletFragment.showPage: discover.DiscoverPage).
interface PageState
