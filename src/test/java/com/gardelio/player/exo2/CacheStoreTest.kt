/*
 * Checks three storage pieces against the shared test server: the cache engine's per-playlist
 * download record, the Room table behind it, and the player pool. The engine test fetches an HLS
 * playlist and a segment through the engine's cache data source. It then reads the record back
 * from the DAO and from checkFirstTs's callback, and relies on the engine running its tasks in
 * order. The DAO test writes and overwrites a row, then opens hand-made database files to see how
 * Room validates the table. The pool test walks a two-slot pool through release and acquire.
 */
package com.gardelio.player.exo2

import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.room.Room
import app.m3u8.cache.CacheEngine
import app.m3u8.cache.CacheScene
import app.m3u8.cache.M3u8CacheEngine
import app.player.store.PlayerStore
import cache.CacheRecord
import com.gardelio.player.exo.bean.SimpleM3u8DbEntity
import com.gardelio.player.exo.db.M3u8Database
import com.gardelio.player.exo.exo.PlayerPool
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser
import com.google.android.exoplayer2.upstream.DataSpec
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules under job 7: CacheEngine's download record, the Room DAO and schema; and PlayerPool. */
@RunWith(RobolectricTestRunner::class)
class CacheStoreTest : AppTest() {
    /**
     * Keeps only the four timestamps, so comparing two records shows whether a later download
     * rewrote any stamp.
     */
    private fun CacheRecord.stamps() = listOf(cacheStartStamp, m3u8DownloadFinishStamp, firstTsFinishStamp, finishReportStamp)

    @Test
    fun cacheEngineRecordsEachStampOnce() {
        // "localhost" keeps these urls apart from the other tests' 127.0.0.1 ones in the process-wide cache
        val base = "http://localhost:${server.address.port}/media/hls"
        val playlist = "$base/clip.m3u8"
        // Reads the record on the IO dispatcher, blocking until the DAO returns.
        fun record(url: String) = runBlocking(Dispatchers.IO) { M3u8CacheEngine.m3u8Dao.queryByM3u8Url(url) }
        // Asks the engine, in the report scene, whether the first segment is cached and whether it
        // came from preload, and blocks until the callback delivers the pair.
        fun report(url: String): Pair<Boolean, Boolean> {
            var result = false to false
            val done = CountDownLatch(1)
            CacheEngine.checkFirstTs(URL(url), scene = CacheScene.SCENE_MDA_REPORT) { cached, preload -> result = cached to preload; done.countDown() }
            assertTrue(done.await(10, TimeUnit.SECONDS)) // the engine's tasks run one at a time, so earlier ones are done too
            return result
        }
        /** Reads [url] through the engine's cache, from the network unless it is cached already. */
        fun fetch(url: String, again: Boolean = false) {
            // Removing the cached resource forces the next read back to the network, so the engine
            // sees a second completed download.
            if (again) CacheEngine.cache.removeResource(M3u8CacheEngine.getCacheKey(url))
            Thread.sleep(5) // lets the clock move, so a stamp written twice would differ
            // Reading to end of input and then closing completes the download, which is when the
            // engine writes its stamps.
            CacheEngine.getCacheDataSourceFactory().createDataSource().run {
                open(DataSpec(Uri.parse(url)))
                while (read(ByteArray(4096), 0, 4096) != C.RESULT_END_OF_INPUT) continue
                close()
            }
            // Waiting on a report queued behind the download means the record is read only after
            // the engine has written it.
            report(url)
        }
        // Wraps a one-segment media playlist in an HlsManifest; the constructor is not public, so
        // reflection calls it with no multivariant playlist.
        fun manifest(url: String, segment: String): HlsManifest {
            val text = "#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\n$segment\n#EXT-X-ENDLIST\n"
            val media = HlsPlaylistParser().parse(Uri.parse(url), text.byteInputStream()) as HlsMediaPlaylist
            return HlsManifest::class.java.getDeclaredConstructor(HlsMultivariantPlaylist::class.java, HlsMediaPlaylist::class.java)
                .apply { isAccessible = true }.newInstance(null, media)
        }

        // Before any download, the playlist has no cached first segment.
        assertEquals(false to false, report(playlist))
        // a record left by an earlier run without a start stamp takes this run's start and uuid
        runBlocking(Dispatchers.IO) { M3u8CacheEngine.m3u8Dao.insertOrUpdate(SimpleM3u8DbEntity(playlist, "earlier run")) }
        // the playlist's download start and finish; a second download keeps the first stamps; the key drops the query
        fetch("$playlist?v=1")
        // The record is keyed by the playlist url without the ?v=1 query.
        val listed = record(playlist)!!
        assertTrue(listed.cacheStartStamp > 0 && listed.m3u8DownloadFinishStamp >= listed.cacheStartStamp)
        assertEquals(CacheEngine.uuid, listed.cacheStartUuid)
        fetch("$playlist?v=2", again = true)
        // A lookup with yet another query finds the same record, and its stamps still match the
        // first download despite the refetch.
        assertEquals(listed.stamps(), record("$playlist?v=3")!!.stamps())
        // Only the playlist is cached so far, so the report still says not cached.
        assertEquals(false to false, report(playlist))

        // the manifest names the first segment; its download finish is recorded once, and reported as cached
        CacheEngine.checkFirstTs(URL(playlist), manifest(playlist, "clip0.ts"), CacheScene.SCENE_COMMON)
        fetch("$base/clip0.ts")
        val done = record(playlist)!!
        assertEquals("$base/clip0.ts", done.firstTsUrl)
        // The finish report stamp equals the segment finish stamp, so both are written in one
        // step.
        assertTrue(done.firstTsFinishStamp > 0 && done.finishReportStamp == done.firstTsFinishStamp)
        assertEquals(CacheEngine.uuid, done.cacheEndUuid)
        fetch("$base/clip0.ts", again = true)
        assertEquals(done.stamps(), record(playlist)!!.stamps())
        // The first segment is now cached, and it is not marked as coming from preload.
        assertEquals(true to false, report(playlist))

        // a segment that finished before its manifest arrived is recorded when the manifest comes
        val late = "$base/late.m3u8"
        // The segment is fetched before late.m3u8's manifest is known, so nothing links it to a
        // playlist yet.
        fetch("$base/clip1.ts")
        CacheEngine.checkFirstTs(URL(late), manifest(late, "clip1.ts"), CacheScene.SCENE_COMMON)
        // The record is written asynchronously once the manifest arrives, so the test polls rather
        // than reading once.
        advanceUntil { (record(late)?.firstTsFinishStamp ?: -1) > 0 }
    }

