/*
 * Refers to the binding's inflate function as a value for callers.
 */
package app.quran.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.FragmentQuranBinding

val QuranBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentQuranBinding =
    FragmentQuranBinding::inflate
