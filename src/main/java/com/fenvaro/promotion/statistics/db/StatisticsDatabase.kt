package com.fenvaro.promotion.statistics.db

import android.content.Context
import unnamed.Database
import unnamed.Room
import unnamed.RoomDatabase
import unnamed.StatisticsDao
import unnamed.StatisticsEventEntity
import unnamed.StatisticsUserEntity

@Database(entities = [ StatisticsEventEntity::class,StatisticsUserEntity::class], version = 2, exportSchema = false)
abstract class StatisticsDatabase : RoomDatabase() {

    abstract fun getStatisticsDao(): StatisticsDao

    companion object {
        /**
         * Volatile makes a finished instance visible to other threads before they enter the lock.
         */
        @Volatile
        private var INSTANCE: StatisticsDatabase? = null

        fun getDatabase(context: Context): StatisticsDatabase {
            // Double-checked locking: only the first caller builds the database, and later callers
            // return without locking.
            return INSTANCE ?: synchronized(this) {
                var instance = INSTANCE
                if (instance == null) {
                    // No migration is given, so any change to the version or entities needs one
                    // added here.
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
