package app.discover

import com.melvanex.quran.data.datasource.model.dicover.article.DiscoverArticleResponse
import com.melvanex.quran.data.datasource.model.dicover.caterory.DiscoverCategoriesResponse
import com.melvanex.quran.data.datasource.model.dicover.dicover_prayers.DiscoverPrayersResponse
import com.melvanex.quran.data.datasource.model.dicover.quran_names.DiscoverNamesResponse
import com.melvanex.quran.data.datasource.model.dicover.subcaterory.DiscoverSubCategoryResponse
import xf.f_2
import xf.s_2

interface DiscoverApi {

    @f_2("discover/categories")
    suspend fun getCategories(): DiscoverCategoriesResponse

    @f_2("discover/categories/prayers")
    suspend fun getPrayers(): DiscoverPrayersResponse

    @f_2("discover/categories/articles/{id}/subcategories")
    suspend fun getSubCategories(@s_2("id") id: String): DiscoverSubCategoryResponse

    @f_2("discover/categories/99names")
    suspend fun getNames(): DiscoverNamesResponse

    @f_2("discover/categories/articles/{sub_category_id}")
    suspend fun getArticle(@s_2("sub_category_id") id: String): DiscoverArticleResponse
}
