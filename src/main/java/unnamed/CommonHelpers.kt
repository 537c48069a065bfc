/*
 * Bundles many small callback and provider interfaces into one stateless class, where each
 * override answers its own interface and shares no data with the others. The companion object
 * holds ready-made instances, two label arrays and a default session config. Bitmap helpers
 * allocate through Bitmap.createBitmap. The session serializer turns SessionConfig into UTF-8 JSON
 * and back, and readPoint turns a JSON token stream into a scaled PointF. computeColumnMapping
 * normalizes column names, collects candidate matches for each expected column set, and then uses
 * cartesianProduct to keep the combination that Solution orders lowest.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.PointF
import androidx.cardview.widget.CardView
import java.io.Closeable
import java.io.FileInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Locale
import java.util.concurrent.Executor
import java.util.logging.Level
import javax.crypto.Mac
import kotlin.math.ceil

/**
 * The class declares no fields, so every companion INSTANCE_ object behaves identically.
 */
open class CommonHelpers() : BitmapPool, CloseLogger, ObjectPoolCallback, MacProvider,
    ChildProvider, ExecutorProvider, CardPaddingUpdater, FutureProvider, JsonPointReader,
    SessionSerializer, DefaultTypeProvider {

    override fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Logs only the suppressed throwable at WARNING level, with the closeable's string form in the
     * message; nothing is rethrown, so the caller goes on normally.
     */
    override fun close(
        closeable: Closeable, closeThrowable: Throwable, suppressedThrowable: Throwable
    ) {
        LoggerHolder.logger.log(
            Level.WARNING,
            "Suppressing exception thrown when closing $closeable",
            suppressedThrowable
        )
    }

    /**
     * Recycling frees the bitmap's pixel memory, so the bitmap must not be drawn or read after
     * this callback.
     */
    override fun onObjectCreated(obj: Bitmap) {
        obj.recycle()
    }

    override fun createDirtyBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun onMemoryPressure(level: Int) {}

    @Throws(NoSuchAlgorithmException::class)
    override fun getMacInstance(algo: String, provider: Provider?): Mac {
        return if (provider == null) Mac.getInstance(algo) else Mac.getInstance(algo, provider)
    }

    override fun onValue(value: Any?) {}

    /**
     * Returns the shared DEFAULT_SESSION_CONFIG object, whose five constructor arguments are all
     * null, so callers must not expect a fresh copy.
     */
    override val defaultValue: Any
        get() = DEFAULT_SESSION_CONFIG

    /**
     * Every read throws IllegalStateException.
     */
    override val type: ValueType
        get() = throw IllegalStateException("This method should not be called")

    override fun onObjectReleased() {}

    /**
     * Only the cast to Iterable is checked at runtime; a wrong element type shows up later, when
     * an element is used as ChildData.
     */
    override fun getChildren(data: ChildData): Iterable<ChildData> {
        @Suppress("UNCHECKED_CAST")
        return data.source().neighbors() as Iterable<ChildData>
    }

    /**
     * Looks up the Executor registered under the Background qualifier and wraps it in an
     * ExecutorAdapter; a non-Executor result fails the cast with ClassCastException.
     */
    override fun provideExecutor(registry: ServiceRegistry): Any {
        val executor = registry.resolve(TypeKey(Background::class.java, Executor::class.java)) as Executor
        return ExecutorAdapter(executor)
    }

    fun updateCardPadding(card: CardCompat, padding: Float) {
        val delegate = card.background as CardBackgroundDrawable
        val cardView = card.cardView as CardView
        val useCompatPadding = cardView.getUseCompatPadding()
        val preventCornerOverlap = cardView.getPreventCornerOverlap()
        // The drawable is touched only when the padding or either inset flag differs from the
        // view's current state, so repeated calls with equal values cause no bounds update or
        // redraw.
        if ((padding != delegate.padding || delegate.insetForPadding != useCompatPadding)
            || (delegate.insetForRadius != preventCornerOverlap)
        ) {
            delegate.padding = padding
            delegate.insetForPadding = useCompatPadding
            delegate.insetForRadius = preventCornerOverlap
            delegate.updateBounds(null)
            delegate.invalidateSelf()
        }
        // Without compat padding no shadow space is reserved, so all four sides get 0.
        if (!cardView.getUseCompatPadding()) {
            card.setShadowPadding(0, 0, 0, 0)
            return
        }
        // The background is read again after the possible update, so padding2 is the value just
        // applied.
        val delegate2 = card.background as CardBackgroundDrawable
        val padding2 = delegate2.padding
        val radius2 = delegate2.radius
        val horizontalPadding =
            CardMath.calculateHorizontalPadding(padding2, radius2, cardView.getPreventCornerOverlap())
        // Rounds up to whole pixels, so 3.2 becomes 4; left and right get the horizontal value,
        // top and bottom the vertical one.
        val ceil = ceil(horizontalPadding.toDouble()).toInt()
        val calculateVerticalPadding =
            CardMath.calculateVerticalPadding(padding2, radius2, cardView.getPreventCornerOverlap())
        val ceil2 = ceil(calculateVerticalPadding.toDouble()).toInt()
        card.setShadowPadding(ceil, ceil2, ceil, ceil2)
    }

    /**
     * Ignores its argument and returns a future that is already complete with true.
     */
    override fun immediateTrueFuture(t: Void?): ResultFuture {
        return FutureUtils.immediateFuture(true)
    }

    override fun readPoint(reader: JsonTokenReader, scale: Float): PointF {
        // A point is either a nested structure (token codes 1 and 3) or two bare numbers (token code 7).
        val next = reader.peek()
        if (next == 1) {
            return JsonPointParser.parse(reader, scale)
        }
        if (next != 3) {
            if (next != 7) {
                // Any other token code raises IllegalArgumentException, naming the token through
                // TokenNames.describe.
                throw IllegalArgumentException(
                    "Cannot convert json to point. Next token is " + TokenNames.describe(next)
                )
            }
            // Each coordinate is scaled independently, so 2.0 and 3.5 with scale 2 give (4.0,
            // 7.0).
            val pointf = PointF(
                reader.nextDouble().toFloat() * scale, reader.nextDouble()
                    .toFloat() * scale
            )
            // Skips any further values in the current container, so the reader stops at its end
            // and not in the middle of it.
            while (reader.hasNext()) {
                reader.skipValue()
            }
            return pointf
        }
        return JsonPointParser.parse(reader, scale)
    }

    @Throws(SessionException::class)
    override fun readFrom(fis: FileInputStream): Any {
        try {
            val json = JsonSerializer.instance
            val bytes = fis.readBytes()
            val text = String(bytes, Charsets.UTF_8)
            return json.decodeFromString(SessionConfig.serializer(), text) as SessionConfig
        } catch (e: Exception) {
            throw SessionException("Cannot parse session configs", e)
        }
    }

    @Throws(IOException::class)
    override fun writeTo(sessionConfig: Any, output: SafeOutputStream) {
        output.write(
            JsonSerializer.instance.encodeToString(
                SessionConfig.serializer(),
                sessionConfig as SessionConfig
            ).toByteArray()
        )
    }

    companion object {
        @JvmField
        val INSTANCE_A: CommonHelpers = CommonHelpers()
        /**
         * Holds the same five labels that open AGE_GROUPS.
         */
        @JvmField
        val AGE_GROUPS_SHORT: Array<String> =
            arrayOf<String>("age1", "age2", "age3", "age4", "age5")
        @JvmField
        val AGE_GROUPS: Array<String> = arrayOf<String>(
            "age1", "age2", "age3", "age4", "age5",
            "age6", "age7", "age8", "age9", "age10"
        )
        @JvmField
        val INSTANCE_D: CommonHelpers = CommonHelpers()
        @JvmField
        val INSTANCE_E: CommonHelpers = CommonHelpers()
        @JvmField
        val INSTANCE_F: CommonHelpers = CommonHelpers()
        @JvmField
        val INSTANCE_G: CommonHelpers = CommonHelpers()
        @JvmField
        val INSTANCE_H: CommonHelpers = CommonHelpers()
        @JvmField
        val INSTANCE_I: CommonHelpers = CommonHelpers()
        @JvmField
        val DEFAULT_SESSION_CONFIG: SessionConfig = SessionConfig(null, null, null, null, null)
        @JvmField
        val INSTANCE_K: CommonHelpers = CommonHelpers()
        @JvmField
        val INSTANCE_L: CommonHelpers = CommonHelpers()
        @JvmField
        val INSTANCE_M: CommonHelpers = CommonHelpers()
        @JvmField
        val INSTANCE_N: CommonHelpers = CommonHelpers()
        @JvmField
        val INSTANCE_O: CommonHelpers = CommonHelpers()
        @JvmField
        val INSTANCE_P: CommonHelpers = CommonHelpers()
        @JvmField
        val INSTANCE_Q: CommonHelpers = CommonHelpers()
        @JvmField
        val INSTANCE_R: CommonHelpers = CommonHelpers()
        @JvmField
        val INSTANCE_S: CommonHelpers = CommonHelpers()

        /**
         * Depth-first enumeration in which prefix is a shared stack. Each complete combination is
         * copied with toList before onMatch, so the callback may keep it, and removeLast restores
         * prefix for the next value. Example: [[a,b],[1,2]] yields [a,1], [a,2], [b,1], [b,2]. Any
         * empty column yields no calls; an empty cols list yields one call with an empty list.
         */
        @JvmStatic
        fun <T> cartesianProduct(
            cols: ArrayList<out Iterable<T>>,
            prefix: ArrayList<T>,
            depth: Int,
            onMatch: (List<T>) -> Unit
        ) {
            if (depth == cols.size) {
                onMatch(prefix.toList())
                return
            }
            for (value in cols[depth]) {
                prefix.add(value)
                cartesianProduct(cols, prefix, depth + 1, onMatch)
                prefix.removeLast()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openHttpConnection(url: String): HttpConnectionWrapper {
            val httpc = URL(url).openConnection() as HttpURLConnection
            httpc.requestMethod = "GET"
            httpc.connect()
            return HttpConnectionWrapper(httpc)
        }

        /**
         * Maps the columns of a query result to each of the expected column sets.
         *
         * Both arrays are modified in place: every column name is lowercased and backticks around
         * result column names are removed.
         *
         * @param resultColumns The columns of the query result.
         * @param expectedColumns The column sets to look up in the result.
         * @return for each set from `expectedColumns`, the indices of its columns in `resultColumns`.
         */
        @JvmStatic
        fun computeColumnMapping(
            resultColumns: Array<String>,
            expectedColumns: Array<Array<String>>
        ): Array<IntArray> {
            for (index in resultColumns.indices) {
                val colName = resultColumns[index]
                val newName: String
                // One pair of surrounding backticks is stripped only when both ends have one, so
                // "`Name`" becomes "name".
                if (colName[0] == '`' && colName[colName.length - 1] == '`') {
                    newName = colName.substring(1, colName.length - 1)
                } else {
                    newName = colName
                }
                // Locale.US keeps lowercasing independent of the device locale, for example the
                // Turkish dotted and dotless i.
                resultColumns[index] = newName.lowercase(Locale.US)
            }
            // Expected names are lowercased too, so all comparisons below ignore case.
            for (index in expectedColumns.indices) {
                for (index2 in expectedColumns[index].indices) {
                    expectedColumns[index][index2] =
                        expectedColumns[index][index2].lowercase(Locale.US)
                }
            }

            val lookup = buildSet<String> {
                for (a in expectedColumns) {
                    addAll(a)
                }
            }

            // Keeps only the result columns named in some expected set, each with its original
            // index. Result [id, x, name] with expected {id, name} gives (id,0) and (name,2).
            val filteredResultColumns = buildList<ResultColumn> {
                var ci = 0
                for (entry in resultColumns) {
                    val next = ci + 1
                    if (lookup.contains(entry)) {
                        add(ResultColumn(entry, ci))
                    }
                    ci = next
                }
            }
            val foundColumns = ArrayList<MutableList<Match>>(expectedColumns.size)
            for (i in 0..<expectedColumns.size) {
                foundColumns.add(ArrayList())
            }

            for (index in expectedColumns.indices) {
                val columnNames = expectedColumns[index]
                // Takes the first column in the window for each expected name and records a Match
                // only when every name was found. Its range uses positions in
                // filteredResultColumns.
                val onMatch = { start: Int, end: Int, sublist: List<ResultColumn> ->
                    val indices = columnNames.mapNotNull { name ->
                        sublist.firstOrNull { it.name == name }?.index
                    }
                    if (indices.size == columnNames.size) {
                        foundColumns[index].add(Match(start until end, indices))
                    }
                }

                // Rolling hash search for a window of result columns matching this column set.
                var expectedHash = 0
                // A sum of String.hashCode values does not depend on order, so any permutation of
                // the same names in a window gives the same total; onMatch then checks the actual
                // names.
                for (col in columnNames) {
                    expectedHash += col.hashCode()
                }

                val listSize = columnNames.size
                var currentResultHash = 0
                for (lit in filteredResultColumns.subList(0, listSize)) {
                    currentResultHash += lit.name.hashCode()
                }

                var i = 0
                var end = listSize
                // Each pass checks the window [start, end) and then slides by one, subtracting the
                // leaving column's hash and adding the entering one. With 4 filtered columns and a
                // set of 2, it checks [0,2), [1,3) and [2,4).
                while (true) {
                    val increment = i++
                    if (expectedHash == currentResultHash) {
                        onMatch(increment, end, filteredResultColumns.subList(increment, end))
                    }

                    if ((end + 1) > filteredResultColumns.size) {
                        break
                    }

                    currentResultHash += -filteredResultColumns.get(increment).name
                        .hashCode() + filteredResultColumns.get(end).name.hashCode()
                    end = end + 1
                }

                // The fallback below runs only when no contiguous window matched this set.
                if (foundColumns[index].isNotEmpty()) {
                    continue
                }

                // Gathers every result index for each name and throws when a name is absent. Each
                // combination becomes a Match whose range runs from the minimum to the maximum
                // result index.
                val newExpected = ArrayList<List<Int>>(columnNames.size)
                for (columnName in columnNames) {
                    val frozenMatchingIndexes = buildList<Int> {
                        for (entry in filteredResultColumns) {
                            if (columnName == entry.name) {
                                add(entry.index)
                            }
                        }
                    }
                    if (frozenMatchingIndexes.isEmpty()) {
                        throw IllegalStateException("Column $columnName not found in result")
                    }

                    newExpected.add(frozenMatchingIndexes)
                }

                cartesianProduct(newExpected, ArrayList(), 0) { indices ->
                    foundColumns[index].add(Match(indices.min()..indices.max(), indices))
                }
            }

            // Every expected set needs at least one candidate before the combinations are
            // searched.
            if (foundColumns.isNotEmpty()) {
                for (entry in foundColumns) {
                    if (entry.isEmpty()) {
                        throw IllegalStateException("Failed to find matches for all mappings")
                    }
                }
            }

            // Tries every choice of one match per set and keeps the candidate that Solution's
            // ordering ranks below all others, starting from NO_SOLUTION. The result gives the
            // result indices of each set in that set's column order.
            var bestSolution = Solution.NO_SOLUTION
            cartesianProduct(foundColumns, ArrayList(), 0) { matches ->
                val candidate = Solution.of(matches)
                if (candidate < bestSolution) {
                    bestSolution = candidate
                }
            }
            return bestSolution.matches.map { it.resultIndices.toIntArray() }.toTypedArray()
        }
    }
}
