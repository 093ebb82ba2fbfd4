package app.search2

/** The search found nothing: the shown results are cleared. */
object ClearSignal : SearchEvent()
