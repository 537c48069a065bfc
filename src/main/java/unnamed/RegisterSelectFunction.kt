package unnamed

/**
 * Registers a [TimeoutClause] with a select: completes at once when the timeout is not positive,
 * otherwise schedules a [CaseRunnable] to run after the timeout.
 */
public class RegisterSelectFunction(
  arity: Int,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int
) : ReferenceFunction(arity, owner, name, signature, flags), TriFunction {

  override fun invoke(clauseObject: Any?, selectObject: Any?, param: Any?): Any? {
    val clause = clauseObject as TimeoutClause
    val select = selectObject as SelectRegistration
    val timeout = clause.timeoutMillis
    val unit = UnitResult.INSTANCE
    // A zero or negative timeout selects this clause at once with Unit, and nothing is scheduled.
    if (timeout <= 0L) {
      (select as SelectState).internalResult = unit
      return unit
    }
    val action = CaseRunnable(select, 15, clause)
    val state = select as SelectState
    val context = state.context
    // The scheduled action's handle is kept on the select state as its cancel handle.
    state.cancelHandle = CommonFunctions.delayOf(context).scheduleTimeout(timeout, action, context)
    return unit
  }

  public companion object {
    /**
     * Arity 3 matches the three parameters of invoke.
     */
    @JvmField
    public val INSTANCE: RegisterSelectFunction = RegisterSelectFunction(
      3,
      TimeoutClause::class.java,
      "register",
      "register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V",
      0
    )
  }
}
