package app.di;

import app.analytics.AnalyticsLogger;

import androidx.lifecycle.x0_2;

import callbacks.ContinuationTarget;

import com.melvanex.quran.presentation.screens.tabs.qibla.QiblaFragment;

import compass.CompassFragment;

import java.util.LinkedHashMap;

import app.map.LocationMapFragment;

import app.qibla.QiblaViewModel;

import app.reminders.SurveyViewModel;

import app.download2.ServiceProvider;

public final class ViewModelInjector implements ie.b_2 {
  public final int kind;
  public final AppComponent component;
  public final AppComponent2 parentComponent;
  public final ServiceProvider serviceProvider;
  public final ke.i_2 factory;

  public ViewModelInjector(AppComponent component, AppComponent2 parentComponent, int kind) {
    this.kind = kind;
    switch (kind) {
      case 1:
        {
          this.component = component;
          this.parentComponent = parentComponent;
          this.serviceProvider = new ServiceProvider(component.qiblaSourceProvider, component.locationRepositoryProvider, component.qiblaSensorProvider, component.qiblaConfigProvider, 6);
          // View model providers keyed by view model class
          LinkedHashMap map = ca.h_2.y(2);
          map.put(SurveyViewModel.class, parentComponent.viewModelFactoryDelegate);
          map.put(QiblaViewModel.class, this.serviceProvider);
          ke.h_2 mapFactory = new ke.h_2(map);
          this.factory = ke.l.a(new ContinuationTarget(mapFactory, 13));
          return;
        }
      case 2:
        {
          this.component = component;
          this.parentComponent = parentComponent;
          this.serviceProvider = new ServiceProvider(component.qiblaSourceProvider, component.locationRepositoryProvider, component.qiblaSensorProvider, component.qiblaConfigProvider, 6);
          LinkedHashMap map = ca.h_2.y(2);
          map.put(SurveyViewModel.class, parentComponent.viewModelFactoryDelegate);
          map.put(QiblaViewModel.class, this.serviceProvider);
          ke.h_2 mapFactory = new ke.h_2(map);
          this.factory = ke.l.a(new ContinuationTarget(mapFactory, 13));
          return;
        }
      default:
        {
          this.component = component;
          this.parentComponent = parentComponent;
          this.serviceProvider = new ServiceProvider(component.qiblaSourceProvider, component.locationRepositoryProvider, component.qiblaSensorProvider, component.qiblaConfigProvider, 6);
          LinkedHashMap map = ca.h_2.y(2);
          map.put(SurveyViewModel.class, parentComponent.viewModelFactoryDelegate);
          map.put(QiblaViewModel.class, this.serviceProvider);
          ke.h_2 mapFactory = new ke.h_2(map);
          this.factory = ke.l.a(new ContinuationTarget(mapFactory, 13));
          return;
        }
    }
  }

  @Override public final void l(Object instance) {
    switch (kind) {
      case 0:
        CompassFragment compassFragment = (CompassFragment) instance;
        compassFragment.androidInjector = this.parentComponent.buildAndroidInjector();
        compassFragment.analyticsLogger = (AnalyticsLogger) this.component.analyticsLoggerProvider.get();
        compassFragment.viewModelFactory = (x0_2) this.factory.get();
        return;
      case 1:
        QiblaFragment qiblaFragment = (QiblaFragment) instance;
        qiblaFragment.androidInjector = this.parentComponent.buildAndroidInjector();
        qiblaFragment.analyticsLogger = (AnalyticsLogger) this.component.analyticsLoggerProvider.get();
        qiblaFragment.viewModelFactory = (x0_2) this.factory.get();
        return;
      default:
        LocationMapFragment locationMapFragment = (LocationMapFragment) instance;
        locationMapFragment.androidInjector = this.parentComponent.buildAndroidInjector();
        locationMapFragment.analyticsLogger = (AnalyticsLogger) this.component.analyticsLoggerProvider.get();
        locationMapFragment.viewModelFactory = (x0_2) this.factory.get();
        return;
    }
  }
}
