/*
 * Caches HLS video through one ExoPlayer SimpleCache and records download timing for each playlist
 * in rows held by M3u8CacheEngine.m3u8Dao. The cache data source factory wraps an HTTP source
 * whose TransferListener drives the rest: initialising a playlist transfer records a start row,
 * starting one notifies a registered player, and ending any transfer runs checkFirstTs for the
 * finish scene. When checkFirstTs gets a loaded HlsManifest, it links the playlist's first media
 * segment url to the playlist url, so that segment's later finish updates the playlist's row and
 * player. All row reads and writes run one at a time on a single-threaded scope, and players get
 * callbacks only if registered in playerCache under the playlist url.
 */
package app.m3u8.cache

import android.app.Application
import android.text.TextUtils
import app.m3u8.preload.PreloadCallback
import app.player.store.PlayerStore
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
import com.google.android.exoplayer2.upstream.cache.ContentMetadata
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.UriUtil
import com.zennora.gardelio.common.AppUtils
import com.zennora.gardelio.common.OsNow
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.File
import java.lang.ref.WeakReference
import java.net.URL
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * 视频"预缓存"逻辑统一实现类, 包括关键环节收集数据
 */
object CacheEngine {

    /**
     * Random per process and stored in rows as the run that recorded a start or end; a segment's
     * finish keeps its duration only when the row's start uuid matches this value.
     */
    internal val uuid = UUID.randomUUID().toString()

    /**
     * Built on first use by initCache; every data source from the factory below reads and writes
     * this one instance.
     */
    val cache: SimpleCache by lazy {
        initCache()
    }

    val context: Application by lazy { AppUtils.getApp() }

    /**
     * Chooses the key a resource is stored under. Example: for .../index.m3u8?x=1 the path ends in
     * .m3u8, so the key comes from M3u8CacheEngine.getCacheKey; for .../seg0.ts it is the
     * DataSpec's own key if set, otherwise the full uri string including the query.
     */
    val cacheKeyFactory: CacheKeyFactory by lazy {
        CacheKeyFactory { dataSpec ->
            val isM3U8Url = dataSpec.uri.path.toString().endsWith(".m3u8")
            if (isM3U8Url) {
                return@CacheKeyFactory M3u8CacheEngine.getCacheKey(dataSpec.uri)
            }
            return@CacheKeyFactory dataSpec.key ?: dataSpec.uri.toString()
        }
    }

    // Its own JVM name, so the private getter does not clash with getCacheDataSourceFactory().
    @get:JvmName("cacheDataSourceFactoryLazy")
    private val cacheDataSourceFactory by lazy {
        // Reads try the cache first and fall back to HTTP; with FLAG_IGNORE_CACHE_ON_ERROR, a
        // cache read error sends the rest of that request past the cache instead of failing it.
        // Cross-protocol redirects let http and https redirect to each other.
        CacheDataSource.Factory()
            .setCache(cache)
            .apply {
                val factory = DefaultHttpDataSource.Factory().apply {
                    setAllowCrossProtocolRedirects(true)
                    // Attaches the listener that records starts and finishes; without it,
                    // transfers produce no timing rows or player callbacks.
                    checkListenToPreload(this)
                }
                setUpstreamDataSourceFactory(factory)
                setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                setCacheKeyFactory(cacheKeyFactory)
            }
    }

    /**
     * Players keyed by playlist url; the weak references do not keep a player alive, and a
     * collected player simply gets no callback.
     */
    val playerCache by lazy {
        HashMap<String, WeakReference<ExoVideoPlayer>>()
    }

    /**
     * Exceptions from scope tasks land here and are dropped; with the SupervisorJob, a failing
     * task does not cancel the scope or the tasks queued after it.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
    }

    // One task at a time, in launch order, so each read-modify-write of a row ends before the next.
    private val scope = CoroutineScope(Dispatchers.IO.limitedParallelism(1) + SupervisorJob() + exceptionHandler)

    /**
     * Maps a url to whether its transfer ended: false from onTransferStart, true from
     * onTransferEnd. This lets checkFirstTs catch a segment that finished before it was mapped.
     */
    private val transferringUrls = ConcurrentHashMap<String, Boolean>()
    /**
     * Maps a first media segment url to the playlist url it came from, filled from HlsManifest
     * data; a finish for a url in this map counts as that playlist's first-segment finish.
     */
    private val tsToM3u8Urls = ConcurrentHashMap<String, String>()


    fun getCacheDataSourceFactory(): CacheDataSource.Factory {
        return cacheDataSourceFactory
    }

