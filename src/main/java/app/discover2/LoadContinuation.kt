/*
 * Delegates to the owner's loadCalendarItems and returns whatever it returns.
 */
package app.discover2

class LoadContinuation(private val owner: DiscoverViewModel) {

    suspend fun load() = owner.loadCalendarItems()

}
