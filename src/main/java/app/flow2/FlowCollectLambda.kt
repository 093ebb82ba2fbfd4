/*
 * Runs one of several suspending two-argument behaviours, chosen by caseId, over the single stored
 * function object. Most cases take first as a FlowCollector, derive a value from second and
 * function, and emit it. Case 4 instead builds and returns the next paging SnapshotGeneration.
 * Case 6 returns whatever the ValueCombiner gives. The meaning of function changes with caseId and
 * is cast inside each branch, so whoever creates an instance must pair the two correctly, or the
 * cast throws ClassCastException.
 */
package app.flow2

import android.os.Build
import android.util.Log
import app.callbacks.MultiCaseFunction
import app.callbacks.QueryCallable
import app.chapter.ChapterParams
import app.chapter.GetChapterUseCase
import app.chapter.InvalidChapter
import app.cleanup.QueryCleanup
import app.collect.PartVersesCollector
import app.combine.ValueCombiner
import app.common.FetcherReceiver
import app.common.QueryFactory
import app.database2.VersesInRangeQuery
import app.dbflow.DatabaseFlows
import app.errors.ErrorMapper
import app.flowops.CaseFlow
import app.flows.ChapterFlow
import app.flows.LambdaFlow
import app.hints.SnapshotHintSender
import app.dravivo.VersesViewModel
import app.mapping.TransformedFlow
import app.quran.model.PartJuz
import app.result.FailureResult
import app.scope.ScopeHolder
import app.source.MergedPagingSource
import app.statement.SqlStatement
import app.verses.VersesCombineLambda
import app.verses.VersesFetchLambda
import app.verses.VersesRangeParams
import flow.state.DefaultHintReceiver
import flow.state.EventFlow
import flow.state.EventLambda
import flow.state.FetchSnapshot
import flow.state.PagedData
import flow.state.PagesState
import flow.state.PagingRefresher
import flow.state.ScopedPagedData
import flow.state.SnapshotGeneration
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Suspending (first, second) -> result function whose behaviour is selected by [caseId].
 */
