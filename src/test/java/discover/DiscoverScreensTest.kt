/*
 * Opens the discover tab inside MainActivity and follows its navigation to the categories,
 * articles, prayers page and 99 names. ApiStandIn serves the sample files copied into its folder.
 * Each step clicks a row, then awaitValue polls current() until the navigation shows a fragment of
 * the expected type, and idleUntil waits for that screen's content. The article test also checks
 * that a verse link in the web page is handled by the app and opens the surah reader. The names
 * test saves a row as a PNG through the content resolver and shares it through a chooser.
 */
package discover

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiStandIn
import app.network.ServerSetting
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.awaitValue
import com.melvanex.quran.presentation.mediaplayer.service.boundPlaybackService
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.openScreen
import com.melvanex.quran.presentation.screens.tabs.discover.article.ArticleFragment
import com.melvanex.quran.presentation.screens.tabs.discover.category.CategoryArticlesFragment
import com.melvanex.quran.presentation.screens.tabs.discover.discover_prayers.DiscoverPrayersFragment
import com.melvanex.quran.presentation.screens.tabs.discover.quran_names.QuranNamesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

// The discover tab and its category and article pages opened from MainActivity over the stand-in API server.
@RunWith(RobolectricTestRunner::class)
class DiscoverScreensTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private var server: ApiStandIn? = null

    @After
    fun close() {
        server?.stop()
        // Clears the server setting property so the next test starts without it.
        System.clearProperty(ServerSetting.SETTING)
    }

    // the screen that the navigation shows now
    private fun current(fragment: Fragment): Fragment? =
        fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment

    private fun sampleServer() {
        server = ApiStandIn(emptyMap())
        // The sample files, found under the working directory, are copied over whatever the
        // server's folder holds, so the server answers with them.
        java.io.File("stubs/api-server/sample").copyRecursively(server!!.folder.toFile(), overwrite = true)
    }

    // from MainActivity: the discover tab's entry of the bottom navigation, its four rows shown
    private fun openTab() = discoverTab(Robolectric.buildActivity(MainActivity::class.java).setup().get(), 4)

    @Test
    fun theTabListsTheCategoriesAndACategoryOpensItsPage() {
        sampleServer()
        val tab = openTab()
        val list = tab.binding.recyclerView

        // The four category titles appear in the server's order, and the progress is hidden once
        // they have loaded.
        assertEquals(listOf("Islamic calendar", "Duas", "Prayers from the Quran", "The 99 Names"),
            (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
        assertEquals(View.GONE, tab.binding.progress.visibility)
        list.getChildAt(2).performClick()
        // A drawable on the prayers page's dismiss image shows that its view was inflated and
        // bound.
        assertNotNull(awaitValue { current(tab) as? DiscoverPrayersFragment }.binding.dismiss.drawable)
    }

    @Test
    fun aCategoryListsItsArticlesAndAnArticleOpensItsPage() {
        sampleServer()
        val tab = openTab()
        tab.binding.recyclerView.getChildAt(1).performClick()
        val category = awaitValue { current(tab) as? CategoryArticlesFragment }
        // Waits for the category's two articles; row 1 is the one titled "Travel".
        idleUntil { category.binding.recyclerView.childCount == 2 }
        assertNotNull(category.binding.imageView.drawable)

        assertEquals("Duas", category.binding.titleView.text.toString())
        assertEquals(View.GONE, category.binding.progressBar.visibility)
        category.binding.recyclerView.getChildAt(1).performClick()
        val article = awaitValue { current(category) as? ArticleFragment }
        idleUntil { article.viewModel.loadingFlow.value == false }

        assertEquals("Travel", article.binding.titleView.text.toString())
        assertNotNull(article.binding.imageView.drawable)
        assertEquals("Duas", article.binding.subtitleView.text.toString())
        val page = shadowOf(article.binding.webView).lastLoadDataWithBaseURL.data
        assertTrue(page, page.contains("<a href=\"content://quran.example/verses/43/13\">43:13</a>"))
        assertEquals(View.VISIBLE, article.binding.rootLayout.visibility)

        // the verse link opens the surah reader at its verse (its player connects to the session service, as the
        // system binds it)
        val service = boundPlaybackService(context)
        val webView = article.binding.webView
        // shouldOverrideUrlLoading returning true means the app handles the link itself instead of
        // loading it in the web view.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link("content://quran.example/verses/43/13")))
        val navController = (article.requireActivity() as MainActivity).navController
        idleUntil { navController.currentDestination?.id == R.id.lorlaTraFragment }
        // The reader's back stack entry carries the chapter and verse as chapterId and verseId.
        val reader = navController.currentBackStackEntry!!.arguments!!
        assertEquals(listOf(43, 13), listOf(reader.getInt("chapterId"), reader.getInt("verseId")))
        service.destroy()
    }

    // a link clicked on a page
    private fun link(url: String) = object : WebResourceRequest {
        // Only these fields of WebResourceRequest are provided, so the request reads as a GET on
        // the main frame, made by a gesture and not a redirect.
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun withNoServerAnArticleShowsItsNetworkError() {
        ApiStandIn.pointAtNothing()
        // Opened directly with the arguments an article needs, while there is no server to reach.
        val article = openScreen<ArticleFragment>(R.id.articleFragment,
            bundleOf("sub_category_id" to "morning", "sub_category_name" to "Morning", "category_name" to "Duas"))
        idleUntil { article.viewModel.loadingFlow.value == false }

        assertEquals(View.VISIBLE, article.binding.isNetworkErrorLayout.visibility)
        // Both the error layout and a toast with article_network_error report the failure.
        assertEquals(context.getString(R.string.article_network_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aNameOpensItsDescriptionAndIsSavedAsAPictureAndShared() {
        // Native graphics mode is needed so the saved picture holds real pixels that can be
        // decoded and measured.
        sampleServer()
        // the tab's row of the 99 names
        val tab = openTab()
        val activity = tab.requireActivity()
        tab.binding.recyclerView.getChildAt(3).performClick()
        val fragment = awaitValue { current(tab) as? QuranNamesFragment }
        assertNotNull(fragment.binding.imageView.drawable)
        val names = fragment.binding.rv as RecyclerView
        // Waits for the three names and for more than one row to be laid out, since rows 0 and 1
        // are both clicked.
        idleUntil { names.adapter?.itemCount == 3 && names.childCount > 1 }

        // a row's click opens its description, a second closes it; another row opens on its own
        fun description(row: Int) = names.getChildAt(row).findViewById<TextView>(R.id.name_description)
        // Lists the rows whose description is visible, so each check covers every laid-out row.
        fun opened() = (0 until names.childCount).filter { description(it).visibility == View.VISIBLE }
        names.getChildAt(0).performClick()
        idleUntil { opened() == listOf(0) }
        assertEquals(listOf(0), opened())
        assertEquals("He who wills goodness and mercy for all His creatures.", description(0).text.toString())
        names.getChildAt(0).performClick()
        idleUntil { opened().isEmpty() }
        assertEquals(emptyList<Int>(), opened())
        names.getChildAt(1).performClick()
        idleUntil { opened() == listOf(1) }
        assertEquals(listOf(1), opened())

        val first = names.getChildAt(0)
        val picturePng = java.io.ByteArrayOutputStream()
        // The picture written after the insert reaches this stream, which is registered for row 1
        // of the image collection.
        shadowOf(context.contentResolver).registerOutputStream(
            android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), picturePng)
        first.findViewById<View>(R.id.name_download).performClick()
        // Reading the bytes as ISO-8859-1 keeps one character per byte, so finding the PNG end
        // chunk's name IEND shows the picture was written in full.
        idleUntil { picturePng.toString(Charsets.ISO_8859_1).contains("IEND") }
        val saved = shadowOf(context.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
        // The file name joins the name's number and its transliteration.
        assertEquals("1_Ar-Rahman.png", saved.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME))
        // the picture's first line, the number, stands apart from the Arabic name below it
        val png = android.graphics.BitmapFactory.decodeByteArray(picturePng.toByteArray(), 0, picturePng.size())
        // A row counts as ink if any sampled pixel, taken from every fourth column, has a red
        // channel under 128.
        val ink = (0 until png.height).filter { y -> (0 until png.width step 4).any { x -> android.graphics.Color.red(png.getPixel(x, y)) < 128 } }
        // The first jump between ink rows ends the first text line, and that line's bottom row
        // minus the first ink row must be under 60 px. For ink rows 10 to 40 and then 55 onward,
        // the pair (40, 55) is the first gap, and 40 − 10 = 30.
        assertTrue(ink.zipWithNext().first { (a, b) -> b > a + 1 }.first - ink.first() < 60)

        first.findViewById<View>(R.id.name_share).performClick()
        // Waits until a started activity is recorded, then takes it.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent in EXTRA_INTENT. The typed getParcelableExtra returns
        // null for a missing extra or one of another class, and !! turns that into a failure.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/png", send.type)
        val picture = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.melvanex.quran.names", picture.authority)
        assertEquals("/names/name.png", picture.path)
        // The shared picture is a file in the cache's names folder, exposed through a content URI
        // rather than a file path.
        assertTrue(java.io.File(context.cacheDir, "names/name.png").length() > 0)
    }
}
