/*
 * Base for queued items that carry a tag, a wall-clock creation time taken in the constructor,
 * attempt and retry counters starting at zero, and a payload. The payload is either given directly
 * or fetched lazily from a ValueSupplier. Subclasses provide the encoding and the priority.
 */
package unnamed;

public abstract class TimedItem {
   private final String tag;
   private Object payload;
   private int attemptCount;
   private int retryCount;
   private final long createdAt;
   private ValueSupplier source;

   public TimedItem(String tag, ValueSupplier source) {
      this.tag = tag;
      this.source = source;
      this.createdAt = System.currentTimeMillis();
   }

   public String getTag() {
      return this.tag;
   }

   public int getRetryCount() {
      return this.retryCount;
   }

   public long getCreatedAt() {
      return this.createdAt;
   }

   public abstract byte[] encode();

   // Loads the payload from the source on first access
   public Object getPayload() {
      // A null result from the supplier is not cached, so the supplier is asked again on the next
      // call; once a non-null value is held, it is returned without consulting the supplier.
      if (this.payload == null) {
         ValueSupplier source = this.source;
         if (source != null) {
            this.payload = source.get();
         }
      }

      return this.payload;
   }

   public abstract int getPriority();

   @Override
   public String toString() {
      return super.toString();
   }

   public int getAttemptCount() {
      return this.attemptCount;
   }

   public void setAttemptCount(int attemptCount) {
      this.attemptCount = attemptCount;
   }

   public void setRetryCount(int retryCount) {
      this.retryCount = retryCount;
   }

   /**
    * This form leaves source null, so a null payload stays null on every getPayload call.
    */
   public TimedItem(String tag, Object payload) {
      this.tag = tag;
      this.payload = payload;
      this.createdAt = System.currentTimeMillis();
   }
}
