/*
 * Builds the SQLite open helper behind the room database. Its delegate creates the three tables
 * and the hash row, drops them for a destructive reset, checks after a migration that each table's
 * columns match what the DAO expects, and forwards create and open events to registered callbacks.
 * The helper is built from the DatabaseConfiguration's context, name and factory, with
 * RoomOpenHelper as its callback so SQLite lifecycle events reach the delegate.
 * createInvalidationTracker, clearAllTables and dao() then work on the same three tables, and
 * dao() hands out a single lazily built UserDaoImpl.
 */
package es.quavivik.movilidadEOL.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class ECRoomDatabase_Impl extends ECRoomDatabase {
  /**
   * Declared volatile so that a thread which sees a non-null value through the unlocked check in
   * dao() also sees a fully constructed UserDaoImpl.
   */
  private volatile UserDao _userDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 6 is the schema version. Opening a database stored at another version goes through
    // migration, and validateMigration below then checks the result.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run over tables that already exist without failing. Nullability
        // here must match the checks in validateMigration(). alias, password, userId and name are NOT NULL, while
        // every UniqueIdSessionData column except timestamp may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserCredentials` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `alias` TEXT NOT NULL, `password` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` TEXT NOT NULL, `alias` TEXT NOT NULL, `name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UniqueIdSessionData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` TEXT, `accessToken` TEXT, `refreshToken` TEXT, `sessionId` TEXT, `timestamp` INTEGER NOT NULL)");
        // room_master_table is not one of the entity tables, so dropAllTables and clearAllTables
        // leave it in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE keeps a single row at id 42, so running this again overwrites the hash
        // instead of adding a row. This hash must equal the first string passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6b6b793ffb196207f7ab4722ff63f179\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three entity tables. Because room_master_table stays, its single hash row
        // is simply overwritten when the tables are created again.
        _db.execSQL("DROP TABLE IF EXISTS `UserCredentials`");
        _db.execSQL("DROP TABLE IF EXISTS `UserInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `UniqueIdSessionData`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null. When it is set, each entry is passed the database in list order.
        if (ECRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ECRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ECRoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before internalInitInvalidationTracker() and the entries of mCallbacks run, so they already see this database.
        ECRoomDatabase_Impl.this.mDatabase = _db;
        ECRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (ECRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ECRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ECRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each expected TableInfo repeats the column names, types and NOT NULL flags from
        // createAllTables. The last argument of TableInfo.Column is the primary-key position: 1
        // for id and 0 for every other column. A mismatch, such as alias left nullable after a
        // migration, throws IllegalStateException with the expected and found layouts, and the
        // tables after it are not checked.
        final HashMap<String, TableInfo.Column> _columnsUserCredentials = new HashMap<String, TableInfo.Column>(4);
        _columnsUserCredentials.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsUserCredentials.put("alias", new TableInfo.Column("alias", "TEXT", true, 0));
        _columnsUserCredentials.put("password", new TableInfo.Column("password", "TEXT", true, 0));
        _columnsUserCredentials.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        // Both sets are empty, so the table is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserCredentials = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserCredentials = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserCredentials = new TableInfo("UserCredentials", _columnsUserCredentials, _foreignKeysUserCredentials, _indicesUserCredentials);
        // TableInfo.read describes the table as the migrated database actually holds it, and
        // equals compares that with the layout built above.
        final TableInfo _existingUserCredentials = TableInfo.read(_db, "UserCredentials");
        if (! _infoUserCredentials.equals(_existingUserCredentials)) {
          throw new IllegalStateException("Migration didn't properly handle UserCredentials(es.quavivik.movilidadEOL.database.entities.UserCredentialsEntity).\n"
                  + " Expected:\n" + _infoUserCredentials + "\n"
                  + " Found:\n" + _existingUserCredentials);
        }
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsUserInfo.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsUserInfo.put("userId", new TableInfo.Column("userId", "TEXT", true, 0));
        _columnsUserInfo.put("alias", new TableInfo.Column("alias", "TEXT", true, 0));
        _columnsUserInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsUserInfo.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("UserInfo", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final TableInfo _existingUserInfo = TableInfo.read(_db, "UserInfo");
        if (! _infoUserInfo.equals(_existingUserInfo)) {
          throw new IllegalStateException("Migration didn't properly handle UserInfo(es.quavivik.movilidadEOL.database.entities.UserInfoEntity).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsUniqueIdSessionData = new HashMap<String, TableInfo.Column>(6);
        _columnsUniqueIdSessionData.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        // Unlike in UserInfo, userId here is nullable, which matches the CREATE statement that
        // omits NOT NULL for it.
        _columnsUniqueIdSessionData.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsUniqueIdSessionData.put("accessToken", new TableInfo.Column("accessToken", "TEXT", false, 0));
        _columnsUniqueIdSessionData.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", false, 0));
        _columnsUniqueIdSessionData.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0));
        _columnsUniqueIdSessionData.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUniqueIdSessionData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUniqueIdSessionData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUniqueIdSessionData = new TableInfo("UniqueIdSessionData", _columnsUniqueIdSessionData, _foreignKeysUniqueIdSessionData, _indicesUniqueIdSessionData);
        final TableInfo _existingUniqueIdSessionData = TableInfo.read(_db, "UniqueIdSessionData");
        if (! _infoUniqueIdSessionData.equals(_existingUniqueIdSessionData)) {
          throw new IllegalStateException("Migration didn't properly handle UniqueIdSessionData(es.quavivik.movilidadEOL.database.entities.UniqueIdUserSessionEntity).\n"
                  + " Expected:\n" + _infoUniqueIdSessionData + "\n"
                  + " Found:\n" + _existingUniqueIdSessionData);
        }
      }
    }, "6b6b793ffb196207f7ab4722ff63f179", "695c19ef31e89708483eb45ad2beebe3");
    // Turns the Room-level configuration into the SQLite helper configuration, keeping the same
    // context and database name. _openHelper becomes the callback, so create, upgrade and open
    // events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openHelper);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The factory comes from the DatabaseConfiguration, so the helper implementation is chosen by
    // whoever built the database, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists the same three tables that createAllTables() creates.
    return new InvalidationTracker(this, "UserCredentials", "UserInfo", "UniqueIdSessionData");
  }

  @Override
  public void clearAllTables() {
    // Empties the three tables in one transaction; RoomDatabase declares this abstract.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The three deletes commit together or not at all. If one throws, setTransactionSuccessful is
    // skipped and endTransaction in finally rolls back any deletes already made.
    super.beginTransaction();
    try {
      _db.execSQL("DELETE FROM `UserCredentials`");
      _db.execSQL("DELETE FROM `UserInfo`");
      _db.execSQL("DELETE FROM `UniqueIdSessionData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public UserDao dao() {
    // The fast path reads the volatile field without locking, so only the first callers contend
    // for the lock. The second null check inside stops two threads that both saw null from
    // building two UserDaoImpl instances.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }
}
