/*
 * Shows seven calculation-method options. Tapping one passes its position to
 * viewModel.selectMethod, and closeImg dismisses the screen. A SelectedMethodHighlighter built
 * with this fragment runs in the view's lifecycle scope. viewModelFactory must be assigned before
 * viewModel is first read.
 */
package com.melvanex.quran.presentation.screens.prayernotifications.calculationmethod

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.reminders.BaseFragment
import com.melvanex.quran.databinding.FragmentCalculationMethodBinding
import prayernotifications.ui.CalculationMethodBindingFactory
import prayernotifications.ui.CalculationMethodViewModel
import prayernotifications.ui.SelectedMethodHighlighter
import kotlinx.coroutines.launch

class CalculationMethodFragment : BaseFragment<FragmentCalculationMethodBinding>(CalculationMethodBindingFactory) {
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: CalculationMethodViewModel by viewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeImg.setOnClickListener { dismiss() }

        val views = getOptionViews()
        views.forEach { textView ->
            textView.setOnClickListener { viewModel.selectMethod(views.indexOf(textView)) }
        }
        // The view lifecycle scope cancels this coroutine when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { SelectedMethodHighlighter(this@CalculationMethodFragment)() }
    }

    /**
     * Each call builds a fresh list from the current binding, in the order that sets the option
     * indices.
     */
    fun getOptionViews(): List<TextView> {
        val binding = binding
        val allOptions = listOf<TextView>(
            binding.methodOption1,
            binding.methodOption2,
            binding.methodOption3,
            binding.methodOption4,
            binding.methodOption5,
            binding.methodOption6,
            binding.methodOption7,
        )
        return allOptions
    }

}
