/*
 * Builds a signal string on call, with kind choosing the engine. Kinds 0 and 1 cast the engine to
 * el3 and differ only in the last ComposeSignalsTask argument. Any other kind casts it to al3, so
 * a mismatched engine throws ClassCastException. The el3 path fills a map through a task, passes
 * the map to a_4 and clears it. The al3 path builds and encodes a map while holding the handle's
 * lock, and returns an empty string when the handle or the result is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Callable;

public final class SignalCallable implements Callable {
   public final int kind;
   public final SignalEngine engine;
   public final Context context;
   public final String contentId;
   public final View view;
   public final Activity activity;

   public SignalCallable(SignalEngine engine, Context context, String contentId, View view, Activity activity, int kind) {
      this.kind = kind;
      this.engine = engine;
      this.context = context;
      this.contentId = contentId;
      this.view = view;
      this.activity = activity;
   }

   @Override
   public final Object call() throws SignalComposeException, SignalEngineException {
      int kind = this.kind;
      Object result;
      if (kind != 0) {
         if (kind != 1) {
            ads_mobile_sdk.al3 dgEngine = (ads_mobile_sdk.al3)this.engine;
            Context context = this.context;
            String contentId = this.contentId;
            View view = this.view;
            Activity activity = this.activity;
            ads_mobile_sdk.sv1 handle = dgEngine.a.a();
            String signals;
            // A null handle passes EVENT_ID_DG_ENGINE_NULL_HANDLE to dgEngine.d.b, and the result
            // becomes an empty string rather than an exception.
            if (handle == null) {
               dgEngine.d.b(ads_mobile_sdk.ir0.EVENT_ID_DG_ENGINE_NULL_HANDLE);
               signals = "";
            } else {
               // Collecting, adding arguments and encoding all hold the handle's monitor, so calls
               // sharing one handle run one at a time.
               synchronized (handle) {
                  ads_mobile_sdk.qo0 state = handle.b;
                  ads_mobile_sdk.oy3 traceConfig = state.c;
                  ads_mobile_sdk.lx3 trace = new ads_mobile_sdk.lx3(ads_mobile_sdk.ir0.EVENT_ID_DG_ENGINE_COMPOSE_STATE, traceConfig.b, traceConfig.a);
                  HashMap map;
                  // The finally makes trace.a() run after trace.b() even when a collector or
                  // state.a throws.
                  try {
                     trace.b();
                     ads_mobile_sdk.cr3 collectors = state.b;
                     collectors.getClass();
                     map = new HashMap();
                     // Every collector in collectors.a writes into the same fresh map before
                     // state.a receives it.
                     for (SignalCollector collector : (Set<SignalCollector>)collectors.a) {
                        collector.collect(map);
                     }

                     state.a(map);
                  } finally {
                     trace.a();
                  }

                  // The call arguments are put after collection, so they replace any collector
                  // entries under the same keys. aid is always null.
                  map.put("f", "c");
                  map.put("ctx", context);
                  map.put("cs", contentId);
                  map.put("aid", null);
                  map.put("view", view);
                  map.put("act", activity);
                  byte[] bytes = handle.a(map);
                  // The map is cleared only when handle.d is set. Otherwise its entries, including
                  // context, view and activity, stay in it.
                  if (handle.d) {
                     map.clear();
                  }

                  signals = ads_mobile_sdk.sv1.a(bytes);
               }

               // A null encoding passes EVENT_ID_DG_ENGINE_NULL_CLICK_SIGNALS to the same d.b call
               // and becomes an empty string, so this path never returns null.
               if (signals == null) {
                  dgEngine.d.b(ads_mobile_sdk.ir0.EVENT_ID_DG_ENGINE_NULL_CLICK_SIGNALS);
                  signals = "";
               }
            }

            result = signals;
         } else {
            ads_mobile_sdk.el3 orcasEngine = (ads_mobile_sdk.el3)this.engine;
            Context context = this.context;
            String contentId = this.contentId;
            View view = this.view;
            Activity activity = this.activity;
            orcasEngine.getClass();
            HashMap map = new HashMap();
            // Kind 1 passes 0 as the last task argument, while kind 0 passes 1.
            ComposeSignalsTask task = new ComposeSignalsTask(orcasEngine, map, context, view, activity, contentId, 0);
            // a_4 reads the map right after orcasEngine.h.a returns with the event id and task, so
            // whatever the task puts into the map must be in place by then.
            orcasEngine.h.a(ads_mobile_sdk.ir0.EVENT_ID_ORCAS_ENGINE_COMPOSE_STATE, task);
            String signals = orcasEngine.a_4(map);
            // The map is always cleared once the string is built.
            map.clear();
            result = signals;
         }
      } else {
         ads_mobile_sdk.el3 orcasEngine = (ads_mobile_sdk.el3)this.engine;
         Context context = this.context;
         String contentId = this.contentId;
         View view = this.view;
         Activity activity = this.activity;
         orcasEngine.getClass();
         HashMap map = new HashMap();
         // Kind 0 passes 1 as the task's last argument and otherwise follows the kind-1 sequence.
         ComposeSignalsTask task = new ComposeSignalsTask(orcasEngine, map, context, view, activity, contentId, 1);
         orcasEngine.h.a(ads_mobile_sdk.ir0.EVENT_ID_ORCAS_ENGINE_COMPOSE_STATE, task);
         String signals = orcasEngine.a_4(map);
         map.clear();
         result = signals;
      }

      return result;
   }
}
