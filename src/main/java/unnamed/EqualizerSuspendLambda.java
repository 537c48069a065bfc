/*
 * Coroutine body that sets the level of the activity's eqService to multiplier * 10. It does
 * nothing when the activity has no session. invoke builds a fresh copy through create, runs its
 * body directly, and always returns Unit.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.fenvaro.equalizer10.EQActivity;

public final class EqualizerSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final EQActivity activity;
   public final int multiplier;

   public EqualizerSuspendLambda(EQActivity activity, int multiplier, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
      this.multiplier = multiplier;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // The value argument is ignored. Only activity and multiplier are copied into the new
      // instance bound to the given continuation.
      return new EqualizerSuspendLambda(this.activity, this.multiplier, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      CoroutineScope coroutineScope = (CoroutineScope)scope;
      EqualizerSuspendLambda lambda = (EqualizerSuspendLambda)this.create(coroutineScope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      // invokeSuspend is called directly with Unit as its result, and its return value is not
      // used.
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed result is rethrown before the session is touched.
      ResultKt.throwOnFailure(result);
      EqSession session = this.activity.eqService;
      if (session != null) {
         // For example, multiplier 3 sets level 30.
         session.setLevel(this.multiplier * 10);
      }

      return Unit.INSTANCE;
   }
}
