package discover

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.article.ArticleViewModel
import app.database.openAppDatabase
import app.discover.category.CategoryArticlesViewModel
import app.network.ApiStandIn
import app.network.ServerSetting
import app.network3.NetworkMonitor
import app.repository.QuranSettingsRepository
import app.support.VerseTextRepository
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.screens.tabs.discover.article.ArticleFragment
import com.melvanex.quran.presentation.screens.tabs.discover.category.CategoryArticlesFragment
import com.melvanex.quran.presentation.screens.tabs.discover.quran_names.QuranNamesFragment
import concurrency.CoroutineDispatchers
import java.time.Duration
import names.NamesViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// The discover tab's category and article pages opened from MainActivity over the stand-in API server.
@RunWith(RobolectricTestRunner::class)
class DiscoverScreensTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val database = openAppDatabase(context)
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private var server: ApiStandIn? = null

    @After
    fun close() {
        controller.pause().stop().destroy()
        database.close()
        server?.stop()
        System.clearProperty(ServerSetting.SETTING)
    }

    // MainActivity with the pages' view models made from the project's own classes
    private fun open(): MainActivity {
        val activity = controller.setup().get()
        val repository = discoverRepository(database)
        val dispatchers = CoroutineDispatchers()
        val analytics = analytics(context, database)
        val verseText = VerseTextRepository(context, dispatchers,
            QuranSettingsRepository(app.settings2.SettingsRepository(context, dispatchers)), repository)
        val factory = viewModelFactory {
            initializer { CategoryArticlesViewModel(analytics, repository, NetworkMonitor(context)) }
            initializer { ArticleViewModel(analytics, verseText, NetworkMonitor(context)) }
            initializer { NamesViewModel(repository, verseText, NetworkMonitor(context), context) }
        }
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is CategoryArticlesFragment) f.factory = factory
                if (f is ArticleFragment) f.factory = factory
                if (f is QuranNamesFragment) f.viewModelFactory = factory
            }
        }, true)
        return activity
    }

    private fun current(): Fragment {
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun settle(done: () -> Boolean) {
        repeat(250) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
        }
    }

    private fun sampleServer() {
        server = ApiStandIn(emptyMap())
        java.io.File("stubs/api-server/sample").copyRecursively(server!!.folder.toFile(), overwrite = true)
    }

    @Test
    fun aCategoryListsItsArticlesAndAnArticleOpensItsPage() {
        sampleServer()
        val activity = open()
        activity.navController.navigate(R.id.categoryArticlesFragment, bundleOf("category_id" to "duas", "category_name" to "Duas"))
        settle { (current() as? CategoryArticlesFragment)?.binding?.recyclerView?.childCount == 2 }

        val category = current() as CategoryArticlesFragment
        assertEquals("Duas", category.binding.titleView.text.toString())
        assertEquals(View.GONE, category.binding.progressBar.visibility)
        category.binding.recyclerView.getChildAt(1).performClick()
        settle { (current() as? ArticleFragment)?.viewModel?.loadingFlow?.value == false }

        val article = current() as ArticleFragment
        assertEquals("Travel", article.binding.titleView.text.toString())
        assertEquals("Duas", article.binding.subtitleView.text.toString())
        val page = shadowOf(article.binding.webView).lastLoadDataWithBaseURL.data
        assertTrue(page, page.contains("<a href=\"content://quran.example/verses/43/13\">43:13</a>"))
        assertEquals(View.VISIBLE, article.binding.rootLayout.visibility)
    }

    @Test
    fun withNoServerAnArticleShowsItsNetworkError() {
        ApiStandIn.pointAtNothing()
        val activity = open()
        activity.navController.navigate(R.id.articleFragment,
            bundleOf("sub_category_id" to "morning", "sub_category_name" to "Morning", "category_name" to "Duas"))
        settle { (current() as? ArticleFragment)?.viewModel?.loadingFlow?.value == false }

        val article = current() as ArticleFragment
        assertEquals(View.VISIBLE, article.binding.isNetworkErrorLayout.visibility)
        assertEquals(context.getString(R.string.article_network_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aNameIsSavedAsAPictureAndShared() {
        sampleServer()
        val activity = open()
        activity.navController.navigate(R.id.quranNamesFragment)
        settle { ((current() as? QuranNamesFragment)?.binding?.rv as RecyclerView?)?.childCount == 3 }

        val names = (current() as QuranNamesFragment).binding.rv as RecyclerView
        val first = names.getChildAt(0)
        val picturePng = java.io.ByteArrayOutputStream()
        shadowOf(context.contentResolver).registerOutputStream(
            android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), picturePng)
        first.findViewById<View>(R.id.name_download).performClick()
        settle { picturePng.size() > 0 }
        val saved = shadowOf(context.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
        assertEquals("1_Ar-Rahman.png", saved.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME))

        first.findViewById<View>(R.id.name_share).performClick()
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/png", send.type)
        val picture = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.melvanex.quran.names", picture.authority)
        assertEquals("/names/name.png", picture.path)
        assertTrue(java.io.File(context.cacheDir, "names/name.png").length() > 0)
    }
}
