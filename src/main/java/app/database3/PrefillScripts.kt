package app.database3

// The scripts that load the prefilled tables again after an upgrade has emptied them.
object PrefillScripts {
    @JvmField
    val SCRIPT_FILES = arrayOf("database/prefill.sql")
}
