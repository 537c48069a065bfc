package unnamed

import ads_mobile_sdk.`as`
import ads_mobile_sdk.ey0
import ads_mobile_sdk.fp3
import ads_mobile_sdk.mu
import ads_mobile_sdk.nu
import ads_mobile_sdk.z21
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import java.io.IOException
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.security.InvalidKeyException
import java.util.Arrays
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.LockSupport
import kotlin.math.abs
import kotlin.math.floor

private const val KEY_SIZE_BYTES = 32

private const val PACKED_PAYLOAD_LENGTH_OFFSET = 4

private const val MAX_ENTRIES = 100

private const val LIST_LENGTH_OFFSET = 4

private const val LIST_ITEM_LENGTH = 12

private const val LIST_ENTRY_TAG = 0x456d6a69

private const val METADATA_TABLE_TAG = 0x6d657461

private const val MAX_INSTRUCTIONS_COUNT = 1000000

private const val COUNTER_VARIABLE_NAME = "runtime.counter"

public abstract class RuntimeSupport {

  /** Accepts only keys of [KEY_SIZE_BYTES] bytes. */
  @Throws(InvalidKeyException::class)
  public constructor(key: ByteArray) {
    if (key.size != KEY_SIZE_BYTES) {
      throw InvalidKeyException("The key length in bytes must be 32.")
    }
    KeyMaterial.check(key)
  }

  public constructor()

  public companion object {
    @JvmField
    public val SWITCH_LAMBDA: SwitchLambda = SwitchLambda(29)

    @JvmField
    public val SWITCH_CALLBACK: SwitchCallback = SwitchCallback(13)

    @JvmField
    public val SWITCH_HANDLER: SwitchHandler = SwitchHandler(1)
  }
}

/**
 * Returns true if this value can be resolved to a non-negative integer, or false otherwise.
 */
public fun RuntimeValue?.isNonNegativeInteger(): Boolean {
  if (this == null) {
    return false
  }
  val value = numberValue()
  return !value.isNaN() && value >= 0 && value == floor(value)
}

/**
 * Returns the command if defined for a given commandId or throws if the commandId is unsupported.
 *
 * @param commandId A string representing an integer that represents a command.
 *
 * @return The command corresponding to the commandId string.
 */
public fun getCommand(commandId: String?): Command {
  var command: Command? = null
  if (commandId != null && commandId.isNotEmpty()) {
    // A non-numeric id throws NumberFormatException, which is an IllegalArgumentException. Null,
    // empty and unknown ids reach the throw below.
    val id = Integer.parseInt(commandId)
    command = Command.BY_ID.get(id) as Command?
  }
  if (command == null) {
    throw IllegalArgumentException(TextJoin.concat("Unsupported commandId ", commandId))
  }
  return command
}

/**
 * Returns true if the given value has the same type and value as another, otherwise false.
 */
public fun RuntimeValue.valuesEqual(otherValue: RuntimeValue): Boolean {
  // Values of different runtime classes are never equal, so the number 1 and the string "1"
  // differ.
  if (this.javaClass != otherValue.javaClass) {
    return false
  }
  return when (this) {
    is UndefinedValue, is NullValue -> true
    is NumberValue -> when {
      // NaN must never equal anything, itself included. Double.equals would call two NaNs equal,
      // so it is ruled out first.
      this.numberValue().isNaN() || otherValue.numberValue().isNaN() -> false
      else -> this.numberValue() == otherValue.numberValue()
    }
    is StringValue -> this.stringValue().equals(otherValue.stringValue())
    is BooleanValue -> this.booleanValue().equals(otherValue.booleanValue())
    else -> this === otherValue
  }
}

/**
 * Converts a number to a 32-bit integer: the value is truncated towards zero and wrapped modulo
 * 2^32. NaN, infinities and zero give 0.
 */
public fun Double.toInt32(): Int {
  // Zero is returned early, so both 0.0 and -0.0 give 0.
  if (java.lang.Double.isNaN(this) ||
    java.lang.Double.isInfinite(this) ||
    this == 0.0
  ) {
    return 0
  }
  val sign = if (this > 0) {
    1
  } else {
    -1
  }
  // Truncates toward zero, then wraps. For example, 4294967297.0 gives 4294967297 % 2^32 = 1, -3.7
  // gives -3, and 3.0e9 passes the modulo unchanged but wraps to -1294967296 in toInt().
  return (sign * floor(abs(0.0 + this)) % 4.294967296E9).toLong().toInt()
}

