package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Identity is eventId alone. Two events with the same id are equal and hash alike even when name
 * or userId differ.
 * Stored in StatisticsDatabase until the upload that counts it succeeds.
 */
@Entity(tableName = "statistics_event")
data class StatEvent(
    @PrimaryKey(autoGenerate = true)
    val eventId: Long,
    val eventName: String,
    var userId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing the exact class keeps equality symmetric if a subclass ever exists.
        if (javaClass != other?.javaClass) return false

        other as StatEvent
        return eventId == other.eventId
    }

    override fun hashCode(): Int =
        eventId.hashCode()

    override fun toString(): String =
        "Event(eventId=$eventId, eventName=$eventName, userId=$userId)"
}
