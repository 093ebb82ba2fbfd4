/*
 * Holds the shared log tag used by the view model extension functions.
 */
package app.dravivo

internal const val TAG = "DraviVoViewModel"
