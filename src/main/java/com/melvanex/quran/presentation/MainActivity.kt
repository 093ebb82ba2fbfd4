package com.melvanex.quran.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import app.navigation.NavActionDiscoverTablet
import app.feed.NavDestinationListener
import app.quran.ui.QuranFragmentCallbacks
import app.quran.ui.UiEvent
import app.reminders.NavigateToActivePrayerTile
import app.reminders.NavigateToFormatter
import app.reminders.NavigateToPrayer
import app.reminders.NavigationEvent
import app.reminders.SurveyViewModel
import app.reminders.WidgetIntentLambda
import com.melvanex.quran.extensions.android.Direction
import com.melvanex.quran.presentation.screens.tabs.quran.tablet.QuranTabletFragment
import quranscreen.QuranFragmentHost
import com.melvanex.quran.R
import com.melvanex.quran.databinding.ActivityMainBinding
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import kotlinx.coroutines.launch

/** The launcher activity: the navigation host of the app's screens and the bottom navigation of its tabs. */
class MainActivity : AppCompatActivity(), HasAndroidInjector, QuranFragmentCallbacks, QuranFragmentHost {

    /** The injectors of the screens; set by the object graph of app/di (AppComponent2.injectMainActivity). */
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: ActivityMainBinding

    lateinit var navController: NavController

    /** The main screen's view model: the start's settings, language, prayer work and routing. */
    val viewModel: SurveyViewModel by viewModels { viewModelFactory }

    /** The bottom navigation, read lazily (NavDestinationListener takes its context). */
    val bottomNavHelper = lazy { binding.bottomNavigation }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The graph injects the activity (App's injector: AppComponent2), then each screen as it attaches,
        // before super restores them
        AndroidInjection.inject(this)
        // The tablet host of an earlier activity's Quran tab is none of this one's
        QuranTabletFragment.navHostFragment = null
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                androidInjector.maybeInject(f)
            }
        }, true)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = host.navController
        binding.bottomNavigation.setupWithNavController(navController)
        // On a large screen the Quran and discover tabs show their tablet screens, as ActionClickSpan chooses them
        if (resources.getBoolean(R.bool.isTablet)) binding.bottomNavigation.setOnItemSelectedListener { item ->
            val tab = navOptions { launchSingleTop = true; restoreState = true; popUpTo(navController.graph.findStartDestination().id) { saveState = true } }
            when (item.itemId) {
                R.id.quranFragment -> navController.navigate(R.id.quranTabletFragment, null, tab)
                R.id.discoverFragment -> navController.navigate(NavActionDiscoverTablet(true), tab)
                else -> return@setOnItemSelectedListener NavigationUI.onNavDestinationSelected(item, navController)
            }
            true
        }
        navController.addOnDestinationChangedListener(NavDestinationListener(this, 1))
        // The start's routing: the onboarding until it is passed, a widget's prayer, else the intent's deep link
        lifecycleScope.launch { viewModel.surveyEvents.collect(::navigateTo) }
        if (savedInstanceState == null) viewModel.viewModelScope.launch { WidgetIntentLambda(intent, viewModel, navController)(this) }
    }

    private fun navigateTo(event: NavigationEvent) {
        when (event) {
            NavigateToFormatter -> navController.navigate(R.id.onBoardingFragment)
            NavigateToActivePrayerTile, NavigateToPrayer -> binding.bottomNavigation.selectedItemId = R.id.homeFragment
        }
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /** The Quran tab's player sheet moved: up, the bottom navigation shows; down, it hides. */
    override fun onUiEvent(event: UiEvent) {
        setBottomNavigationVisible(event.direction == Direction.UP)
    }

    /** The Quran tab's survey, opened at its address in the browser. */
    override fun showSurvey(surveyData: String) {
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(surveyData))) }
    }

    /** The bookmarks' list hides the bottom navigation while bookmarks are selected (BookmarksFragment). */
    override fun setBottomNavigationVisible(visible: Boolean) {
        binding.bottomNavigation.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
