// Stand-in for the Spine runtime's track entry: it keeps the time it is set to.
package rs.lib.mp.spine

class SpineTrackEntry(val animationName: String) {
    var time = 0f

    fun setTrackTime(time: Float) {
        this.time = time
    }
}
