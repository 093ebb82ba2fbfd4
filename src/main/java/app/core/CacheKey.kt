/*
 * A key equal when fraction (null matching only null), offset and count match. The hash is
 * offset's hash plus (count + fraction hash * 31) * 31.
 */
package app.core

class CacheKey(
    val fraction: Float?,
    var offset: OffsetValue?,
) {
    var count: Int = 0

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CacheKey) return false
        return (other.fraction?.equals(fraction) ?: (fraction == null)) && other.offset == offset && other.count == count
    }

    override fun hashCode(): Int {
        return offset.hashCode() + (Utils2.hashInt(count, (fraction.hashCode() * 31), 31))
    }
}
