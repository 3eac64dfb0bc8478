package app.schema

import errors.MissingOverrideError
import sqlite.SqlDatabase

/**
 * Defines a migration from schema version [startVersion] to [endVersion].
 *
 * Override [migrate] to supply the actual changes.
 */
abstract class SchemaMigration(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {
    /**
     * The base implementation always throws, so every concrete migration must override this;
     * calling super is never a valid fallback.
     */
    open fun migrate(db: SqlDatabase) {
        throw MissingOverrideError(
            "Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver) " +
                "requires overriding the migrate(SupportSQLiteDatabase) function."
        )
    }
}
