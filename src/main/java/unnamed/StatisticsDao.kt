package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StatisticsDao {
    @Query("SELECT * FROM statistics_user")
    fun getUsers(): List<StatisticsUser>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUser(user: StatisticsUser)

    @Query("SELECT * FROM statistics_event")
    fun getEvents(): List<StatEvent>

    /**
     * Sent events are deleted, so every stored event is still to be uploaded.
     */
    fun getEventsGroupByName(): Map<String, List<StatEvent>> = getEvents().groupBy { it.eventName }

    @Delete
    fun deleteEvents(events: List<StatEvent>)
}
