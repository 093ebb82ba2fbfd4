package webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.viewModelScope
import app.article.ArticleCoordinates
import app.article.ArticleViewModel
import com.melvanex.quran.presentation.screens.tabs.discover.article.ArticleFragment
import kotlinx.coroutines.launch

// The web client of an article's page (ArticleFragment, kind 1): a verse link that the page's text holds
// (content://quran.example/verses/{chapter}/{verses}, as VerseTextRepository.linkifyVerses writes it) is
// handed to the view model as the verse to open (its first verse); any other link loads as usual.
class ArticleWebViewClient(private val fragment: ArticleFragment, private val kind: Int) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url
        if (url.scheme != "content" || url.host != "quran.example") return false
        val segments = url.pathSegments
        if (segments.size < 3 || segments[0] != "verses") return false
        val chapter = segments[1].toIntOrNull() ?: return false
        val verse = segments[2].substringBefore("-").toIntOrNull() ?: return false
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            viewModel.coordinateEvents.emit(ArticleViewModel.CoordinateEvent.NavigateToVerse(ArticleCoordinates(chapter, verse)))
        }
        return true
    }
}
