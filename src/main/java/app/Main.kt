/*
 * Command-line driver that builds a landscape for the season in args[0] and sets the quick-start
 * flag. It then starts the shaman scene and completes tracks until the scene ends. Afterwards it
 * prints every animation played, the sound paths and the final joy.
 */
package app

import app.scene.GrandpaShamanScene
import app.scene.Landscape
import app.scene.PathPoint
import events.EventDispatcher
import geom.Point
import runtime.RuntimeFlags

// Arguments: a season, then "quick" and "rain" when wanted.
fun main(args: Array<String>) {
    val landscape = landscape(args[0])
    // This must be set before start, because the test resets it right after start and still sees
    // its effect.
    RuntimeFlags.quickStart = "quick" in args
    val scene = GrandpaShamanScene()
    // start returns false when the scene is unavailable, for example in rain or in winter in the
    // tests.
    if (!scene.start(landscape)) {
        return println("not available")
    }
    playOut(scene, "rain" in args)
    // The skeleton keeps every track it was given, so this prints the whole sequence in order.
    scene.skeleton().tracks.forEach { println(it.animationName) }
    println(landscape.soundPlayer.played.map { it.path })
    println(scene.emotions().joy)
}

// A landscape with path points 0, 1 and 50 along a line.
internal fun landscape(season: String) = Landscape(season).apply {
    // Each id is also the point's x coordinate, so point 50 lies at (50, 0).
    for (id in listOf(0, 1, 50)) {
        path.points[id] = PathPoint(Point(id.toFloat(), 0f))
    }
}

// The renderer's part: during the dance it fires "snd" and, when asked, "rain".
internal fun playOut(scene: GrandpaShamanScene, rain: Boolean) {
    val skeleton = scene.skeleton()
    // Each pass completes the current track, which runs the action's completion callback and so
    // moves the queue on. The loop stops only once EndAction has run.
    while (!scene.isEnded) {
        if (skeleton.currentAnimationNames()[0] == "schaman/dance") {
            // Events are fired before complete, while the dance is still the current track and its
            // event handler is still registered.
            skeleton.fireEvent("snd")
            if (rain) {
                scene.eventDispatcher().dispatch(EventDispatcher.Event("rain"))
            }
        }
        skeleton.complete()
    }
}
