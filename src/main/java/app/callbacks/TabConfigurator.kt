package app.callbacks

// A pager's tab configuration that can also refresh what its tabs show (QuranTabsCallback: the survey).
// Written from its caller.
interface TabConfigurator {
    fun refreshData()
}
