/*
 * Wraps an existing CacheRecord under a given m3u8Url. Every other property is copied from entity
 * once, at construction, so later changes to entity do not show here.
 */
package com.gardelio.player.exo.bean

import androidx.annotation.Keep
import cache.CacheRecord

/**
 * 给定值 m3u8Url 为 [CacheRecord.m3u8Url]
 */
@Keep
data class CacheKeyM3u8DbEntity(
    override val m3u8Url: String,
    val entity: CacheRecord
) : CacheRecord {

    /**
     * Equality and hashCode cover only m3u8Url and entity, not these copied fields.
     */
    override var cacheStartUuid: String = entity.cacheStartUuid

    override var firstTsUrl = entity.firstTsUrl

    override var cacheStartStamp: Long = entity.cacheStartStamp

    override var m3u8DownloadFinishStamp: Long = entity.m3u8DownloadFinishStamp

    override var firstTsFinishStamp: Long = entity.firstTsFinishStamp

    override var firstTsFileLength: Long = entity.firstTsFileLength

    override var cacheEndUuid: String? = entity.cacheEndUuid

    override var finishReportStamp: Long = entity.finishReportStamp

    override var completeFromPreload: Int = entity.completeFromPreload
}
