/*
 * Produces Dagger injectors for app-level Android classes, reusing one factory class for every
 * binding and picking the target by the kind fixed at construction. create ignores its argument
 * and maps kind to either a subcomponent or a ComponentMembersInjector index.
 */
package app.di;

import dagger.android.AndroidInjector;

public final class ComponentInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;
  public final int kind;

  public ComponentInjectorFactory(AppComponent component, int kind) {
    this.kind = kind;
    this.component = component;
  }

  // Each kind selects the injector of one worker, service, receiver, widget or the main activity.
  @Override public final AndroidInjector create(Object objectFactory) {
    // Kind 1 is the one case returning a subcomponent, so later kinds map to one less: kind 5
    // gives index 4, and kind 14, a negative kind or any other unlisted value gives index 13.
    switch (kind) {
      case 0:
        return new ComponentMembersInjector(component, 0);
      case 1:
        return new AppComponent2(component);
      case 2:
        return new ComponentMembersInjector(component, 1);
      case 3:
        return new ComponentMembersInjector(component, 2);
      case 4:
        return new ComponentMembersInjector(component, 3);
      case 5:
        return new ComponentMembersInjector(component, 4);
      case 6:
        return new ComponentMembersInjector(component, 5);
      case 7:
        return new ComponentMembersInjector(component, 6);
      case 8:
        return new ComponentMembersInjector(component, 7);
      case 9:
        return new ComponentMembersInjector(component, 8);
      case 10:
        return new ComponentMembersInjector(component, 9);
      case 11:
        return new ComponentMembersInjector(component, 10);
      case 12:
        return new ComponentMembersInjector(component, 11);
      case 13:
        return new ComponentMembersInjector(component, 12);
      default:
        return new ComponentMembersInjector(component, 13);
    }
  }
}
