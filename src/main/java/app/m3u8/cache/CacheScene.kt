/*
 * Four constants with no fields or behaviour, in declared order.
 */
package app.m3u8.cache

enum class CacheScene {
    SCENE_COMMON,
    SCENE_DOWNLOAD_FINISH,
    SCENE_MDA_REPORT,
    SCENE_PRECACHE
}
