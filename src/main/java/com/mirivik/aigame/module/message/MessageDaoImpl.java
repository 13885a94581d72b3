/*
 * Reads and writes VMMessage rows in the vm_message table through Room. The constructor builds an
 * insertion adapter and an update adapter once, and these turn VMMessage objects into bound SQL
 * statements. Each query method acquires a RoomSQLiteQuery, runs it through DBUtil and maps cursor
 * rows back to VMMessage by column name. Writes run inside a database transaction that commits
 * only when the adapter call returns normally. The two LiveData queries give Room's invalidation
 * tracker a Callable that re-runs the query after changes to vm_message, so observers receive a
 * fresh list after inserts and updates made here.
 */
package com.mirivik.aigame.module.message;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds only the database and the two write adapters; every query acquires its own statement, so
 * calls share no cursor or query state.
 */
public final class MessageDaoImpl implements MessageDao {
  /**
   * Database that every statement runs against; it also provides the transactions used by the
   * writes and the invalidation tracker used by the LiveData queries.
   */
  private final RoomDatabase __db;

  /**
   * Upsert adapter: because its SQL is INSERT OR REPLACE, a row that conflicts with an existing
   * one, for example on the same id, replaces the old row instead of failing.
   */
  private final EntityInsertionAdapter<VMMessage> __insertionAdapterOfVMMessage;

  /**
   * Adapter behind saveMessages; it finds rows by id and rewrites all thirteen columns of each
   * match.
   */
  private final EntityDeletionOrUpdateAdapter<VMMessage> __updateAdapterOfVMMessage;

