package app.discover2

class FetchListEmitter(val owner: DiscoverViewModel) {

    suspend fun emitCategories() {
        owner.categoryEvents.emit(
            ArrayList(owner.discoverRepository.getDictionary())
        )
    }

}