/**
 * Converts a number to an integer using floor if number > 0 or ceiling
 * if number < 0.
 */
public fun Double.toInteger(): Double {
  if (java.lang.Double.isNaN(this)) {
    return 0.0
  }
  // Infinities and signed zeros come back unchanged. Finite values drop their fraction toward
  // zero: 2.5 gives 2.0 and -2.5 gives -2.0.
  return if (java.lang.Double.isInfinite(this) || this == 0.0) {
    this
  } else {
    val sign = if (this > 0) {
      1
    } else {
      -1
    }
    sign * floor(abs(0.0 + this))
  }
}

/** Convert a [RuntimeValue] into a regular Java [Object]. */
public fun RuntimeValue.toJavaObject(): Any? {
  return when {
    // Undefined becomes null, and callers drop nulls. Arrays omit the element and maps omit the
    // key.
    RuntimeValue.UNDEFINED.equals(this) -> null
    RuntimeValue.EMPTY.equals(this) -> ""
    this is ObjectValue -> toJavaMap(this)
    this is ArrayValue -> {
      val result = ArrayList<Any>()
      var index = 0
      while (index < length()) {
        if (index >= length()) {
          throw NoSuchElementException(
            MessageText.withIndex(index, "Out of bounds index: ", StringBuilder(index.toString().length + 21))
          )
        }
        val element = elementAt(index).toJavaObject()
        index++
        if (element != null) {
          result.add(element)
        }
      }
      result
    }
    // Any value with a non-NaN number becomes that Double. Everything left becomes its string
    // value.
    !numberValue().isNaN() -> numberValue()
    else -> stringValue()
  }
}

/** Convert an [ObjectValue] into a [HashMap]. */
public fun toJavaMap(objectValue: ObjectValue): HashMap<String, Any> {
  val result = HashMap<String, Any>()
  // Iterating a copy of the keys keeps the loop unaffected if properties changes while values are
  // converted.
  for (key in ArrayList(objectValue.properties.keys)) {
    val value = objectValue.getProperty(key).toJavaObject()
    if (value != null) {
      result[key] = value
    }
  }
  return result
}

public fun ExecutionScope.incrementInstructionCount() {
  // Each call counts one instruction. The check runs before storing, so the stored count stays at
  // most 1,000,000 and the 1,000,001st call throws.
  val updatedInstructionCount = (getVariable(COUNTER_VARIABLE_NAME).numberValue() + 1.0).toInt32()
  if (updatedInstructionCount > MAX_INSTRUCTIONS_COUNT) {
    throw IllegalStateException("Instructions allowed exceeded")
  }
  setVariable(COUNTER_VARIABLE_NAME, NumberValue(updatedInstructionCount.toDouble()))
}

/**
 * Returns the timeout in milliseconds for [signal], read from [signalTimeouts] and then from
 * [defaultSignalTimeouts]. If neither has a value, [defaultTimeout] is used in production and an
 * exception is thrown otherwise.
 */
public fun readSignalTimeoutMillis(
  signalTimeouts: ValueMap,
  defaultSignalTimeouts: ValueMap,
  signal: z21,
  defaultTimeout: Long
): Long {
  // The lookup key is the signal number as a decimal string. Any failure, missing entry or bad
  // duration, falls through to the next source.
  return try {
    DurationMath.toUnits(
      signalTimeouts.getEntry(signal.getNumber().toString()).durationValue(),
      TimeUnitKind.MILLISECONDS
    )
  } catch (e1: Exception) {
    try {
      DurationMath.toUnits(
        defaultSignalTimeouts.getEntry(signal.getNumber().toString()).durationValue(),
        TimeUnitKind.MILLISECONDS
      )
    } catch (e2: Exception) {
      // Outside production a missing default is an error instead of a silent fallback to
      // defaultTimeout.
      if (mu.a != nu.PRODUCTION) {
        throw Exception("No default value for signal: $signal")
      }
      defaultTimeout
    }
  }
}

/**
 * Returns the signal timeout (in milliseconds) for a given signal, read from the configured flags.
 */
public fun ey0.getSignalTimeout(signalId: z21): Long {
  val defaultValue = ey0.D
  return readSignalTimeoutMillis(
    a("gads:signal_source_timeouts_ms", defaultValue, `as`.`a$1`) as ValueMap,
    defaultValue,
    signalId,
    fp3.MEDIUM.a
  )
}

