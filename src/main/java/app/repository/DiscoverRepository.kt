/*
 * Serves Discover content (articles, categories, sub-categories, prayers and names) by fetching it
 * from a remote data source, writing it into Room-backed caches and then answering from those
 * caches. Every remote loader follows the same order. It fetches, and on Success it runs a
 * DiscoverQuery write and an insert as two separate write transactions. It then reads back with a
 * read-only, non-transactional query and wraps the rows in a Result2. The dictionary loader skips
 * the network and only reads its cache. Each content type has its own holder, and every call pairs
 * that holder's database with its cache.
 */
package app.repository

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.database.entity.ArticleEntity
import app.database.entity.CategoryEntity
import app.database.entity.DictionaryEntity
import app.database.entity.DiscoverPrayerEntity
import app.database.entity.DiscoverSubCategoryEntity
import app.database.entity.QuranNameEntity
import app.database2.DiscoverQuery
import app.discover.DiscoverRepository as DiscoverRemoteDataSource
import app.db.BookmarkDaoHolder
import app.db.ChapterDaoHolder
import app.db.DatabaseHolder
import app.db.HighlightDaoHolder
import app.db.NoteDaoHolder
import app.db.VerseDaoHolder
import app.quran.model.Dictionary
import app.quran.model.DiscoverPrayer
import app.quran.model.QuranName
import com.melvanex.quran.data.datasource.model.dicover.caterory.DiscoverCategoriesResponse
import com.melvanex.quran.data.datasource.model.dicover.article.DiscoverArticleResponse
import com.melvanex.quran.data.datasource.model.dicover.dicover_prayers.DiscoverPrayersResponse
import com.melvanex.quran.data.datasource.model.dicover.quran_names.DiscoverNamesResponse
import com.melvanex.quran.data.datasource.model.dicover.subcaterory.DiscoverSubCategoryResponse
import discover2.DiscoverArticle
import discover2.DiscoverCategory
import discover2.DiscoverSubCategory
import result.Failure
import result.Result2
import result.Success
import task.DefaultTask
import task.IntTask
import java.io.Serializable

/**
 * The holder types do not match the field names; for example, quranNamesDao is a
 * HighlightDaoHolder. Only each holder's database and cache members are used, so each method must
 * keep both from the same holder.
 */
