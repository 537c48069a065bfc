/*
 * Immutable value holding a session id, a first session id, an index and a start timestamp in
 * microseconds. It has field-by-field equals, a matching hashCode and a readable toString. The
 * five-argument constructor checks a bitmask of seen fields before assigning; the four-argument
 * one assigns directly.
 */
package unnamed;

public final class SessionDetails {
    public static final pp3 Companion = new pp3();
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long sessionStartTimestampUs;

    public SessionDetails(long sessionStartTimestampUs, int seenFields, int sessionIndex, String sessionId, String firstSessionId) {
        // all four fields must have been present
        if (15 != (seenFields & 15)) {
            yl5.A(seenFields, 15, op3.a.d());
            throw null;
        }
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.sessionStartTimestampUs = sessionStartTimestampUs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionDetails)) {
            return false;
        }
        SessionDetails sessionDetails = (SessionDetails) obj;
        if (!kq1.b(this.sessionId, sessionDetails.sessionId)) {
            return false;
        }
        if (!kq1.b(this.firstSessionId, sessionDetails.firstSessionId)) {
            return false;
        }
        if (this.sessionIndex != sessionDetails.sessionIndex) {
            return false;
        }
        return this.sessionStartTimestampUs == sessionDetails.sessionStartTimestampUs;
    }

    @Override
    public final int hashCode() {
        // Chains the fields with factor 31: ((sessionId.hashCode() * 31 +
        // firstSessionId.hashCode()) * 31 + sessionIndex) * 31 + Long.hashCode(timestamp). Both
        // ids must be non-null here, and overflow just wraps.
        int base = ValueHelpers.hashWithString(
                this.sessionId.hashCode() * 31,
                31,
                this.firstSessionId);
        int withIndex = (Integer.hashCode(this.sessionIndex) + base) * 31;
        return Long.hashCode(this.sessionStartTimestampUs) + withIndex;
    }

    @Override
    public final String toString() {
        return "SessionDetails(sessionId=" + this.sessionId + ", firstSessionId=" + this.firstSessionId + ", sessionIndex=" + this.sessionIndex
                + ", sessionStartTimestampUs=" + this.sessionStartTimestampUs + ")";
    }

    /**
     * This constructor skips the seen-fields check.
     */
    public SessionDetails(String sessionId, int sessionIndex, String firstSessionId, long sessionStartTimestampUs) {
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.sessionStartTimestampUs = sessionStartTimestampUs;
    }
}
