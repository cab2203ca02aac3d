/*
 * Declares a suspending batch insert-or-update and a single lookup by m3u8Url.
 */
package app.player.dao

import cache.CacheRecord

interface M3u8Dao {
    suspend fun insertOrUpdate(vararg item: CacheRecord)

    suspend fun queryByM3u8Url(m3u8Url: String): CacheRecord?
}
