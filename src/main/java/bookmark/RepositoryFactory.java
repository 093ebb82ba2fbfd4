package bookmark;

import app.repository.DeviceRepository;
import app.repository.QuranSettingsRepository;
import app.repository.SettingsRepository;
import app.settings.flow.UpdateSettingsUseCase;

import javax.inject.Provider;

// A provider of the object graph (app/di) over three others; kind 4 is the use case that sends the app's
// settings to the server (SurveyViewModel's). Written from AppComponent2's use.
public final class RepositoryFactory implements dagger.internal.Factory {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final int kind;

    public RepositoryFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, int kind) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 4:
                return new UpdateSettingsUseCase((SettingsRepository) this.firstProvider.get(), (DeviceRepository) this.secondProvider.get(), (QuranSettingsRepository) this.thirdProvider.get());
            default:
                throw new IllegalStateException("RepositoryFactory: no kind " + this.kind);
        }
    }
}
