/*
 * Tests the shaman scene on a fresh summer landscape, with path points 0, 1 and 50, and a fresh
 * scene for each test. Each test drives the skeleton itself by calling complete and fireEvent. It
 * then checks the track names played, positions, attached objects, sounds and joy. dance() starts
 * the scene and completes three tracks, which reaches the dance.
 */
package app.scene

import actions.DirectionAction
import app.landscape
import app.playOut
import events.EventDispatcher
import geom.Point
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import runtime.RuntimeFlags

class GrandpaShamanSceneTest {
    private val land = landscape("summer")
    private val scene = GrandpaShamanScene()
    private val skeleton = scene.skeleton()
    /**
     * This is a getter, so it reads the tracks anew each time and includes tracks set after this
     * line.
     */
    private val names get() = skeleton.tracks.map { it.animationName }
    private val danced = listOf("walk", "schaman/start", "schaman/idle", "schaman/dance")

    private fun dance() {
        scene.start(land)
        // Three completions move through walk, start and idle, leaving the dance as the fourth
        // track.
        repeat(3) { skeleton.complete() }
    }

    private fun rain() = land.eventDispatcher.dispatch(EventDispatcher.Event("rain"))

    @Test
    fun notAvailableInRainOrWinter() {
        land.weather.precipitation.active = true
        assertFalse(scene.start(land))
        // A fresh scene is used because the first one has already been started.
        assertFalse(GrandpaShamanScene().start(landscape("winter")))
    }

    @Test
    fun dancesWithTheDrumAndWalksOut() {
        assertTrue(scene.start(land))
        // Starting the scene attaches the drum on bone 1.
        assertEquals(mapOf(1 to "buben"), scene.armature().attached)
        playOut(scene, false)
        assertEquals(danced + listOf("schaman/idle", "schaman/finish", "walk"), names)
        // The dance track was set to start at time 2.
        assertEquals(2f, skeleton.tracks[3].time)
        assertEquals("village/shaman.ogg", land.soundPlayer.played.single().path)
        assertEquals(Point(0f, 0f), scene.position())
    }

    @Test
    fun quickStartAtLocationOneWithoutControllerPlaysOnlyTheDance() {
        land.controller.active = false
        scene.placeAt(Point(1f, 0f))
        // Quick start with the controller off, placed at point 1, goes straight to the dance at
        // time 0.
        RuntimeFlags.quickStart = true
        scene.start(land)
        // Reset at once because RuntimeFlags is shared by later tests.
        RuntimeFlags.quickStart = false
        playOut(scene, false)
        assertEquals(listOf("schaman/dance", "schaman/finish", "walk"), names)
        assertEquals(0f, skeleton.tracks[0].time)
    }

    @Test
    fun drumSpriteJoinsTheStageUnlessItIsDisposed() {
        scene.start(land)
        land.stage.isDisposed = true
        // The second scene, started on a disposed stage, adds no sprite, so only the first scene's
        // hidden drum remains.
        GrandpaShamanScene().start(land)
        val drum = land.stage.contentContainer().children.single()
        assertEquals("buben", drum.name)
        assertFalse(drum.isVisible)
    }

    @Test
    fun rainDuringTheDanceEndsItWithAJoyJump() {
        scene.start(land)
        // The rain arrives before the walk completes; that completion places the character at
        // point 50.
        rain()
        skeleton.complete()
        assertEquals(Point(50f, 0f), scene.position())
        playOut(scene, true)
        // After rain there is no idle before the finish, and a joy jump comes before the walk out.
        assertEquals(danced + listOf("schaman/finish", "joy/joy_jump", "walk"), names)
        assertEquals(0.5f, scene.emotions().joy)
    }

    @Test
    fun cleanupRemovesTheListenerDrumAndSound() {
        dance()
        skeleton.fireEvent("snd")
        scene.end()
        // After end, rain no longer adds joy, the drum is detached and the sound is disposed.
        rain()
        assertEquals(0f, scene.emotions().joy)
        assertTrue(scene.armature().attached.isEmpty())
        assertTrue(land.soundPlayer.played.single().disposed)
    }

    @Test
    fun withinShamanAnimationsOnlyTheLastTurnPlays() {
        dance()
        // The queue is cleared so that only the two turns added below follow the current action.
        scene.actionQueue().clear()
        scene.setDirection(0)
        scene.addAction(DirectionAction(2, null))
        scene.addAction(DirectionAction(0, null))
        // The first completion starts the turn from 0 to 2: within the dance only the last of its
        // two turns plays. The next completion starts the turn back to 0 from "rotation/0", and
        // both of its turns play, giving three in all.
        repeat(3) { skeleton.complete() }
        assertEquals(danced + List(3) { "rotation/0" }, names)
        assertEquals(0, scene.direction)
    }
}
