// Stand-in for the sound device: nothing is heard, and what is played is kept.
package sound

class SoundEffect(val path: String) {
    var disposed = false

    fun prepare() {}

    fun dispose() {
        disposed = true
    }
}

class SoundManager {
    fun createSound(path: String) = SoundEffect(path)
}

class SoundPlayer {
    val played = mutableListOf<SoundEffect>()

    fun play(sound: SoundEffect) {
        played.add(sound)
    }
}
