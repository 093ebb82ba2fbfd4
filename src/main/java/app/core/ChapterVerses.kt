/*
 * Holds one kind code and one untyped target, and lets each method cast that target to the type it
 * expects. Each constructor sets the code and fills the target, so a method works only on an
 * instance built by a constructor that stored the matching type. The static companion turns SVG
 * path strings into path nodes, using a hand-written float reader that keeps its scratch buffer in
 * another instance's target. The instance methods delegate animation math, track pointer changes
 * between event batches, and send media browser messages and results. They also feed card brands
 * to a card field, write packed values to a Parcel and build audio attributes.
 */
package app.core

import android.app.Application
import android.app.Dialog
import android.app.Notification
import android.media.AudioAttributes
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import app.payment.continuation.ApiRepository
import audio.AudioEventTask
import audio.ExoHolder
import cardaccount.AccountRangeListener
import collection.MapRouteRepository
import com.google.common.util.concurrent.SettableFuture
import com.stripe.android.model.AccountRange
import com.stripe.android.model.CardBrand
import com.stripe.android.view.CardNumberEditText
import com.stripe.android.view.StripeEditText
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment
import dialogs.DialogActions
import diskcache.CacheEditor
import flows.Collectable
import flows.FlowSink
import flows.KeyedSource
import java.io.IOException
import layout.RootCoordinates
import listutil.CollectionUtils
import listutil.ListUtils2
import lrucache.CacheEntry
import lrucache.LruDiskStore
import lrucache.SnapshotHandle
import mediacommon.MediaLog
import mediacompat.AudioAttr
import mediacompat.CompatBrowserService
import mediacompat.CompatToken
import payment.PermissionUtils
import pointer.PointerChange
import pointer.PreviousPointer
import app.flow.transform.ProgressFlow
import requests.Request
import runnables.ChildrenChangedTask
import session.BrowseParams
import session.ChildrenListener
import session.ResultHolder
import session.SessionBrowserService
import session.TaggedPair
import app.bridge.AnalyticsHelperKt
import shared.PointerEventBatch
import app.bridge.TableObserverRecord
import state.StateFactory
import text.TextJoiner
import units.PackedUnit
import units.PacketUtil
import vectorpath.ArcToNode
import vectorpath.CurveToNode
import vectorpath.FloatParseTables
import vectorpath.HorizontalToNode
import vectorpath.LineToNode
import vectorpath.MoveToNode
import app.lambdas.PathClose
import vectorpath.QuadToNode
import vectorpath.ReflectiveCurveToNode
import vectorpath.ReflectiveQuadToNode
import vectorpath.RelativeArcToNode
import vectorpath.RelativeCurveToNode
import vectorpath.RelativeHorizontalToNode
import vectorpath.RelativeLineToNode
import vectorpath.RelativeMoveToNode
import vectorpath.RelativeQuadToNode
import vectorpath.RelativeReflectiveCurveToNode
import vectorpath.RelativeReflectiveQuadToNode
import vectorpath.RelativeVerticalToNode
import vectorpath.VerticalToNode

/**
 * Implements several unrelated callback and spec interfaces. Each override casts target to the one
 * type it needs, so calling an override on an instance built for another purpose throws
 * ClassCastException.
 */
