/*
 * Receives player state changes; implementers also expose a tag hash code.
 */
package videoplayer

interface VideoPlayerListener {
    val getTagHashCode: Int

    fun onStateChange(state: PlayerState)
}
