/*
 * Runs a scene's steps one at a time. start stores the scene and calls run, and finish asks the
 * scene for the next queued action. Most steps start a skeleton animation and call finish only
 * from its completion callback, so the queue moves on only when the current track completes. The
 * steps can play a named animation, walk to a point, turn, reset the armature, or end the scene.
 * EndAction ends the scene without calling finish, so nothing after it runs.
 */
package actions

import app.scene.CharacterScene
import geom.Point
import rs.lib.mp.spine.SpineTrackEntry
import kotlin.math.abs

abstract class Action {
    /**
     * This is set only by start, so calling run or finish before start throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var scene: CharacterScene

    fun start(scene: CharacterScene) {
        this.scene = scene
        run()
    }

    protected abstract fun run()

    /**
     * The next action starts inside this call, so actions that finish at once chain on the same
     * call stack.
     */
    protected fun finish() = scene.next()
}

class AnimationAction(private val name: String) : Action() {
    /**
     * It gets the track entry as soon as the animation is set, before it completes. Register it
     * before the action starts, because each register call replaces the earlier callback.
     */
    private var trackStart: (SpineTrackEntry) -> Unit = {}
    private var spineEvent: (String) -> Unit = {}

    fun onTrackStart(callback: (SpineTrackEntry) -> Unit) {
        trackStart = callback
    }

    fun onSpineEvent(callback: (String) -> Unit) {
        spineEvent = callback
    }

    override fun run() {
        trackStart(scene.skeleton().setAnimation(name, spineEvent) { finish() })
    }
}

class WalkToAction(private val target: Point) : Action() {
    override fun run() {
        // It faces 1 when the target lies left of the scene's current position and 2 otherwise,
        // including at equal x. For example, walking from x 50 to x 0 gives 1.
        scene.setDirection(if (target.x < scene.position().x) 1 else 2)
        scene.skeleton().setAnimation("walk", {}) {
            // The position jumps to the target only when the walk track completes; there are no
            // steps in between.
            scene.placeAt(target)
            finish()
        }
    }
}

class DirectionAction(private val direction: Int, private val animation: String?) : Action() {
    private var turns = 0

    override fun run() {
        // The number of turns is the distance between the direction numbers, so going from 0 to 2
        // gives two turns. The new direction is already set while they play.
        turns = abs(direction - scene.direction)
        scene.setDirection(direction)
        turn()
    }

    private fun turn() {
        if (turns == 0) {
            return finish()
        }
        turns--
        val name = animation ?: scene.resolveTurnAnimation(scene.skeleton().currentAnimationNames()[0], turns == 0)
        if (name == null) {
            // A null name skips this turn without playing anything and moves straight on.
            turn()
        } else {
            // Each completed turn starts the next one, and finish runs on the completion after the
            // last turn.
            scene.skeleton().setAnimation(name, {}) { turn() }
        }
    }
}

class ResetAction : Action() {
    override fun run() {
        scene.armature().reset()
        finish()
    }
}

class EndAction : Action() {
    override fun run() {
        // finish is not called here, so the queue stops; end sets isEnded and then runs cleanup.
        scene.end()
    }
}
