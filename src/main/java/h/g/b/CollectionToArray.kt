/*
 * Copies a collection into an object array, treating size only as a first guess: the loop stores
 * whatever the iterator yields, growing the array if more elements come and trimming it if fewer
 * do. An empty collection gets the shared EmptyArrayToken from the first overload, while the
 * second overload reuses the caller's array when it is large enough.
 */
@file:JvmName("CollectionToArray")

package h.g.b

import java.util.Arrays

@JvmField
@PublishedApi
internal val EmptyArrayToken: Array<Any?> = arrayOfNulls(0)

@PublishedApi
internal fun Collection<*>.toArray(): Array<Any?> {
    val size = this.size
    if (size != 0) {
        val iterator = iterator()
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any>(size)
            var index = 0
            while (true) {
                val next = index + 1
                result[index] = iterator.next()
                // The array is full here; e.g. size is 4 but a fifth element arrives: next is 4,
                // newSize is 13 ushr 1 = 6, the fifth element lands at index 4 and the final copy
                // is trimmed to 5.
                if (next >= result.size) {
                    if (!iterator.hasNext()) return result
                    // Grow by about half, capped just below Int.MAX_VALUE
                    var newSize = (next * 3 + 1) ushr 1
                    // newSize can fall to next or below once next * 3 + 1 overflows; the size is
                    // then clamped, and an array already at the cap cannot grow.
                    if (newSize <= next) {
                        if (next >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    return Arrays.copyOf(result, next)
                }
                index = next
            }
        }
    }
    return EmptyArrayToken
}

@PublishedApi
@Suppress("UNCHECKED_CAST")
internal fun Collection<*>.toArray(array: Array<Any?>): Array<Any?> {
    return when (this.size) {
        0 -> {
            if (array.isNotEmpty()) array[0] = null
            array
        }
        else -> {
            val iterator = iterator()
            if (!iterator.hasNext()) {
                if (array.isNotEmpty()) array[0] = null
                return array
            }
            // A larger array keeps the caller's component type by being created reflectively from
            // it.
            var result: Array<Any?> = if (size <= array.size) array
            else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            var index = 0
            while (true) {
                val next = index + 1
                result[index] = iterator.next()
                if (next >= result.size) {
                    if (!iterator.hasNext()) return result
                    // Grow by about half, capped just below Int.MAX_VALUE
                    var newSize = (next * 3 + 1) ushr 1
                    if (newSize <= next) {
                        if (next >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    if (result === array) {
                        // Marks the end of the copied elements in the caller's array
                        array[next] = null
                        return array
                    }
                    return Arrays.copyOf(result, next)
                }
                index = next
            }
            @Suppress("UNREACHABLE_CODE")
            array
        }
    }
}
