/*
 * Turns a fixed int id into a fragment injector factory on each get(), handing it the parent
 * module and the owning AppComponent2. Nothing is cached: every call builds a new
 * FragmentInjectorFactory or FragmentInjectorFactory2, and the case for id chooses both the class
 * and its number.
 */
package app.di;

import dagger.internal.Provider;

public final class SwitchingProviderOne implements Provider {

    /**
     * Fixed at construction; AppComponent2 assigns 0 to 29, one provider per value.
     */
    public final int id;
    /**
     * Its module is the first field the AppComponent2 constructor sets, and self comes from a
     * field initializer, so both are set before this provider exists.
     */
    public final AppComponent2 component;

    public SwitchingProviderOne(AppComponent2 component, int id) {
        this.id = id;
        this.component = component;
    }

    // Each id selects the subcomponent factory for one injectable type.
    @Override
    public final Object get() {
        // Ids do not equal factory numbers. Across this class and SwitchingProviderTwo,
        // FragmentInjectorFactory receives each of 0 to 29 once and FragmentInjectorFactory2 each
        // of 0 to 16 once, so every fragment key in the injector map gets its own pair of factory
        // class and number.
        switch (id) {
            case 0:
                // Id 0 is the provider for FontSettingsFragment, which therefore gets
                // FragmentInjectorFactory with number 12.
                return new FragmentInjectorFactory(component.module, component.self, 12);

                case 1:
                return new FragmentInjectorFactory2(component.module, component.self, 13);

                case 2:
                return new FragmentInjectorFactory(component.module, component.self, 26);

                case 3:
                return new FragmentInjectorFactory(component.module, component.self, 4);

                case 4:
                return new FragmentInjectorFactory(component.module, component.self, 20);

                case 5:
                return new FragmentInjectorFactory(component.module, component.self, 27);

                case 6:
                return new FragmentInjectorFactory(component.module, component.self, 22);

                case 7:
                return new FragmentInjectorFactory2(component.module, component.self, 6);

                case 8:
                return new FragmentInjectorFactory2(component.module, component.self, 10);

                case 9:
                return new FragmentInjectorFactory(component.module, component.self, 17);

                case 10:
                return new FragmentInjectorFactory(component.module, component.self, 13);

                case 11:
                return new FragmentInjectorFactory(component.module, component.self, 3);

                case 12:
                return new FragmentInjectorFactory2(component.module, component.self, 11);

                case 13:
                return new FragmentInjectorFactory(component.module, component.self, 18);

                case 14:
                return new FragmentInjectorFactory2(component.module, component.self, 12);

                case 15:
                return new FragmentInjectorFactory(component.module, component.self, 19);

                case 16:
                return new FragmentInjectorFactory(component.module, component.self, 29);

                case 17:
                return new FragmentInjectorFactory(component.module, component.self, 6);

                case 18:
                return new FragmentInjectorFactory2(component.module, component.self, 1);

                case 19:
                return new FragmentInjectorFactory2(component.module, component.self, 16);

                case 20:
                return new FragmentInjectorFactory2(component.module, component.self, 15);

                case 21:
                return new FragmentInjectorFactory2(component.module, component.self, 0);

                case 22:
                return new FragmentInjectorFactory(component.module, component.self, 21);

                case 23:
                return new FragmentInjectorFactory2(component.module, component.self, 7);

                case 24:
                return new FragmentInjectorFactory2(component.module, component.self, 5);

                case 25:
                return new FragmentInjectorFactory(component.module, component.self, 11);

                case 26:
                return new FragmentInjectorFactory(component.module, component.self, 5);

                case 27:
                return new FragmentInjectorFactory(component.module, component.self, 2);

                case 28:
                return new FragmentInjectorFactory(component.module, component.self, 24);

                // Reached by id 29, used for PaymentSuccessFragment, and by any id outside 0 to
                // 28.
                default:
                return new FragmentInjectorFactory(component.module, component.self, 25);

            }
        }
    }
