/*
 * Shows a vertical list of names whose rows can expand, be downloaded or be shared, and closes
 * when the top image is tapped. Row callbacks on the lazily built SliderAdapter all go to the view
 * model: a click toggles expansion, and download and share both fetch a drawable. Only sharing
 * passes a callback, which hands the drawable to shareDrawable. The names list, loading flag and
 * content visibility each feed a collector that receives this fragment. The refresh is requested
 * last, after the collectors and the adapter are in place.
 */
package com.melvanex.quran.presentation.screens.tabs.discover.quran_names

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reminders.BaseFragment
import com.melvanex.quran.databinding.FragmentQuranNamesBinding
import names.QuranNamesBindingInflater
import namesadapter.SliderAdapter
import names.NamesViewModel
import names.NamesListCollector
import names.LoadingVisibilityCollector
import names.RootVisibilityCollector
import javax.inject.Inject

class QuranNamesFragment : BaseFragment<FragmentQuranNamesBinding>(QuranNamesBindingInflater::invoke) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel by viewModels<NamesViewModel> { viewModelFactory }

    val adapter : SliderAdapter by lazy { SliderAdapter().also {
        // Expansion state lives in the view model, keyed by the tapped name.
        it.clickListener = { name -> viewModel.toggleExpanded(name) }
        // Relies on getDrawable's defaults; no callback is given, so nothing is shared.
        it.downloadListener = {name->
            viewModel.getDrawable(name)
        }
        // The same fetch with isShare = true, plus a callback that shares the drawable it
        // receives.
        it.shareListener= {name->
            viewModel.getDrawable(name,cb = {d->
                shareDrawable(d)
            },isShare =true)

        }
    } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageView.setOnClickListener {
            dismiss()
        }

        viewModel.namesList.collectOnStart {
            NamesListCollector(this@QuranNamesFragment).collect(it)
        }

        viewModel.isLoading.collectOnStart {
            LoadingVisibilityCollector(this@QuranNamesFragment).collect(it)
        }


        viewModel.isContentVisible.collectOnStart {
            RootVisibilityCollector(this@QuranNamesFragment).collect(it)
        }

        viewModel.errorEvent.collectOnStart(Lifecycle.State.STARTED) {
        }

        (binding.rv as RecyclerView).apply {
            // The cast throws ClassCastException if rv is not a RecyclerView, before the layout
            // manager is set.
            layoutManager=LinearLayoutManager(requireContext())
            adapter=this@QuranNamesFragment.adapter
        }

        // Runs on every view creation, so a recreated view reloads the names.
        viewModel.refreshNames()
    }

}
