/*
 * A closed set of player states. The seven objects are singletons compared by identity. Error
 * carries the PlaybackException and is a fresh instance each time.
 */
package videoplayer

import com.google.android.exoplayer2.PlaybackException

sealed class PlayerState {
    object Idle : PlayerState()
    object Buffering : PlayerState()
    object Ready : PlayerState()
    object FirstFrame : PlayerState()
    object Playing : PlayerState()
    object Paused : PlayerState()
    object Ended : PlayerState()
    class Error(val error: PlaybackException) : PlayerState()
}
