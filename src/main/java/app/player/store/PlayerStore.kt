/*
 * Sets up player storage: a temp directory and a Room database exposed through the M3u8Dao
 * interface, both stored in companion fields by initVideoConfig. Until that call runs,
 * tmpDirectory, db and mDao stay null. The nested adapter converts CacheRecord values to
 * M3u8DbEntity rows and wraps query results back.
 */
package app.player.store

import android.util.Log
import androidx.collection.ArrayMap
import androidx.room.Room
import cache.CacheRecord
import app.player.dao.M3u8Dao
import com.google.android.exoplayer2.upstream.cache.Cache
import com.gardelio.player.exo.bean.M3u8DbEntity
import com.gardelio.player.exo.bean.M3u8DbEntityImp
import com.gardelio.player.exo.db.M3u8Database
import com.zennora.gardelio.common.AppUtils
import com.zennora.gardelio.common.ensureAsDir
import java.io.File
import java.lang.ref.WeakReference

class PlayerStore {

    fun initVideoConfig() {
        // Tries external cache, then external files, then internal cache; the also block binds
        // only to the last choice, so logging and ensureAsDir run only when both external
        // directories are null.
        val dir = AppUtils.getApp().externalCacheDir?.resolve("tmp") ?: AppUtils.getApp()
            .getExternalFilesDir("tmp") ?: AppUtils.getApp().cacheDir.resolve("tmp").also {
            Log.e("player-exo", "临时目录为: $it")
            it.ensureAsDir()
        }
        tmpDirectory = dir
        //数据库
        db = Room.databaseBuilder(
            AppUtils.getApp(),
            M3u8Database::class.java, "player_m3u"
        ).build().also {
            mDao = M3u8DaoAdapter(it)
        }
    }

    companion object {
        val instance = PlayerStore().also { instanceRef = it }
        private var instanceRef: PlayerStore? = null

        var tmpDirectory: File? = null
        var db: M3u8Database? = null
        var mDao: M3u8Dao? = null

        /**
         * Values are weak references, so an entry does not keep its Cache alive.
         */
        val caches = ArrayMap<Int, WeakReference<Cache>>()

    }

    class M3u8DaoAdapter(db: M3u8Database) : M3u8Dao {
        val dao = db.getDao()
        override suspend fun insertOrUpdate(vararg item: CacheRecord) {
            // Every record is converted to an entity so all of them go to the DAO in a single
            // call.
            val items = item.map {
                M3u8DbEntity.convert(it)
            }.toTypedArray()
            dao.insertOrUpdate(*items)
        }

        override suspend fun queryByM3u8Url(m3u8Url: String): CacheRecord? {
            // A missing row gives null instead of a wrapped entity.
            return dao.queryByM3u8Url(m3u8Url)?.let {
                M3u8DbEntityImp(it)
            }
        }
    }
}
