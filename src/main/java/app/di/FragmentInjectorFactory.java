/*
 * Creates members injectors for screens within the AppComponent2 subcomponent, passing each one
 * both the app component and that subcomponent. The kind fixed at construction picks one of
 * several injector classes and an index within it, and create ignores its argument.
 */
package app.di;

import alarms.AlarmHelper;

import dagger.android.AndroidInjector;

import app.bridge.Pair2;
import bridge.SwitchMembersInjector;

import app.dispatch.PrefHelper;

import events.ScreenEventEmpty;

import app.ui.SelectionHolder;

public final class FragmentInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;
  /**
   * Subcomponent handed to every created injector alongside the app component, for screen-level
   * bindings such as the view model factory delegate read by ViewModelInjector.
   */
  public final AppComponent2 parentComponent;
  public final int kind;

  public FragmentInjectorFactory(AppComponent component, AppComponent2 parentComponent, int kind) {
    this.kind = kind;
    this.component = component;
    this.parentComponent = parentComponent;
  }

  // Each kind selects the members injector of one screen; any other kind falls back to the last one.
  @Override public final AndroidInjector create(Object objectFactory) {
    switch (kind) {
      case 0:
        // SwitchMembersInjector indices start at 22 here, so kind 0 maps to 22 and kind 9 to 29;
        // kinds 3 and 6 in between go to other classes.
        return new SwitchMembersInjector(component, parentComponent, 22);
      case 1:
        return new SwitchMembersInjector(component, parentComponent, 23);
      case 2:
        return new SwitchMembersInjector(component, parentComponent, 24);
      case 3:
        return new ScreenEventEmpty(component, parentComponent, 2);
      case 4:
        return new SwitchMembersInjector(component, parentComponent, 25);
      case 5:
        return new SwitchMembersInjector(component, parentComponent, 26);
      case 6:
        // ViewModelInjector index 0 injects CompassFragment; index 1 at kind 28 injects
        // QiblaFragment, and index 2 at the default injects LocationMapFragment, which also covers
        // any kind above 29 or below 0.
        return new ViewModelInjector(component, parentComponent, 0);
      case 7:
        return new SwitchMembersInjector(component, parentComponent, 27);
      case 8:
        return new SwitchMembersInjector(component, parentComponent, 28);
      case 9:
        return new SwitchMembersInjector(component, parentComponent, 29);
      case 10:
        // ObserveZoom indices run 0 to 13 across kinds 10 to 27, skipping kinds 15, 18, 19 and 25.
        return new ObserveZoom(component, parentComponent, 0);
      case 11:
        return new ObserveZoom(component, parentComponent, 1);
      case 12:
        return new ObserveZoom(component, parentComponent, 2);
      case 13:
        return new ObserveZoom(component, parentComponent, 3);
      case 14:
        return new ObserveZoom(component, parentComponent, 4);
      case 15:
        return new PrefHelper(component, parentComponent);
      case 16:
        return new ObserveZoom(component, parentComponent, 5);
      case 17:
        return new ObserveZoom(component, parentComponent, 6);
      case 18:
        return new SelectionHolder(component, parentComponent);
      case 19:
        return new AlarmHelper(component, parentComponent);
      case 20:
        return new ObserveZoom(component, parentComponent, 7);
      case 21:
        return new ObserveZoom(component, parentComponent, 8);
      case 22:
        return new ObserveZoom(component, parentComponent, 9);
      case 23:
        return new ObserveZoom(component, parentComponent, 10);
      case 24:
        return new ObserveZoom(component, parentComponent, 11);
      case 25:
        // Pair2 takes its index first, before the components, unlike the other injector
        // constructors.
        return new Pair2(21, component, parentComponent);
      case 26:
        return new ObserveZoom(component, parentComponent, 12);
      case 27:
        return new ObserveZoom(component, parentComponent, 13);
      case 28:
        return new ViewModelInjector(component, parentComponent, 1);
      default:
        return new ViewModelInjector(component, parentComponent, 2);
    }
  }
}
