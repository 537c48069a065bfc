/*
 * Room database holding the StatEvent and StatisticsUser tables in a file named
 * promotion_statistics, reached through one process-wide instance from getDatabase.
 */
package com.fenvaro.promotion.statistics.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import unnamed.StatEvent
import unnamed.StatisticsDao
import unnamed.StatisticsUser

/**
 * No migration or fallback is added to the builder, so raising this version needs a matching
 * migration or Room fails on upgrade.
 */
@Database(entities = [ StatEvent::class,StatisticsUser::class], version = 2, exportSchema = false)
abstract class StatisticsDatabase : RoomDatabase() {

    abstract fun getStatisticsDao(): StatisticsDao

    companion object {
        @Volatile
        private var INSTANCE: StatisticsDatabase? = null

        fun getDatabase(context: Context): StatisticsDatabase {
            // Double-checked locking: the volatile read skips the lock once the database is built,
            // and the recheck inside the lock stops two racing threads from building two
            // databases.
            return INSTANCE ?: synchronized(this) {
                var instance = INSTANCE
                if (instance == null) {
                    instance = Room.databaseBuilder(
                        context,
                        StatisticsDatabase::class.java,
                        "promotion_statistics"
                    ).build()
                    INSTANCE = instance
                }
                instance
            }
        }
    }

}