    fun setPreloadCallback(callback: PreloadCallback?) {
        if (null == callback) {
            return
        }
    }

    /**
     * On an existing row, the start stamp and this run's uuid are written only while the stamp is
     * unset (-1 or less), so a repeated playlist fetch keeps the first start. With no row, a fresh
     * entity from newEntity is saved.
     */
    private fun checkAndSaveM3u8DownloadStart(m3u8Url: String) {
        scope.launch {
            val entity = M3u8CacheEngine.m3u8Dao.queryByM3u8Url(m3u8Url)
            if (null != entity) {
                if (entity.cacheStartStamp <= -1) {
                    entity.cacheStartStamp = OsNow()
                    entity.cacheStartUuid = uuid
                    M3u8CacheEngine.m3u8Dao.insertOrUpdate(entity)
                }
                return@launch
            }

            M3u8CacheEngine.m3u8Dao.insertOrUpdate(
                M3u8CacheEngine.newEntity(
                    m3u8Url
                )
            )
        }
    }

    /**
     * Returns whether the resource is fully cached, plus its cached byte count or -1 when nothing
     * is cached. Example: 600 of 1000 bytes gives (false, 600), 1000 of 1000 gives (true, 1000),
     * nothing gives (false, -1). An unknown content length never equals a positive count, so it
     * never counts as finished.
     */
    private fun checkCacheFileCacheFinish(url: String): Pair<Boolean, Long> {
        val key = M3u8CacheEngine.getCacheKey(url)
        val cacheLength = cache.getCachedLength(key, 0, -1)
        Log.d("ExoCacheEngine", "checkCacheFileCacheFinish ${url} - ${cacheLength}")
        // Finished only when the whole resource, as long as its known content length, is cached.
        val downloadFinished = cacheLength > 0 && cacheLength == ContentMetadata.getContentLength(cache.getContentMetadata(key))
        return Pair(downloadFinished, if (cacheLength <= 0) -1 else cacheLength)
    }

