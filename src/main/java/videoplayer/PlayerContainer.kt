/*
 * A contract for a view that holds a player: gravity, two ways to set the resize mode, and
 * clearing.
 */
package videoplayer

interface PlayerContainer {
    var gravity: Int

    fun setResizeMode(defaultSizeWidth: Int, defaultSizeHeight: Int)
    fun setResizeMode(mode: ResizeMode)
    fun clearPlayer()
}