class DiscoverRepository(
    private val quranNamesDao: HighlightDaoHolder,
    private val dictionaryDao: DatabaseHolder,
    private val discoverPrayersDao: VerseDaoHolder,
    private val discoverCategoryDao: NoteDaoHolder,
    private val discoverSubCategoryDao: ChapterDaoHolder,
    private val discoverArticleDao: BookmarkDaoHolder,
    private val discoverRemoteDataSource: DiscoverRemoteDataSource
) {
    // Each loader refreshes the local cache from the remote source on success,
    // then always answers from the cache; a failure is reported only when the cache is empty.
    suspend fun getArticle(id: String): Result2<DiscoverArticle> {

        // The remote result is kept in a local because the final branch needs to know whether the
        // fetch failed.
        val result = discoverRemoteDataSource.fetchArticle(id)

        when(result){
            is Success -> {
                // The cast assumes the remote source puts a DiscoverArticleResponse in
                // Success.data; any other type throws ClassCastException here.
                val response = result.data as DiscoverArticleResponse
                // Runs DiscoverQuery(id, 3) writable and inside a transaction (isReadOnly false,
                // inTransaction true) before the insert, and the insert then runs in its own
                // separate transaction.
                performSuspending(discoverArticleDao.database, false, true, DiscoverQuery(id,3))
                // Only the first article of the response is written to the cache.
                val article = response.articles.first()
                performSuspending(discoverArticleDao.database, false, true, { connection: SQLiteConnection -> discoverArticleDao.cache.insert(connection, ArticleEntity(article.id,article.title,article.html)) })
            }
            else -> {}
        }
        // This read is read-only and outside a transaction, and it runs whether or not the refresh
        // above happened, so it returns whatever the cache holds.
        return performSuspending(discoverArticleDao.database, true, false, DiscoverQuery(id,2)).let {
            val article = (it as ArticleEntity?)?.let { entity -> DiscoverArticle(entity.id,entity.title, entity.html) }
            // A Failure is returned only when nothing is cached and the fetch failed; for example,
            // a failed fetch with a cached article still yields Success with that article.
            if (article == null && result is Failure)
                // An error of type DefaultTask collapses to DefaultTask.DEFAULT, and any other
                // error is replaced by IntTask(14), so the original error object is not passed on.
                Failure(if (result.error is DefaultTask) DefaultTask.DEFAULT else IntTask(14))
            else
                Success(article!!)
        }
    }

    /**
     * Reads the cached dictionary only, with no remote call; because the return type is
     * Serializable, callers must cast it back to a list.
     */
    suspend fun getDictionary():Serializable{
        return performSuspending(dictionaryDao.database, true, false, DiscoverQuery("", 19)).let {
            (it as List<DictionaryEntity>).map {
                // Each cached entry becomes a Dictionary built from its letterId and text.
                Dictionary(it.letterId,it.text)
            } as ArrayList<Dictionary>
        }
    }

    suspend fun getCategories(): Result2<List<DiscoverCategory>> {

        val result = discoverRemoteDataSource.fetchCategories()

        when(result){
            is Success -> {
                val response = result.data as DiscoverCategoriesResponse
                // Uses the same two-step write as getArticle, but here the whole category list
                // goes in one insert call.
                performSuspending(discoverCategoryDao.database, false, true, DiscoverQuery("", 21))
                performSuspending(discoverCategoryDao.database, false, true, { connection: SQLiteConnection -> discoverCategoryDao.cache.insert(connection, response.categories.map { CategoryEntity(it.id,it.image,it.title,it.type,) }) })
            }
            else -> {}
        }

        // For example, a failed fetch with 3 cached categories gives Success with 3, and a
        // successful fetch of an empty list gives Success(emptyList()), not Failure.
        return performSuspending(discoverCategoryDao.database, true, false, DiscoverQuery("", 20)).let{
            (it as List<CategoryEntity>).map { DiscoverCategory(it.id,it.image,it.title, it.type, ) }.let {
                if (it.isEmpty() && result is Failure)
                    Failure(if (result.error is DefaultTask) DefaultTask.DEFAULT else IntTask(14))
                else Success(it)
            }

        }
    }

    suspend fun getPrayers(): Result2<List<DiscoverPrayer>> {
        val result = discoverRemoteDataSource.fetchPrayers()
        when(result){
            is Success -> {
                val response = result.data as DiscoverPrayersResponse
                // Uses write code 22 before inserting the prayer list, and the read below uses
                // code 23.
                performSuspending(discoverPrayersDao.database, false, true, DiscoverQuery("", 22))
                performSuspending(discoverPrayersDao.database, false, true, { connection: SQLiteConnection -> discoverPrayersDao.cache.insert(connection, response.prayers.map { DiscoverPrayerEntity(it.chapter,it.verse,it.text) }) })
            }
            else -> {}
        }
        return performSuspending(discoverPrayersDao.database, true, false, DiscoverQuery("", 23)).let{
            (it as List<DiscoverPrayerEntity>).map { DiscoverPrayer(it.chapter,it.verse,it.text) }.let {
                // The same empty-cache-plus-failure rule decides between Failure and Success.
                if (it.isEmpty() && result is Failure)
                    Failure(if (result.error is DefaultTask) DefaultTask.DEFAULT else IntTask(14))
                else Success(it)
            }

        }
    }

    suspend fun getSubCategories(id:String): Result2<List<DiscoverSubCategory>> {
        val result = discoverRemoteDataSource.fetchSubCategories(id)
        when(result){
            is Success -> {
                val response = result.data as DiscoverSubCategoryResponse
                // Both this write and the read at the end take the parent id in the DiscoverQuery,
                // so sub-categories are handled per category id.
                performSuspending(discoverSubCategoryDao.database, false, true, DiscoverQuery(id,5))
                // Each row stores the id argument as its last field; that value comes from the
                // caller, not from the response item.
                performSuspending(discoverSubCategoryDao.database, false, true, { connection: SQLiteConnection -> discoverSubCategoryDao.cache.insert(connection, response.subcategories.map { DiscoverSubCategoryEntity(it.id,it.image,it.title,id) }) })
            }
            else -> {}
        }
        return performSuspending(discoverSubCategoryDao.database, true, false, DiscoverQuery(id,4)).let{
            (it as List<DiscoverSubCategoryEntity>).map { DiscoverSubCategory(it.id,it.image,it.title) }.let {
                if (it.isEmpty() && result is Failure)
                    Failure(if (result.error is DefaultTask) DefaultTask.DEFAULT else IntTask(14))
                else Success(it)
            }

        }
    }

    suspend fun getNames(): Result2<List<QuranName>> {
        val result = discoverRemoteDataSource.fetchNames()
        when(result){
            is Success -> {
                val response = result.data as DiscoverNamesResponse
                performSuspending(quranNamesDao.database, false, true, DiscoverQuery("", 24))
                // The name's number is converted with toInt() before it is stored, and the other
                // fields are copied unchanged.
                performSuspending(quranNamesDao.database, false, true, { connection: SQLiteConnection -> quranNamesDao.cache.insert(connection, response.names.map { QuranNameEntity(it.number.toInt(),it.arabic,it.transliteration,it.english,it.description) }) })
            }
            else -> {}
        }
        // Reads with code 25 and maps each entity field straight across into QuranName.
        return performSuspending(quranNamesDao.database, true, false, DiscoverQuery("", 25)).let{
            (it as List<QuranNameEntity>).map { QuranName(it.number,it.arabic,it.transliteration,it.english,it.description) }.let {
                if (it.isEmpty() && result is Failure)
                    Failure(if (result.error is DefaultTask) DefaultTask.DEFAULT else IntTask(14))
                else Success(it)
            }

        }
    }


}
