/*
 * Only m3u8Url is read-only; the other ids, stamps and counts can be set, and firstTsUrl and
 * cacheEndUuid may be null.
 */
package cache

interface CacheRecord {
    val m3u8Url: String
    var cacheStartUuid: String
    var firstTsUrl: String?
    var cacheStartStamp: Long
    var m3u8DownloadFinishStamp: Long
    var firstTsFinishStamp: Long
    var firstTsFileLength: Long
    var cacheEndUuid: String?
    var finishReportStamp: Long
    var completeFromPreload: Int
}