  /**
   * Both adapters are bound to the database passed in, so their writes go through the same
   * invalidation tracker that the LiveData queries below listen to.
   */
  public MessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVMMessage = new EntityInsertionAdapter<VMMessage>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id was never set gets a new
        // rowid from SQLite, provided id is the INTEGER PRIMARY KEY; any other id targets that
        // exact row. Example: id 0 inserts a new row, id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `vm_message` (`id`,`messageId`,`type`,`notificationType`,`userId`,`title`,`body`,`instanceId`,`pushTime`,`intent`,`isRead`,`freeTrial`,`forceUpdate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Bind positions 1 to 13 follow the column list in createQuery exactly; reordering one
      // without the other would write values into the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement statement, VMMessage value) {
        statement.bindLong(1, value.getId());
        // A nullable String has to go through bindNull because the platform's bindString rejects
        // null; the same branch repeats for each String column below.
        if (value.getMessageId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMessageId());
        }
        if (value.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getType());
        }
        if (value.getNotificationType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getNotificationType());
        }
        // userId, instanceId and pushTime go straight to bindLong with no null branch.
        statement.bindLong(5, value.getUserId());
        if (value.getTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getTitle());
        }
        if (value.getBody() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getBody());
        }
        statement.bindLong(8, value.getInstanceId());
        statement.bindLong(9, value.getPushTime());
        if (value.getIntent() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getIntent());
        }
        // SQLite has no boolean type, so each flag is stored as 1 or 0; the readers below turn any
        // non-zero value back into true.
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        statement.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFreeTrial() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isForceUpdate() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
      }
    };
    // Deletion adapter is built but never used.
    new EntityDeletionOrUpdateAdapter<VMMessage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `vm_message` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VMMessage value) {
        statement.bindLong(1, value.getId());
      }
    };
    // UPDATE OR ABORT makes a constraint violation throw, which rolls back the whole saveMessages
    // transaction; a message whose id matches no row updates nothing and raises no error.
    this.__updateAdapterOfVMMessage = new EntityDeletionOrUpdateAdapter<VMMessage>(__db) {
      @Override
      public String createQuery() {
        // id appears both in SET (parameter 1) and in WHERE (parameter 14); both receive the same
        // value, so the key of the matched row stays unchanged.
        return "UPDATE OR ABORT `vm_message` SET `id` = ?,`messageId` = ?,`type` = ?,`notificationType` = ?,`userId` = ?,`title` = ?,`body` = ?,`instanceId` = ?,`pushTime` = ?,`intent` = ?,`isRead` = ?,`freeTrial` = ?,`forceUpdate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VMMessage value) {
        statement.bindLong(1, value.getId());
        if (value.getMessageId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMessageId());
        }
        if (value.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getType());
        }
        if (value.getNotificationType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getNotificationType());
        }
        statement.bindLong(5, value.getUserId());
        if (value.getTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getTitle());
        }
        if (value.getBody() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getBody());
        }
        statement.bindLong(8, value.getInstanceId());
        statement.bindLong(9, value.getPushTime());
        if (value.getIntent() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getIntent());
        }
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        statement.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFreeTrial() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isForceUpdate() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        // Parameter 14 fills the WHERE clause; it has to be the same id as parameter 1, or the row
        // would not be found under its current key.
        statement.bindLong(14, value.getId());
      }
    };
  }

  /**
   * Blocking read of unread rows: isRead != 1 keeps rows stored as 0, and rows holding NULL are
   * dropped because NULL != 1 is not true in SQL. It returns an empty list, never null, when
   * nothing matches, and with no ORDER BY the row order is up to SQLite.
   */
  @Override
  public List<VMMessage> loadMessages() {
    final String _sql = "SELECT * FROM vm_message WHERE isRead != 1";
    // The second argument is the number of bind slots, 0 because this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast when the calling thread is inside a suspending Room transaction, where this
    // blocking query may not run.
    __db.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than an in-memory copy, and null means no cancellation
    // signal; the live cursor holds resources until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the mapping does not
      // depend on the column order of SELECT *; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceId");
      final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
      final int _cursorIndexOfIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "intent");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfFreeTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTrial");
      final int _cursorIndexOfForceUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "forceUpdate");
      // getCount() presizes the list to the number of matched rows.
      final List<VMMessage> _result = new ArrayList<VMMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VMMessage _item;
        _item = new VMMessage();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMessageId;
        // getString returns null for a NULL column, and the setter receives that null unchanged.
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        _item.setMessageId(_tmpMessageId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpNotificationType;
        _tmpNotificationType = _cursor.getString(_cursorIndexOfNotificationType);
        _item.setNotificationType(_tmpNotificationType);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpBody;
        _tmpBody = _cursor.getString(_cursorIndexOfBody);
        _item.setBody(_tmpBody);
        final long _tmpInstanceId;
        _tmpInstanceId = _cursor.getLong(_cursorIndexOfInstanceId);
        _item.setInstanceId(_tmpInstanceId);
        final long _tmpPushTime;
        _tmpPushTime = _cursor.getLong(_cursorIndexOfPushTime);
        _item.setPushTime(_tmpPushTime);
        final String _tmpIntent;
        _tmpIntent = _cursor.getString(_cursorIndexOfIntent);
        _item.setIntent(_tmpIntent);
        final boolean _tmpIsRead;
        final int _tmp;
        // Any non-zero stored value maps to true, so the 1 and 0 written by the adapters come back
        // as true and false.
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        _item.setRead(_tmpIsRead);
        final boolean _tmpFreeTrial;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFreeTrial);
        _tmpFreeTrial = _tmp_1 != 0;
        _item.setFreeTrial(_tmpFreeTrial);
        final boolean _tmpForceUpdate;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfForceUpdate);
        _tmpForceUpdate = _tmp_2 != 0;
        _item.setForceUpdate(_tmpForceUpdate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable list of the 200 rows with the largest pushTime, read or unread, newest first.
   * Example: with 250 rows stored, the 50 with the smallest pushTime are left out.
   */
  @Override
  public LiveData<List<VMMessage>> observeMessages() {
    final String _sql = "SELECT * FROM vm_message ORDER BY pushTime DESC limit 200";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createLiveData ties the Callable to the vm_message table; while the LiveData has active
    // observers, each change to that table re-runs call() on Room's query executor and posts the
    // new list. false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"vm_message"}, false, new Callable<List<VMMessage>>() {
      @Override
      public List<VMMessage> call() throws Exception {
        // The same statement serves every re-run of call(), so only the cursor is closed here and
        // the statement stays acquired.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceId");
          final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
          final int _cursorIndexOfIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "intent");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfFreeTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTrial");
          final int _cursorIndexOfForceUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "forceUpdate");
          final List<VMMessage> _result = new ArrayList<VMMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VMMessage _item;
            _item = new VMMessage();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpMessageId;
            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            _item.setMessageId(_tmpMessageId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpNotificationType;
            _tmpNotificationType = _cursor.getString(_cursorIndexOfNotificationType);
            _item.setNotificationType(_tmpNotificationType);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            _item.setBody(_tmpBody);
            final long _tmpInstanceId;
            _tmpInstanceId = _cursor.getLong(_cursorIndexOfInstanceId);
            _item.setInstanceId(_tmpInstanceId);
            final long _tmpPushTime;
            _tmpPushTime = _cursor.getLong(_cursorIndexOfPushTime);
            _item.setPushTime(_tmpPushTime);
            final String _tmpIntent;
            _tmpIntent = _cursor.getString(_cursorIndexOfIntent);
            _item.setIntent(_tmpIntent);
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp != 0;
            _item.setRead(_tmpIsRead);
            final boolean _tmpFreeTrial;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFreeTrial);
            _tmpFreeTrial = _tmp_1 != 0;
            _item.setFreeTrial(_tmpFreeTrial);
            final boolean _tmpForceUpdate;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfForceUpdate);
            _tmpForceUpdate = _tmp_2 != 0;
            _item.setForceUpdate(_tmpForceUpdate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when the Callable is garbage collected, because the
      // LiveData can re-run the query at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Inserts all given messages in one transaction, so either every row is written or none is if
   * one insert throws. Called with no arguments, the transaction commits with nothing written.
   */
  @Override
  public void insertMessages(VMMessage... vm_MessageArray) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVMMessage.insert(vm_MessageArray);
      // Marks the transaction for commit; an exception from insert skips this line, and
      // endTransaction then rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each message by id in one transaction, so a failure on any element undoes the earlier
   * ones. An empty list commits with no change.
   */
  @Override
  public void saveMessages(List<VMMessage> vmMessageList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update statement once per element of the list, in list order.
      __updateAdapterOfVMMessage.handleMultiple(vmMessageList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * LiveData form of loadMessages: same unread filter, re-run after each change to vm_message. It
   * has no LIMIT and no ORDER BY, so the list can grow without bound and its order is up to
   * SQLite.
   */
  @Override
  public LiveData<List<VMMessage>> observeLatestMessages() {
    final String _sql = "SELECT * FROM vm_message WHERE isRead  != 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Registered on vm_message only, so observers refresh whenever a write touches that table,
    // including writes that do not change any unread row.
    return __db.getInvalidationTracker().createLiveData(new String[]{"vm_message"}, false, new Callable<List<VMMessage>>() {
      @Override
      public List<VMMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceId");
          final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
          final int _cursorIndexOfIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "intent");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfFreeTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTrial");
          final int _cursorIndexOfForceUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "forceUpdate");
          final List<VMMessage> _result = new ArrayList<VMMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VMMessage _item;
            _item = new VMMessage();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpMessageId;
            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            _item.setMessageId(_tmpMessageId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpNotificationType;
            _tmpNotificationType = _cursor.getString(_cursorIndexOfNotificationType);
            _item.setNotificationType(_tmpNotificationType);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            _item.setBody(_tmpBody);
            final long _tmpInstanceId;
            _tmpInstanceId = _cursor.getLong(_cursorIndexOfInstanceId);
            _item.setInstanceId(_tmpInstanceId);
            final long _tmpPushTime;
            _tmpPushTime = _cursor.getLong(_cursorIndexOfPushTime);
            _item.setPushTime(_tmpPushTime);
            final String _tmpIntent;
            _tmpIntent = _cursor.getString(_cursorIndexOfIntent);
            _item.setIntent(_tmpIntent);
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp != 0;
            _item.setRead(_tmpIsRead);
            final boolean _tmpFreeTrial;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFreeTrial);
            _tmpFreeTrial = _tmp_1 != 0;
            _item.setFreeTrial(_tmpFreeTrial);
            final boolean _tmpForceUpdate;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfForceUpdate);
            _tmpForceUpdate = _tmp_2 != 0;
            _item.setForceUpdate(_tmpForceUpdate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up a message by messageId. It returns the first row when several share the value and
   * null when none match. A null argument is bound as NULL, and since messageId == NULL is never
   * true in SQL, that call always returns null.
   */
  @Override
  public VMMessage findMessage(String messageId) {
    final String _sql = "SELECT * FROM vm_message WHERE messageId == ?";
    // 1 reserves the single bind slot for the messageId placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (messageId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, messageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceId");
      final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
      final int _cursorIndexOfIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "intent");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfFreeTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTrial");
      final int _cursorIndexOfForceUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "forceUpdate");
      final VMMessage _result;
      // Only the first row is mapped; moveToFirst returns false on an empty result, which leads to
      // the null return below.
      if(_cursor.moveToFirst()) {
        _result = new VMMessage();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpMessageId;
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        _result.setMessageId(_tmpMessageId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpNotificationType;
        _tmpNotificationType = _cursor.getString(_cursorIndexOfNotificationType);
        _result.setNotificationType(_tmpNotificationType);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpBody;
        _tmpBody = _cursor.getString(_cursorIndexOfBody);
        _result.setBody(_tmpBody);
        final long _tmpInstanceId;
        _tmpInstanceId = _cursor.getLong(_cursorIndexOfInstanceId);
        _result.setInstanceId(_tmpInstanceId);
        final long _tmpPushTime;
        _tmpPushTime = _cursor.getLong(_cursorIndexOfPushTime);
        _result.setPushTime(_tmpPushTime);
        final String _tmpIntent;
        _tmpIntent = _cursor.getString(_cursorIndexOfIntent);
        _result.setIntent(_tmpIntent);
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        _result.setRead(_tmpIsRead);
        final boolean _tmpFreeTrial;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFreeTrial);
        _tmpFreeTrial = _tmp_1 != 0;
        _result.setFreeTrial(_tmpFreeTrial);
        final boolean _tmpForceUpdate;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfForceUpdate);
        _tmpForceUpdate = _tmp_2 != 0;
        _result.setForceUpdate(_tmpForceUpdate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
