/*
 * Keeps a packed use count for an event loop and a circular queue of tasks that are run one at a
 * time. Callers add tasks with enqueue and drain them with processNextTask, and increment and
 * decrement calls pair up with the same unconfined flag so the count can return to zero.
 */
package i.a

import i.a.f1.ArrayQueue

internal abstract class EventLoop : BaseDispatcher() {
    @JvmField
    var useCount = 0L

    @JvmField
    var unconfinedQueue: ArrayQueue<Task<*>>? = null

    // Set once a non-unconfined user registers; the loop then shuts down when the use count drops to zero
    @JvmField
    var isShutdown = false

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= delta(unconfined)
        if (useCount > 0) return
        if (isShutdown) shutdown()
    }

    fun enqueue(task: Task<*>) {
        val queue = unconfinedQueue ?: ArrayQueue<Task<*>>().also { unconfinedQueue = it }
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        // Wrapping indexes by masking assumes the capacity is a power of two; doubling on growth
        // keeps it one if it started as one.
        queue.tail = (tail + 1) and (elements.size - 1)
        val head = queue.head
        if (queue.tail == head) {
            // Queue is full: double the capacity and move the head to index 0
            val size = elements.size
            val newElements = arrayOfNulls<Any>(size shl 1)
            // E.g. with capacity 8 and head 3, slots 3..7 move to 0..4, slots 0..2 move to 5..7,
            // and tail becomes 8.
            elements.copyInto(newElements, 0, head)
            elements.copyInto(newElements, elements.size - head, 0, head)
            queue.elements = newElements
            queue.head = 0
            queue.tail = size
        }
    }

    open fun shutdown() {}

    fun incrementUseCount(unconfined: Boolean) {
        useCount += delta(unconfined)
        if (!unconfined) isShutdown = true
    }

    // Unconfined users are counted in the upper 32 bits
    fun delta(unconfined: Boolean): Long = if (unconfined) 1L shl 32 else 1L

    /**
     * True with at least one unconfined user, e.g. one unconfined and two other users give 1 shl
     * 32 plus 2.
     */
    val isUnconfinedLoopActive: Boolean get() = useCount >= delta(true)

    fun processNextTask(): Boolean {
        val queue = unconfinedQueue ?: return false
        var next: Task<*>? = null
        if (queue.head != queue.tail) {
            val elements = queue.elements
            val head = queue.head
            val element = elements[head]
            elements[head] = null
            queue.head = (head + 1) and (elements.size - 1)
            next = element as Task<*>
        }
        val task = next ?: return false
        task.run()
        return true
    }
}
