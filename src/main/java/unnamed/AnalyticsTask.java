/*
 * Wraps one of four deferred calls on a measurement service, picked by which constructor built it.
 * Each constructor stores its argument as payload with a matching mode. execute later switches on
 * mode, casts payload back and forwards it to client.service. A Bundle sets a conditional user
 * property stamped with the inherited timestamp. An UploadListener starts batch retrieval through
 * an UploadBatchesCallback. An Exception is logged as health data, and an InterceptorCallback
 * becomes the event interceptor. The superclass flag is false only for the Exception form.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class AnalyticsTask extends PendingApiCall {
   public final Object payload;
   /**
    * Mode and payload are always set together, so each cast in execute matches: 0 Bundle, 1
    * UploadListener, 2 Exception, 3 InterceptorCallback.
    */
   public final int mode;
   public final MeasurementClient client;

   public AnalyticsTask(MeasurementClient client, Bundle bundle) {
      super(client, true);
      this.mode = 0;
      this.payload = bundle;
      Objects.requireNonNull(client);
      this.client = client;
   }

   public AnalyticsTask(MeasurementClient client, Exception error) {
      super(client, false);
      this.mode = 2;
      this.payload = error;
      Objects.requireNonNull(client);
      this.client = client;
   }

   public AnalyticsTask(MeasurementClient client, UploadListener listener) {
      super(client, true);
      this.mode = 1;
      this.payload = listener;
      this.client = client;
   }

   public AnalyticsTask(MeasurementClient client, InterceptorCallback interceptor) {
      super(client, true);
      this.mode = 3;
      this.payload = interceptor;
      Objects.requireNonNull(client);
      this.client = client;
   }

   @Override
   public final void execute() {
      switch (this.mode) {
      case 1: {
         // The service is read from the client when the task runs, not when it is built, and it is
         // checked for null before every use.
         MeasurementService service = this.client.service;
         LocationHelper.checkNotNull(service);
         UploadListener listener = (UploadListener) this.payload;
         service.retrieveAndUploadBatches(new UploadBatchesCallback(this, listener));
         return;
      }
      case 2: {
         MeasurementService service = this.client.service;
         LocationHelper.checkNotNull(service);
         Exception error = (Exception) this.payload;
         service.logHealthData(5, "Error with data collection. Data lost.", new WrappedObject(error), new WrappedObject(null),
               new WrappedObject(null));
         return;
      }
      case 0: {
         MeasurementService service = this.client.service;
         LocationHelper.checkNotNull(service);
         service.setConditionalUserProperty((Bundle) this.payload, this.timestamp);
         return;
      }
      default: {
         MeasurementService service = this.client.service;
         LocationHelper.checkNotNull(service);
         service.setEventInterceptor((InterceptorCallback) this.payload);
         return;
      }
      }
   }
}
