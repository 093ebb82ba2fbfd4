/*
 * Backs each of AppComponent's 17 injector fields: the id fixed at construction picks which
 * factory get() builds. Nothing is cached, so each get() returns a new factory, and most branches
 * pass the component's self reference along.
 */
package app.di;

import javax.inject.Provider;

public final class ProviderFactory implements Provider {
    /**
     * Chosen by AppComponent, which passes 0 through 16.
     */
    public final int providerId;
    public final AppComponent component;

    public ProviderFactory(AppComponent appComponent, int i) {
        this.providerId = i;
        this.component = appComponent;
    }

    @Override
    public final Object get() {
        // Ids map to factory indices out of order: id 2, the location worker's, gives
        // ComponentInjectorFactory index 0, and id 9, the notification receiver's, gives index 3.
        switch (this.providerId) {
            case 0:
                return new ComponentInjectorFactory(this.component.self, 10);
            case 1:
                return new ComponentInjectorFactory(this.component.self, 12);
            case 2:
                return new ComponentInjectorFactory(this.component.self, 0);
            case 3:
                return new ComponentInjectorFactory(this.component.self, 5);
            // Ids 4 and 12 build a ReceiverInjectorFactory from its index alone, with no
            // component.
            case 4:
                return new ReceiverInjectorFactory(0);
            case 5:
                return new ComponentInjectorFactory(this.component.self, 11);
            case 6:
                return new ComponentInjectorFactory(this.component.self, 4);
            case 7:
                return new ComponentInjectorFactory(this.component.self, 2);
            case 8:
                return new ComponentInjectorFactory(this.component.self, 1);
            case 9:
                return new ComponentInjectorFactory(this.component.self, 3);
            case 10:
                return new ComponentInjectorFactory(this.component.self, 13);
            case 11:
                return new ComponentInjectorFactory(this.component.self, 14);
            case 12:
                return new ReceiverInjectorFactory(1);
            case 13:
                return new ComponentInjectorFactory(this.component.self, 9);
            case 14:
                return new ComponentInjectorFactory(this.component.self, 7);
            case 15:
                return new ComponentInjectorFactory(this.component.self, 8);
            // Covers id 16 and any unlisted id, so an unexpected id yields
            // ComponentInjectorFactory index 6 instead of an error.
            default:
                return new ComponentInjectorFactory(this.component.self, 6);
        }
    }
}
