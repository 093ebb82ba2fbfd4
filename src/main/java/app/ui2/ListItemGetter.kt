package app.ui2

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Content type lookup for lazy list items: reads the item at the given index
 * (failing for an index out of range) and always returns a null content type.
 *
 * @param list Backing list of the items.
 * @param kind Selects the variant; all variants behave the same.
 */
class ListItemGetter(
  private val list: List<Any?>,
  private val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        // Lazy list indices arrive boxed as Any?, hence the Number cast.
        val index = (p1 as Number).toInt()
        // The result is discarded; the lookup only makes an out-of-range index throw before null
        // is returned.
        list.get(index)
        return null
      }
      1 -> {
        val index = (p1 as Number).toInt()
        list.get(index)
        return null
      }
      else -> {
        val index = (p1 as Number).toInt()
        list.get(index)
        return null
      }
    }
  }
}