/** Throws if a required builder value has not been set. */
public fun checkBuilderRequirement(type: Class<*>, value: Any?) {
  if (value == null) {
    throw IllegalStateException(type.canonicalName + " must be set")
  }
}

/** Applies the configured keep-alive time and sets both pool sizes to [poolSize]. */
public fun configurePoolSize(executor: ThreadPoolExecutor, poolSize: Int, flags: ey0) {
  // Without the flag, the keep-alive time defaults to 10 seconds.
  executor.setKeepAliveTime(
    ConfigDuration.toMillis(
      (flags.a(
        "gad:thread_keep_alive_time",
        CommonFunctions.durationOf(10, TimeUnitKind.SECONDS, "gad:thread_keep_alive_time"),
        `as`.`a$6`
      ) as ConfigDuration).rawValue
    ),
    TimeUnit.MILLISECONDS
  )
  // The maximum size may never fall below the core size, so the order of the updates matters.
  if (poolSize > executor.maximumPoolSize) {
    // Growing: the maximum is raised first. With core 4, max 4 and poolSize 8, setting core to 8
    // first would exceed the maximum.
    executor.maximumPoolSize = poolSize
    executor.corePoolSize = poolSize
    return
  }
  // Shrinking: the core is lowered first, so the new maximum is never below it.
  executor.corePoolSize = poolSize
  executor.maximumPoolSize = poolSize
}

/**
 * Return the boolean value for [signal] from [flags], then from [defaultFlags]. If neither has a
 * value, [defaultFlag] is used in production and an exception is thrown otherwise.
 */
public fun readBooleanFlag(
  flags: ValueMap,
  defaultFlags: ValueMap,
  signal: z21,
  defaultFlag: Boolean
): Boolean {
  return try {
    flags.getEntry(signal.getNumber().toString()).boolValue()
  } catch (e1: Exception) {
    try {
      defaultFlags.getEntry(signal.getNumber().toString()).boolValue()
    } catch (e2: Exception) {
      if (mu.a != nu.PRODUCTION) {
        throw Exception("No default value for signal: $signal")
      }
      defaultFlag
    }
  }
}

/**
 * Collects the tasks from [source] and runs them one after another. The first failure is
 * rethrown once all tasks ran; later failures are added to it as suppressed.
 */
public suspend fun runAllSuspend(tasks: List<Any?>, source: TaskSource) {
  val collected = ArrayList<SuspendTask>()
  source.emitInto(TaskCollectingBlock(tasks, collected, null))
  val firstError = ValueHolder(0)
  // Every task runs, even after an earlier one failed.
  for (task in collected) {
    try {
      task.invoke()
    } catch (e: Throwable) {
      val previous = firstError.value
      // The first failure is the one rethrown. Later ones are attached to it.
      if (previous == null) {
        firstError.value = e
      } else {
        (previous as Throwable).addSuppressedException(e)
      }
    }
  }
  val error = firstError.value as Throwable?
  if (error != null) {
    throw error
  }
}

/**
 * Adds [suppressedException] to this throwable, through reflection on runtimes older than
 * version 19.
 */
public fun Throwable.addSuppressedException(suppressedException: Throwable) {
  // A throwable cannot suppress itself, so that case is skipped.
  if (this !== suppressedException) {
    val version = RuntimeVersion.major
    // An unknown version takes the direct call. If the reflective method is null, the exception is
    // not attached.
    if (version != null && version < 19) {
      SuppressedMethods.addSuppressed?.invoke(this, suppressedException)
    } else {
      addSuppressed(suppressedException)
    }
  }
}

/** Starts a [DeferredTask]; bit 1 of [defaults] selects the empty context. */
public fun ScopeHandle.startCoroutine(
  context: ContextEntry?,
  block: SuspendBlock,
  defaults: Int
): DeferredTask {
  val taskContext: ContextMap? = if ((defaults and 1) != 0) EmptyContextMap.INSTANCE else context
  val start = StartMode.DEFAULT
  val newContext = ContextMerging.newContext(this, taskContext)
  val coroutine = DeferredTask(newContext, true)
  coroutine.launchWith(start, coroutine, block)
  return coroutine
}

public fun checkNotNullReturn(result: Any?) {
  if (result == null) {
    throw NullPointerException("Cannot return null from a non- @Provides method")
  }
}

public fun checkNotNullEntry(key: Any?, value: Any?) {
  if (key == null) {
    throw NullPointerException("null key in entry: null=$value")
  } else if (value == null) {
    throw NullPointerException("null value in entry: $key=null")
  }
}

