/*
 * Forwards a search query and number to the chapter repository's search.
 */
package names

class SearchNamesAction(private val viewModel: NamesViewModel, private val query: String, private val number: String) {
    suspend operator fun invoke() {
        viewModel.getChapterRepository().search(query, number)
    }
}
