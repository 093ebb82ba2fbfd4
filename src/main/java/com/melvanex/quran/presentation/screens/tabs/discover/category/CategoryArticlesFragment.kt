/*
 * Lists the articles of one category in a RecyclerView with a HeaderAdapter. onViewCreated sets
 * the title, starts collecting the view model's article, loading and empty-state flows, then asks
 * the view model to load the category's articles by id.
 */
package com.melvanex.quran.presentation.screens.tabs.discover.category

import adapters.HeaderAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.reminders.BaseFragment
import app.discover.category.ArticlesSubmitter
import app.discover.category.BindingInflater
import app.discover.category.LoadingVisibilityUpdater
import app.discover.category.CategoryArticlesFragmentArgs
import app.discover.category.CategoryArticlesViewModel
import app.ui.binding.FragmentCategoryArticlesBinding
import app.language.DismissOnClickListener
import javax.inject.Inject

class CategoryArticlesFragment : BaseFragment<FragmentCategoryArticlesBinding>(BindingInflater) {

    /**
     * Created lazily, so declaring it before factory is fine, as long as factory is injected
     * before first access.
     */
    val viewModel by viewModels<CategoryArticlesViewModel> { factory }

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private val args by navArgs<CategoryArticlesFragmentArgs>()
    val adapter by lazy { HeaderAdapter() }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            titleView.text = args.categoryName

            collectFlow(viewModel.articlesFlow) {
                // A new ArticlesSubmitter is made for every emission and given this fragment.
                ArticlesSubmitter(this@CategoryArticlesFragment).submit(it)
            }

            collectFlow(viewModel.loadingStateFlow) { isLoading ->
                LoadingVisibilityUpdater(binding).update(isLoading)
            }

            collectFlow(viewModel.emptyStateFlow) { isEmpty ->
                if (isEmpty) {
                    // Neither branch hides the other layout, so once a layout is shown it stays
                    // visible until something else hides it.
                    errorLayout.isVisible = true
                } else {
                    rootLayout.isVisible = true
                }
            }

            collectFlow(viewModel.articlesState) { }

            imageView.setOnClickListener(DismissOnClickListener(this@CategoryArticlesFragment, 19))

            // The adapter is attached before the load is requested, so the first emitted list has
            // somewhere to go.
            recyclerView.adapter = adapter

            viewModel.loadArticles(args.categoryId)
            viewModel.logScreenView(displayNameResource = args.categoryName)
        }
    }
}
