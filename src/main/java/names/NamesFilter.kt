package names

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

// The search of the 99 names (NamesViewModel.getChapterRepository, as SearchNamesAction calls it): a name
// passes when its transliteration, English or Arabic holds the query, or its number is the number searched.
class NamesFilter {
    private val state = MutableStateFlow(Query("", ""))
    val filter = state.asStateFlow()

    fun search(query: String, number: String) {
        state.value = Query(query, number)
    }

    data class Query(val text: String, val number: String) {
        fun matches(name: QuranNameUi): Boolean =
            text.isBlank() ||
                name.number.toString() == number ||
                listOf(name.transliteration, name.english, name.arabic).any { it.contains(text.trim(), ignoreCase = true) }
    }
}
