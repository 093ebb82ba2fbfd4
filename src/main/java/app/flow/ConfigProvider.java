package app.flow;

import android.content.Context;

import app.database3.AssetDatabaseLoader;
import app.repository.SignedOutAuthRepository;

import javax.inject.Provider;

// A provider of the object graph (app/di) over the application's context; the kind selects what it makes.
// Written from its callers: AppComponent makes it with the context's provider and a kind, SwitchProvider
// reads kind 11 as the database's asset loader, ViewModelFactoryProvider kind 14 as the sign-in's
// AuthRepository (the stand-in: nobody is signed in). AppComponent names other kinds (12, 13, 17, 18, 19,
// 20, 24, 25, 26) whose readers don't tell what they make.
public final class ConfigProvider implements dagger.internal.Factory {
    public final Provider contextProvider;
    public final int kind;

    public ConfigProvider(Provider contextProvider, int kind) {
        this.contextProvider = contextProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 11:
                return new AssetDatabaseLoader((Context) this.contextProvider.get());
            case 14:
                return new SignedOutAuthRepository();
            default:
                throw new IllegalStateException("ConfigProvider: no kind " + this.kind);
        }
    }
}
