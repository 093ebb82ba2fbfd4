package com.melvanex.quran.presentation.screens.tabs.discover.article

import android.webkit.WebView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import app.article.ArticleViewModel
import app.article.ArticleVerseNavigator
import com.melvanex.quran.R

// What ArticleFragment calls on its views: the article that could not be loaded, a verse link opened in the reader.

fun Fragment.toastNetworkError() {
    Toast.makeText(requireContext(), R.string.article_network_error, Toast.LENGTH_SHORT).show()
}

suspend fun WebView.navigateToVerse(event: ArticleViewModel.CoordinateEvent.NavigateToVerse) {
    ArticleVerseNavigator(findFragment<ArticleFragment>())(event.coordinates)
}