open class ChapterVerses : VectorAnimationSpec, AccountRangeListener, ChildrenListener, DialogActions, KeyedSource,
    Collectable {
    /**
     * Set once by every constructor. Only getItem reads it, to choose between an array of
     * PointerState (1), a single PointerState (2), or any other FloatSpec.
     */
    @JvmField
    val kind: Int
    /**
     * Mutable and untyped. parsePathData replaces it with a larger FloatArray when its buffer
     * fills, and every other method casts it to the type its own constructor stored.
     */
    @JvmField
    var target: Any? = null

    /**
     * The flag is never read, and target stays null until a caller assigns it.
     */
    constructor(kind: Int, flag: Boolean) { this.kind = kind }
    constructor(target: Any?, kind: Int) { this.kind = kind; this.target = target }

    /**
     * Kind 17 with a StripeEditText target is the form that deleteLastChar expects.
     */
    constructor(backUpTarget: StripeEditText) { this.kind = 17; this.target = backUpTarget }

    constructor(appContext: Application) {
        kind = 20
        this.target = appContext
    }

    // Arc spline: one segment array per interval between consecutive time points.
    constructor(
        arcModes: IntArray,
        timePoints: FloatArray,
        values: Array<FloatArray>
    ) {
        kind = 0
        // The number of intervals is one less than the number of time points. arcModes needs at
        // least count entries and values needs at least timePoints.size rows, or the indexing
        // below throws.
        val count = timePoints.size - 1
        val spec = arrayOfNulls<Array<PathSegment>>(count)
        // Both values carry over from one segment to the next, so a mode a segment does not list
        // keeps the previous segment's mode.
        var direction = 1
        var nextClose = 1
        for (segment in 0 until count) {
            // Modes 1 and 2 also set the direction that mode 3 later flips, while modes 0, 4 and 5
            // set only the segment mode and leave the direction as it was.
            when (arcModes[segment]) {
                0 -> nextClose = 3
                1 -> { direction = 1; nextClose = direction }
                2 -> { direction = 2; nextClose = direction }
                // Mode 3 flips the remembered direction. With arcModes [3, 3] and the starting
                // direction 1, the first segment gets 2 and the second gets 1.
                3 -> { direction = if (direction != 1) 1 else 2; nextClose = direction }
                4 -> nextClose = 4
                5 -> nextClose = 5
            }
            val start = values[segment]
            val end = values[segment + 1]
            val startWeight = timePoints[segment]
            val endWeight = timePoints[segment + 1]
            // This is the number of coordinate pairs, rounded up: a row of 4 floats gives 2 points
            // and a row of 5 gives 3.
            val pointCount = start.size / 2 + (start.size % 2)
            spec[segment] = Array(pointCount) { point ->
                val index = point * 2
                // Each segment pairs point p of the start row with point p of the end row, and
                // every segment gets the same time span and mode.
                PathSegment(nextClose, startWeight, endWeight, start[index], start[index + 1], end[index], end[index + 1])
            }
        }
        this.target = spec
    }

    /**
     * Kind 10 with a Notification target.
     */
    constructor(target: Notification) { this.kind = 10; this.target = target }

    constructor(w: Float, h: Float, threshold: AnimVector?) {
        // Kind 4 wraps a kind 1 or kind 2 instance in a TableObserverRecord. durationNanos,
        // valueAtNanos, velocityAtNanos and endVelocity all require this form.
        kind = 4
        target = TableObserverRecord(if (threshold != null) ChapterVerses(threshold, w, h) else ChapterVerses(w, h), 1)
    }

    constructor(threshold: AnimVector, w: Float, h: Float) {
        // Builds one PointerState per dimension, each taking its threshold from the same index of
        // the vector. getItem returns them by index.
        kind = 1
        val total = threshold.size()
        target = Array(total) { index -> PointerState(w, h, threshold.get(index)) }
    }

    constructor(w: Float, h: Float) {
        // A single PointerState with a fixed threshold of 0.01f. getItem returns it whatever index
        // is asked for.
        kind = 2
        target = PointerState(w, h, 0.01f)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 23 holds a state flag that starts false, and kind 25 holds the pointer map that
        // buildTimeline reads. Every other kind holds an AudioAttributes.Builder, which setUsage2
        // and buildAttributes need.
        target = when (kind) {
            23 -> StateFactory.mutableOf(false)
            25 -> MapRouteRepository(null)
            else -> AudioAttributes.Builder()
        }
    }

    companion object {
        /** Parses SVG path data into path nodes, using the float array in [context] as a growable buffer. */
        @JvmStatic fun parsePathData(context: ChapterVerses, s: String): ArrayList<Any> {
            // Example: "M10,20 L30 40z" yields MoveToNode(10,20), LineToNode(30,40) and PathClose.
            // Each number ends at a comma, whitespace or the next command letter, where nextFloat
            // returns NaN.
            val result = ArrayList<Any>()
            var end = s.length
            var i = 0
            // Trims every character with code 32 or below from both ends, so leading or trailing
            // spaces and newlines never count as a command or a parameter.
            while (i < end && s[i].code <= 32) i++
            while (end > i && s[end - 1].code <= 32) end--

            var paramCount = 0
            // Each pass handles one command: it finds the letter, reads its numbers into the
            // buffer, then turns them into nodes.
            while (i < end) {
                // Skip forward to the next command letter ('e' belongs to numbers)
                var next = i + 1
                var cmd = s[i]
                while (true) {
                    // OR-ing with 0x20 folds ASCII capitals to lower case. The product of the two
                    // distances is zero or negative only when the folded letter lies between 'a'
                    // and 'z'.
                    val lower = cmd.code or 0x20
                    if ((lower - 'z'.code) * (lower - 'a'.code) <= 0 && lower != 'e'.code) break
                    // Reaching the end without a letter sets cmd to the null char. The outer loop
                    // then steps past the end and stops, so trailing numbers with no command are
                    // dropped.
                    if (next >= end) {
                        cmd = '\u0000'
                        break
                    }
                    i = next
                    next = i + 1
                    cmd = s[i]
                }
                if (cmd == '\u0000') {
                    i = next
                    continue
                }

                // Z and z take no numbers. For them paramCount keeps its old value, but the close
                // case does not read it.
                if ((cmd.code or 0x20) != 'z'.code) {
                    paramCount = 0
                    while (true) {
                        while (next < end && s[next].code <= 32) next++
                        val packed = nextFloat(s, next, end)
                        next = (packed ushr 32).toInt()
                        val value = Float.fromBits((packed and 0xffffffffL).toInt())
                        if (!value.isNaN()) {
                            // The target must already be a FloatArray with at least one slot,
                            // because a value is stored before the size check. When the buffer is
                            // full it is doubled and copied, and the new array becomes the target.
                            val values = context.target as FloatArray
                            values[paramCount++] = value
                            if (paramCount >= values.size) {
                                val grown = FloatArray(paramCount * 2)
                                context.target = grown
                                System.arraycopy(values, 0, grown, 0, values.size)
                            }
                        }
                        // Commas after a number are skipped. The loop ends at the end of the text
                        // or at the first position that does not start a number.
                        while (next < end && s[next] == ',') next++
                        if (next >= end || value.isNaN()) break
                    }
                }
                i = next

                // Read again after parsing, since growth may have replaced the buffer seen inside
                // the loop.
                val params = context.target as FloatArray
                // Numbers are taken in fixed groups per command, and a short last group is
                // dropped. For example, nine numbers after 'A' make one arc and leave two unused.
                // Any other letter, including 'b', throws IllegalArgumentException.
                when (cmd) {
                    'A' -> for (j in 0..paramCount - 7 step 7) {
                        result.add(
                            ArcToNode(
                                params[j], params[j + 1], params[j + 2],
                                java.lang.Float.compare(params[j + 3], 0.0f) != 0,
                                java.lang.Float.compare(params[j + 4], 0.0f) != 0,
                                params[j + 5], params[j + 6]
                            )
                        )
                    }
                    'C' -> for (j in 0..paramCount - 6 step 6) {
                        result.add(CurveToNode(params[j], params[j + 1], params[j + 2], params[j + 3], params[j + 4], params[j + 5]))
                    }
                    'H' -> for (j in 0..paramCount - 1) {
                        result.add(HorizontalToNode(params[j]))
                    }
                    'L' -> for (j in 0..paramCount - 2 step 2) {
                        result.add(LineToNode(params[j], params[j + 1]))
                    }
                    'M' -> if (paramCount - 2 >= 0) {
                        result.add(MoveToNode(params[0], params[1]))
                        for (j in 2..paramCount - 2 step 2) {
                            result.add(LineToNode(params[j], params[j + 1]))
                        }
                    }
                    'Q' -> for (j in 0..paramCount - 4 step 4) {
                        result.add(QuadToNode(params[j], params[j + 1], params[j + 2], params[j + 3]))
                    }
                    'S' -> for (j in 0..paramCount - 4 step 4) {
                        result.add(ReflectiveCurveToNode(params[j], params[j + 1], params[j + 2], params[j + 3]))
                    }
                    'T' -> for (j in 0..paramCount - 2 step 2) {
                        result.add(ReflectiveQuadToNode(params[j], params[j + 1]))
                    }
                    'V' -> for (j in 0..paramCount - 1) {
                        result.add(VerticalToNode(params[j]))
                    }
                    'Z', 'z' -> result.add(PathClose.instance)
                    'a' -> for (j in 0..paramCount - 7 step 7) {
                        result.add(
                            RelativeArcToNode(
                                params[j], params[j + 1], params[j + 2],
                                java.lang.Float.compare(params[j + 3], 0.0f) != 0,
                                java.lang.Float.compare(params[j + 4], 0.0f) != 0,
                                params[j + 5], params[j + 6]
                            )
                        )
                    }
                    'c' -> for (j in 0..paramCount - 6 step 6) {
                        result.add(RelativeCurveToNode(params[j], params[j + 1], params[j + 2], params[j + 3], params[j + 4], params[j + 5]))
                    }
                    'h' -> for (j in 0..paramCount - 1) {
                        result.add(RelativeHorizontalToNode(params[j]))
                    }
                    'l' -> for (j in 0..paramCount - 2 step 2) {
                        result.add(RelativeLineToNode(params[j], params[j + 1]))
                    }
                    'm' -> if (paramCount - 2 >= 0) {
                        result.add(RelativeMoveToNode(params[0], params[1]))
                        for (j in 2..paramCount - 2 step 2) {
                            result.add(RelativeLineToNode(params[j], params[j + 1]))
                        }
                    }
                    'q' -> for (j in 0..paramCount - 4 step 4) {
                        result.add(RelativeQuadToNode(params[j], params[j + 1], params[j + 2], params[j + 3]))
                    }
                    's' -> for (j in 0..paramCount - 4 step 4) {
                        result.add(RelativeReflectiveCurveToNode(params[j], params[j + 1], params[j + 2], params[j + 3]))
                    }
                    't' -> for (j in 0..paramCount - 2 step 2) {
                        result.add(RelativeReflectiveQuadToNode(params[j], params[j + 1]))
                    }
                    'v' -> for (j in 0..paramCount - 1) {
                        result.add(RelativeVerticalToNode(params[j]))
                    }
                    else -> throw IllegalArgumentException("Unknown command for: $cmd")
                }
            }
            return result
        }

        // Packs the index reached (upper 32 bits) with the raw float bits (lower 32 bits).
        private fun pack(index: Int, value: Float): Long =
            (index.toLong() shl 32) or (value.toRawBits().toLong() and 0xffffffffL)

        /** Reads one float from [s] between [start] and [end]; yields NaN when no number is there. */
        private fun nextFloat(s: String, start: Int, end: Int): Long {
            // An empty range gives NaN and leaves the index unchanged, which tells parsePathData
            // that no number follows.
            if (start == end) return pack(start, Float.NaN)
            var c = s[start]
            // Only a leading '-' is handled as a sign. After it there must be a digit or '.', or
            // NaN is returned with the index just past the '-'.
            val negative = c == '-'
            var index = start
            if (negative) {
                index = start + 1
                if (index == end) return pack(index, Float.NaN)
                c = s[index]
                if (c !in '0'..'9' && c != '.') return pack(index, Float.NaN)
            }
            val textLength = s.length
            var position = index
            var mantissa = 0L
            // Integer digits go straight into mantissa. c is refreshed after each step, so it
            // holds the first character that is not a digit.
            while (position != end) {
                if (c !in '0'..'9') break
                mantissa = mantissa * 10L + (c - '0')
                c = if (++position < textLength) s[position] else '\u0000'
            }
            // digitCount counts every significant digit seen so far. The fraction part adds its
            // digits to it below.
            var digitCount = position - index
            var fractionStart = position
            var fractionEnd = position
            var exponent = 0
            // Fraction digits are appended to the same mantissa, and exponent records how many of
            // them there were as a negative count.
            if (position != end && c == '.') {
                fractionStart = position + 1
                fractionEnd = fractionStart
                // Take four fraction digits at a time while they are all digits
                while (end - fractionEnd >= 4) {
                    // Packs four UTF-16 chars into 16-bit lanes of one Long, lowest char lowest.
                    // When the mask test fails, digits is -1 and the group is left for the
                    // single-digit loop below.
                    val chunk = s[fractionEnd].code.toLong() or
                        (s[fractionEnd + 1].code.toLong() shl 16) or
                        (s[fractionEnd + 2].code.toLong() shl 32) or
                        (s[fractionEnd + 3].code.toLong() shl 48)
                    val shifted = chunk - 13511005043687472L
                    val digits = if ((((chunk + 19703549022044230L) or shifted) and 0x7f007f007f007fL.inv()) != 0L) {
                        -1
                    } else {
                        ((shifted * 281475406208040961L) ushr 48).toInt()
                    }
                    if (digits < 0) break
                    mantissa = mantissa * 10000L + digits
                    fractionEnd += 4
                }
                // Finishes the fraction one digit at a time, covering fewer than four trailing
                // digits or a group that failed the packed test.
                var d = if (fractionEnd < textLength) s[fractionEnd] else '\u0000'
                while (fractionEnd != end) {
                    if (d !in '0'..'9') break
                    mantissa = mantissa * 10L + (d - '0')
                    d = if (++fractionEnd < textLength) s[fractionEnd] else '\u0000'
                }
                // For "12.5" the fraction has one digit, so exponent is -1, digitCount becomes 3
                // and mantissa is 125.
                exponent = fractionStart - fractionEnd
                digitCount -= exponent
                c = d
            }
            // A number with no digits at all, such as "." or "-.", yields NaN with the index after
            // the scanned dot.
            if (digitCount == 0) return pack(fractionEnd, Float.NaN)

            var stop = fractionEnd
            var explicitExponent = 0
            // An 'e' or 'E' marker may be followed by '+' or '-'. Its digits are added to the
            // fraction exponent, and stop marks the end of the whole number.
            if ((c.code or 0x20) == 'e'.code) {
                stop = fractionEnd + 1
                val sign = if (stop < textLength) s[stop] else '\u0000'
                val negativeExponent = sign == '-'
                if (negativeExponent || sign == '+') stop = fractionEnd + 2
                var e = s[stop].code
                while (stop != end) {
                    e -= 48
                    if (e !in 0..9) break
                    // Once the exponent reaches 1024 it stops growing. Any larger value is already
                    // outside the range handled below and goes to the fallback.
                    if (explicitExponent < 1024) explicitExponent = explicitExponent * 10 + e
                    e = if (++stop < textLength) s[stop].code else 0
                }
                if (negativeExponent) explicitExponent = -explicitExponent
                exponent += explicitExponent
            }

            // Too many significant digits: keep only what fits and adjust the exponent
            var slowPath = false
            // The first pass counts leading zeros and the dot as digits. Those zeros are
            // discounted before deciding whether mantissa overflowed.
            if (digitCount > 19) {
                var z = s[index]
                var zi = index
                while (stop != end && (z == '0' || z == '.')) {
                    if (z == '0') digitCount--
                    z = if (++zi < textLength) s[zi] else '\u0000'
                }
                if (digitCount > 19) {
                    var d = s[index]
                    mantissa = 0L
                    var p = index
                    while (p != position) {
                        // Digits are re-read only until mantissa reaches 10^18. exponent then
                        // grows by the number of digits skipped, and slowPath keeps the result off
                        // the fast path.
                        if (mantissa.toULong() >= 1_000_000_000_000_000_000UL) break
                        mantissa = mantissa * 10L + (d - '0')
                        d = if (++p < textLength) s[p] else '\u0000'
                    }
                    if (mantissa.toULong() >= 1_000_000_000_000_000_000UL) {
                        exponent = position - p + explicitExponent
                    } else {
                        var f = s[fractionStart]
                        var fi = fractionStart
                        while (fi != fractionEnd && mantissa.toULong() < 1_000_000_000_000_000_000UL) {
                            mantissa = mantissa * 10L + (f - '0')
                            f = if (++fi < textLength) s[fi] else '\u0000'
                        }
                        exponent = fractionStart - fi + explicitExponent
                    }
                    slowPath = true
                }
            }

            // Fast path: a small exponent and a mantissa of at most 16777216 (2^24) converts
            // exactly to Float. For "12.5", 125 is divided by powersOfTen[1].
            if (-10 <= exponent && exponent < 11 && !slowPath && mantissa.toULong() <= 16777216UL) {
                val f = mantissa.toFloat()
                val powers = FloatParseTables.powersOfTen
                var value = if (exponent < 0) f / powers[-exponent] else f * powers[exponent]
                if (negative) value = -value
                return pack(stop, value)
            }
            // A zero mantissa keeps the sign, so "-0" or "-0.0" yields negative zero.
            if (mantissa == 0L) return pack(stop, if (negative) -0.0f else 0.0f)
            // Exponents outside this window are handed to String.toFloat on the exact text
            // scanned.
            if (-126 > exponent || exponent >= 128) return pack(stop, s.substring(start, stop).toFloat())

            // 64x64 bit multiply with the table entry to get the binary significand
            val power = FloatParseTables.mantissaPowers[exponent + 325]
            // Shifting mantissa left until its top bit is set puts all its significant bits at the
            // top of the 64-bit word before the multiply.
            val shift = java.lang.Long.numberOfLeadingZeros(mantissa)
            val normalized = mantissa shl shift
            val lowM = normalized and 0xffffffffL
            val highM = normalized ushr 32
            val lowP = power and 0xffffffffL
            val highP = power ushr 32
            val cross = highP * lowM
            // Builds the upper 64 bits of the 128-bit product from 32-bit halves, carrying the
            // middle partial products into it.
            val product = highM * highP +
                ((highM * lowP + ((lowM * lowP) ushr 32) + (cross and 0xffffffffL)) ushr 32) +
                (cross ushr 32)
            // The top bit of the product decides whether the significand is shifted by 9 or 10. lz
            // absorbs that choice so the exponent below stays consistent.
            val upperBit = (product ushr 63).toInt()
            val significand = product ushr (upperBit + 9)
            var lz = shift + (upperBit xor 1)
            val lowBits = product and 0x1ffL
            // When the dropped low bits are all ones, or zero while the low two significand bits
            // are 01, rounding cannot be settled here. Those cases go to String.toFloat at the
            // end.
            if (lowBits != 511L && (lowBits != 0L || (3L and significand) != 1L)) {
                var rounded = (significand + 1L) ushr 1
                // When rounding carries past the significand width, lz drops by one and rounded
                // resets to the lowest value of the next binade.
                if (rounded >= 9007199254740992L) {
                    lz--
                    rounded = 4503599627370496L
                }
                val fraction = rounded and 0x10000000000000L.inv()
                val biasedExponent = ((exponent * 217706L) shr 16) + 1024 + 63 - lz
                // The result is assembled as a Double and narrowed to Float. Only biased exponents
                // 1 to 2046, the normal Double range, are built by hand, and the rest use the
                // String fallback.
                return if (biasedExponent >= 1L && biasedExponent <= 2046L) {
                    val sign = if (negative) Long.MIN_VALUE else 0L
                    val f = Double.fromBits((biasedExponent shl 52) or fraction or sign).toFloat()
                    pack(stop, f)
                } else {
                    pack(stop, s.substring(start, stop).toFloat())
                }
            }
            return pack(stop, s.substring(start, stop).toFloat())
        }
    }

    /**
     * For each pointer in the batch, builds a PointerChange that joins the current event with what
     * was stored for the same id from the last batch. The stored map is then updated.
     */
    fun buildTimeline(events: PointerEventBatch, coordinates: RootCoordinates): TaggedPair {
        val pointers = events.pointers
        val changes = MapRouteRepository(pointers.size)
        for (index in 0 until pointers.size) {
            val event = pointers[index]
            // The target must be the MapRouteRepository made by the kind 25 constructor. It
            // persists across calls and maps pointer ids to their last down state.
            val previous = target as MapRouteRepository
            val last = previous.get(event.id) as PreviousPointer?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // For a pointer not seen before, the previous values copy the current uptime and
            // position and count as not pressed, so there is no movement yet.
            if (last == null) {
                previousUptime = event.uptime
                previousPosition = event.position
                previousDown = false
            } else {
                // Stored positions are in screen space and are mapped back through the current
                // coordinates, so a moved layout still gives a correct local delta.
                previousPosition = coordinates.screenToLocal(last.screenPosition)
                previousUptime = last.uptime
                previousDown = last.down
            }
            changes.put(
                event.id,
                PointerChange(
                    event.id, event.uptime, event.position, event.down, event.pressure,
                    previousUptime, previousPosition, previousDown,
                    event.type, event.historical, event.scrollDelta, event.originalPosition
                )
            )
            // Only pressed pointers are kept. A released pointer is removed, so if it appears
            // again it is treated as new.
            if (event.down) {
                previous.put(event.id, PreviousPointer(event.uptime, event.screenPosition, event.down))
            } else {
                previous.remove(event.id)
            }
        }
        // Returns the new changes keyed by id together with the original batch, under tag 4.
        return TaggedPair(4, changes, events)
    }

    /**
     * Valid only when target was stored as a ProgressFlow through the (target, kind) constructor.
     */
    override fun progressFlow(): ProgressFlow = target as ProgressFlow

    /**
     * Delegates to the TableObserverRecord built by the kind 4 constructor, as do valueAtNanos,
     * velocityAtNanos and endVelocity.
     */
    override fun durationNanos(
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): Long = (target as TableObserverRecord).durationNanos(initialValue, targetValue, initialVelocity)

    override fun valueAtNanos(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector = (target as TableObserverRecord).valueAtNanos(playTimeNanos, initialValue, targetValue, initialVelocity)

    /**
     * Collects nothing and emits nothing into the sink, and always returns null.
     */
    override suspend fun collectInto(sink: FlowSink): Any? = null

    override fun isInfinite(): Boolean = false

    /**
     * Commits the editor held in target, then reads the finished entry back, returning null when
     * the cache has no snapshot for its key.
     */
    fun pollAs(): SnapshotHandle? {
        val editor = target as CacheEditor
        val cache = editor.cache as LruDiskStore
        // Completing and reading under the cache's own monitor means other code locking the same
        // cache cannot act between the commit and the lookup.
        val snapshot = synchronized(cache) {
            editor.complete(true)
            cache.get((editor.entry as CacheEntry).key)
        }
        return if (snapshot != null) SnapshotHandle(snapshot, 0) else null
    }

    /**
     * Kind 1 returns the PointerState at the given index. Kind 2 returns its single PointerState
     * for every index. Any other kind casts the whole target to FloatSpec.
     */
    fun getItem(index: Int): FloatSpec {
        return when (kind) {
            1 -> (target as Array<*>)[index] as PointerState
            2 -> target as PointerState
            else -> target as FloatSpec
        }
    }

    suspend fun fetchResult(section: String, item: String, siteId: String): Result<Any?> {
        // The request is built with tag 4 and sent with an empty list as the third argument. The
        // Result comes straight from ApiRepository.sendRequest.
        val request = Request(section, item, 4)
        val service = target as ApiRepository
        return service.sendRequest(
            siteId,
            request,
            emptyList()
        )
    }

    /**
     * Logs the error first. The event is posted only when the renderer's dispatcher has a handler,
     * so with a null handler the log line is the only effect.
     */
    fun onAudioSinkError(error: Exception) {
        MediaLog.warn("MediaCodecAudioRenderer", "Audio sink error", error)
        val renderer = target as ExoHolder
        val c = renderer.eventDispatcher
        val handler = c.handler as Handler?
        handler?.post(AudioEventTask(c, error, 5))
    }

    @Throws(RemoteException::class)
    fun sendMediaItemRequest(id: String, token: CompatToken, extras: Bundle?) {
        // When extras are given, the version key is written into the caller's own Bundle, not into
        // a copy.
        val bundle = extras ?: android.os.Bundle()
        bundle.putInt("extra_service_version", 2)
        val data = android.os.Bundle()
        data.putString("data_media_item_id", id)
        data.putParcelable(
            "data_media_session_token",
            AnalyticsHelperKt.reparcel(token, android.support.v4.media.session.MediaSessionCompat.Token.CREATOR)
        )
        data.putBundle("data_root_hints", bundle)
        // Sent as message 1 through sendMessage, so the target must be a Messenger.
        sendMessage(1, data)
    }

    /**
     * Deletes the last character only when at least two remain. "12" becomes "1", but "1" is left
     * as is. Focus and a cursor at the end are applied in every case.
     */
    fun deleteLastChar() {
        val editText = target as StripeEditText
        val currentText = editText.text?.toString() ?: ""
        if (currentText.length > 1) {
            val shortened = currentText.substring(0, currentText.length - 1)
            editText.setText(shortened)
        }
        editText.requestFocus()
        editText.setSelection(editText.length())
    }

    fun completeWithBundle(baseBundle: Bundle, updates: Bundle) {
        // The merge works on a copy of baseBundle, and keys in updates replace those from the
        // base. The future is completed with the merged bundle and code -1.
        val merged = android.os.Bundle(baseBundle)
        merged.putAll(updates)
        @Suppress("UNCHECKED_CAST")
        (target as SettableFuture<Any?>).set(ResultHolder(-1, merged))
    }

    @Throws(RemoteException::class)
    fun sendMessage(msgId: Int, data: Bundle?) {
        val message = android.os.Message.obtain()
        message.what = msgId
        // arg1 is always 2, and data is attached only when given. A RemoteException from
        // Messenger.send reaches the caller.
        message.arg1 = 2
        if (data != null) {
            message.data = data
        }
        (target as android.os.Messenger).send(message)
    }

    /**
     * The target must be a platform MediaBrowserService.Result. A List of Parcels sends a list of
     * items, a single Parcel sends one item, and anything else, null included, sends null.
     */
    fun sendBrowseResult(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val browseResult = target as android.service.media.MediaBrowserService.Result<Any?>
        if (result is List<*>) {
            // Every element is cast to Parcel while iterating, so a list of other types throws
            // before any result is sent.
            val filtered = ArrayList<android.media.browse.MediaBrowser.MediaItem>(result.size)
            @Suppress("UNCHECKED_CAST")
            for (parcelable in result as List<android.os.Parcel>) {
                parcelable.setDataPosition(0)
                filtered.add(android.media.browse.MediaBrowser.MediaItem.CREATOR.createFromParcel(parcelable))
                // Each parcel is rewound before reading and recycled after, so the caller must not
                // use it again.
                parcelable.recycle()
            }
            browseResult.sendResult(filtered)
            return
        }
        if (result is android.os.Parcel) {
            result.setDataPosition(0)
            browseResult.sendResult(
                android.media.browse.MediaBrowser.MediaItem.CREATOR.createFromParcel(result),
            )
            result.recycle()
            return
        }
        browseResult.sendResult(null)
    }

    // Usage 16 is passed on as 12.
    fun setUsage2(v: Int): ChapterVerses {
        (target as AudioAttributes.Builder).setUsage(if (v == 16) 12 else v)
        // Returns this so that usage setting and buildAttributes can be chained on the same
        // builder.
        return this
    }

    /**
     * Same as setUsage2, with usage 16 also mapped to 12.
     */
    fun setUsageCompat(usage: Int): ChapterVerses {
        return setUsage2(usage)
    }

    /**
     * Wraps a fresh build of the builder. The builder stays in target, so later calls can change
     * it and build again.
     */
    fun buildAttributes(): AudioAttr = AudioAttr((target as AudioAttributes.Builder).build())

    /**
     * Dismissal has no effect here. Only onConfirm acts.
     */
    override fun onDismiss() = Unit

    override fun onConfirm(dialog: Dialog) {
        // Opens the settings screen using the context of the fragment stored in target.
        val context = (target as QuranFragment).requireContext()
        PermissionUtils.openSettings(context)
    }

    override fun velocityAtNanos(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector = (target as TableObserverRecord).velocityAtNanos(playTimeNanos, initialValue, targetValue, initialVelocity)

    override fun onChildrenChanged(
        seq: Int,
        parentId: String?,
        params: BrowseParams?
    ) {
        // Both paths below record the change on the browser's impl and then post a
        // ChildrenChangedTask to its service handler. They differ only in passing the extras or
        // null.
        val browser: CompatBrowserService = target as SessionBrowserService
        if (params != null && params.extras != null) {
            val compatOptions = params.extras
            // A null parentId throws IllegalArgumentException before anything is recorded or
            // posted.
            requireNotNull(parentId) { "parentId cannot be null in notifyChildrenChanged" }
            val transaction = browser.impl
            transaction.recordChange(compatOptions, parentId)
            (transaction.service as CompatBrowserService).handler.post(
                ChildrenChangedTask(transaction, parentId, compatOptions, 1)
            )
            return
        }
        // Reached when params or its extras are null, so the change is recorded and posted with no
        // options.
        requireNotNull(parentId) { "parentId cannot be null in notifyChildrenChanged" }
        val transaction = browser.impl
        transaction.recordChange(null, parentId)
        (transaction.service as CompatBrowserService).handler.post(
            ChildrenChangedTask(transaction, parentId, null, 1)
        )
    }

    override fun endVelocity(
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector = (target as TableObserverRecord).endVelocity(initialValue, targetValue, initialVelocity)

    /**
     * Turns the matched ranges into their card brands, then updates the card number field held in
     * target.
     */
    override fun onAccountRangesResult(
        accountRanges: ArrayList<AccountRange>,
        unfilteredAccountRanges: List<AccountRange>
    ) {
        val pickerText = target as CardNumberEditText
        CardNumberEditText.f(pickerText)
        // Sizes the list from the input, with 10 as the default, then gathers one brand per range,
        // duplicates included, before removing duplicates.
        val accountBrands = ArrayList<CardBrand>(CollectionUtils.sizeOrDefault(accountRanges, 10))
        for (accountRange in accountRanges) {
            accountBrands.add(accountRange.brand)
        }
        val distinctBrands = ListUtils2.toDistinctList(accountBrands)
        // Takes the result of singleOrNull over the distinct brands, and uses CardBrand.Unknown
        // when that yields null.
        pickerText.`setCardBrand$payments_core_release`(ListUtils2.singleOrNull(distinctBrands) as CardBrand? ?: CardBrand.Unknown)
        // Only when a0 is set are the implicit brand, the first distinct brand or Unknown, and the
        // distinct brands of the unfiltered ranges also set.
        if (pickerText.a0) {
            pickerText.`setImplicitCardBrandForCbc$payments_core_release`(
                ListUtils2.firstOrNull(distinctBrands) as CardBrand? ?: CardBrand.Unknown
            )
            val possibleBrands = ArrayList<CardBrand>(CollectionUtils.sizeOrDefault(unfilteredAccountRanges, 10))
            for (accountRange in unfilteredAccountRanges) {
                possibleBrands.add(accountRange.brand)
            }
            pickerText.`setPossibleCardBrands$payments_core_release`(ListUtils2.toDistinctList(possibleBrands))
        }
    }

    @Throws(IOException::class)
    fun appendMapEntries(builder: StringBuilder, entries: Iterator<*>) {
        // An empty iterator appends nothing. Otherwise entries are written as key=value, with the
        // joiner's separator between them but not after the last.
        if (entries.hasNext()) {
            // Every element must be a Map.Entry, or the cast throws.
            val entry = entries.next() as Map.Entry<*, *>
            val key = entry.key
            val joiner = target as TextJoiner
            builder.append(TextJoiner.toText(key)).append("=").append(TextJoiner.toText(entry.value))
            while (entries.hasNext()) {
                builder.append(joiner.separator)
                val nextEntry = entries.next() as Map.Entry<*, *>
                builder.append(TextJoiner.toText(nextEntry.key)).append("=").append(TextJoiner.toText(nextEntry.value))
            }
        }
    }

    /**
     * The target must be a Parcel. writeFloat2 writes through the same Parcel.
     */
    fun writeByte2(v: Byte) {
        (target as android.os.Parcel).writeByte(v)
    }

    fun writeFloat2(v: Float) {
        (target as android.os.Parcel).writeFloat(v)
    }

    // Writes the unit type as a tag byte (0, 1 or 2), followed by the value unless the type is unspecified.
    fun writePackedSpec(value: Long) {
        // The type is compared against two fixed values, giving tags 1 and 2. A zero type gives
        // tag 0.
        val type = PackedUnit.unitType(value)
        var tag = 0
        if (!PacketUtil.matches(type, 0L)) {
            if (PacketUtil.matches(type, 4294967296L)) {
                tag = 1
            } else if (PacketUtil.matches(type, 8589934592L)) {
                tag = 2
            }
        }
        writeByte2(tag.toByte())
        // The float value follows the tag only when the type is not zero, so a reader must check
        // the tag before reading a value.
        if (!PacketUtil.matches(PackedUnit.unitType(value), 0L)) {
            writeFloat2(PackedUnit.unitValue(value))
        }
    }
}
