/*
 * Turns a stored M3u8DbEntity row back into a CacheRecord, the reverse of M3u8DbEntity.convert.
 * Values are copied once when the object is built, so edits to this object leave the row
 * unchanged. It is not a data class, so equality is by identity.
 */
package com.gardelio.player.exo.bean

import androidx.annotation.Keep
import cache.CacheRecord

@Keep
class M3u8DbEntityImp(dbEntity: M3u8DbEntity) : CacheRecord {

    override val m3u8Url: String = dbEntity.m3u8Url

    override var cacheStartUuid: String = dbEntity.cacheStartUuid

    override var firstTsUrl: String? = dbEntity.firstTsUrl

    override var cacheStartStamp: Long = dbEntity.cacheStartStamp

    override var m3u8DownloadFinishStamp: Long = dbEntity.m3u8DownloadFinishStamp

    override var firstTsFinishStamp: Long = dbEntity.firstTsFinishStamp

    override var firstTsFileLength: Long = dbEntity.firstTsFileLength

    override var cacheEndUuid: String? = dbEntity.cacheEndUuid

    override var finishReportStamp: Long = dbEntity.finishReportStamp

    override var completeFromPreload: Int = dbEntity.completeFromPreload

}
