/*
 * Normalizes m3u8 urls into cache keys, builds new playlist entities and lazily exposes an M3u8Dao
 * that saves and looks up CacheRecords under those keys. Saves and lookups both run the url
 * through getCacheKey, so urls that differ only in query or fragment share one record.
 */
package app.m3u8.cache

import android.net.Uri
import cache.CacheRecord
import app.player.dao.M3u8Dao
import app.player.store.PlayerStore
import com.google.android.exoplayer2.util.Log
import com.gardelio.player.exo.bean.CacheKeyM3u8DbEntity
import com.gardelio.player.exo.bean.SimpleM3u8DbEntity
import com.zennora.gardelio.common.OsNow
import com.zennora.gardelio.common.nothrows

internal object M3u8CacheEngine {
    // The cache key drops the query and fragment of the url
    fun getCacheKey(uri: Uri) = "${uri.scheme}://${uri.authority}${uri.path}"
    fun getCacheKey(url: String?): String {
        // Null or empty input skips parsing and is returned as its string form, so null becomes
        // "null".
        if (url.isNullOrEmpty()) {
            return url.toString()
        }

        return nothrows(url) {
            getCacheKey(Uri.parse(url))
        }
    }


    @Suppress("SameParameterValue")
    fun newEntity(
        m3u8Url: String,
        uuid: String = CacheEngine.uuid
    ): SimpleM3u8DbEntity {
        Log.d("ExoCacheEngine", "构造db对象 $m3u8Url $uuid")
        return SimpleM3u8DbEntity(m3u8Url, uuid).apply {
            cacheStartStamp = OsNow()
        }
    }

    /**
     * The implementation is created on the first read of m3u8Dao, so PlayerStore.mDao is read then
     * rather than when this object is initialized.
     */
    private val daoLazy = lazy { CacheDaoImpl() }


    val m3u8Dao: M3u8Dao get() = daoLazy.value


    private class CacheDaoImpl : M3u8Dao {
        private val dao = PlayerStore.mDao

        override suspend fun insertOrUpdate(vararg records: CacheRecord) {
            val entities = records.map {
                Log.d("ExoCacheEngine", "更新或者插入 ${it.m3u8Url} ${it.cacheStartUuid}")
                CacheKeyM3u8DbEntity(getCacheKey(it.m3u8Url), it)
            }
            // When the store has no dao, the write is skipped without error and queries return
            // null.
            dao?.insertOrUpdate(
                *entities.toTypedArray()
            )
        }

        override suspend fun queryByM3u8Url(m3u8Url: String): CacheRecord? {
            Log.d("ExoCacheEngine", "查询url缓存信息 $m3u8Url")
            return dao?.queryByM3u8Url(getCacheKey(m3u8Url))
        }
    }
}
