package i.a.f1

/**
 * A growable ring buffer of elements. Its capacity stays a power of two, so an index wraps by
 * masking with elements.size - 1; head is the next element to take, tail the next free slot.
 */
internal class ArrayQueue<T : Any> {
    @JvmField
    var elements = arrayOfNulls<Any>(16)

    @JvmField
    var head = 0

    @JvmField
    var tail = 0
}