@Suppress("UNCHECKED_CAST")
class FlowCollectLambda private constructor(
    val caseId: Int,
    val function: Any?
) : suspend (Any?, Any?) -> Any? {

    // The continuation is not kept: every call runs in the caller's coroutine.
    @Suppress("UNUSED_PARAMETER")
    constructor(function: Any?, completion: Continuation<Any?>?, caseId: Int) : this(caseId, function)

    /**
     * Has the same effect as the constructor above; only the parameter order differs.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(completion: Continuation<Any?>?, function: Any?, caseId: Int) : this(caseId, function)

    /**
     * The result is the value of the chosen branch: Unit for the branches that end in emit or
     * emitAll, a SnapshotGeneration for case 4, and the combiner's result for case 6.
     */
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        return when (caseId) {
            0 -> {
                val flowCollector = first as FlowCollector<Any?>
                // The array must hold at least five elements or indexing throws; any elements
                // after the fifth are ignored.
                val objArr = second as Array<Any?>
                val value = (function as Function5<Any?, Any?, Any?, Any?, Any?, Any?>)(
                    objArr[0],
                    objArr[1],
                    objArr[2],
                    objArr[3],
                    objArr[4],
                )
                flowCollector.emit(value)
            }
            1 -> {
                val flowCollector = first as FlowCollector<Any?>
                val objArr = second as Array<Any?>
                // Same as case 0, but the array is spread into a six-argument function, so it
                // needs at least six elements.
                val value = (function as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>)(
                    objArr[0],
                    objArr[1],
                    objArr[2],
                    objArr[3],
                    objArr[4],
                    objArr[5],
                )
                flowCollector.emit(value)
            }
            2 -> {
                val flowCollector = first as FlowCollector<Any?>
                // emitAll collects the returned flow to completion in the caller's coroutine, so
                // invoke suspends until that flow ends.
                val value = (function as (Any?) -> Flow<Any?>)(second)
                flowCollector.emitAll(value)
            }
            3 -> {
                val flowCollector = first as FlowCollector<Any?>
                val pagedData = second as PagedData
                // Each PagedData is emitted paired with the same ScopeHolder held in function.
                flowCollector.emit(ScopedPagedData(function as ScopeHolder, pagedData))
            }
            4 -> {
                val fetcher = function as PagingRefresher
                // previous is null for the first generation, so the source is created from a null
                // previous source and the state starts out null.
                val previous = first as SnapshotGeneration?
                val source = fetcher.createSource(previous?.snapshot?.source) as MergedPagingSource
                var state: PagesState? = previous?.snapshot?.currentState()
                // Fall back to the previous generation's state when the current one has no pages
                if (state?.pages.isNullOrEmpty() && previous != null) {
                    val previousState = previous.state
                    if (previousState != null && !previousState.pages.isNullOrEmpty()) {
                        state = previousState
                    }
                }
                // If the chosen state has no anchor position but the previous generation's state
                // has one, the previous state wins even when the chosen state had pages.
                if (state?.anchorPosition == null && previous?.state?.anchorPosition != null) {
                    state = previous.state
                }
                // A null state here means there is no previous state to restore, so loading starts
                // from the fetcher's configured initial key.
                val initialKey: Any? = if (state == null) {
                    fetcher.initialKey
                } else {
                    // Key next to the page closest to the anchor position
                    val refreshKey: Int? = when (source.sourceKind) {
                        // Both source kinds compute the key the same way. If the page closest to
                        // the anchor has prevKey 3, the key is 4. If prevKey is null and nextKey
                        // is 2, the key is 1. If both are null, the key is null.
                        0 -> {
                            val anchorPosition = state.anchorPosition
                            if (anchorPosition == null) {
                                null
                            } else {
                                state.closestPage(anchorPosition)?.prevKey?.plus(1)
                                    ?: state.closestPage(anchorPosition)?.nextKey?.minus(1)
                            }
                        }
                        else -> {
                            val anchorPosition = state.anchorPosition
                            if (anchorPosition == null) {
                                null
                            } else {
                                state.closestPage(anchorPosition)?.prevKey?.plus(1)
                                    ?: state.closestPage(anchorPosition)?.nextKey?.minus(1)
                            }
                        }
                    }
                    // Logs only when debug logging is enabled for the "Paging" tag.
                    if (Build.ID != null && Log.isLoggable("Paging", Log.DEBUG)) {
                        val message = "Refresh key $refreshKey returned from PagingSource $source"
                        Log.d("Paging", message, null)
                    }
                    refreshKey
                }
                // The old generation's fetch job and its own job are cancelled before the new
                // snapshot is built, so the old generation stops loading into the collector.
                previous?.snapshot?.fetchJob?.cancel(null)
                previous?.job?.cancel(null)
                val config = fetcher.config
                val retryFlow = fetcher.remoteHolder.retryFlow as LambdaFlow
                // Refresh callback bound to the fetcher's refresh method and handed to the new
                // snapshot.
                val refresh = MultiCaseFunction(0, fetcher, PagingRefresher::class.java, "refresh", "refresh()V", 0, 11)
                val snapshot = FetchSnapshot(initialKey, source, config, retryFlow, state, refresh)
                // Each generation gets a fresh Job, which the next call cancels at the line that
                // cancels previous.job.
                SnapshotGeneration(snapshot, state, Job())
            }
            5 -> {
                val flowCollector = first as FlowCollector<Any?>
                val generation = second as SnapshotGeneration
                val snapshot = generation.snapshot
                val fetcher = function as PagingRefresher
                // Page events of the new snapshot are wrapped in an EventFlow and combined with a
                // receiver and a hint sender into the PagedData that is emitted.
                val eventFlow = EventFlow(snapshot.pageEventFlow, EventLambda(2, null), 6)
                val remoteHolder = fetcher.remoteHolder
                val receiver = FetcherReceiver(fetcher, remoteHolder)
                val hintSender = SnapshotHintSender(generation.snapshot, 8)
                val pagedData = PagedData(eventFlow, receiver, hintSender, DefaultHintReceiver)
                flowCollector.emit(pagedData)
            }
            6 -> {
                (function as ValueCombiner).invoke(first, second)
            }
            7 -> {
                val flowCollector = first as FlowCollector<Any?>
                val part = second as PartJuz
                // The part id is logged at error level on every invocation, not only on failures.
                Log.e("onResume", "partVersesFlow partId: " + part.partId)
                val viewModel = function as VersesViewModel
                val useCase = viewModel.versesUseCase
                val params = VersesRangeParams(part.startChapter, part.startVerse, part.endChapter, part.endVerse)
                val fetchFlow = LambdaFlow(VersesFetchLambda(useCase, params, null))
                val dao = useCase.repository.dao
                val startChapter = params.startChapter
                val startVerse = params.startVerse
                val endChapter = params.endChapter
                val endVerse = params.endVerse
                val versesFlow: CaseFlow
                // A range inside one chapter uses the prepared VersesInRangeQuery; a range across
                // chapters builds its SQL below.
                if (startChapter == endChapter) {
                    val tables = arrayOf("verses", "bookmarks")
                    val query = VersesInRangeQuery(startChapter, startVerse, endVerse)
                    versesFlow = DatabaseFlows.observeTables(dao.database, tables, query)
                } else {
                    val builder = StringBuilder("SELECT verses._id AS id,verses.chapter AS chapter,verses.verse AS verse,verses.text AS text,verses.meaning AS meaning,verses.arabic_text AS arabic_text,verses.german_text AS german_text,verses.tajweed_text AS tajweed_text,bookmarks._id AS bookmark_id,bookmarks.title AS title,bookmarks.note AS note FROM verses LEFT JOIN bookmarks ON bookmarks.verseId = verses._id WHERE ")
                    // First chapter starts at the start verse, last chapter ends at the end verse
                    for (chapter in startChapter..endChapter) {
                        if (chapter == startChapter) {
                            builder.append("(")
                            builder.append("verses.chapter == $chapter")
                            builder.append(" AND ")
                            builder.append("verses.verse >= $startVerse")
                            builder.append(" AND verses.verse != 0) OR ")
                        } else if (chapter == endChapter) {
                            builder.append("(")
                            builder.append("verses.chapter == $chapter")
                            builder.append(" AND ")
                            builder.append("verses.verse <= $endVerse")
                            builder.append(" AND verses.verse != 0)")
                        } else {
                            builder.append("(")
                            builder.append("verses.chapter == $chapter")
                            builder.append(" AND verses.verse != 0) OR ")
                        }
                    }
                    val sql = builder.toString()
                    // The built SQL goes through QueryFactory, and the resulting statement is tied
                    // to a QueryCleanup for that bound query.
                    val boundQuery = QueryFactory.acquire(0, sql)
                    val querySql = boundQuery.sql
                    val statement = SqlStatement(querySql, QueryCleanup(boundQuery, 21))
                    val tables = arrayOf("verses", "bookmarks")
                    // Both joined tables, verses and bookmarks, are passed to observeTables
                    // together with the query.
                    versesFlow = DatabaseFlows.observeTables(dao.database, tables, QueryCallable(15, querySql, statement))
                }
                val mappedFlow = TransformedFlow(versesFlow, 5)
                // The range-fetch flow and the mapped table flow are merged through
                // VersesCombineLambda for the same use case.
                val combinedFlow = CaseFlow(fetchFlow, mappedFlow, VersesCombineLambda(useCase, null), 1)
                // Values of the combined flow reach the collector through the part verses collector
                flowCollector.emitAll(object : Flow<Any?> {
                    override suspend fun collect(collector: FlowCollector<Any?>) {
                        combinedFlow.collect(PartVersesCollector(collector, viewModel, part, 1))
                    }
                })
                // Reached only after the combined flow finishes collecting.
                Unit
            }
            8 -> {
                val flowCollector = first as FlowCollector<Any?>
                // second is a zero-based index, so 0 becomes chapter 1 and 113 becomes chapter
                // 114.
                val params = ChapterParams((second as Number).toInt() + 1)
                val useCase = function as GetChapterUseCase
                val chapterNumber = params.chapterNumber
                // Only chapter numbers from 1 to 114 read from the repository. For example, index
                // 114 gives chapter 115 and emits the InvalidChapter flow instead.
                val chapterFlow: Flow<Any?> = if (chapterNumber >= 1 && chapterNumber <= 114) {
                    ChapterFlow(8, useCase.chapterRepository.chapterFlow(chapterNumber), useCase)
                } else {
                    LambdaFlow(InvalidChapter, 28)
                }
                flowCollector.emitAll(chapterFlow)
            }
            9 -> {
                val flowCollector = first as FlowCollector<Any?>
                // The suspending function is awaited first, and only its result is emitted.
                val value = (function as suspend (Any?) -> Any?)(second)
                flowCollector.emit(value)
            }
            else -> {
                val flowCollector = first as FlowCollector<Any?>
                val throwable = second as Throwable
                throwable.stackTraceToString()
                // The throwable is turned into a value: the ErrorMapper maps it, and the collector
                // receives it wrapped in a FailureResult.
                val error = (function as ErrorMapper).map(throwable)
                flowCollector.emit(FailureResult(error))
            }
        }
    }
}
