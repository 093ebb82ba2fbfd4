/*
 * Wraps each discover endpoint so that callers get a Result2 instead of an exception. A call that
 * returns becomes Success holding the parsed body. Any Exception is first passed to ErrorHandler
 * with this repository as context, then turned into a Failure by ErrorFactory. The DiscoverApi
 * instance is built once per repository from the ApiProvider and is reused by all five fetch
 * methods, which can be called in any order.
 */
package app.discover

import com.melvanex.quran.data.datasource.model.dicover.article.DiscoverArticleResponse
import com.melvanex.quran.data.datasource.model.dicover.caterory.DiscoverCategoriesResponse
import com.melvanex.quran.data.datasource.model.dicover.dicover_prayers.DiscoverPrayersResponse
import com.melvanex.quran.data.datasource.model.dicover.quran_names.DiscoverNamesResponse
import com.melvanex.quran.data.datasource.model.dicover.subcaterory.DiscoverSubCategoryResponse
import app.network.ApiProvider
import payment.ErrorHandler
import app.error.ErrorFactory
import result.Result2
import result.Failure
import result.Success

class DiscoverRepository(apiProvider: ApiProvider) {

    /**
     * The base URL ends with a slash, which Retrofit needs so that the relative endpoint paths in
     * DiscoverApi resolve under api/v1/.
     */
    private val api: DiscoverApi = apiProvider.create(DiscoverApi::class.java, "http://api.example/api/v1/")

    suspend fun fetchCategories(): Result2<DiscoverCategoriesResponse> {

        try {
            val response = api.getCategories()
            return Success(response)
        } catch (exception: Exception) {
            // The error is reported before it is converted, so the handler sees the raw exception,
            // for example a Retrofit HttpException for a non-2xx status.
            ErrorHandler.handleError(this,exception)
            return Failure(ErrorFactory.create(exception))
        }
    }
    suspend fun fetchPrayers(): Result2<DiscoverPrayersResponse> {

        try {
            val response = api.getPrayers()
            return Success(response)
        } catch (exception: Exception) {
            ErrorHandler.handleError(this,exception)
            return Failure(ErrorFactory.create(exception))
        }
    }
    suspend fun fetchSubCategories(id:String): Result2<DiscoverSubCategoryResponse> {

        try {
            val response = api.getSubCategories(id)
            return Success(response)
        } catch (exception: Exception) {
            ErrorHandler.handleError(this,exception)
            return Failure(ErrorFactory.create(exception))
        }
    }

    suspend fun fetchNames(): Result2<DiscoverNamesResponse> {

        try {
            val response = api.getNames()
            return Success(response)
        } catch (exception: Exception) {
            ErrorHandler.handleError(this,exception)
            return Failure(ErrorFactory.create(exception))
        }
    }
    suspend fun fetchArticle(id:String): Result2<DiscoverArticleResponse> {

        try {
            val response = api.getArticle(id)
            return Success(response)
        } catch (exception: Exception) {
            ErrorHandler.handleError(this,exception)
            return Failure(ErrorFactory.create(exception))
        }
    }
}
