package bravania.shareapps.filetransfer.shareit.bluetooth.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.appitem.AppItemDao
import app.appitem.AppItemEntity
import android.content.Context
import strings.StringDecoder

@Database(entities = [AppItemEntity::class], version = 3, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun appItemDao(): AppItemDao

    companion object {
        val databaseName = StringDecoder.decode("", "")
        @JvmField
        var instance: AppDatabase? = null

        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(StringDecoder.decode("", ""))
                db.execSQL(StringDecoder.decode("", ""))
                db.execSQL(StringDecoder.decode("", ""))
                db.execSQL(StringDecoder.decode("", ""))
                db.execSQL(StringDecoder.decode("", ""))
                db.execSQL(StringDecoder.decode("", ""))
                db.execSQL(StringDecoder.decode("", ""))
                db.execSQL(StringDecoder.decode("", ""))
                db.execSQL(StringDecoder.decode("", ""))
            }
        }

        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(StringDecoder.decode("", ""))
                db.execSQL(StringDecoder.decode("", ""))
                db.execSQL(StringDecoder.decode("", ""))
                db.execSQL(StringDecoder.decode("", ""))
                db.execSQL(StringDecoder.decode("", ""))
            }
        }

        fun getDatabase(context: Context): AppDatabase? {
            if (instance == null) {
                synchronized(AppDatabase::class.java) {
                    // The name is hidden ("" at run time) and Room refuses an empty name: the database is kept in memory then.
                    if (instance == null && databaseName.isEmpty()) instance = Room.inMemoryDatabaseBuilder(context.applicationContext, AppDatabase::class.java).build()
                    if (instance == null) {
                        instance = Room.databaseBuilder(
                            context.applicationContext,
                            AppDatabase::class.java,
                            databaseName
                        ).fallbackToDestructiveMigration()
                            .addMigrations(MIGRATION_1_2)
                            .addMigrations(MIGRATION_2_3)
                            .build()
                    }
                }
            }
            return instance
        }
    }
}
