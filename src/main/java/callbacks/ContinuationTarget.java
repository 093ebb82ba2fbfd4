package callbacks;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.repository.NotificationTokenRepository;
import app.repository.TimeZoneFetcher;

import java.util.Map;

import javax.inject.Provider;

import notification.NotificationApiProvider;

// A provider of the object graph (app/di); the kind selects what it makes. Written from its callers:
// kind 13 is the screens' view-model factory over the map of view-model providers that AppComponent2,
// ViewModelInjector and the fragments' members injectors build (SurveyViewModel and the screen's own).
// Kind 10 is the notification token's repository over its API, kind 11 the time zone's fetcher.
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
            case 10:
                return new NotificationTokenRepository((NotificationApiProvider) this.provider.get());
            case 11:
                return new TimeZoneFetcher();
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