public fun checkNonNegative(value: Int, name: String) {
  if (value < 0) {
    throw IllegalArgumentException("$name cannot be negative but was: $value")
  }
}

/**
 * Creates a [DatabaseBuilder] for the database with the given name.
 */
public fun builder(
  context: Context,
  klass: Class<*>,
  name: String?
): DatabaseBuilder {
  // A null or blank name throws IllegalArgumentException.
  require(!TextChecks.isBlankOrNull(name)) {
    "Cannot build a database with null or empty name." +
      " If you are trying to create an in memory database, use Room" +
      ".inMemoryDatabaseBuilder"
  }
  return DatabaseBuilder(context, klass, name)
}

/** Finds all [TextView] with text matching an input string. */
public fun MaterialToolbar.findTextViewsWithText(textString: CharSequence?): ArrayList<TextView> {
  val textViews = ArrayList<TextView>()
  // Only direct children of the toolbar are checked.
  for (i in 0 until childCount) {
    val child = getChildAt(i)
    if (child is TextView && TextUtils.equals(child.text, textString)) {
      textViews.add(child)
    }
  }
  return textViews
}

/** Combines the type name, the type parameters and the names and kinds of all elements. */
public fun TypeDescriptor.computeTypeHash(typeParams: Array<TypeDescriptor>): Int {
  // Names and kinds are hashed in separate order-sensitive passes, with null counting as 0. A type
  // with no elements contributes 1 and 1.
  val baseHash = typeName().hashCode() * 31 + Arrays.hashCode(typeParams)
  var namesHash = 1
  for (index in 0 until elementCount()) {
    val elementName = elementAt(index).typeName()
    namesHash = namesHash * 31 + (elementName?.hashCode() ?: 0)
  }
  var kindsHash = 1
  for (index in 0 until elementCount()) {
    val elementKind = elementAt(index).kind()
    kindsHash = kindsHash * 31 + (elementKind?.hashCode() ?: 0)
  }
  return (baseHash * 31 + namesHash) * 31 + kindsHash
}

public fun ScopeHandle.newCoroutine(
  context: ContextMap?,
  start: StartMode,
  block: SuspendBlock
): StandaloneTask {
  val newContext = ContextMerging.newContext(this, context)
  // A lazy start gets a task constructed with the block itself. Every other mode uses the plain
  // task.
  val coroutine = if (start == StartMode.LAZY) {
    LazyStandaloneTask(newContext, block)
  } else {
    StandaloneTask(newContext, true)
  }
  // Reach into internals to use our own start strategy.
  coroutine.launchWith(start, coroutine, block)
  return coroutine
}

/**
 * Starts a [StandaloneTask]; bit 1 of [defaults] selects the empty context, bit 2 the default
 * start mode instead of the undispatched one.
 */
public fun ScopeHandle.launchStandalone(
  context: ContextMap?,
  block: SuspendBlock,
  defaults: Int
): TaskHandle {
  val start = StartMode.UNDISPATCHED
  return newCoroutine(
    if ((defaults and 1) != 0) EmptyContextMap.INSTANCE else context,
    if ((defaults and 2) != 0) StartMode.DEFAULT else start,
    block
  )
}

