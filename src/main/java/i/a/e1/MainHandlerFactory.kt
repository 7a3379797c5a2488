/*
 * Creates Handlers for a given Looper and, when the object is first initialized, tries to build a
 * main-thread HandlerContext.
 */
package i.a.e1

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

internal object MainHandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    @VisibleForTesting
    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        // Async handlers post messages that are not held back by synchronization barriers in the
        // looper's queue.
        return if (async) {
            when {
                // From API 28 the public static Handler.createAsync is called, here through
                // reflection.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                ).invoke(null, looper) as Handler
                else -> {
                    // Before API 28 the async Handler comes from the three-argument constructor;
                    // if that constructor is missing, a plain synchronous Handler is returned
                    // instead.
                    val constructor = try {
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java, Handler.Callback::class.java, Boolean::class.java
                        )
                    } catch (e: NoSuchMethodException) {
                        return Handler(looper)
                    }
                    constructor.newInstance(looper, null, true)
                }
            }
        } else Handler(looper)
    }

    init {
        // Builds the main-thread context eagerly; any failure is ignored
        runCatching { HandlerContext(createHandler(Looper.getMainLooper(), true), null, false) }.getOrNull()
    }
}
