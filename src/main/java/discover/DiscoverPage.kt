package discover

import common.PageState

// The pages of the tablet's discover tab (DiscoverTabletFragment) beside its categories: a category's
// sub-categories, the 99 names, the dictionary, the prayers, the Islamic calendar's holidays.
enum class DiscoverPage : PageState { DETAIL, PANEL, LIST, PROGRESS, CALENDAR }
