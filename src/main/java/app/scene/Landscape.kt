/*
 * Gathers the world state that scenes read: season, weather, stage, path, events, sound and a
 * controller switch. Each landscape creates its own members, so separate landscapes share nothing.
 */
package app.scene

import events.EventDispatcher
import geom.Point
import graphics.Stage
import sound.SoundPlayer

// The world that scenes play in; path point 0 is where characters come and go.
class Landscape(val season: String) {
    val weather = Weather()
    val stage = Stage()
    val path = Path()
    val eventDispatcher = EventDispatcher()
    val soundPlayer = SoundPlayer()
    val controller = Switch(true)
}

class Weather {
    /**
     * Starts off; when it is on, the shaman scene is unavailable.
     */
    val precipitation = Switch(false)
}

class Switch(var active: Boolean) {
    fun isActive() = active
}

class Path {
    val points = mutableMapOf<Int, PathPoint>()

    /**
     * getValue throws NoSuchElementException for an id that was never added, rather than returning
     * null.
     */
    fun findPoint(id: Int) = points.getValue(id)
}

class PathPoint(private val position: Point) {
    fun position() = position
}