    @Test
    fun daoRoundTripAndSchemaValidation() {
        val app = RuntimeEnvironment.getApplication()
        // The test relies on PlayerStore already holding a DAO and a database.
        val dao = PlayerStore.mDao!!
        val url = "http://host/a.m3u8"
        // Lists every column value, so one equality check compares the whole row.
        fun CacheRecord.all() = listOf(m3u8Url, cacheStartUuid, firstTsUrl, cacheStartStamp, m3u8DownloadFinishStamp,
            firstTsFinishStamp, firstTsFileLength, cacheEndUuid, finishReportStamp, completeFromPreload)
        runBlocking(Dispatchers.IO) {
            assertNull(dao.queryByM3u8Url(url))
            val full = SimpleM3u8DbEntity(url, "start").apply {
                firstTsUrl = "http://host/a0.ts"; cacheStartStamp = 1; m3u8DownloadFinishStamp = 2; firstTsFinishStamp = 3
                firstTsFileLength = 4; cacheEndUuid = "end"; finishReportStamp = 5; completeFromPreload = 1
            }
            // Writing the full row and reading it back checks that each field maps to its own
            // column.
            dao.insertOrUpdate(full)
            assertEquals(full.all(), dao.queryByM3u8Url(url)!!.all())
            val fresh = SimpleM3u8DbEntity(url, "again")
            // The same url replaces the row: the fresh entity's unset fields come back as its
            // defaults, not the old values, and the row count stays one.
            dao.insertOrUpdate(fresh)
            assertEquals(fresh.all(), dao.queryByM3u8Url(url)!!.all())
            PlayerStore.db!!.query("SELECT COUNT(*) FROM player_m3u", null).use { it.moveToFirst(); assertEquals(1, it.getInt(0)) }
        }

        // a database holding other tables gets player_m3u created and checked; a player_m3u of another shape is refused
        fun open(name: String, table: String): Throwable? {
            // Creating the parent folder lets SQLite create a file in the app's database
            // directory.
            val file = app.getDatabasePath(name).apply { parentFile!!.mkdirs() }
            // The raw table is written before Room opens the file, so Room meets it as an existing
            // database.
            SQLiteDatabase.openOrCreateDatabase(file, null).use { it.execSQL(table) }
            val db = Room.databaseBuilder(app, M3u8Database::class.java, name).build()
            return try {
                // The first query is what makes Room open the file and create or validate
                // player_m3u; a schema mismatch surfaces here as IllegalStateException.
                runBlocking(Dispatchers.IO) { db.getDao().queryByM3u8Url(url) }
                null
            } catch (e: IllegalStateException) {
                e
            } finally {
                db.close()
            }
        }
        assertNull(open("other.db", "CREATE TABLE other (x TEXT)"))
        // This player_m3u has other column names, so Room refuses it and its message names the
        // table.
        val refused = open("wrong.db", "CREATE TABLE player_m3u (u TEXT NOT NULL PRIMARY KEY, s_uid TEXT NOT NULL, ts_u TEXT)")
        assertTrue(refused.toString(), refused!!.message!!.contains("player_m3u"))
    }

    @Test
    fun playerPoolIsBoundedLastInFirstOutAndRefusesDoubles() {
        val pool = PlayerPool<Any>(2)
        val (a, b, c) = List(3) { Any() }
        assertNull(pool.acquire())
        // release returns true when the pool keeps the object; releasing an object it already
        // holds throws.
        assertTrue(pool.release(a))
        assertThrows(IllegalStateException::class.java) { pool.release(a) }
        assertTrue(pool.release(b))
        // A third object is turned away with false once both slots are full.
        assertFalse(pool.release(c))
        assertEquals(2, pool.size())
        // acquire hands back the most recently released object first: b, then a, then null once
        // empty.
        assertSame(b, pool.acquire())
        assertSame(a, pool.acquire())
        assertNull(pool.acquire())
        // A capacity of zero is rejected at construction.
        assertThrows(IllegalArgumentException::class.java) { PlayerPool<Any>(0) }
    }
}
