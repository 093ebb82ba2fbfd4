package app.flow;

import analytics.PrayerNotificationManager;

import android.content.Context;

import app.constants2.AudioRemoteUrlProvider;
import app.database3.AssetDatabaseLoader;
import app.di.PoolConfig;
import app.download3.ContextHolder;
import app.download3.DownloadPaths;
import app.repository.SignedOutAuthRepository;
import app.support.AppContextHolder;

import com.google.android.gms.location.FusedLocationProviderClient;

import javax.inject.Provider;

// A provider of the object graph (app/di) over the application's context; the kind selects what it makes.
// Written from its callers: AppComponent makes it with the context's provider and a kind, SwitchProvider
// reads kind 11 as the database's asset loader, ViewModelFactoryProvider kind 14 as the sign-in's
// AuthRepository (the stand-in: nobody is signed in); the player's data manager takes kinds 12 and 13, the
// location repository kind 17 (made with the module, PoolConfig), the download worker kind 18, the
// notification receiver kind 25, the location's schedule (SurveyViewModel's) kinds 19 and 20. AppComponent
// names other kinds (24, 26) whose readers don't tell what they make.
public final class ConfigProvider implements dagger.internal.Factory {
    public final Provider contextProvider;
    public final int kind;

    public ConfigProvider(Provider contextProvider, int kind) {
        this.contextProvider = contextProvider;
        this.kind = kind;
    }

    public ConfigProvider(PoolConfig module, Provider contextProvider, int kind) {
        this(contextProvider, kind);
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 11:
                return new AssetDatabaseLoader((Context) this.contextProvider.get());
            case 12:
                return new AudioRemoteUrlProvider((Context) this.contextProvider.get());
            case 13:
                return new ContextHolder((Context) this.contextProvider.get());
            case 14:
                return new SignedOutAuthRepository();
            case 17:
                return new FusedLocationProviderClient((Context) this.contextProvider.get());
            case 18:
                return new DownloadPaths((Context) this.contextProvider.get());
            case 19:
                return new AppContextHolder((Context) this.contextProvider.get());
            case 20:
                return new app.support.ContextHolder((Context) this.contextProvider.get());
            case 25:
                return new PrayerNotificationManager((Context) this.contextProvider.get());
            default:
                throw new IllegalStateException("ConfigProvider: no kind " + this.kind);
        }
    }
}
