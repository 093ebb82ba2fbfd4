package app.repository

import app.callbacks.MultiCaseFunction
import app.database.entity.ArticleEntity
import app.database.entity.CategoryEntity
import app.database.entity.DictionaryEntity
import app.database.entity.DiscoverPrayerEntity
import app.database.entity.DiscoverSubCategoryEntity
import app.database.entity.QuranNameEntity
import app.database2.ContentQuery
import app.datasource.DiscoverRemoteDataSource
import app.db.BookmarkDaoHolder
import app.db.ChapterDaoHolder
import app.db.DatabaseHolder
import app.db.HighlightDaoHolder
import app.db.NoteDaoHolder
import app.db.VerseDaoHolder
import app.lambdas2.DatabaseCallbackFunction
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
    suspend fun getArticle(id: String): Result2 {

        val result = discoverRemoteDataSource.fetchArticle(id)

        when(result){
            is Success -> {
                val response = result.data as DiscoverArticleResponse
                getDatabase(discoverArticleDao).runInTransaction(ContentQuery(id,3), saveChanges = true)
                val article = response.articles.first()
                getDatabase(discoverArticleDao).runInTransaction(MultiCaseFunction(16, discoverArticleDao, ArticleEntity(article.id,article.title,article.html)), saveChanges = true)
            }
        }
        return getDatabase(discoverArticleDao).runInTransaction(ContentQuery(id,2), returnsValue = true).let {
            val article = (it as ArticleEntity?)?.let { entity -> DiscoverArticle(entity.id,entity.title, entity.html) }
            if (article == null && result is Failure)
                Failure(if (result.error is DefaultTask) DefaultTask.DEFAULT else IntTask(14))
            else
                Success(article!!)
        }
    }

    suspend fun getDictionary():Serializable{
        return getDatabase(dictionaryDao).runInTransaction(DatabaseCallbackFunction(19), returnsValue = true).let {
            (it as List<DictionaryEntity>).map {
                Dictionary(it.letterId,it.text)
            } as ArrayList<Dictionary>
        }
    }

    suspend fun getCategories(): Result2 {

        val result = discoverRemoteDataSource.fetchCategories()

        when(result){
            is Success -> {
                val response = result.data as DiscoverCategoriesResponse
                getDatabase(discoverCategoryDao).runInTransaction(DatabaseCallbackFunction(21), saveChanges = true)
                getDatabase(discoverCategoryDao).runInTransaction(MultiCaseFunction(17, discoverCategoryDao, response.categories.map { CategoryEntity(it.id,it.image,it.title,it.type,) }), saveChanges = true)
            }
        }

        return getDatabase(discoverCategoryDao).runInTransaction(DatabaseCallbackFunction(20), returnsValue = true).let{
            (it as List<CategoryEntity>).map { DiscoverCategory(it.id,it.image,it.title, it.type, ) }.let {
                if (it.isEmpty() && result is Failure)
                    Failure(if (result.error is DefaultTask) DefaultTask.DEFAULT else IntTask(14))
                else Success(it)
            }

        }
    }

    suspend fun getPrayers(): Result2 {
        val result = discoverRemoteDataSource.fetchPrayers()
        when(result){
            is Success -> {
                val response = result.data as DiscoverPrayersResponse
                getDatabase(discoverPrayersDao).runInTransaction(DatabaseCallbackFunction(22), saveChanges = true)
                getDatabase(discoverPrayersDao).runInTransaction(MultiCaseFunction(18, discoverPrayersDao, response.prayers.map { DiscoverPrayerEntity(it.chapter,it.verse,it.text) }), saveChanges = true)
            }
        }
        return getDatabase(discoverPrayersDao).runInTransaction(DatabaseCallbackFunction(23), returnsValue = true).let{
            (it as List<DiscoverPrayerEntity>).map { DiscoverPrayer(it.chapter,it.verse,it.text) }.let {
                if (it.isEmpty() && result is Failure)
                    Failure(if (result.error is DefaultTask) DefaultTask.DEFAULT else IntTask(14))
                else Success(it)
            }

        }
    }

    suspend fun getSubCategories(id:String): Result2 {
        val result = discoverRemoteDataSource.fetchSubCategories(id)
        when(result){
            is Success -> {
                val response = result.data as DiscoverSubCategoryResponse
                getDatabase(discoverSubCategoryDao).runInTransaction(ContentQuery(id,5), saveChanges = true)
                getDatabase(discoverSubCategoryDao).runInTransaction(MultiCaseFunction(19, discoverSubCategoryDao, response.subcategories.map { DiscoverSubCategoryEntity(it.id,it.image,it.title,id) }), saveChanges = true)
            }
        }
        return getDatabase(discoverSubCategoryDao).runInTransaction(ContentQuery(id,4), returnsValue = true).let{
            (it as List<DiscoverSubCategoryEntity>).map { DiscoverSubCategory(it.id,it.image,it.title) }.let {
                if (it.isEmpty() && result is Failure)
                    Failure(if (result.error is DefaultTask) DefaultTask.DEFAULT else IntTask(14))
                else Success(it)
            }

        }
    }

    suspend fun getNames(): Result2 {
        val result = discoverRemoteDataSource.fetchNames()
        when(result){
            is Success -> {
                val response = result.data as DiscoverNamesResponse
                getDatabase(quranNamesDao).runInTransaction(DatabaseCallbackFunction(24), saveChanges = true)
                getDatabase(quranNamesDao).runInTransaction(MultiCaseFunction(20, quranNamesDao, response.names.map { QuranNameEntity(it.number.toInt(),it.arabic,it.transliteration,it.english,it.description) }), saveChanges = true)
            }
        }
        return getDatabase(quranNamesDao).runInTransaction(DatabaseCallbackFunction(25), returnsValue = true).let{
            (it as List<QuranNameEntity>).map { QuranName(it.number,it.arabic,it.transliteration,it.english,it.description) }.let {
                if (it.isEmpty() && result is Failure)
                    Failure(if (result.error is DefaultTask) DefaultTask.DEFAULT else IntTask(14))
                else Success(it)
            }

        }
    }


}
