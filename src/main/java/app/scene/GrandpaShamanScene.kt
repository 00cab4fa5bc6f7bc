/*
 * Runs a scene in which the character reaches a point on the path, either placed there or by
 * walking. It then plays a shaman start, idle and dance sequence while a drum object hangs from
 * its armature, and leaves. buildScene loads the sound, attaches the drum, queues the actions and
 * subscribes to "rain". onEvent passes rain to handleRainEvent, which swaps the remaining queue
 * for a finish, a joy jump and the exit. cleanup unsubscribes, detaches the drum and disposes the
 * sound, so it relies on buildScene having run.
 */
package app.scene

import actions.AnimationAction
import actions.DirectionAction
import actions.EndAction
import actions.ResetAction
import actions.WalkToAction

import events.EventDispatcher

import geom.Point

import graphics.SpineObject

import rs.lib.mp.spine.SpineTrackEntry

import runtime.RuntimeFlags

import script.ScriptEvent

import sound.SoundEffect

/**
 * Grandpa as a shaman: dances with the drum and stops dancing with a joy jump when it starts to rain.
 */
class GrandpaShamanScene : CharacterScene("grandpa_shaman"), EventDispatcher.Listener {
    /**
     * Assigned in buildScene; the "snd" handler and cleanup both read it.
     */
    private lateinit var sound: SoundEffect
    /**
     * The rain handler checks the current animation against this list, and resolveTurnAnimation
     * checks the walk animation against it.
     */
    private val shamanAnimations = arrayOf("schaman/start", "schaman/finish", "schaman/idle", "schaman/dance", "joy/joy_jump")

    companion object {
        private val gravity = Point(0f, -25f)

        private fun resetTrackTime(track: SpineTrackEntry) {
            // The dance track starts 2 seconds in.
            track.setTrackTime(2f)
        }

        // Spine events with any other name are ignored.
        private fun playSoundOnEvent(scene: GrandpaShamanScene, name: String) {
            if (name == "snd") {
                scene.soundPlayer().play(scene.sound)
            }
        }
    }

    override fun isAvailable(): Boolean {
        // The scene is offered only while no precipitation is active and the season is not
        // "winter".
        return !context().weather.precipitation.isActive() && season() != "winter"
    }

    override fun setupActions() {
        // These actions form the exit sequence: finish the dance, move the drum to bone 2, face
        // direction 2, reset, exit and end.
        addAction(AnimationAction("schaman/finish"))
        addCallback { onDrumTrigger(it) }
        addAction(DirectionAction(2, null))
        addAction(ResetAction())
        addAction(exitAction())
        addAction(EndAction())
    }

    private fun onDrumTrigger(event: ScriptEvent) {
        attachDrum(2)
    }

    // The drum is a separate spine object, added to the stage once it is loaded.
    override fun createDrumSprite() {
        super.createDrumSprite()
        // The drum stays hidden and off the stage until its skeleton has loaded.
        val d = SpineObject(spineRenderer())
        d.isVisible = false
        d.name = "buben"
        d.imageName = "grandpa"
        d.atlasId = "grandpa"
        d.skeletons = arrayOf("buben.skel")
        d.animationName = "animation"
        d.setScale(1f)
        d.onLoaded { attachToWorld(d) }
    }

    override fun buildScene() {
        sound = stage().soundManager().createSound("village/shaman.ogg")
        sound.prepare()

        setDirection(2)

        attachDrum(1)

        val dancePoint = Point(path().findPoint(50).position())
        // At location 1 the character is placed on the dance point directly; elsewhere it walks
        // there first.
        if (isAtLocation(1)) {
            placeAt(dancePoint)
        } else {
            prepareToWalk()
            addAction(WalkToAction(dancePoint))
        }

        // With quickStart set, the start and idle intro is skipped, and so is the 2-second dance
        // offset.
        if (!RuntimeFlags.quickStart) {
            addAction(AnimationAction("schaman/start"))
            addAction(AnimationAction("schaman/idle"))
        }

        val action = AnimationAction("schaman/dance")
        if (!RuntimeFlags.quickStart) {
            action.onTrackStart {
                resetTrackTime(it)
            }
        }
        action.onSpineEvent {
            playSoundOnEvent(this, it)
        }
        addAction(action)
        // An extra idle follows the dance only while the controller is active.
        if (controller().isActive()) {
            addAction(AnimationAction("schaman/idle"))
        }

        eventDispatcher().addListener("rain", this)
    }

    private fun attachToWorld(drum: SpineObject) {
        // Loading can finish after the stage is disposed; in that case the drum is not added.
        if (!stage().isDisposed) {
            stage().contentContainer().addChild(drum)
        }
    }

    private fun attachDrum(bone: Int) {
        // The armature is reset before the drum is attached to the given bone.
        armature().reset()
        armature().attachObject(bone, 1, "buben", null, 0f, 1f, gravity)
    }

    fun handleRainEvent(event: EventDispatcher.Event) {
        // Rain during the shaman animations ends the dance with a joy jump
        if (event.type == "rain" && skeleton().currentAnimationNames()[0] in shamanAnimations) {
            // Clearing the queue drops any pending dance or idle actions, so the finish and joy
            // jump run next; emotions then rise by 0.5.
            actionQueue().clear()
            addAction(AnimationAction("schaman/finish"))
            addAction(AnimationAction("joy/joy_jump"))
            addAction(DirectionAction(2, null))
            addAction(ResetAction())
            addAction(exitAction())
            addAction(EndAction())
            emotions().add(0.5f)
        }
    }

    override fun cleanup() {
        eventDispatcher().removeListener(this)
        armature().detachObject("buben")
        sound.dispose()
    }


    override fun onEvent(e: Any) {
        // The cast assumes every delivered event is an EventDispatcher.Event.
        handleRainEvent(e as EventDispatcher.Event)
    }


    override fun resolveTurnAnimation(walkAnim: String, isLast: Boolean): String? {
        // For shaman animations, no turn is played, except "rotation/0" on the last step.
        if (walkAnim in shamanAnimations) {
            return if (isLast) "rotation/0" else null
        }
        return super.resolveTurnAnimation(walkAnim, isLast)
    }
}
