/*
 * Dagger provider that builds a database prefill object from a loader fetched from ConfigProvider
 * on each get call. Id 0 yields PrefillDatabaseCallback, and every other id yields PrefillHolder.
 */
package app.database;

import app.database3.AssetDatabaseLoader;
import app.flow.ConfigProvider;
import app.prefill.PrefillHolder;

public final class SwitchProvider implements dagger.internal.Factory {
    public final int switchingField;
    public final ConfigProvider stringValue;

    public SwitchProvider(ConfigProvider configProvider, int switchingId) {

        this.switchingField = switchingId;
        this.stringValue = configProvider;
    }

    @Override
    public final Object get() {
        switch (this.switchingField) {

            // Listed before case 0 but still only reached for ids other than 0, because the order
            // of labels doesn't affect matching.
            default:
                AssetDatabaseLoader loaderInstance = (AssetDatabaseLoader) this.stringValue.get();

                return new PrefillHolder(loaderInstance);

            case 0:
                AssetDatabaseLoader loaderInstance2 = (AssetDatabaseLoader) this.stringValue.get();
                return new PrefillDatabaseCallback(loaderInstance2);
        }


    }
}
