/*
 * Loads pages of verse search results from DiscoverDao for the Paging library, using row offsets
 * as page keys. Each returned verse is expanded into one entry per occurrence of the search value:
 * the verse itself, then copies whose searched text is cut to what follows each earlier
 * occurrence. The language chooses the query kind and whether the German or default text field is
 * searched and rewritten. Mode 0 uses the containsMatch and indexOfMatch helpers and keeps a verse
 * only if it matches; any other mode uses plain String contains and indexOf and keeps every verse.
 */
package app.search3

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingState
import androidx.paging.PagingSource.LoadResult
import app.database.entity.VerseEntity
import app.database2.DiscoverDao
import app.database2.VerseSearchQuery
import app.quran.model.Language
import payment.ErrorHandler
import app.util.containsMatch
import app.util.indexOfMatch
import app.util.matchTerm
import app.util.searchTerm

class SearchPagingSource(
    private val versesDao: DiscoverDao,
    private val searchValue: String,
    private val searchLanguage: Language,
    private val mode: Int
) : PagingSource<Int, VerseEntity>() {

    // A new search starts again from its first page.
    override fun getRefreshKey(state: PagingState<Int, VerseEntity>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VerseEntity> {
        return try {
            // The first load has no key, so it starts at row offset 0.
            val offset = params.key ?: 0
            val pageSize = params.loadSize

            // German searches send queryKind 0 and all other languages send 1, together with the
            // search text from searchTerm.
            val query = VerseSearchQuery(
                queryKind =
                    if (searchLanguage == Language.GERMAN) 0 else 1,
                searchText = searchTerm(searchValue),
                limit = pageSize,
                offset = offset
            )

            val verses = versesDao.searchPagingSource(query)

            // This list can grow longer than the page of verses, because one verse can yield
            // several entries.
            val tempList = mutableListOf<VerseEntity>()

            verses.forEach { v ->

                val fullText =
                    if (searchLanguage == Language.GERMAN) {
                        // A null German text is treated as empty.
                        v.germanText ?: ""
                    } else {
                        v.text
                    }

                if (mode == 0) {

                    if (fullText.containsMatch(searchValue)) {
                        tempList.add(v)

                        // Scanning resumes after the first occurrence, skipping searchValue.length
                        // characters.
                        var remaining =
                            fullText.substring(
                                fullText.indexOfMatch(
                                    matchTerm(
                                        searchValue
                                    )
                                ) + searchValue.length
                            )

                        // Für jedes weitere Vorkommen eine Kopie mit dem Resttext anlegen
                        while (remaining.containsMatch(
                                matchTerm(
                                    searchValue
                                )
                            )
                        ) {

                            // copy keeps every other field and replaces only the searched text
                            // field with the remaining text.
                            val newItem =
                                if (searchLanguage == Language.GERMAN) {
                                    v.copy(
                                        germanText = remaining
                                    )
                                } else {
                                    v.copy(
                                        text = remaining
                                    )
                                }

                            tempList.add(newItem)

                            // Each pass shortens the remaining text to what follows the next
                            // occurrence, so the loop ends once no further occurrence is found.
                            remaining =
                                remaining.substring(
                                    remaining.indexOfMatch(
                                        matchTerm(
                                            searchValue
                                        )
                                    ) + searchValue.length
                                )
                        }
                    }
                } else {

                    tempList.add(v)

                    // If matchTerm leaves "a" unchanged, text "xaxa" gives occurrence 1 and
                    // remaining "xa", which adds one copy, then remaining "" ends the loop, giving
                    // two entries.
                    val firstOccurrence =
                        fullText.indexOf(
                            matchTerm(
                                searchValue
                            )
                        )

                    var remaining =
                        fullText.substring(
                            firstOccurrence + searchValue.length
                        )

                    // Für jedes weitere Vorkommen eine Kopie mit dem Resttext anlegen
                    while (remaining.contains(
                            matchTerm(
                                searchValue
                            )
                        )
                    ) {

                        val newItem =
                            if (searchLanguage == Language.GERMAN) {
                                v.copy(
                                    germanText = remaining
                                )
                            } else {
                                v.copy(text = remaining)
                            }

                        tempList.add(newItem)

                        val nextOccurrence =
                            remaining.indexOf(
                                matchTerm(
                                    searchValue
                                )
                            )

                        remaining =
                            remaining.substring(
                                nextOccurrence + searchValue.length
                            )
                    }
                }
            }

            // nextKey grows by verses.size, the number of rows returned, not by the number of
            // entries added, so expanded copies never shift later offsets. For example, offset 20
            // with pageSize 30 gives prevKey 0. An empty result gives no next page.
            LoadResult.Page(
                tempList,
                prevKey = if (offset == 0) null else (offset - pageSize).coerceAtLeast(0),
                nextKey = if (verses.isNotEmpty()) offset + verses.size else null
            )

        } catch (e: Exception) {
            // Any failure is logged and returned as LoadResult.Error instead of being thrown.
            ErrorHandler.log(e, "Search paging source", "load")
            LoadResult.Error(e)
        }
    }


}
