/*
 * Emits the repository's dictionary on categoryEvents, cast to List<Dictionary> and copied into a
 * new ArrayList.
 */
package app.discover2

import app.quran.model.Dictionary

class FetchListEmitter(val owner: DiscoverViewModel) {

    suspend fun emitCategories() {
        owner.categoryEvents.emit(
            ArrayList(owner.discoverRepository.getDictionary() as List<Dictionary>)
        )
    }

}