/** Reads the metadata table from a font buffer. */
@Throws(IOException::class)
public fun MappedByteBuffer.readMetadata(): MetadataTable {
  // Copy the input buffer so upstream doesn't mutate it.
  val buffer = duplicate()

  // The header and table records are big-endian. The order changes only on the duplicate, so the
  // caller's position and order stay untouched.
  buffer.order(ByteOrder.BIG_ENDIAN)
  // Skips the first 4 header bytes, so the table count is read at offset 4.
  buffer.position(buffer.position() + PACKED_PAYLOAD_LENGTH_OFFSET)
  // Get and check how many tables the header lists.
  val partCount = buffer.short.toInt() and 0xffff
  // More than 100 records rejects the buffer, which bounds the scan below.
  if (partCount > MAX_ENTRIES) {
    throw IOException("Cannot read metadata.")
  }
  // Skips 6 more header bytes, so the records start at offset 12.
  buffer.position(buffer.position() + 6)
  var metadataTableOffset = -1L
  // Each table record holds a tag, a skipped value, an offset and a skipped value.
  for (i in 0 until partCount) {
    val partId = buffer.int
    buffer.position(buffer.position() + LIST_LENGTH_OFFSET)
    val partOffset = buffer.int.toLong() and 0xffffffffL
    buffer.position(buffer.position() + PACKED_PAYLOAD_LENGTH_OFFSET)
    // Only the first matching record is used. -1 marks "not found" and leads to the throw at the
    // end.
    if (METADATA_TABLE_TAG == partId) {
      metadataTableOffset = partOffset
      break
    }
  }
  if (metadataTableOffset != -1L) {
    // move to the metadata table
    buffer.position(buffer.position() + (metadataTableOffset - buffer.position()).toInt())
    // Skips 12 bytes of the table header before the entry count.
    buffer.position(buffer.position() + LIST_ITEM_LENGTH)
    // The count is unsigned 32-bit, so the loop below runs over a Long range.
    val numberOfEntries = buffer.int.toLong() and 0xffffffffL
    // Each entry holds a tag, an offset and a skipped value.
    for (i in 0 until numberOfEntries) {
      val itemFlag = buffer.int
      val itemOffset = buffer.int.toLong() and 0xffffffffL
      buffer.getInt()
      // Either tag is accepted, and the first matching entry wins.
      if (LIST_ENTRY_TAG == itemFlag || 1701669481 == itemFlag) {
        // Entry offsets are relative to the table start. A table at 300 with entry offset 40 seeks
        // to 340.
        buffer.position((itemOffset + metadataTableOffset).toInt())
        return MetadataTable().apply {
          // The embedded data is read little-endian from here on.
          buffer.order(ByteOrder.LITTLE_ENDIAN)
          // The root position is the current position plus the 32-bit value stored there. If 340
          // holds 12, the root is 352. If 352 holds 8, the vtable starts at 344, and its first
          // short is the vtable size.
          val rootPosition = buffer.position() + buffer.getInt(buffer.position())
          data = buffer
          tablePosition = rootPosition
          vtableStart = rootPosition - buffer.getInt(rootPosition)
          vtableSize = buffer.getShort(vtableStart).toInt()
        }
      }
    }
  }
  // A missing table, a missing entry and a count over the limit all produce the same error.
  throw IOException("Cannot read metadata.")
}

/**
 * Runs [block] on the current thread, processing the event loop until it completes, and returns
 * its result.
 */
public fun runBlockingLoop(
  context: ContextMap,
  block: SuspendBlock
): Any? {
  val currentThread = Thread.currentThread()
  val interceptorKey = InterceptorKey.KEY
  val contextInterceptor = context.get(interceptorKey) as Interceptor?
  val emptyContext = EmptyContextMap.INSTANCE
  val eventLoop: TaskLoop?
  var newContext: ContextMap
  // Without an interceptor, a private loop is created and added to the context. Otherwise this
  // thread's current loop, possibly null, is driven.
  if (contextInterceptor == null) {
    // create a private event loop if no dispatcher is specified
    val privateLoop = LoopHolder.obtain()
    eventLoop = privateLoop
    newContext = ContextMerging.foldContexts(emptyContext, context.plus(privateLoop), true)
  } else {
    eventLoop = LoopHolder.current.get()
    newContext = ContextMerging.foldContexts(emptyContext, context, true)
  }
  val sharedExecutor = DefaultExecutors.shared
  // A context still without an interceptor gets the shared executor as one.
  if (newContext !== sharedExecutor && newContext.get(interceptorKey) == null) {
    newContext = newContext.plus(sharedExecutor)
  }
  val coroutine = BlockingTask(newContext, currentThread, eventLoop)
  coroutine.launchWith(StartMode.DEFAULT, coroutine, block)
  val loop = coroutine.loop
  // Retain and release are paired through the finally, even on interruption or failure.
  loop?.retain(false)
  try {
    while (true) {
      // Thread.interrupted() clears the flag. The task is cancelled and the InterruptedException
      // is rethrown.
      if (Thread.interrupted()) {
        val ie = InterruptedException()
        coroutine.cancelWith(ie)
        throw ie
      }
      // Run the next event or wait without limit.
      val parkNanos = loop?.processNext() ?: Long.MAX_VALUE
      // Completion is checked after processing an event and before parking, so a completion caused
      // by that event does not park the thread.
      if (coroutine.isDone()) break
      LockSupport.parkNanos(coroutine, parkNanos)
    }
  } finally {
    loop?.release(false)
  }
  // A failed result rethrows its cause. Any other state is the returned value.
  val state = StateBoxing.unbox(TaskState.STATE.get(coroutine))
  val failure = state as? FailedResult
  if (failure != null) {
    throw failure.cause
  }
  return state
}

