package app.settings2;

import android.content.Context;
import android.support.v4.media.session.b_2;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import app.ui.compose3.CorruptionHandler;
import concurrency.CoroutineDispatchers;
import app.paymentsheet.composables.DataStoreSpec;
import coroutines.CoroutineDispatcher2;
import coroutines.CoroutineLauncher;
import coroutines.ScopeFactory;
import dispatch.CoroutineContextHolder;
import app.ui.cardform.AssetManagerFactory;
import handlers.DataStoreHandler;
import migration.PreferenceFileOpener;
import preferences.ManagedFlow;
import preferences.PreferenceSerializer;
import scopes.CoroutineScope;
import app.counter.CounterOwner;
import app.counter.EmptyMigrations;
import app.counter.MigrationLoader;
import app.counter.PreferenceStoreBuilder;

// Builds the preference data store whose file is selected by kind.
public final class PreferenceStoreFactory implements Function0 {
    public final int kind;
    public final Context context;
    public final CoroutineDispatchers scopeProvider;

    public PreferenceStoreFactory(Context context, CoroutineDispatchers scopeProvider, int i) {
        this.kind = i;
        this.context = context;
        this.scopeProvider = scopeProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DataStoreSpec dataStoreSpec = new DataStoreSpec(10);
                DataStoreHandler dataStoreHandler = new DataStoreHandler(dataStoreSpec);
                Context context = this.context;
                List migrations = b_2.E(PreferenceFileOpener.open(context, "bookmarks_preferences"));
                CoroutineContextHolder coroutineContextHolder = this.scopeProvider.contextHolder;
                CoroutineDispatcher2 dispatcher = CoroutineLauncher.dispatcher();
                coroutineContextHolder.getClass();
                CoroutineScope scope = ScopeFactory.create(CoroutineContext.Element.DefaultImpls.c(coroutineContextHolder, dispatcher));
                AssetManagerFactory assetManagerFactory = new AssetManagerFactory(context, 3);
                Object shared = PreferenceStoreBuilder.SHARED;
                PreferenceStoreBuilder preferenceStoreBuilder = new PreferenceStoreBuilder(PreferenceSerializer.INSTANCE, EmptyMigrations.INSTANCE, new CorruptionHandler(4, assetManagerFactory));
                return new ManagedFlow(new ManagedFlow(new CounterOwner(preferenceStoreBuilder, b_2.E(new MigrationLoader(migrations, null)), dataStoreHandler, scope)));
            case 1:
                DataStoreSpec dataStoreSpec2 = new DataStoreSpec(11);
                DataStoreHandler dataStoreHandler2 = new DataStoreHandler(dataStoreSpec2);
                Context context2 = this.context;
                List migrations2 = b_2.E(PreferenceFileOpener.open(context2, "device_preferences"));
                CoroutineContextHolder coroutineContextHolder2 = this.scopeProvider.contextHolder;
                CoroutineDispatcher2 dispatcher2 = CoroutineLauncher.dispatcher();
                coroutineContextHolder2.getClass();
                CoroutineScope scope2 = ScopeFactory.create(CoroutineContext.Element.DefaultImpls.c(coroutineContextHolder2, dispatcher2));
                AssetManagerFactory assetManagerFactory2 = new AssetManagerFactory(context2, 4);
                Object shared2 = PreferenceStoreBuilder.SHARED;
                PreferenceStoreBuilder preferenceStoreBuilder2 = new PreferenceStoreBuilder(PreferenceSerializer.INSTANCE, EmptyMigrations.INSTANCE, new CorruptionHandler(4, assetManagerFactory2));
                return new ManagedFlow(new ManagedFlow(new CounterOwner(preferenceStoreBuilder2, b_2.E(new MigrationLoader(migrations2, null)), dataStoreHandler2, scope2)));
            case 2:
                DataStoreSpec dataStoreSpec3 = new DataStoreSpec(12);
                DataStoreHandler dataStoreHandler3 = new DataStoreHandler(dataStoreSpec3);
                Context context3 = this.context;
                List migrations3 = b_2.E(PreferenceFileOpener.open(context3, "download_preferences"));
                CoroutineContextHolder coroutineContextHolder3 = this.scopeProvider.contextHolder;
                CoroutineDispatcher2 dispatcher3 = CoroutineLauncher.dispatcher();
                coroutineContextHolder3.getClass();
                CoroutineScope scope3 = ScopeFactory.create(CoroutineContext.Element.DefaultImpls.c(coroutineContextHolder3, dispatcher3));
                AssetManagerFactory assetManagerFactory3 = new AssetManagerFactory(context3, 5);
                Object shared3 = PreferenceStoreBuilder.SHARED;
                PreferenceStoreBuilder preferenceStoreBuilder3 = new PreferenceStoreBuilder(PreferenceSerializer.INSTANCE, EmptyMigrations.INSTANCE, new CorruptionHandler(4, assetManagerFactory3));
                return new ManagedFlow(new ManagedFlow(new CounterOwner(preferenceStoreBuilder3, b_2.E(new MigrationLoader(migrations3, null)), dataStoreHandler3, scope3)));
            case 3:
                DataStoreSpec dataStoreSpec4 = new DataStoreSpec(13);
                DataStoreHandler dataStoreHandler4 = new DataStoreHandler(dataStoreSpec4);
                Context context4 = this.context;
                List migrations4 = b_2.E(PreferenceFileOpener.open(context4, "location_preferences"));
                CoroutineContextHolder coroutineContextHolder4 = this.scopeProvider.contextHolder;
                CoroutineDispatcher2 dispatcher4 = CoroutineLauncher.dispatcher();
                coroutineContextHolder4.getClass();
                CoroutineScope scope4 = ScopeFactory.create(CoroutineContext.Element.DefaultImpls.c(coroutineContextHolder4, dispatcher4));
                AssetManagerFactory assetManagerFactory4 = new AssetManagerFactory(context4, 6);
                Object shared4 = PreferenceStoreBuilder.SHARED;
                PreferenceStoreBuilder preferenceStoreBuilder4 = new PreferenceStoreBuilder(PreferenceSerializer.INSTANCE, EmptyMigrations.INSTANCE, new CorruptionHandler(4, assetManagerFactory4));
                return new ManagedFlow(new ManagedFlow(new CounterOwner(preferenceStoreBuilder4, b_2.E(new MigrationLoader(migrations4, null)), dataStoreHandler4, scope4)));
            case 4:
                DataStoreSpec dataStoreSpec5 = new DataStoreSpec(14);
                DataStoreHandler dataStoreHandler5 = new DataStoreHandler(dataStoreSpec5);
                Context context5 = this.context;
                List migrations5 = b_2.E(PreferenceFileOpener.open(context5, "main_preferences"));
                CoroutineContextHolder coroutineContextHolder5 = this.scopeProvider.contextHolder;
                CoroutineDispatcher2 dispatcher5 = CoroutineLauncher.dispatcher();
                coroutineContextHolder5.getClass();
                CoroutineScope scope5 = ScopeFactory.create(CoroutineContext.Element.DefaultImpls.c(coroutineContextHolder5, dispatcher5));
                AssetManagerFactory assetManagerFactory5 = new AssetManagerFactory(context5, 7);
                Object shared5 = PreferenceStoreBuilder.SHARED;
                PreferenceStoreBuilder preferenceStoreBuilder5 = new PreferenceStoreBuilder(PreferenceSerializer.INSTANCE, EmptyMigrations.INSTANCE, new CorruptionHandler(4, assetManagerFactory5));
                return new ManagedFlow(new ManagedFlow(new CounterOwner(preferenceStoreBuilder5, b_2.E(new MigrationLoader(migrations5, null)), dataStoreHandler5, scope5)));
            case 5:
                DataStoreSpec dataStoreSpec6 = new DataStoreSpec(15);
                DataStoreHandler dataStoreHandler6 = new DataStoreHandler(dataStoreSpec6);
                Context context6 = this.context;
                List migrations6 = b_2.E(PreferenceFileOpener.open(context6, "payment_preferences"));
                CoroutineContextHolder coroutineContextHolder6 = this.scopeProvider.contextHolder;
                CoroutineDispatcher2 dispatcher6 = CoroutineLauncher.dispatcher();
                coroutineContextHolder6.getClass();
                CoroutineScope scope6 = ScopeFactory.create(CoroutineContext.Element.DefaultImpls.c(coroutineContextHolder6, dispatcher6));
                AssetManagerFactory assetManagerFactory6 = new AssetManagerFactory(context6, 8);
                Object shared6 = PreferenceStoreBuilder.SHARED;
                PreferenceStoreBuilder preferenceStoreBuilder6 = new PreferenceStoreBuilder(PreferenceSerializer.INSTANCE, EmptyMigrations.INSTANCE, new CorruptionHandler(4, assetManagerFactory6));
                return new ManagedFlow(new ManagedFlow(new CounterOwner(preferenceStoreBuilder6, b_2.E(new MigrationLoader(migrations6, null)), dataStoreHandler6, scope6)));
            case 6:
                DataStoreSpec dataStoreSpec7 = new DataStoreSpec(16);
                DataStoreHandler dataStoreHandler7 = new DataStoreHandler(dataStoreSpec7);
                Context context7 = this.context;
                List migrations7 = b_2.E(PreferenceFileOpener.open(context7, "player_preferences"));
                CoroutineContextHolder coroutineContextHolder7 = this.scopeProvider.contextHolder;
                CoroutineDispatcher2 dispatcher7 = CoroutineLauncher.dispatcher();
                coroutineContextHolder7.getClass();
                CoroutineScope scope7 = ScopeFactory.create(CoroutineContext.Element.DefaultImpls.c(coroutineContextHolder7, dispatcher7));
                AssetManagerFactory assetManagerFactory7 = new AssetManagerFactory(context7, 9);
                Object shared7 = PreferenceStoreBuilder.SHARED;
                PreferenceStoreBuilder preferenceStoreBuilder7 = new PreferenceStoreBuilder(PreferenceSerializer.INSTANCE, EmptyMigrations.INSTANCE, new CorruptionHandler(4, assetManagerFactory7));
                return new ManagedFlow(new ManagedFlow(new CounterOwner(preferenceStoreBuilder7, b_2.E(new MigrationLoader(migrations7, null)), dataStoreHandler7, scope7)));
            case 7:
                DataStoreSpec dataStoreSpec8 = new DataStoreSpec(17);
                DataStoreHandler dataStoreHandler8 = new DataStoreHandler(dataStoreSpec8);
                Context context8 = this.context;
                List migrations8 = b_2.E(PreferenceFileOpener.open(context8, "prayer_times_preferences"));
                CoroutineContextHolder coroutineContextHolder8 = this.scopeProvider.contextHolder;
                CoroutineDispatcher2 dispatcher8 = CoroutineLauncher.dispatcher();
                coroutineContextHolder8.getClass();
                CoroutineScope scope8 = ScopeFactory.create(CoroutineContext.Element.DefaultImpls.c(coroutineContextHolder8, dispatcher8));
                AssetManagerFactory assetManagerFactory8 = new AssetManagerFactory(context8, 10);
                Object shared8 = PreferenceStoreBuilder.SHARED;
                PreferenceStoreBuilder preferenceStoreBuilder8 = new PreferenceStoreBuilder(PreferenceSerializer.INSTANCE, EmptyMigrations.INSTANCE, new CorruptionHandler(4, assetManagerFactory8));
                return new ManagedFlow(new ManagedFlow(new CounterOwner(preferenceStoreBuilder8, b_2.E(new MigrationLoader(migrations8, null)), dataStoreHandler8, scope8)));
            case 8:
                DataStoreSpec dataStoreSpec9 = new DataStoreSpec(18);
                DataStoreHandler dataStoreHandler9 = new DataStoreHandler(dataStoreSpec9);
                Context context9 = this.context;
                List migrations9 = b_2.E(PreferenceFileOpener.open(context9, "quran_settings_preferences"));
                CoroutineContextHolder coroutineContextHolder9 = this.scopeProvider.contextHolder;
                CoroutineDispatcher2 dispatcher9 = CoroutineLauncher.dispatcher();
                coroutineContextHolder9.getClass();
                CoroutineScope scope9 = ScopeFactory.create(CoroutineContext.Element.DefaultImpls.c(coroutineContextHolder9, dispatcher9));
                AssetManagerFactory assetManagerFactory9 = new AssetManagerFactory(context9, 11);
                Object shared9 = PreferenceStoreBuilder.SHARED;
                PreferenceStoreBuilder preferenceStoreBuilder9 = new PreferenceStoreBuilder(PreferenceSerializer.INSTANCE, EmptyMigrations.INSTANCE, new CorruptionHandler(4, assetManagerFactory9));
                return new ManagedFlow(new ManagedFlow(new CounterOwner(preferenceStoreBuilder9, b_2.E(new MigrationLoader(migrations9, null)), dataStoreHandler9, scope9)));
            case 9:
                DataStoreSpec dataStoreSpec10 = new DataStoreSpec(19);
                DataStoreHandler dataStoreHandler10 = new DataStoreHandler(dataStoreSpec10);
                Context context10 = this.context;
                List migrations10 = b_2.E(PreferenceFileOpener.open(context10, "read_listen_preferences"));
                CoroutineContextHolder coroutineContextHolder10 = this.scopeProvider.contextHolder;
                CoroutineDispatcher2 dispatcher10 = CoroutineLauncher.dispatcher();
                coroutineContextHolder10.getClass();
                CoroutineScope scope10 = ScopeFactory.create(CoroutineContext.Element.DefaultImpls.c(coroutineContextHolder10, dispatcher10));
                AssetManagerFactory assetManagerFactory10 = new AssetManagerFactory(context10, 12);
                Object shared10 = PreferenceStoreBuilder.SHARED;
                PreferenceStoreBuilder preferenceStoreBuilder10 = new PreferenceStoreBuilder(PreferenceSerializer.INSTANCE, EmptyMigrations.INSTANCE, new CorruptionHandler(4, assetManagerFactory10));
                return new ManagedFlow(new ManagedFlow(new CounterOwner(preferenceStoreBuilder10, b_2.E(new MigrationLoader(migrations10, null)), dataStoreHandler10, scope10)));
            case 10:
                DataStoreSpec dataStoreSpec11 = new DataStoreSpec(20);
                DataStoreHandler dataStoreHandler11 = new DataStoreHandler(dataStoreSpec11);
                Context context11 = this.context;
                List migrations11 = b_2.E(PreferenceFileOpener.open(context11, "review_preferences"));
                CoroutineContextHolder coroutineContextHolder11 = this.scopeProvider.contextHolder;
                CoroutineDispatcher2 dispatcher11 = CoroutineLauncher.dispatcher();
                coroutineContextHolder11.getClass();
                CoroutineScope scope11 = ScopeFactory.create(CoroutineContext.Element.DefaultImpls.c(coroutineContextHolder11, dispatcher11));
                AssetManagerFactory assetManagerFactory11 = new AssetManagerFactory(context11, 13);
                Object shared11 = PreferenceStoreBuilder.SHARED;
                PreferenceStoreBuilder preferenceStoreBuilder11 = new PreferenceStoreBuilder(PreferenceSerializer.INSTANCE, EmptyMigrations.INSTANCE, new CorruptionHandler(4, assetManagerFactory11));
                return new ManagedFlow(new ManagedFlow(new CounterOwner(preferenceStoreBuilder11, b_2.E(new MigrationLoader(migrations11, null)), dataStoreHandler11, scope11)));
            case 11:
                DataStoreSpec dataStoreSpec12 = new DataStoreSpec(21);
                DataStoreHandler dataStoreHandler12 = new DataStoreHandler(dataStoreSpec12);
                Context context12 = this.context;
                List migrations12 = b_2.E(PreferenceFileOpener.open(context12, "settings_preferences"));
                CoroutineContextHolder coroutineContextHolder12 = this.scopeProvider.contextHolder;
                CoroutineDispatcher2 dispatcher12 = CoroutineLauncher.dispatcher();
                coroutineContextHolder12.getClass();
                CoroutineScope scope12 = ScopeFactory.create(CoroutineContext.Element.DefaultImpls.c(coroutineContextHolder12, dispatcher12));
                AssetManagerFactory assetManagerFactory12 = new AssetManagerFactory(context12, 14);
                Object shared12 = PreferenceStoreBuilder.SHARED;
                PreferenceStoreBuilder preferenceStoreBuilder12 = new PreferenceStoreBuilder(PreferenceSerializer.INSTANCE, EmptyMigrations.INSTANCE, new CorruptionHandler(4, assetManagerFactory12));
                return new ManagedFlow(new ManagedFlow(new CounterOwner(preferenceStoreBuilder12, b_2.E(new MigrationLoader(migrations12, null)), dataStoreHandler12, scope12)));
            case 12:
                DataStoreSpec dataStoreSpec13 = new DataStoreSpec(22);
                DataStoreHandler dataStoreHandler13 = new DataStoreHandler(dataStoreSpec13);
                Context context13 = this.context;
                List migrations13 = b_2.E(PreferenceFileOpener.open(context13, "statistic_preferences"));
                CoroutineContextHolder coroutineContextHolder13 = this.scopeProvider.contextHolder;
                CoroutineDispatcher2 dispatcher13 = CoroutineLauncher.dispatcher();
                coroutineContextHolder13.getClass();
                CoroutineScope scope13 = ScopeFactory.create(CoroutineContext.Element.DefaultImpls.c(coroutineContextHolder13, dispatcher13));
                AssetManagerFactory assetManagerFactory13 = new AssetManagerFactory(context13, 15);
                Object shared13 = PreferenceStoreBuilder.SHARED;
                PreferenceStoreBuilder preferenceStoreBuilder13 = new PreferenceStoreBuilder(PreferenceSerializer.INSTANCE, EmptyMigrations.INSTANCE, new CorruptionHandler(4, assetManagerFactory13));
                return new ManagedFlow(new ManagedFlow(new CounterOwner(preferenceStoreBuilder13, b_2.E(new MigrationLoader(migrations13, null)), dataStoreHandler13, scope13)));
            default:
                DataStoreSpec dataStoreSpec14 = new DataStoreSpec(23);
                DataStoreHandler dataStoreHandler14 = new DataStoreHandler(dataStoreSpec14);
                Context context14 = this.context;
                List migrations14 = b_2.E(PreferenceFileOpener.open(context14, "verse_preferences"));
                CoroutineContextHolder coroutineContextHolder14 = this.scopeProvider.contextHolder;
                CoroutineDispatcher2 dispatcher14 = CoroutineLauncher.dispatcher();
                coroutineContextHolder14.getClass();
                CoroutineScope scope14 = ScopeFactory.create(CoroutineContext.Element.DefaultImpls.c(coroutineContextHolder14, dispatcher14));
                AssetManagerFactory assetManagerFactory14 = new AssetManagerFactory(context14, 16);
                Object shared14 = PreferenceStoreBuilder.SHARED;
                PreferenceStoreBuilder preferenceStoreBuilder14 = new PreferenceStoreBuilder(PreferenceSerializer.INSTANCE, EmptyMigrations.INSTANCE, new CorruptionHandler(4, assetManagerFactory14));
                return new ManagedFlow(new ManagedFlow(new CounterOwner(preferenceStoreBuilder14, b_2.E(new MigrationLoader(migrations14, null)), dataStoreHandler14, scope14)));
        }
    }
}
