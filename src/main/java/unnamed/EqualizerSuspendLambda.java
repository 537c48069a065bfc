package unnamed;

import com.fenvaro.equalizer10.EQActivity;

/**
 * Coroutine body that sends multiplier times ten to the activity's equalizer session, e.g. 3 gives
 * level 30.
 */
public final class EqualizerSuspendLambda extends SuspendLambda implements Function2 {
   public final EQActivity activity;
   public final int multiplier;

   public EqualizerSuspendLambda(EQActivity activity, int multiplier, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
      this.multiplier = multiplier;
   }

   @Override
   public final Continuation create(Continuation continuation, Object value) {
      return new EqualizerSuspendLambda(this.activity, this.multiplier, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      CoroutineScope coroutineScope = (CoroutineScope)scope;
      EqualizerSuspendLambda lambda = (EqualizerSuspendLambda)this.create((Continuation)continuation, coroutineScope);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      EqSession session = this.activity.eqService;
      // With no session yet the level change is dropped, not queued.
      if (session != null) {
         session.setLevel(this.multiplier * 10);
      }

      return Unit.INSTANCE;
   }
}
