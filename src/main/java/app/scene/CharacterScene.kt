/*
 * Base for a scripted character. It holds the landscape and a first-in-first-out queue of actions,
 * plus the armature, skeleton, emotions, position and direction that actions change. start stores
 * the landscape, checks availability, then runs the drum, build and setup hooks in that order
 * before starting the first action. Each action calls next when it is done, so the queue drains
 * one action at a time. The accessors forward to the landscape, and end marks the scene ended
 * before calling cleanup.
 */
package app.scene

import actions.Action
import actions.WalkToAction
import geom.Point
import graphics.Armature
import graphics.Skeleton
import script.ScriptEvent

abstract class CharacterScene(val name: String) {
    /**
     * This is assigned before isAvailable runs, so availability checks can read the season and the
     * weather.
     */
    private lateinit var landscape: Landscape
    private val actions = ArrayDeque<Action>()
    private val armature = Armature()
    private val skeleton = Skeleton()
    private val emotions = Emotions()
    private var position = Point(0f, 0f)
    /**
     * Starts at 0; WalkToAction sets 1 or 2.
     */
    var direction = 0
        private set
    var isEnded = false
        private set

    open fun isAvailable() = true
    open fun createDrumSprite() {}
    open fun buildScene() {}
    open fun setupActions() {}
    open fun cleanup() {}

    /**
     * The default gives "rotation/0" for every turn, whatever the current animation or isLast.
     */
    open fun resolveTurnAnimation(walkAnim: String, isLast: Boolean): String? = "rotation/0"

    /**
     * When unavailable it returns false before any hook runs. setupActions must fill the queue
     * before next, or nothing starts.
     */
    fun start(landscape: Landscape): Boolean {
        this.landscape = landscape
        if (!isAvailable()) {
            return false
        }
        createDrumSprite()
        buildScene()
        setupActions()
        next()
        return true
    }

    /**
     * This returns the live queue, so clearing it drops the pending actions.
     */
    fun actionQueue() = actions

    fun addAction(action: Action) {
        actions.addLast(action)
    }

    fun addCallback(callback: (ScriptEvent) -> Unit) {
        // The lambda runs and finishes at once, so the following action starts within the same
        // call.
        addAction(object : Action() {
            override fun run() {
                callback(ScriptEvent())
                finish()
            }
        })
    }

    fun next() {
        // An empty queue does nothing, which leaves the scene idle but not ended.
        actions.removeFirstOrNull()?.start(this)
    }

    fun end() {
        isEnded = true
        // isEnded is already true when cleanup runs.
        cleanup()
    }

    fun context() = landscape
    fun season() = landscape.season
    fun stage() = landscape.stage
    fun spineRenderer() = stage().renderer
    fun path() = landscape.path
    fun eventDispatcher() = landscape.eventDispatcher
    fun soundPlayer() = landscape.soundPlayer
    fun controller() = landscape.controller

    fun armature() = armature
    fun skeleton() = skeleton
    fun emotions() = emotions
    fun position() = position

    fun placeAt(point: Point) {
        position = point
    }

    fun setDirection(d: Int) {
        direction = d
    }

    /**
     * Point equality compares x and y exactly; an unknown id throws NoSuchElementException.
     */
    fun isAtLocation(id: Int) = position == path().findPoint(id).position()

    fun prepareToWalk() = placeAt(path().findPoint(0).position())

    /**
     * Each call builds a new walk back to path point 0, where the character leaves.
     */
    fun exitAction() = WalkToAction(path().findPoint(0).position())
}

class Emotions {
    var joy = 0f

    fun add(value: Float) {
        joy += value
    }
}
