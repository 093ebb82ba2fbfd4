package app.database3

// The scripts that fill a new database: the schema's prefilled tables, then their rows.
object AssetScripts {
    @JvmField
    val scriptNames = arrayOf("database/prefill.sql")
}
