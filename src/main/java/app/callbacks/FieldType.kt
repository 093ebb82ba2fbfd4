package app.callbacks

import app.database.migrations.DatabaseMigration

// Supplies a value chosen by id: 13 to 18 the database migrations from version 26 up to 32.
class FieldType(val id: Int) {
    fun get(): Any = when (id) {
        in 13..18 -> DatabaseMigration(id + 13, id + 14, id - 13)
        else -> throw IllegalArgumentException("Unknown id $id")
    }
}
