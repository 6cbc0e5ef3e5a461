/*
 * Checks that SingleLiveEvent hands each value it is given to only one of its observers, and never
 * replays a value already handed out to an observer added later. The owner is a hand-built
 * LifecycleOwner kept in RESUMED, so every observer counts as active as soon as it is registered.
 */
package es.quavivik.movilidadEOL.livedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SingleLiveEventTest {

    private val owner = object : LifecycleOwner {
        // createUnsafe leaves out the registry's main-thread checks. Setting RESUMED here, before
        // any observe call, means observers are active as soon as they are added, so setValue
        // delivers at once.
        val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun eachValueReachesOneObserverOnce() {
        val event = SingleLiveEvent<String>()
        val received = mutableListOf<String>()
        event.observe(owner) { received.add("first:$it") }
        event.observe(owner) { received.add("second:$it") }

        event.setValue("a")
        // Two observers are registered, but "a" yields only one entry in received.
        assertEquals(1, received.size)

        // A later observer does not get the value already delivered.
        event.observe(owner) { received.add("third:$it") }
        assertEquals(1, received.size)

        event.setValue("b")
        // "b" is new, so one more delivery happens: 1 + 1 = 2 entries, even with three observers
        // now registered.
        assertEquals(2, received.size)
    }
}
