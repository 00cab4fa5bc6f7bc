/*
 * Delivers events to listeners by type string. The map keeps one type per listener, so adding the
 * same listener again replaces its type. dispatch calls every listener whose type equals the
 * event's type.
 */
package events

class EventDispatcher {
    interface Listener {
        fun onEvent(e: Any)
    }

    open class Event(val type: String)

    private val listeners = mutableMapOf<Listener, String>()

    fun addListener(type: String, listener: Listener) {
        listeners[listener] = type
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun dispatch(event: Event) {
        // filterValues builds a new map first, so a listener can remove itself in onEvent while
        // the dispatch is running.
        listeners.filterValues { it == event.type }.keys.forEach { it.onEvent(event) }
    }
}