    /**
     * Branches on scene. The finish scene records a first-segment or playlist completion. The
     * report scene answers verifyCallback with (first segment fully cached, row completed from
     * preload). Any other scene with HlsManifest data maps that manifest's first segment. A null
     * or empty url returns at once.
     */
    fun checkFirstTs(
        url: URL?,
        data: Any? = null,
        scene: CacheScene,
        verifyCallback: ((Boolean, Boolean) -> Any?)? = null
    ) {
        Log.d("ExoCacheEngine", "checkFirstTs : $url - $scene")
        if (null == url) {
            return
        }

        val m3u8Url = url.toString()
        if (m3u8Url.isEmpty()) {
            return
        }

        // All database work runs on the IO dispatcher, so verifyCallback is invoked on a
        // background thread.
        scope.launch {
            // A finished url may be a mapped first segment, a playlist, or neither; the two checks
            // are separate, and a url matching neither just ends the task.
            if (scene == CacheScene.SCENE_DOWNLOAD_FINISH) {
                if (tsToM3u8Urls.containsKey(m3u8Url)) {
                    val m3u8UrlSrc = tsToM3u8Urls[m3u8Url]
                    if (m3u8UrlSrc != null) {//预览文件下载完毕回调
                        val endStamp = OsNow()
                        // fails early on a malformed source url
                        URL(m3u8UrlSrc)
                        // With no row yet, the segment finished before any playlist start was
                        // stored, so a new row gets both finish stamps and completeFromPreload 0
                        // before it is saved.
                        val entity = M3u8CacheEngine.m3u8Dao?.queryByM3u8Url(m3u8UrlSrc)
                        if (entity == null) {
                            M3u8CacheEngine.m3u8Dao?.let {
                                M3u8CacheEngine.newEntity(m3u8UrlSrc).let { e ->
                                    e.firstTsFinishStamp = endStamp
                                    e.finishReportStamp = endStamp
                                    e.cacheEndUuid = uuid//本地缓存使用默认的
                                    e.completeFromPreload = 0
                                    val (_, cacheLength) = checkCacheFileCacheFinish(
                                        url = url.toString()
                                    )
                                    // firstTsFileLength is set once, only while still -1 and only
                                    // from a positive cached length.
                                    if (cacheLength > 0 && e.firstTsFileLength == -1L) {
                                        e.firstTsFileLength = cacheLength
                                    }
                                    // Duration is endStamp minus the start, or -1 when the start
                                    // is unset: a start of -1 becomes Long.MAX_VALUE, so for any
                                    // non-negative endStamp the difference is not positive.
                                    // Example: start 1000 and end 1500 give 500.
                                    val actualDownloadDuration =
                                        (endStamp - (if (e.cacheStartStamp == -1L) Long.MAX_VALUE else e.cacheStartStamp))
                                            .let { if (it > 0) it else -1L }

                                    // The player is told before the row is saved; a player that is
                                    // gone or was never registered is skipped.
                                    val player = playerCache[m3u8UrlSrc]?.get()
                                    player?.downloadFinish(
                                        m3u8UrlSrc,
                                        actualDownloadDuration,
                                        cacheLength
                                    )
                                    it.insertOrUpdate(e)
                                }
                            }
                        } else {
                            // On an existing row, each stamp is written only while still unset, so
                            // a repeated finish for the same segment changes nothing and does not
                            // call the player again.
                            entity.let { e ->
                                if (e.firstTsFinishStamp <= -1) {
                                    e.firstTsFinishStamp = endStamp
                                    e.completeFromPreload = 0
                                    e.cacheEndUuid = uuid//本地缓存使用默认的
                                }
                                val (_, cacheLength) = checkCacheFileCacheFinish(
                                    url = url.toString()
                                )
                                if (cacheLength > 0 && e.firstTsFileLength == -1L) {
                                    e.firstTsFileLength = cacheLength
                                }
                                if (e.finishReportStamp <= -1) {
                                    e.finishReportStamp = endStamp

                                    // Same rule as above; in addition, a start stamped by another
                                    // run (a different uuid) yields -1 even when the stamps give a
                                    // positive difference.
                                    val actualDownloadDuration =
                                        (endStamp - (if (e.cacheStartStamp == -1L) Long.MAX_VALUE else e.cacheStartStamp))
                                            .let { if (it > 0) it else -1L }
                                            .takeIf {
                                                TextUtils.equals(
                                                    e.cacheStartUuid,
                                                    uuid
                                                )
                                            } ?: -1L//只有同一个session期间，才记录此值。

                                    val player = playerCache[m3u8UrlSrc]?.get()
                                    player?.downloadFinish(
                                        m3u8UrlSrc,
                                        actualDownloadDuration,
                                        cacheLength
                                    )
                                }
                            }
                            // The row is saved whether or not any field changed.
                            M3u8CacheEngine.m3u8Dao?.insertOrUpdate(entity)
                        }
                    }
                }
                if (m3u8Url.isEmpty()) {
                    return@launch
                }
                // The playlist's finish stamp and duration are set only on its first finish. Later
                // finishes and brand-new rows keep the duration at -1, but the player is still
                // notified.
                if (url.path.endsWith(".m3u8")) {//m3u8文件下载完毕回调
                    val endStamp = OsNow()
                    val entity = M3u8CacheEngine.m3u8Dao.queryByM3u8Url(m3u8Url)
                    var actualDownloadDuration = -1L
                    if (entity != null) {
                        if (entity.m3u8DownloadFinishStamp <= -1) {
                            entity.m3u8DownloadFinishStamp = endStamp

                            actualDownloadDuration =
                                (endStamp - (if (entity.cacheStartStamp == -1L) Long.MAX_VALUE else entity.cacheStartStamp))
                                    .let { if (it > 0) it else -1L }

                            M3u8CacheEngine.m3u8Dao.insertOrUpdate(entity)
                        }
                    } else {
                        M3u8CacheEngine.m3u8Dao.insertOrUpdate(
                            M3u8CacheEngine.newEntity(
                                m3u8Url
                            ).apply {
                                m3u8DownloadFinishStamp = OsNow()
                            }
                        )
                    }
                    // Cached length of the playlist itself, or -1 when nothing is cached under its
                    // key.
                    val (_, cacheLength) = checkCacheFileCacheFinish(url.toString())
                    val player = playerCache[m3u8Url]?.get()
                    player?.downloadM3u8Finish(m3u8Url, actualDownloadDuration, cacheLength)
                }
                return@launch
            }

            // Reports on the row's first segment; a missing row or an empty firstTsUrl answers
            // (false, false).
            if (scene == CacheScene.SCENE_MDA_REPORT) {
                val entity = M3u8CacheEngine.m3u8Dao.queryByM3u8Url(m3u8Url)

                if (null != entity) {
                    entity.firstTsUrl.let {
                        if (!it.isNullOrEmpty()) {
                            verifyCallback?.invoke(
                                checkCacheFileCacheFinish(it).first,
                                entity.completeFromPreload == 1
                            )
                        } else {
                            verifyCallback?.invoke(false, false)
                        }
                    }
                    return@launch
                }
                verifyCallback?.invoke(false, false)
                return@launch
            }

            if (data is HlsManifest) {
                val mediaSegment = data.mediaPlaylist
                val segment =
                    mediaSegment.segments.firstOrNull { it.url.endsWith(".ts") || it.url.endsWith(".m4s") }
                if (null != segment) {
                    val tsUrl =
                        UriUtil.resolveToUri(mediaSegment.baseUri, segment.url).toString()
                    tsToM3u8Urls[tsUrl] = m3u8Url
                    // An existing row has its firstTsUrl overwritten; otherwise a new row is
                    // created with it.
                    M3u8CacheEngine.m3u8Dao.queryByM3u8Url(m3u8Url)?.let {
                        it.firstTsUrl = tsUrl
                        M3u8CacheEngine.m3u8Dao.insertOrUpdate(it)
                    } ?: M3u8CacheEngine.m3u8Dao.insertOrUpdate(
                        M3u8CacheEngine.newEntity(
                            m3u8Url
                        ).apply {
                            this.firstTsUrl = tsUrl
                        })

                    Log.d("ExoCacheEngine", "checkFirstTs transferringVideoInfo put : $tsUrl - $url")

                    if (scene == CacheScene.SCENE_PRECACHE) {
                        // The result is unused; this call only writes its log line.
                        checkCacheFileCacheFinish(tsUrl)
                    }
                    // The segment may have finished before this mapping existed.
                    if (transferringUrls[tsUrl] == true) checkFirstTs(URL(tsUrl), scene = CacheScene.SCENE_DOWNLOAD_FINISH)
                }
            }
        }
    }

