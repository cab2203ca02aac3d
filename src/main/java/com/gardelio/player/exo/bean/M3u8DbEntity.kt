/*
 * Defines the Room row stored in table player_m3u, one row per m3u8Url primary key, and convert
 * builds such a row from any CacheRecord. Each field maps to a short column name. The unique index
 * on u and ts_u rejects a second row with the same pair.
 */
package com.gardelio.player.exo.bean

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import cache.CacheRecord

@Entity(
    tableName = "player_m3u",
    indices = [
        Index(
            value = ["u", "ts_u"],
            unique = true
        )
    ],
    primaryKeys = []
)
@Keep
data class M3u8DbEntity(
    @ColumnInfo(name = "u")
    @PrimaryKey
    val m3u8Url: String,
    @ColumnInfo(name = "s_uid")
    val cacheStartUuid: String
) {
    @ColumnInfo(name = "ts_u")
    var firstTsUrl: String? = null

    /**
     * Timestamps and the file length default to -1 until set. A row built by convert takes the
     * source record's values instead.
     */
    @ColumnInfo(name = "st")
    var cacheStartStamp: Long = -1

    @ColumnInfo(name = "list_f_st")
    var m3u8DownloadFinishStamp: Long = -1

    @ColumnInfo(name = "ts_f_st")
    var firstTsFinishStamp: Long = -1

    @ColumnInfo(name = "list_f_l")
    var firstTsFileLength: Long = -1

    @ColumnInfo(name = "e_uid")
    var cacheEndUuid: String? = null

    @ColumnInfo(name = "r_st")
    var finishReportStamp: Long = -1

    @ColumnInfo(name = "f_pr")
    var completeFromPreload: Int = 0

    companion object {

        /**
         * Copies every CacheRecord property into a new row. Equality of the result depends only on
         * m3u8Url and cacheStartUuid, the constructor parameters.
         */
        fun convert(entity: CacheRecord): M3u8DbEntity {
            val result = M3u8DbEntity(entity.m3u8Url, entity.cacheStartUuid).apply {
                this.firstTsUrl = entity.firstTsUrl
                this.cacheStartStamp = entity.cacheStartStamp
                this.m3u8DownloadFinishStamp = entity.m3u8DownloadFinishStamp
                this.firstTsFinishStamp = entity.firstTsFinishStamp
                this.firstTsFileLength = entity.firstTsFileLength
                this.cacheEndUuid = entity.cacheEndUuid
                this.finishReportStamp = entity.finishReportStamp
                this.completeFromPreload = entity.completeFromPreload
            }
            return result
        }
    }
}
