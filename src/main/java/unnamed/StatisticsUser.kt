package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The install's statistics user, stored once the server has taken it; the event uploads send its id.
 */
@Entity(tableName = "statistics_user")
data class StatisticsUser(
    @PrimaryKey
    val userId: String
)
