/*
 * Carries the asset script loader that PrefillCallback uses to refill the prefilled tables.
 */
package app.prefill

import app.database3.AssetDatabaseLoader

class PrefillHolder(
    val prefillDatabaseHelper: AssetDatabaseLoader
)
