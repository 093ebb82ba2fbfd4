/*
 * Injects the compass, qibla and location map fragments with the parent's Android injector, the
 * analytics logger and a view model factory. The constructor builds a map from view model class to
 * provider and wraps it in a caching provider, which inject then reads. Kind only changes which
 * fragment class inject expects.
 */
package app.di;

import app.analytics.AnalyticsLogger;

import androidx.lifecycle.ViewModelProvider;

import callbacks.ContinuationTarget;

import com.melvanex.quran.presentation.screens.tabs.qibla.QiblaFragment;

import app.compass.CompassFragment;

import java.util.LinkedHashMap;

import app.map.LocationMapFragment;

import app.qibla.QiblaViewModel;

import app.reminders.SurveyViewModel;

import app.download2.ServiceProvider;

import dagger.android.AndroidInjector;
import dagger.internal.DaggerCollections;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

public final class ViewModelInjector implements AndroidInjector {
  public final int kind;
  public final AppComponent component;
  public final AppComponent2 parentComponent;
  /**
   * Provider for QiblaViewModel, built from four app component providers with a constant index 6
   * and created anew for each injector.
   */
  public final ServiceProvider serviceProvider;
  /**
   * Caching provider of the view model factory, so every fragment injected by this injector
   * receives the same factory object.
   */
  public final Provider factory;

  public ViewModelInjector(AppComponent component, AppComponent2 parentComponent, int kind) {
    this.kind = kind;
    // All three branches build the same map and providers, so the constructor's result does not
    // depend on kind.
    switch (kind) {
      case 1:
        {
          this.component = component;
          this.parentComponent = parentComponent;
          this.serviceProvider = new ServiceProvider(component.analyticsManagerProvider, component.locationRepositoryProvider, component.networkMonitorProvider, component.appContextHolderProvider, 6);
          // View model providers keyed by view model class
          LinkedHashMap map = DaggerCollections.newLinkedHashMapWithExpectedSize(2);
          map.put(SurveyViewModel.class, parentComponent.viewModelFactoryDelegate);
          map.put(QiblaViewModel.class, this.serviceProvider);
          Provider mapFactory = InstanceFactory.create(map);
          // SingleCheck calls ContinuationTarget's get at most once and caches the result; the
          // cast in inject requires that result to be a ViewModelProvider.Factory.
          this.factory = SingleCheck.provider(new ContinuationTarget(mapFactory, 13));
          return;
        }
      case 2:
        {
          this.component = component;
          this.parentComponent = parentComponent;
          this.serviceProvider = new ServiceProvider(component.analyticsManagerProvider, component.locationRepositoryProvider, component.networkMonitorProvider, component.appContextHolderProvider, 6);
          LinkedHashMap map = DaggerCollections.newLinkedHashMapWithExpectedSize(2);
          map.put(SurveyViewModel.class, parentComponent.viewModelFactoryDelegate);
          map.put(QiblaViewModel.class, this.serviceProvider);
          Provider mapFactory = InstanceFactory.create(map);
          this.factory = SingleCheck.provider(new ContinuationTarget(mapFactory, 13));
          return;
        }
      default:
        {
          this.component = component;
          this.parentComponent = parentComponent;
          this.serviceProvider = new ServiceProvider(component.analyticsManagerProvider, component.locationRepositoryProvider, component.networkMonitorProvider, component.appContextHolderProvider, 6);
          LinkedHashMap map = DaggerCollections.newLinkedHashMapWithExpectedSize(2);
          map.put(SurveyViewModel.class, parentComponent.viewModelFactoryDelegate);
          map.put(QiblaViewModel.class, this.serviceProvider);
          Provider mapFactory = InstanceFactory.create(map);
          this.factory = SingleCheck.provider(new ContinuationTarget(mapFactory, 13));
          return;
        }
    }
  }

  @Override public final void inject(Object instance) {
    // A fragment of the wrong class for the kind fails its cast before any field is set; the
    // default covers index 2 and any other value.
    switch (kind) {
      case 0:
        CompassFragment compassFragment = (CompassFragment) instance;
        // buildAndroidInjector is called on every injection rather than cached in this injector.
        compassFragment.androidInjector = this.parentComponent.buildAndroidInjector();
        compassFragment.analyticsLogger = (AnalyticsLogger) this.component.analyticsLoggerProvider.get();
        compassFragment.viewModelFactory = (ViewModelProvider.Factory) this.factory.get();
        return;
      case 1:
        QiblaFragment qiblaFragment = (QiblaFragment) instance;
        qiblaFragment.androidInjector = this.parentComponent.buildAndroidInjector();
        qiblaFragment.analyticsLogger = (AnalyticsLogger) this.component.analyticsLoggerProvider.get();
        qiblaFragment.viewModelFactory = (ViewModelProvider.Factory) this.factory.get();
        return;
      default:
        LocationMapFragment locationMapFragment = (LocationMapFragment) instance;
        locationMapFragment.androidInjector = this.parentComponent.buildAndroidInjector();
        locationMapFragment.analyticsLogger = (AnalyticsLogger) this.component.analyticsLoggerProvider.get();
        locationMapFragment.viewModelFactory = (ViewModelProvider.Factory) this.factory.get();
        return;
    }
  }
}
