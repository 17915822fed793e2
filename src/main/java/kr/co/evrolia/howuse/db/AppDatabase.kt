/*
 * Room database of AppLog and TrafficsEntity rows at version 222, stored in a file named hdb and
 * shared through one instance built on first use.
 */
package kr.co.evrolia.howuse.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [AppLog::class, TrafficsEntity::class], version = 222)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getUsageDao(): AppLogTrafficDao

    companion object {

        private var instance: AppDatabase? = null

        /**
         * Registered so Room has a path to open an existing version 221 file as version 222
         * instead of failing.
         */
        private val MIGRATION_221_222 = object : Migration(221, 222) {
            override fun migrate(database: SupportSQLiteDatabase) {

            }
        }

        @Synchronized
        fun getInstance(context: Context): AppDatabase? {
            if (instance != null) return instance
            synchronized(AppDatabase::class) {
                // Built on the application context so the shared instance holds no reference to
                // the caller's activity.
                instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "hdb"
                )
                    .addMigrations(MIGRATION_221_222)
                    .build()
            }

            return instance
        }
    }
}
