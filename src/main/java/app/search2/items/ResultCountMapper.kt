package app.search2.items

/** The header of the results: how many verses were found. */
class ResultCountMapper(val count: Int) : SearchListItem()
