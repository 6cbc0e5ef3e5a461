/*
 * Implements UserDao over the three tables that ECRoomDatabase_Impl creates, converting between
 * entities and rows. Inserts use prepared INSERT OR REPLACE adapters: an entity whose id matches
 * an existing row replaces that row, and a null id lets SQLite assign one. Deletes reuse shared
 * statements, acquired and released around each call. Every read returns at most the newest row by
 * timestamp, copied field by field into a new entity. All adapters and statements are built once
 * in the constructor and are tied to the database passed in.
 */
package es.quavivik.movilidadEOL.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import es.quavivik.movilidadEOL.database.entity.CredentialEntity;
import es.quavivik.movilidadEOL.database.entity.LoginSessionEntity;
import es.quavivik.movilidadEOL.database.entity.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds entities to the three tables. Every write runs between beginTransaction() and endTransaction(). setTransactionSuccessful()
 * is called only after the statement succeeds, and endTransaction() sits in finally so it also runs on failure.
 */
public final class UserDaoImpl implements UserDao {
  /**
   * Every transaction and query goes through this database, and the adapters and statements are
   * created against the same instance.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<LoginSessionEntity> insertSessionAdapter;

  private final EntityInsertionAdapter<CredentialEntity> insertAdapter;

  private final EntityInsertionAdapter<UserInfoEntity> insertUserInfoAdapter;

  private final SharedSQLiteStatement deleteSessionStatement;

  private final SharedSQLiteStatement deleteCredentialsStatement;

  private final SharedSQLiteStatement deleteUserInfoStatement;

  public UserDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // A null id lets AUTOINCREMENT assign the next id. An id that already exists replaces that row
    // instead of failing on the primary key. Bind positions 1 to 6 follow the column list in
    // createQuery.
    this.insertSessionAdapter = new EntityInsertionAdapter<LoginSessionEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `UniqueIdSessionData`(`id`,`userId`,`accessToken`,`refreshToken`,`sessionId`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LoginSessionEntity value) {
        // Each nullable getter is checked first, so an absent value is stored as SQL NULL through
        // bindNull.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccessToken());
        }
        if (value.getRefreshToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRefreshToken());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSessionId());
        }
        // timestamp is bound without a null check. It fills the NOT NULL column that every get
        // query orders by.
        stmt.bindLong(6, value.getTimestamp());
      }
    };
    this.insertAdapter = new EntityInsertionAdapter<CredentialEntity>(__db) {
      @Override
      protected String createQuery() {
        // Re-inserting a credential with a known id overwrites the alias, password and timestamp
        // of that row.
        return "INSERT OR REPLACE INTO `UserCredentials`(`id`,`alias`,`password`,`timestamp`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CredentialEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAlias());
        }
        // alias and password are NOT NULL in the table, so binding NULL here makes the insert
        // throw and the surrounding transaction roll back.
        if (value.getPassword() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPassword());
        }
        stmt.bindLong(4, value.getTimestamp());
      }
    };
    // Here bind() comes before createQuery(), but positions 1 to 5 still follow the column order in the INSERT.
    // userId, alias and name are NOT NULL, so a null one makes the insert fail.
    this.insertUserInfoAdapter = new EntityInsertionAdapter<UserInfoEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, UserInfoEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAlias());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getTimestamp());
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `UserInfo`(`id`,`userId`,`alias`,`name`,`timestamp`) VALUES (?,?,?,?,?)";
      }
    };
    this.deleteSessionStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // There is no WHERE clause, so every stored session is removed at once.
        final String _query = "DELETE FROM UniqueIdSessionData";
        return _query;
      }
    };
    this.deleteCredentialsStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // Removes all stored credentials, not just the newest one that getCredentials returns.
        final String _query = "DELETE FROM UserCredentials";
        return _query;
      }
    };
    // Created but never kept or used
    new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "UPDATE UserInfo SET alias = ? WHERE userId = ?";
        return _query;
      }
    };
    this.deleteUserInfoStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // Clears every UserInfo row, after which getUserInfo returns an empty list.
        final String _query = "DELETE FROM UserInfo";
        return _query;
      }
    };
  }

  @Override
  public void insertSessions(LoginSessionEntity... sessions) {
    // setTransactionSuccessful() is reached only if every entity was written. An exception skips it
    // and goes straight to endTransaction().
    database.beginTransaction();
    try {
      // For example, when three sessions are passed and the third fails, the first two are rolled
      // back as well, because they share one transaction.
      insertSessionAdapter.insert(sessions);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertCredentials(CredentialEntity... credentials) {
    database.beginTransaction();
    try {
      // An empty varargs call still opens a transaction and commits it with nothing written.
      insertAdapter.insert(credentials);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertUserInfo(UserInfoEntity... info) {
    database.beginTransaction();
    try {
      // A null userId, alias or name in any entity aborts the whole batch, including entities
      // already inserted earlier in this call.
      insertUserInfoAdapter.insert(info);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteSession() {
    // The statement is taken from deleteSessionStatement.acquire() before the try. It is handed back
    // through release(_stmt) in finally, after endTransaction(), on success or failure.
    final SupportSQLiteStatement _stmt = deleteSessionStatement.acquire();
    database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, and this method discards it.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteSessionStatement.release(_stmt);
    }
  }

  @Override
  public void deleteCredentials() {
    final SupportSQLiteStatement _stmt = deleteCredentialsStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteCredentialsStatement.release(_stmt);
    }
  }

  @Override
  public void deleteUserInfo() {
    final SupportSQLiteStatement _stmt = deleteUserInfoStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteUserInfoStatement.release(_stmt);
    }
  }

  @Override
  public List<CredentialEntity> getCredentials() {
    // Sorting by timestamp descending with limit 1 gives a list holding the most recent
    // credential, or an empty list when the table is empty. The query does not fix which row wins
    // when two timestamps are equal.
    final String _sql = "SELECT * FROM UserCredentials order by timestamp DESC limit 1";
    // acquire takes the SQL and the number of bind arguments, 0 here. The query object goes back
    // to Room through release() in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      // Each column is looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks one.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAlias = _cursor.getColumnIndexOrThrow("alias");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      // getCount() only presizes the list, which given the LIMIT is 0 or 1.
      final List<CredentialEntity> _result = new ArrayList<CredentialEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _tmpId;
        // id is checked with isNull first, so a NULL column becomes a null Long instead of
        // whatever getLong yields for NULL.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpAlias;
        // alias and password are read without a null check, relying on the NOT NULL columns that
        // hold them.
        _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final CredentialEntity _item = new CredentialEntity(_tmpId,_tmpAlias,_tmpPassword,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserInfoEntity> getUserInfo() {
    // Same newest-first, single-row read as getCredentials, applied to UserInfo.
    final String _sql = "SELECT * FROM UserInfo order by timestamp DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfAlias = _cursor.getColumnIndexOrThrow("alias");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final List<UserInfoEntity> _result = new ArrayList<UserInfoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpAlias;
        _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final UserInfoEntity _item = new UserInfoEntity(_tmpId,_tmpUserId,_tmpAlias,_tmpName,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LoginSessionEntity> getSession() {
    // Returns the newest session by timestamp, or an empty list when no session is stored.
    final String _sql = "SELECT * FROM UniqueIdSessionData order by timestamp DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfAccessToken = _cursor.getColumnIndexOrThrow("accessToken");
      final int _cursorIndexOfRefreshToken = _cursor.getColumnIndexOrThrow("refreshToken");
      final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("sessionId");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final List<LoginSessionEntity> _result = new ArrayList<LoginSessionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpUserId;
        // userId, accessToken, refreshToken and sessionId are nullable columns and are passed to
        // the entity as read, without a check.
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpAccessToken;
        _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
        final String _tmpRefreshToken;
        _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        final String _tmpSessionId;
        _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final LoginSessionEntity _item = new LoginSessionEntity(_tmpId,_tmpUserId,_tmpAccessToken,_tmpRefreshToken,_tmpSessionId,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Same cleanup as the other reads: the cursor is closed first, then the query is released.
      _statement.release();
    }
  }
}
