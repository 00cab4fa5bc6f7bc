// Stand-in for the Spine renderer: nothing is drawn, loading ends at once, and a track plays until
// the host fires its events and completes it.
package graphics

import geom.Point
import rs.lib.mp.spine.SpineTrackEntry
import sound.SoundManager

/**
 * Skeleton keeps only the latest setAnimation callbacks, which fireEvent and complete invoke;
 * Armature keeps one attached name per bone, ignoring slot, angle, scale and gravity.
 */
class SpineRenderer

class Stage {
    val renderer = SpineRenderer()
    private val contentContainer = Container()
    var isDisposed = false

    fun soundManager() = SoundManager()

    fun contentContainer() = contentContainer
}

class Container {
    val children = mutableListOf<SpineObject>()

    fun addChild(child: SpineObject) = children.add(child)
}

class SpineObject(renderer: SpineRenderer) {
    var isVisible = true
    var name = ""
    var imageName = ""
    var atlasId = ""
    var skeletons = arrayOf<String>()
    var animationName = ""

    fun setScale(scale: Float) {}

    fun onLoaded(callback: () -> Unit) = callback()
}

class Skeleton {
    // Every track set, the current one last.
    val tracks = mutableListOf<SpineTrackEntry>()
    private var onEvent: (String) -> Unit = {}
    private var onComplete: () -> Unit = {}

    fun setAnimation(name: String, onEvent: (String) -> Unit, onComplete: () -> Unit): SpineTrackEntry {
        this.onEvent = onEvent
        this.onComplete = onComplete
        return SpineTrackEntry(name).also { tracks.add(it) }
    }

    fun currentAnimationNames() = listOf(tracks.last().animationName)

    fun fireEvent(name: String) = onEvent(name)

    fun complete() = onComplete()
}

class Armature {
    val attached = mutableMapOf<Int, String>()

    fun attachObject(bone: Int, slot: Int, name: String, obj: SpineObject?, angle: Float, scale: Float, gravity: Point) {
        attached[bone] = name
    }

    fun detachObject(name: String) = attached.values.remove(name)

    fun reset() = attached.clear()
}
