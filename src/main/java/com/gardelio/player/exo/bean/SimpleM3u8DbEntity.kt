/*
 * Builds a CacheRecord from only an m3u8Url and a start UUID. Every other property starts at the
 * same defaults M3u8DbEntity uses: null URL and end id, -1 stamps and length, and 0 for
 * completeFromPreload.
 */
package com.gardelio.player.exo.bean

import androidx.annotation.Keep
import cache.CacheRecord

@Keep
data class SimpleM3u8DbEntity(
    override val m3u8Url: String,
    override var cacheStartUuid: String
) : CacheRecord {

    override var firstTsUrl: String? = null

    override var cacheStartStamp: Long = -1

    override var m3u8DownloadFinishStamp: Long = -1

    override var firstTsFinishStamp: Long = -1

    override var firstTsFileLength: Long = -1

    override var cacheEndUuid: String? = null

    override var finishReportStamp: Long = -1

    override var completeFromPreload: Int = 0

}
