/*
 * Maps M3u8DbEntity to and from rows of player_m3u. An insertion adapter holds one INSERT OR
 * REPLACE statement that writes all ten columns, and the lookup reads them back by column name
 * into a new entity. Each insert call runs in its own transaction, while the lookup runs outside
 * any transaction. getRequiredConverters reports that no type converters are needed.
 */
package dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.gardelio.player.exo.bean.M3u8DbEntity;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaCacheManager implements M3u8DbDao {
  // The database shared with the adapter; it provides the statements and the transactions.
  private final RoomDatabase __db;

  // Compiles createQuery's SQL and calls bind once for each entity passed to insert.
  private final EntityInsertionAdapter<M3u8DbEntity> __insertionAdapterOfM3u8DbEntity;

  public MediaCacheManager(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfM3u8DbEntity = new EntityInsertionAdapter<M3u8DbEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The placeholder order must match the bind indexes below: 1 is u and 10 is f_pr.
        return "INSERT OR REPLACE INTO `player_m3u` (`u`,`s_uid`,`ts_u`,`st`,`list_f_st`,`ts_f_st`,`list_f_l`,`e_uid`,`r_st`,`f_pr`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final M3u8DbEntity entity) {
        // m3u8Url and cacheStartUuid are bound without a null check; only the two nullable strings
        // get bindNull.
        statement.bindString(1, entity.getM3u8Url());
        statement.bindString(2, entity.getCacheStartUuid());
        // A null firstTsUrl is written as SQL NULL, and queryByM3u8Url reads NULL back as null.
        if (entity.getFirstTsUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFirstTsUrl());
        }
        statement.bindLong(4, entity.getCacheStartStamp());
        statement.bindLong(5, entity.getM3u8DownloadFinishStamp());
        statement.bindLong(6, entity.getFirstTsFinishStamp());
        // Column 7, list_f_l, stores firstTsFileLength, and queryByM3u8Url reads it back from the
        // same column.
        statement.bindLong(7, entity.getFirstTsFileLength());
        if (entity.getCacheEndUuid() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCacheEndUuid());
        }
        statement.bindLong(9, entity.getFinishReportStamp());
        // The Int completeFromPreload is widened to a long for binding.
        statement.bindLong(10, entity.getCompleteFromPreload());
      }
    };
  }

  @Override
  public void insertOrUpdate(final M3u8DbEntity... entities) {
    // Throws IllegalStateException when called from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in one transaction. If any insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back the whole batch; an empty call commits nothing.
      __insertionAdapterOfM3u8DbEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, so the transaction never stays open after a failure.
      __db.endTransaction();
    }
  }

  @Override
  @Nullable
  public M3u8DbEntity queryByM3u8Url(final String url) {
    final String _sql = "SELECT * FROM player_m3u WHERE u = ?";
    // acquire takes a pooled query with one argument slot, and release in the finally block
    // returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, url);
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter; a missing
      // column throws IllegalArgumentException.
      final int _cursorIndexOfM3u8Url = CursorUtil.getColumnIndexOrThrow(_cursor, "u");
      final int _cursorIndexOfCacheStartUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "s_uid");
      final int _cursorIndexOfFirstTsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_u");
      final int _cursorIndexOfCacheStartStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "st");
      final int _cursorIndexOfM3u8DownloadFinishStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "list_f_st");
      final int _cursorIndexOfFirstTsFinishStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_f_st");
      final int _cursorIndexOfFirstTsFileLength = CursorUtil.getColumnIndexOrThrow(_cursor, "list_f_l");
      final int _cursorIndexOfCacheEndUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "e_uid");
      final int _cursorIndexOfFinishReportStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "r_st");
      final int _cursorIndexOfCompleteFromPreload = CursorUtil.getColumnIndexOrThrow(_cursor, "f_pr");
      final M3u8DbEntity _result;
      // Only the first row is read, and an empty result gives null.
      if (_cursor.moveToFirst()) {
        final String _tmpM3u8Url;
        _tmpM3u8Url = _cursor.getString(_cursorIndexOfM3u8Url);
        final String _tmpCacheStartUuid;
        _tmpCacheStartUuid = _cursor.getString(_cursorIndexOfCacheStartUuid);
        // The constructor takes the two required strings, and the remaining fields are set
        // afterwards.
        _result = new M3u8DbEntity(_tmpM3u8Url,_tmpCacheStartUuid);
        final String _tmpFirstTsUrl;
        // The isNull check keeps SQL NULL as null instead of reading it through getString.
        if (_cursor.isNull(_cursorIndexOfFirstTsUrl)) {
          _tmpFirstTsUrl = null;
        } else {
          _tmpFirstTsUrl = _cursor.getString(_cursorIndexOfFirstTsUrl);
        }
        _result.setFirstTsUrl(_tmpFirstTsUrl);
        final long _tmpCacheStartStamp;
        _tmpCacheStartStamp = _cursor.getLong(_cursorIndexOfCacheStartStamp);
        _result.setCacheStartStamp(_tmpCacheStartStamp);
        final long _tmpM3u8DownloadFinishStamp;
        _tmpM3u8DownloadFinishStamp = _cursor.getLong(_cursorIndexOfM3u8DownloadFinishStamp);
        _result.setM3u8DownloadFinishStamp(_tmpM3u8DownloadFinishStamp);
        final long _tmpFirstTsFinishStamp;
        _tmpFirstTsFinishStamp = _cursor.getLong(_cursorIndexOfFirstTsFinishStamp);
        _result.setFirstTsFinishStamp(_tmpFirstTsFinishStamp);
        final long _tmpFirstTsFileLength;
        _tmpFirstTsFileLength = _cursor.getLong(_cursorIndexOfFirstTsFileLength);
        _result.setFirstTsFileLength(_tmpFirstTsFileLength);
        final String _tmpCacheEndUuid;
        // The isNull check keeps SQL NULL as null instead of reading it through getString.
        if (_cursor.isNull(_cursorIndexOfCacheEndUuid)) {
          _tmpCacheEndUuid = null;
        } else {
          _tmpCacheEndUuid = _cursor.getString(_cursorIndexOfCacheEndUuid);
        }
        _result.setCacheEndUuid(_tmpCacheEndUuid);
        final long _tmpFinishReportStamp;
        _tmpFinishReportStamp = _cursor.getLong(_cursorIndexOfFinishReportStamp);
        _result.setFinishReportStamp(_tmpFinishReportStamp);
        final int _tmpCompleteFromPreload;
        _tmpCompleteFromPreload = _cursor.getInt(_cursorIndexOfCompleteFromPreload);
        _result.setCompleteFromPreload(_tmpCompleteFromPreload);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty, because the entity uses no TypeConverters.
    return Collections.emptyList();
  }
}
