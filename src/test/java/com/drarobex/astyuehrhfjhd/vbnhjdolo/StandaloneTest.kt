/*
 * Checks two app.crash pieces without the app's screens. First, that UncaughtExceptionDispatcher
 * is registered as a coroutine exception handler through ServiceLoader, and how its pre-handler
 * lookup differs by SDK level. Second, that RunnableCanceller stops a delayed runnable posted on a
 * HandlerDispatcher's main-looper handler.
 */
package com.drarobex.astyuehrhfjhd.vbnhjdolo

import android.os.Build
import android.os.Handler
import android.os.Looper
import app.crash.HandlerDispatcher
import app.crash.RunnableCanceller
import app.crash.UncaughtExceptionDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import java.util.ServiceLoader
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class StandaloneTest {
    @Test
    fun exceptionHandlerIsRegisteredAndLooksForAPreHandlerOnlyBelowApi28() {
        // single() fails the test if the service registration yields no dispatcher or more than
        // one.
        val handler = ServiceLoader.load(CoroutineExceptionHandler::class.java)
            .filterIsInstance<UncaughtExceptionDispatcher>().single()
        // The private field is read by reflection to see what the lookup stored.
        val lookup = UncaughtExceptionDispatcher::class.java.getDeclaredField("_preHandler").apply { isAccessible = true }
        handler.handleException(EmptyCoroutineContext, RuntimeException("on 35"))
        // At the runner's SDK level the field ends up holding the handler itself, not null.
        assertSame(handler, lookup.get(handler))
        // Lowers Build.VERSION.SDK_INT so that the next call takes the below-28 path.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 27)
        // The JVM's Thread has no pre-handler to find: the lookup is made once and remembered as none.
        handler.handleException(EmptyCoroutineContext, RuntimeException("on 27"))
        assertNull(lookup.get(handler))
    }

    @Test
    fun cancelledRunnableNeverRuns() {
        val dispatcher = HandlerDispatcher(Handler(Looper.getMainLooper()))
        var ran = false
        val runnable = Runnable { ran = true }
        dispatcher.handler.postDelayed(runnable, 100)
        // The runnable was posted with a 100 ms delay; advancing 1000 ms would have run it had
        // cancel left it queued.
        RunnableCanceller(dispatcher, runnable).cancel()
        advance(1000)
        assertFalse(ran)
    }
}
