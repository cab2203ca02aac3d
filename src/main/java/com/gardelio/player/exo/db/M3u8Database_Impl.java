/*
 * Implements a Room database that holds a single table, `player_m3u`, at schema version 1.
 * `createOpenHelper` wraps a delegate that creates, drops and validates that table. On open, the
 * delegate records the database and starts invalidation tracking before any registered callbacks
 * run. `getDao` lazily builds one shared `MediaCacheManager` behind double-checked locking.
 * `clearAllTables` deletes every row inside a transaction, then checkpoints the write-ahead log
 * and compacts the file.
 */
package com.gardelio.player.exo.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.M3u8DbDao;
import dao.MediaCacheManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class M3u8Database_Impl extends M3u8Database {
  // Volatile so that a thread taking the unlocked fast path in `getDao` sees a fully constructed
  // instance published by another thread.
  public volatile M3u8DbDao _m3u8DbDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // Room compares the identity hash stored in the file with the first hash string passed below
    // to decide whether the schema changed for this version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `player_m3u` (`u` TEXT NOT NULL, `s_uid` TEXT NOT NULL, `ts_u` TEXT, `st` INTEGER NOT NULL, `list_f_st` INTEGER NOT NULL, `ts_f_st` INTEGER NOT NULL, `list_f_l` INTEGER NOT NULL, `e_uid` TEXT, `r_st` INTEGER NOT NULL, `f_pr` INTEGER NOT NULL, PRIMARY KEY(`u`))");
        // This index must match the one declared in `onValidateSchema`, or every later open fails
        // validation.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_player_m3u_u_ts_u` ON `player_m3u` (`u`, `ts_u`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under this id, so running creation again overwrites
        // the hash rather than adding a duplicate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eee89468d9e54e9bb50c4965ec54b000')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `player_m3u`");
        // `mCallbacks` is null when no callbacks were registered; otherwise each callback is told
        // about the destructive drop after the table is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // The database is stored before the tracker starts and before callbacks run, so callbacks
        // can already query through this instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        // Room drops full-text-search sync triggers before migrating; this schema creates none.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
        // The expected schema mirrors `createAllTables`: the fourth argument is the primary-key
        // position (1 only for `u`), and only `ts_u` and `e_uid` are nullable.
        final HashMap<String, TableInfo.Column> _columnsPlayerM3u = new HashMap<String, TableInfo.Column>(10);
        _columnsPlayerM3u.put("u", new TableInfo.Column("u", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerM3u.put("s_uid", new TableInfo.Column("s_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerM3u.put("ts_u", new TableInfo.Column("ts_u", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerM3u.put("st", new TableInfo.Column("st", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerM3u.put("list_f_st", new TableInfo.Column("list_f_st", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerM3u.put("ts_f_st", new TableInfo.Column("ts_f_st", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerM3u.put("list_f_l", new TableInfo.Column("list_f_l", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerM3u.put("e_uid", new TableInfo.Column("e_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerM3u.put("r_st", new TableInfo.Column("r_st", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerM3u.put("f_pr", new TableInfo.Column("f_pr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayerM3u = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayerM3u = new HashSet<TableInfo.Index>(1);
        _indicesPlayerM3u.add(new TableInfo.Index("index_player_m3u_u_ts_u", true, Arrays.asList("u", "ts_u"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoPlayerM3u = new TableInfo("player_m3u", _columnsPlayerM3u, _foreignKeysPlayerM3u, _indicesPlayerM3u);
        final TableInfo _existingPlayerM3u = TableInfo.read(_db, "player_m3u");
        // Any difference in columns, types, nullability, key position or the index fails
        // validation with both schemas in the message, and Room refuses to open the database.
        if (! _infoPlayerM3u.equals(_existingPlayerM3u)) {
          return new RoomOpenHelper.ValidationResult(false, "player_m3u(com.gardelio.player.exo.bean.M3u8DbEntity).\n"
                  + " Expected:\n" + _infoPlayerM3u + "\n"
                  + " Found:\n" + _existingPlayerM3u);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "eee89468d9e54e9bb50c4965ec54b000", "a63ad7a3b403dd4829ed54d65d9b63d1");
    // The callback above drives creation, upgrade and open for the file named in the
    // configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only `player_m3u` is observed, with no shadow tables or views, so observers are notified
    // only for writes to that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "player_m3u");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `player_m3u`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps run in `finally`, so they also run after a failed delete.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside an open transaction, for example when the caller already holds
      // one, so it is skipped then.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // There are no auto-migrations, so the list is always empty.
    return new ArrayList<>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room checks that every converter class listed for the DAO was supplied to the builder.
    _typeConvertersMap.put(M3u8DbDao.class, MediaCacheManager.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public M3u8DbDao getDao() {
    // Fast path without locking once the DAO exists.
    if (_m3u8DbDao != null) {
      return _m3u8DbDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that racing threads still create only one
        // `MediaCacheManager`.
        if(_m3u8DbDao == null) {
          _m3u8DbDao = new MediaCacheManager(this);
        }
        return _m3u8DbDao;
      }
    }
  }
}
