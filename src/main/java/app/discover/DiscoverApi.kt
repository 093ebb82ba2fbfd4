/*
 * Declares the discover section's Retrofit GET endpoints as suspend calls, each of which returns
 * its parsed response model directly. Two of them fill a path segment from a string id, so an id
 * selects either the subcategory list or the article resource.
 */
package app.discover

import com.melvanex.quran.data.datasource.model.dicover.article.DiscoverArticleResponse
import com.melvanex.quran.data.datasource.model.dicover.caterory.DiscoverCategoriesResponse
import com.melvanex.quran.data.datasource.model.dicover.dicover_prayers.DiscoverPrayersResponse
import com.melvanex.quran.data.datasource.model.dicover.quran_names.DiscoverNamesResponse
import com.melvanex.quran.data.datasource.model.dicover.subcaterory.DiscoverSubCategoryResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface DiscoverApi {

    @GET("discover/categories")
    suspend fun getCategories(): DiscoverCategoriesResponse

    @GET("discover/categories/prayers")
    suspend fun getPrayers(): DiscoverPrayersResponse

    /**
     * Retrofit puts the id into the path, so an id of "5" requests
     * discover/categories/articles/5/subcategories.
     */
    @GET("discover/categories/articles/{id}/subcategories")
    suspend fun getSubCategories(@Path("id") id: String): DiscoverSubCategoryResponse

    @GET("discover/categories/99names")
    suspend fun getNames(): DiscoverNamesResponse

    /**
     * This shares the articles prefix with the subcategory call but ends at the id, so the same id
     * string reaches a different resource here.
     */
    @GET("discover/categories/articles/{sub_category_id}")
    suspend fun getArticle(@Path("sub_category_id") id: String): DiscoverArticleResponse
}