    /**
     * The listener sits on the upstream HTTP source, so it sees network transfers only, not reads
     * served from the cache.
     */
    private fun checkListenToPreload(dataSourceFactory: DefaultHttpDataSource.Factory) {
        dataSourceFactory.setTransferListener(object : TransferListener {
            override fun onTransferStart(
                source: DataSource,
                dataSpec: DataSpec,
                isNetwork: Boolean
            ) {
                val url = dataSpec.uri.toString()
                if (url.isNotEmpty()) {
                    Log.d("ExoCacheEngine", "onTransferStart and save memory transferringUrl : $url")
                    // Marked false so that a later manifest mapping knows the transfer began but
                    // has not ended.
                    transferringUrls[url] = false
                    val path = dataSpec.uri.path.toString()
                    if (path.endsWith(".m3u8")) {
                        // Only a playlist whose exact url has a registered player gets
                        // downloadStart.
                        val player = playerCache[url]?.get()
                        URL(url).let {
                            player
                        }?.downloadStart(url)
                    }
                }
            }

            override fun onBytesTransferred(
                source: DataSource,
                dataSpec: DataSpec,
                isNetwork: Boolean,
                bytesTransferred: Int
            ) {
            }

            // For a given transfer, initialising comes before start and end, so the start-row task
            // is queued ahead of any finish task for that playlist.
            override fun onTransferInitializing(
                source: DataSource,
                dataSpec: DataSpec,
                isNetwork: Boolean
            ) {
                dataSpec.uri.toString().let { url ->
                    if (url.isNotEmpty()) {
                        Log.d("ExoCacheEngine", "onTransferInitializing : $url")
                        if (dataSpec.uri.path.toString().endsWith(".m3u8")) {
                            checkAndSaveM3u8DownloadStart(url)
                        }
                    }

                }
            }

            // Runs for every url, whether segment or playlist; checkFirstTs decides which case
            // applies.
            override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
                val url = dataSpec.uri.toString()
                Log.d("ExoCacheEngine", "onTransferEnd and save memory transferringUrl : $url")
                transferringUrls[url] = true
                checkFirstTs(URL(url), scene = CacheScene.SCENE_DOWNLOAD_FINISH)
            }
        })
    }


    /**
     * Creates the single cache in the exo2 folder under the player temp directory;
     * PlayerStore.tmpDirectory must be set before first use, or the !! throws.
     */
    private fun initCache() = kotlin.run {
        val directory = PlayerStore.tmpDirectory!!
        val file = directory.resolve("exo2${File.separator}")

        // Least-recently-used spans are evicted once cached content passes 500L * 1024 * 1024 =
        // 524,288,000 bytes.
        val evictor = LeastRecentlyUsedCacheEvictor(500L * 1024 * 1024)
        // The cache index is kept in a database opened through the application context.
        val database = StandaloneDatabaseProvider(context)
        SimpleCache(file, evictor, database)
    }
}
