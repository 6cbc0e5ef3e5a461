/*
 * Lazily builds one Room database file named "ECDatabase", caches it in the companion, and returns
 * that same instance on later calls; its DAO comes from dao().
 */
package es.quavivik.movilidadEOL.database

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

abstract class ECRoomDatabase : RoomDatabase() {
    abstract fun dao(): UserDao

    companion object {
        private var instance: ECRoomDatabase? = null

        fun getDatabase(context: Context): ECRoomDatabase {
            synchronized(this) {
                if (instance == null) {
                    synchronized(ECRoomDatabase::class.java) {
                        // The application context is used, so the cached instance keeps no
                        // reference to the caller's Activity or Service.
                        val databaseBuilder = Room.databaseBuilder(
                                context.applicationContext,
                                ECRoomDatabase::class.java,
                                "ECDatabase")
                        // When the schema version changes without a migration, Room drops and
                        // recreates the tables, losing stored rows.
                        databaseBuilder.fallbackToDestructiveMigration()
                        instance = databaseBuilder.build()
                    }
                }
                return instance as ECRoomDatabase
            }
        }
    }
}
