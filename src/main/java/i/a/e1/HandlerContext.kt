package i.a.e1

import android.os.Handler
import i.a.BaseDispatcher

/**
 * Runs tasks on the thread of the given Handler; name names this context (null: unnamed),
 * invokeImmediately runs a task in place when already on that thread.
 */
internal class HandlerContext(
    @JvmField val handler: Handler,
    @JvmField val name: String?,
    @JvmField val invokeImmediately: Boolean
) : BaseDispatcher()
