package es.quavivik.movilidadEOL.database;

import b.s.e_2;
import b.s.g_2;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Opens the database that holds UserCredentials, UserInfo and UniqueIdSessionData. It checks each
 * table against the expected layout and hands out one shared UserDao.
 */
public final class ECRoomDatabase_Impl extends ECRoomDatabase {
  private volatile UserDao _userDao;

  @Override
  protected b.t.a.c_2 e(b.s.a configuration) {
    final g_2 _openHelper = new g_2(configuration, new g_2.a(6) {
      @Override
      public void a(b.t.a.b_2 _db) {
        // IF NOT EXISTS lets this run over tables that already exist without failing. Nullability
        // here must match the checks in e(). alias, password, userId and name are NOT NULL, while
        // every UniqueIdSessionData column except timestamp may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserCredentials` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `alias` TEXT NOT NULL, `password` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` TEXT NOT NULL, `alias` TEXT NOT NULL, `name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UniqueIdSessionData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` TEXT, `accessToken` TEXT, `refreshToken` TEXT, `sessionId` TEXT, `timestamp` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE keeps a single row at id 42, so running this again overwrites the hash
        // instead of adding a row. This hash must equal the first string passed to g_2 below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6b6b793ffb196207f7ab4722ff63f179\")");
      }

      @Override
      public void b(b.t.a.b_2 _db) {
        // Drops only the three data tables and leaves room_master_table in place.
        _db.execSQL("DROP TABLE IF EXISTS `UserCredentials`");
        _db.execSQL("DROP TABLE IF EXISTS `UserInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `UniqueIdSessionData`");
      }

      @Override
      protected void c(b.t.a.b_2 _db) {
        // g may be null. When it is set, each entry is passed the database in list order.
        if (ECRoomDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = ECRoomDatabase_Impl.this.g.size(); _i < _size; _i++) {
            ((e_2.b_2) ECRoomDatabase_Impl.this.g.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(b.t.a.b_2 _db) {
        // a_4 is set before l() and the entries of g run, so they already see this database.
        ECRoomDatabase_Impl.this.a_4 = _db;
        ECRoomDatabase_Impl.this.l(_db);
        if (ECRoomDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = ECRoomDatabase_Impl.this.g.size(); _i < _size; _i++) {
            ((e_2.b_2) ECRoomDatabase_Impl.this.g.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void e(b.t.a.b_2 _db) {
        // Builds the expected layout of each table and compares it with the layout read from _db.
        // Any difference throws IllegalStateException listing both. Capacities 4, 5 and 6 are the
        // column counts of the three tables.
        final HashMap<String, b.s.k.a.a_2> _columnsUserCredentials = new HashMap<String, b.s.k.a.a_2>(4);
        _columnsUserCredentials.put("id", new b.s.k.a.a_2("id", "INTEGER", false, 1));
        _columnsUserCredentials.put("alias", new b.s.k.a.a_2("alias", "TEXT", true, 0));
        _columnsUserCredentials.put("password", new b.s.k.a.a_2("password", "TEXT", true, 0));
        _columnsUserCredentials.put("timestamp", new b.s.k.a.a_2("timestamp", "INTEGER", true, 0));
        final HashSet<b.s.k.a.b_2> _foreignKeysUserCredentials = new HashSet<b.s.k.a.b_2>(0);
        final HashSet<b.s.k.a.d_2> _indicesUserCredentials = new HashSet<b.s.k.a.d_2>(0);
        final b.s.k.a _infoUserCredentials = new b.s.k.a("UserCredentials", _columnsUserCredentials, _foreignKeysUserCredentials, _indicesUserCredentials);
        final b.s.k.a _existingUserCredentials = b.s.k.a.a(_db, "UserCredentials");
        if (! _infoUserCredentials.equals(_existingUserCredentials)) {
          throw new IllegalStateException("Migration didn't properly handle UserCredentials(es.quavivik.movilidadEOL.database.entities.UserCredentialsEntity).\n"
                  + " Expected:\n" + _infoUserCredentials + "\n"
                  + " Found:\n" + _existingUserCredentials);
        }
        final HashMap<String, b.s.k.a.a_2> _columnsUserInfo = new HashMap<String, b.s.k.a.a_2>(5);
        _columnsUserInfo.put("id", new b.s.k.a.a_2("id", "INTEGER", false, 1));
        _columnsUserInfo.put("userId", new b.s.k.a.a_2("userId", "TEXT", true, 0));
        _columnsUserInfo.put("alias", new b.s.k.a.a_2("alias", "TEXT", true, 0));
        _columnsUserInfo.put("name", new b.s.k.a.a_2("name", "TEXT", true, 0));
        _columnsUserInfo.put("timestamp", new b.s.k.a.a_2("timestamp", "INTEGER", true, 0));
        final HashSet<b.s.k.a.b_2> _foreignKeysUserInfo = new HashSet<b.s.k.a.b_2>(0);
        final HashSet<b.s.k.a.d_2> _indicesUserInfo = new HashSet<b.s.k.a.d_2>(0);
        final b.s.k.a _infoUserInfo = new b.s.k.a("UserInfo", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final b.s.k.a _existingUserInfo = b.s.k.a.a(_db, "UserInfo");
        if (! _infoUserInfo.equals(_existingUserInfo)) {
          throw new IllegalStateException("Migration didn't properly handle UserInfo(es.quavivik.movilidadEOL.database.entities.UserInfoEntity).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        final HashMap<String, b.s.k.a.a_2> _columnsUniqueIdSessionData = new HashMap<String, b.s.k.a.a_2>(6);
        _columnsUniqueIdSessionData.put("id", new b.s.k.a.a_2("id", "INTEGER", false, 1));
        _columnsUniqueIdSessionData.put("userId", new b.s.k.a.a_2("userId", "TEXT", false, 0));
        _columnsUniqueIdSessionData.put("accessToken", new b.s.k.a.a_2("accessToken", "TEXT", false, 0));
        _columnsUniqueIdSessionData.put("refreshToken", new b.s.k.a.a_2("refreshToken", "TEXT", false, 0));
        _columnsUniqueIdSessionData.put("sessionId", new b.s.k.a.a_2("sessionId", "TEXT", false, 0));
        _columnsUniqueIdSessionData.put("timestamp", new b.s.k.a.a_2("timestamp", "INTEGER", true, 0));
        final HashSet<b.s.k.a.b_2> _foreignKeysUniqueIdSessionData = new HashSet<b.s.k.a.b_2>(0);
        final HashSet<b.s.k.a.d_2> _indicesUniqueIdSessionData = new HashSet<b.s.k.a.d_2>(0);
        final b.s.k.a _infoUniqueIdSessionData = new b.s.k.a("UniqueIdSessionData", _columnsUniqueIdSessionData, _foreignKeysUniqueIdSessionData, _indicesUniqueIdSessionData);
        final b.s.k.a _existingUniqueIdSessionData = b.s.k.a.a(_db, "UniqueIdSessionData");
        if (! _infoUniqueIdSessionData.equals(_existingUniqueIdSessionData)) {
          throw new IllegalStateException("Migration didn't properly handle UniqueIdSessionData(es.quavivik.movilidadEOL.database.entities.UniqueIdUserSessionEntity).\n"
                  + " Expected:\n" + _infoUniqueIdSessionData + "\n"
                  + " Found:\n" + _existingUniqueIdSessionData);
        }
      }
    }, "6b6b793ffb196207f7ab4722ff63f179", "695c19ef31e89708483eb45ad2beebe3");
    // _openHelper goes into this config, so the creation, drop and check code above belongs to the
    // helper returned here.
    final b.t.a.c_2.b_2.a _sqliteConfigBuilder = b.t.a.c_2.b_2.a(configuration.b);
    _sqliteConfigBuilder.c(configuration.c);
    _sqliteConfigBuilder.b(_openHelper);
    final b.t.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    final b.t.a.c_2 _helper = configuration.a.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected b.s.c_2 d() {
    // Lists the same three tables that a() creates.
    return new b.s.c_2(this, "UserCredentials", "UserInfo", "UniqueIdSessionData");
  }

  @Override
  public UserDao dao() {
    // Unlocked fast path. Because _userDao is volatile, a thread that sees it non-null also sees a
    // fully built UserDaoImpl.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two racing threads still create only one UserDaoImpl.
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }
}
