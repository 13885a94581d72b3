/*
 * Persists UploadFile records in the upload_file table through a Room database. The constructor
 * builds an insert-or-replace statement and a delete-by-id statement, and each write method runs
 * one of them inside a single transaction. The three read methods each bind their arguments to a
 * pooled query, look up column positions by name once, and copy every column of a row into a new
 * UploadFile. queryFiles and findFile run at once on the calling thread. observeFiles returns a
 * LiveData that reruns its query whenever upload_file changes, so writes made through updateFiles
 * or deleteFiles reach its observers.
 */
package com.mirivik.aigame.upload;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadFileDao2 implements UploadFileDao {
  // Database used by both adapters and all queries; it supplies the transactions, the query helper
  // and the invalidation tracker that observeFiles relies on.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by updateFiles for every entity it writes.
  private final EntityInsertionAdapter<UploadFile> __insertionAdapterOfUploadFile;

  private final EntityDeletionOrUpdateAdapter<UploadFile> __deletionAdapterOfUploadFile;

  public UploadFileDao2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadFile = new EntityInsertionAdapter<UploadFile>(__db) {
      @Override
      public String createQuery() {
        // The placeholders follow the column list, so bind() must fill positions 1 to 16 in this
        // same order. nullif(?, 0) turns an id of 0 into NULL, so an unsaved entity is not stored
        // with id 0. OR REPLACE overwrites a row that breaks a unique constraint instead of
        // failing.
        return "INSERT OR REPLACE INTO `upload_file` (`id`,`cid`,`uid`,`putUrl`,`getUrl`,`filePath`,`checksum`,`fileName`,`instanceId`,`fileLength`,`vmName`,`userId`,`pkgName`,`progress`,`versionCode`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadFile value) {
        // Position 1 is the value nullif tests, so the id is bound even when it is 0.
        stmt.bindLong(1, value.getId());
        // Each nullable String is bound as NULL when absent, because bindString rejects null.
        if (value.getCid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCid());
        }
        if (value.getUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUid());
        }
        // Property and column names differ here: the upload URL goes to putUrl and the download
        // URL goes to getUrl.
        if (value.getUploadUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUploadUrl());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDownloadUrl());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFilePath());
        }
        if (value.getChecksum() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getChecksum());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFileName());
        }
        // Numeric fields are bound with bindLong without a null check.
        stmt.bindLong(9, value.getInstanceId());
        // The file size is stored in the fileLength column.
        stmt.bindLong(10, value.getFileSize());
        if (value.getVmName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVmName());
        }
        stmt.bindLong(12, value.getUserId());
        if (value.getPkgName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPkgName());
        }
        stmt.bindLong(14, value.getProgress());
        stmt.bindLong(15, value.getVersionCode());
        stmt.bindLong(16, value.getStatus());
      }
    };
    this.__deletionAdapterOfUploadFile = new EntityDeletionOrUpdateAdapter<UploadFile>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone; the other fields of the passed entity are ignored.
        return "DELETE FROM `upload_file` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadFile value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  // Despite its name, this writes every given file with the insert-or-replace statement, so it
  // both adds new rows and overwrites existing ones; the whole batch commits together or not at
  // all.
  @Override
  public void updateFiles(final UploadFile... files) {
    // Rejects calls made from inside a suspending Room transaction on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadFile.insert(files);
      // Reached only when every insert succeeded. If an insert throws, endTransaction below runs
      // without this mark and the batch rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the rows whose ids match the given files in one transaction; a file with no matching
  // row deletes nothing and raises no error.
  @Override
  public void deleteFiles(final UploadFile... files) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and executes the delete once per entity with the same statement.
      __deletionAdapterOfUploadFile.handleMultiple(files);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row whose userId equals the argument, in no fixed order because the query has no
  // ORDER BY. When nothing matches, it returns an empty list, never null.
  @Override
  public List<UploadFile> queryFiles(final int userId) {
    final String _sql = "SELECT * FROM upload_file where userId == ?";
    // acquire takes a statement from Room's shared pool, sized for one argument, and the finally
    // block must give it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // Runs the query right away on the calling thread; false means the cursor is not copied first,
    // and null means the read cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the table lacks a column instead of returning -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "putUrl");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "getUrl");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceId");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileLength");
      final int _cursorIndexOfVmName = CursorUtil.getColumnIndexOrThrow(_cursor, "vmName");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // The row count presizes the list so it does not grow while it fills.
      final List<UploadFile> _result = new ArrayList<UploadFile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UploadFile _item;
        _item = new UploadFile();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setCid(_cursor.getString(_cursorIndexOfCid));
        _item.setUid(_cursor.getString(_cursorIndexOfUid));
        _item.setUploadUrl(_cursor.getString(_cursorIndexOfUploadUrl));
        _item.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
        _item.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
        _item.setChecksum(_cursor.getString(_cursorIndexOfChecksum));
        _item.setFileName(_cursor.getString(_cursorIndexOfFileName));
        _item.setInstanceId(_cursor.getInt(_cursorIndexOfInstanceId));
        _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        _item.setVmName(_cursor.getString(_cursorIndexOfVmName));
        _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _item.setPkgName(_cursor.getString(_cursorIndexOfPkgName));
        _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
        _item.setVersionCode(_cursor.getInt(_cursorIndexOfVersionCode));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released here, so both are freed even when mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Unlike the other reads, this returns at once and runs the query later, each time the LiveData
  // is active and upload_file is invalidated, with the highest ids first.
  @Override
  public LiveData<List<UploadFile>> observeFiles(final int instanceId) {
    final String _sql = "SELECT * FROM upload_file where instanceId == ? ORDER BY id DESC";
    // The statement is kept for the life of the LiveData rather than released after one run,
    // because call() reuses it on every refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, instanceId);
    // Watching upload_file means any write to that table, including through updateFiles and
    // deleteFiles, reruns call(); false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"upload_file"}, false, new Callable<List<UploadFile>>() {
      @Override
      public List<UploadFile> call() throws Exception {
        // Runs on Room's query executor, not the caller's thread, which is why there is no
        // suspending-transaction check here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "putUrl");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "getUrl");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceId");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileLength");
          final int _cursorIndexOfVmName = CursorUtil.getColumnIndexOrThrow(_cursor, "vmName");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final List<UploadFile> _result = new ArrayList<UploadFile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UploadFile _item;
            _item = new UploadFile();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setCid(_cursor.getString(_cursorIndexOfCid));
            _item.setUid(_cursor.getString(_cursorIndexOfUid));
            _item.setUploadUrl(_cursor.getString(_cursorIndexOfUploadUrl));
            _item.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
            _item.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
            _item.setChecksum(_cursor.getString(_cursorIndexOfChecksum));
            _item.setFileName(_cursor.getString(_cursorIndexOfFileName));
            _item.setInstanceId(_cursor.getInt(_cursorIndexOfInstanceId));
            _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
            _item.setVmName(_cursor.getString(_cursorIndexOfVmName));
            _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
            _item.setPkgName(_cursor.getString(_cursorIndexOfPkgName));
            _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
            _item.setVersionCode(_cursor.getInt(_cursorIndexOfVersionCode));
            _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed, because the statement must stay bound for the next refresh.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back to the pool only when this callable is garbage collected,
        // since nothing else marks the end of its use.
        _statement.release();
      }
    });
  }

  // Returns the first row whose vmName and pkgName match the given patterns, or null when none
  // does.
  @Override
  public UploadFile findFile(final String vmName, final String pkgName) {
    // Because this uses LIKE, % and _ in the arguments act as wildcards, and SQLite compares ASCII
    // letters without regard to case. With no ORDER BY, the query does not fix which of several
    // matches comes back.
    final String _sql = "SELECT * FROM upload_file where vmName like ? and pkgName like ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL, and LIKE NULL is never true, so a null name finds nothing.
    if (vmName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vmName);
    }
    _argIndex = 2;
    if (pkgName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "putUrl");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "getUrl");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceId");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileLength");
      final int _cursorIndexOfVmName = CursorUtil.getColumnIndexOrThrow(_cursor, "vmName");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final UploadFile _result;
      // moveToFirst returns false on an empty result, which leads to the null return.
      if (_cursor.moveToFirst()) {
        _result = new UploadFile();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setCid(_cursor.getString(_cursorIndexOfCid));
        _result.setUid(_cursor.getString(_cursorIndexOfUid));
        _result.setUploadUrl(_cursor.getString(_cursorIndexOfUploadUrl));
        _result.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
        _result.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
        _result.setChecksum(_cursor.getString(_cursorIndexOfChecksum));
        _result.setFileName(_cursor.getString(_cursorIndexOfFileName));
        _result.setInstanceId(_cursor.getInt(_cursorIndexOfInstanceId));
        _result.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        _result.setVmName(_cursor.getString(_cursorIndexOfVmName));
        _result.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _result.setPkgName(_cursor.getString(_cursorIndexOfPkgName));
        _result.setProgress(_cursor.getInt(_cursorIndexOfProgress));
        _result.setVersionCode(_cursor.getInt(_cursorIndexOfVersionCode));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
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
