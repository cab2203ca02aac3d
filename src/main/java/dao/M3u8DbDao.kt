/*
 * A Room DAO over table player_m3u: inserts replace any row they conflict with, and the lookup by
 * column u returns null when nothing matches.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.gardelio.player.exo.bean.M3u8DbEntity

@Dao
interface M3u8DbDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdate(vararg entities: M3u8DbEntity)

    @Query("SELECT * FROM player_m3u WHERE u = :url")
    fun queryByM3u8Url(url: String): M3u8DbEntity?
}
