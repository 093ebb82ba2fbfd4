/*
 * Follows the same scheme as SwitchingProviderOne for the remaining fragment keys: each get()
 * builds a new FragmentInjectorFactory or FragmentInjectorFactory2 for the fixed id, passing the
 * parent module and the owning AppComponent2.
 */
package app.di;

import dagger.internal.Provider;

public final class SwitchingProviderTwo implements Provider {

    /**
     * Fixed at construction; AppComponent2 assigns 0 to 16, one provider per value.
     */
    public final int id;
    public final AppComponent2 component;

    public SwitchingProviderTwo(AppComponent2 component, int id) {
        this.id = id;
        this.component = component;
    }

    // Each id selects the subcomponent factory for one injectable type.
    @Override
    public final Object get() {
        // For example, qiblaFragmentProvider has id 2, so case 2 returns new
        // FragmentInjectorFactory(module, self, 28) on each call.
        switch (id) {
            case 0:
                return new FragmentInjectorFactory(component.module, component.self, 10);

                case 1:
                return new FragmentInjectorFactory2(component.module, component.self, 4);

                case 2:
                return new FragmentInjectorFactory(component.module, component.self, 28);

                case 3:
                return new FragmentInjectorFactory2(component.module, component.self, 3);

                case 4:
                return new FragmentInjectorFactory(component.module, component.self, 7);

                case 5:
                return new FragmentInjectorFactory(component.module, component.self, 9);

                case 6:
                return new FragmentInjectorFactory(component.module, component.self, 16);

                case 7:
                return new FragmentInjectorFactory(component.module, component.self, 14);

                case 8:
                return new FragmentInjectorFactory(component.module, component.self, 15);

                case 9:
                return new FragmentInjectorFactory(component.module, component.self, 0);

                case 10:
                return new FragmentInjectorFactory2(component.module, component.self, 14);

                case 11:
                return new FragmentInjectorFactory(component.module, component.self, 8);

                case 12:
                return new FragmentInjectorFactory2(component.module, component.self, 8);

                case 13:
                return new FragmentInjectorFactory(component.module, component.self, 23);

                case 14:
                return new FragmentInjectorFactory2(component.module, component.self, 9);

                case 15:
                return new FragmentInjectorFactory(component.module, component.self, 1);

                // Reached by id 16, used for QuranSettingsFragment, and by any id outside 0 to 15.
                default:
                return new FragmentInjectorFactory2(component.module, component.self, 2);

            }
        }
    }
