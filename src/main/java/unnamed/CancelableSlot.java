/*
 * Handle for one value parked in a SharedFlowImpl buffer at an absolute index. removeFromBuffer
 * runs under the flow's lock. If the slot still holds this handle, it replaces it with a no-value
 * sentinel and lets the flow trim its tail.
 */
package unnamed;

public final class CancelableSlot implements BufferHandle {
   public final SharedFlowImpl flow;
   public final long index;
   public final Object value;
   public final EmitContinuation continuation;

   public CancelableSlot(SharedFlowImpl flow, long index, Object value, EmitContinuation continuation) {
      this.flow = flow;
      this.index = index;
      this.value = value;
      this.continuation = continuation;
   }

   @Override
   public final void removeFromBuffer() {
      SharedFlowImpl flow = this.flow;
      synchronized (flow) {
         // An index below the head has already left the buffer, so nothing is changed.
         if (this.index >= flow.getHead()) {
            Object[] buffer = flow.buffer;
            Intrinsics.checkNotNull(buffer);
            long index = this.index;
            // Masking with length - 1 maps the absolute index to a slot, so index 10 in a length-8
            // buffer maps to slot 2. If that slot no longer holds this handle, it is left alone.
            if (buffer[(int)index & buffer.length - 1] != this) {
               return;
            }

            AppUtils.putAt(buffer, index, AppUtilsFragments.NO_VALUE_SENTINEL);
            flow.cleanupTailLocked();
            return;
         }
      }
   }
}
