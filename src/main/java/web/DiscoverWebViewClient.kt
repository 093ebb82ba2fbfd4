package web

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.melvanex.quran.presentation.screens.tabs.discover.discovertablet.DiscoverTabletFragment
import databinding.FragmentDiscoverTabletBinding

// The web client of the tablet's article pane (DiscoverTabletFragment, its page's web view): a verse link of the
// article (content://quran.example/verses/{chapter}/{verses}, as VerseTextRepository.linkifyVerses writes it)
// opens that verse (its first) in the reader, as a verse of the dictionary does; any other link loads as usual.
class DiscoverWebViewClient(
    private val fragment: DiscoverTabletFragment,
    private val page: FragmentDiscoverTabletBinding.Page
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url
        if (url.scheme != "content" || url.host != "quran.example") return false
        val segments = url.pathSegments
        if (segments.size < 3 || segments[0] != "verses") return false
        val chapter = segments[1].toIntOrNull() ?: return false
        val verse = segments[2].substringBefore("-").toIntOrNull() ?: return false
        page.webView.stopLoading()
        fragment.onColorPicked(chapter, verse)
        return true
    }
}