public fun runBlocking(block: SuspendBlock): Any? =
  runBlockingLoop(EmptyContextMap.INSTANCE, block)

/**
 * Runs [block] in the continuation's context combined with [context]: directly when the context
 * is unchanged, dispatched when the interceptor differs, and undispatched otherwise.
 */
public fun withScopedContext(
  context: ContextMap,
  block: SuspendBlock,
  continuation: Resumable
): Any? {
  val oldContext = continuation.context
  val newContext = if (!(context.fold(false, ContextFoldOperation(2)) as Boolean)) {
    oldContext.plus(context)
  } else {
    ContextMerging.foldContexts(oldContext, context, false)
  }
  TaskSupport.verifyActive(newContext)
  // An unchanged context runs the block in place with no dispatch.
  if (newContext === oldContext) {
    val scoped = ScopedTask(continuation, newContext)
    return UndispatchedStarts.run(scoped, scoped, block)
  }
  val key = InterceptorKey.KEY
  // A different interceptor needs a dispatched start.
  if (newContext.get(key) != oldContext.get(key)) {
    val dispatched = DispatchedTask(continuation, newContext)
    TaskSupport.startDispatched(block, dispatched, dispatched)
    // 0 means undecided. The 0-to-1 swap marks the caller as suspended. A 2 means the task already
    // finished, so its result is returned directly. The loop retries when the swap loses a race.
    do {
      val decision = DispatchedTask.DECISION
      val current = decision.get(dispatched)
      if (current != 0) {
        if (current != 2) {
          throw IllegalStateException("Already suspended")
        }
        val result = StateBoxing.unbox(TaskState.STATE.get(dispatched))
        if (result is FailedResult) {
          throw result.cause
        }
        return result
      }
    } while (!decision.compareAndSet(dispatched, 0, 1))
    return SuspendState.COROUTINE_SUSPENDED
  }
  val undispatched = UndispatchedTask(continuation, newContext)
  val taskContext = undispatched.taskContext
  // The thread context is entered around the undispatched run and restored in finally, even when
  // the block throws.
  val previous = ThreadContexts.enter(taskContext, null)
  try {
    return UndispatchedStarts.run(undispatched, undispatched, block)
  } finally {
    ThreadContexts.exit(taskContext, previous)
  }
}

/** Throws an IllegalArgumentException if the given list does not exactly rhs args. */
@Throws(IllegalArgumentException::class)
public fun checkExactArgs(args: Int, rhs: List<*>, methodName: String) {
  require(rhs.size == args) { "$methodName operation requires $args parameters found ${rhs.size}" }
}

/** Throws an IllegalArgumentException if the given list has less than minArgs args. */
@Throws(IllegalArgumentException::class)
public fun checkMinArgs(minArgs: Int, rhs: List<*>, methodName: String) {
  require(rhs.size >= minArgs) { "$methodName operation requires at least $minArgs parameters found ${rhs.size}" }
}

/** Deletes the values in the report cache which are in pendingReports. */
public fun removePendingReports(context: Context, pendingReports: ArrayList<PendingReport>) {
  // The class lock keeps concurrent removals in this process from losing updates between the read
  // and the write.
  synchronized(RuntimeSupport::class.java) {
    val sharedPreferences: SharedPreferences =
      context.getSharedPreferences("hsdp_report_cache", Context.MODE_PRIVATE)
    val pendingReportsPref: MutableSet<String>? =
      sharedPreferences.getStringSet(
        "pending_reports",
        HashSet()
      )

    // Copied because the set returned by getStringSet must not be modified.
    val reportsToRetain = HashSet(pendingReportsPref!!)

    // Entries are keyed "kind:id:tag". Reports not in the cache are ignored.
    pendingReports.forEach { r ->
      reportsToRetain.remove("${r.kind}:${r.id}:${r.tag}")
    }

    // apply() writes asynchronously.
    sharedPreferences.edit().putStringSet("pending_reports", reportsToRetain).apply()
  }
}

/** Throws an IllegalArgumentException if the given list has more than maxArgs args. */
@Throws(IllegalArgumentException::class)
public fun checkMaxArgs(methodName: String, maxArgs: Int, rhs: ArrayList<*>) {
  require(rhs.size <= maxArgs) { "$methodName operation requires at most $maxArgs parameters found ${rhs.size}" }
}
