package callbacks;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

// A provider of the object graph (app/di); the kind selects what it makes. Written from its callers:
// kind 13 is the screens' view-model factory over the map of view-model providers that AppComponent2,
// ViewModelInjector and the fragments' members injectors build (SurveyViewModel and the screen's own).
// AppComponent also names kinds 10 and 11 over its scope providers, whose readers are not in the build yet.
public final class ContinuationTarget implements dagger.internal.Factory {
    public final Provider provider;
    public final int kind;

    public ContinuationTarget(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 13:
                return new ViewModelFactory((Map<Class<?>, Provider<ViewModel>>) this.provider.get());
            default:
                throw new IllegalStateException("ContinuationTarget: no kind " + this.kind);
        }
    }

    // Makes the view model of a class with the provider that the map holds for it.
    public static final class ViewModelFactory implements ViewModelProvider.Factory {
        public final Map<Class<?>, Provider<ViewModel>> providers;

        public ViewModelFactory(Map<Class<?>, Provider<ViewModel>> providers) {
            this.providers = providers;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Provider<ViewModel> provider = this.providers.get(modelClass);
            if (provider == null) {
                throw new IllegalArgumentException("No view model provider for " + modelClass);
            }
            return (T) provider.get();
        }
    }
}
