/*
 * Stateless static helpers: hash steps of the form (hash + size) * base, StringBuilder
 * concatenation, and Parcel reads and writes that return an advanced loop index. The rest are thin
 * wrappers around logging, validation, protobuf descriptors, media output and seeking.
 */
package app.core

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.bridge.MediaFormat2
import app.bridge.MediaFormatBuilder
import app.dispatch.Checks
import app.bridge.NetworkHelper
import app.logging.Log
import app.output.TrackOutput
import app.runtime.Composer
import app.style.StyleKey
import app.util.ColorBlack
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import kotlin.jvm.internal.Intrinsics

object Utils2 {
    /**
     * Integer.hashCode(value) is value itself, so hashInt(3, 62, 31) = (3 + 62) * 31 = 2015.
     */
    @JvmStatic
    fun hashInt(value: Int, base: Int, factor: Int): Int { return (Integer.hashCode(value) + base) * factor }

    /**
     * Uses the same scheme as the string and list variants: (obj.hashCode() + size) * base.
     */
    @JvmStatic
    fun hashObject(
        size: Int, base: Int, obj: StyleKey,
    ): Int = (obj.hashCode() + size) * base

    @JvmStatic
    fun hashString(size: Int, base: Int, s: String): Int = (s.hashCode() + size) * base

    @JvmStatic
    fun hashList(size: Int, base: Int, s: List<*>): Int = (s.hashCode() + size) * base

    /**
     * A null string is stored as null. The return value is index + step even when the set already
     * held the string, so callers can advance a loop counter in one expression.
     */
    @JvmStatic
    fun readStringInto(parcel: Parcel, set: LinkedHashSet<String?>, index: Int, step: Int): Int {
        set.add(parcel.readString())
        return index + step
    }

    /**
     * Creates one element, appends it, ignores the add result and returns index + step.
     */
    @JvmStatic
    fun readParcelableInto(creator: Parcelable.Creator<*>, parcel: Parcel, result: ArrayList<Any?>, index: Int, step: Int): Int {
        return result.add(creator.createFromParcel(parcel)).let { index + step }
    }

    @JvmStatic
    fun protoField(tagId: Int, builder: FieldDescriptor.Builder): FieldDescriptor {
        return builder.withProperty(AtProtobuf.builder().tag(tagId).build()).build()
    }

    /**
     * Ignores value and returns a ClassCastException with no message rather than throwing it.
     */
    @JvmStatic
    fun castError(value: Any): ClassCastException {
        return ClassCastException()
    }

    /**
     * The group is ended before the new one starts, and rememberedValue is read only after that
     * start.
     */
    @JvmStatic
    fun restartGroup(key: Int, composer: Composer, flag: Boolean): Any? {
        composer.endGroup(flag)
        composer.startGroup(key)
        return composer.rememberedValue()
    }

    /**
     * Both null checks run before the lookup; value is only checked and never used.
     */
    @JvmStatic
    fun bundleValue(bundle: Bundle?, bundleName: String, value: String?, valueName: String, key: String): Any? {
        Intrinsics.checkNotNullParameter(bundle, bundleName)
        Intrinsics.checkNotNullParameter(value, valueName)
        return bundle!!.get(key)
    }

    /**
     * The output order is prefix, input, then c: concatWithChar('!', "a", "b") gives "ab!".
     */
    @JvmStatic
    fun concatWithChar(c: Char, prefix: String, input: String): String {
        return StringBuilder(prefix).append(input).append(c).toString()
    }

    /**
     * Appends to the caller's builder and returns all of its contents: "x=" plus text "y" and x 5
     * gives "x=y5".
     */
    @JvmStatic
    fun appendInt(
        x: Int,
        text: String,
        parts: StringBuilder
    ): String {
        return parts.append(text).apply { append(x)
        }.toString()
    }

    @JvmStatic
    fun concatThree(first: String, second: String, third: String): String {
        return StringBuilder(first).append(second).append(third).toString()
    }

    @JvmStatic
    fun concatFour(i: String, i1: String, i2: String, i3: String): String {
        return StringBuilder(i).append(i1).append(i2).append(i3).toString()
    }

    @JvmStatic
    fun concatFive(i: String, i1: String, i2: String, i3: String, i4: String): String {
        return StringBuilder(i).append(i1).append(i2).append(i3).append(i4).toString()
    }

    @JvmStatic
    fun appendError(builder: StringBuilder, error: Throwable, suffix: String): String {

        return builder.append(error).let { builder.append(suffix) }.toString()
    }

    @JvmStatic
    fun checkAll(
        first: Int,
        second: Int,
        third: Int,
        fourth: Int,
        fifth: Int
    ) {
        Checks.requireValid(first)
        Checks.requireValid(second)
        Checks.requireValid(third)
        Checks.requireValid(fourth)
        Checks.requireValid(fifth)
    }

    @JvmStatic
    fun logWithNumber(number: Int, prefix: String, tag: String) {

        val logBuilder = StringBuilder(prefix)
        logBuilder.append(number)
        val message = logBuilder.toString()
        Log.print(tag, message)
    }

    @JvmStatic
    fun putPair(firstValue: Int, map: HashMap<Any?, Any?>, firstKey: String, secondValue: Int, secondKey: String) {

        map[firstKey] = firstValue
        map[secondKey] = secondValue
    }

    @JvmStatic
    fun appendColor(color: Long, suffix: String, builder: StringBuilder) {

        builder.append(ColorBlack.describe(color) as Any?)
        builder.append(suffix)
    }

    /**
     * Writes size, then 1 or 0; a null flag throws NullPointerException after size is already
     * written.
     */
    @JvmStatic
    fun writeFlag(parcel: Parcel, size: Int, flag: Boolean?) {

        parcel.writeInt(size)
        parcel.writeInt(if (flag!!) 1 else 0)
    }

    /**
     * Returns normally only for null; any other value throws ClassCastException.
     */
    @JvmStatic
    fun failIfPresent(value: Any?) {

        value?.let { throw ClassCastException() }
    }

    @JvmStatic
    fun logConcat(
        first: String,
        second: String,
        tag: String
    ) {
        Log.print(tag, StringBuilder(first).append(second).toString())
    }

    /**
     * Appends start, part1, end, then part2: 3, "..", 7, ")" gives "3..7)".
     */
    @JvmStatic
    fun appendRange(group: StringBuilder, start: Int, part1: String, end: Int, part2: String) {

        group.append(start).let { group.append(part1) }.apply { append(end)}.append(part2)
    }

    @JvmStatic
    fun emitFormat(builder: MediaFormatBuilder, output: TrackOutput) {

        output.accept(MediaFormat2(builder))
    }

    @JvmStatic
    fun resetAndSeek(player: NetworkHelper, position: Long) {

        player.session().reset()
        player.seekTo(position)
    }
}
