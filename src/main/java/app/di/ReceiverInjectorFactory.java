/*
 * Builds LayoutIds injectors without any component: kind 0 gives LayoutIds(0) and every other kind
 * gives LayoutIds(1), ignoring create's argument.
 */
package app.di;

import dagger.android.AndroidInjector;


public final class ReceiverInjectorFactory implements AndroidInjector.Factory {
  public final int kind;

  public ReceiverInjectorFactory(int kind) {
    this.kind = kind;
  }

  @Override public final AndroidInjector create(Object objectFactory) {
    switch (kind) {
      case 0:
        return new LayoutIds(0);
      default:
        return new LayoutIds(1);
    }
  }
}
