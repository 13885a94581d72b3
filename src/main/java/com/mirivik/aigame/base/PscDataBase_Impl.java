/*
 * Concrete database behind PscDataBase. The two DAO getters each create one DAO on first use and
 * return it afterwards. createOpenHelper builds a version 2 open delegate that creates, drops and
 * checks the vm_message and upload_file tables and forwards lifecycle events to registered
 * callbacks. clearAllTables empties both tables in one transaction, then checkpoints and compacts
 * the file.
 */
package com.mirivik.aigame.base;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.mirivik.aigame.module.message.MessageDao;
import com.mirivik.aigame.module.message.MessageDaoImpl;
import com.mirivik.aigame.upload.UploadFileDao;
import com.mirivik.aigame.upload.UploadFileDao2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class PscDataBase_Impl extends PscDataBase {

    /**
     * volatile, so the unlocked first read in the getter sees a fully constructed DAO.
     */
    private volatile MessageDao vmMessageDao;

    private volatile UploadFileDao uploadFileDao;

    @Override
    public UploadFileDao getUploadFileDao() {
        // Fast path with no lock once the DAO exists.
        if (uploadFileDao != null) {
            return uploadFileDao;
        }
        // Locks on the database and checks again, so two threads racing here still share one
        // UploadFileDao2.
        synchronized (this) {
            if (uploadFileDao == null) {
                uploadFileDao = new UploadFileDao2(this);
            }
            return uploadFileDao;
        }
    }

    @Override
    public MessageDao getVmMessageDao() {
        if (vmMessageDao != null) {
            return vmMessageDao;
        }
        synchronized (this) {
            // Same double-checked creation as the upload getter, yielding a single MessageDaoImpl.
            if (vmMessageDao == null) {
                vmMessageDao = new MessageDaoImpl(this);
            }
            return vmMessageDao;
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean there are no shadow tables and no views. Change notifications cover
        // only the two tables named below.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, _viewTables, "vm_message", "upload_file");
    }

    @Override
    public void clearAllTables() {
        // Runs Room's main-thread guard before any write.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so the two tables are emptied together or not at
            // all.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `vm_message`");
            _db.execSQL("DELETE FROM `upload_file`");
            super.setTransactionSuccessful();
        } finally {
            // Without a successful mark, for example after a failed delete, endTransaction rolls
            // the deletes back.
            super.endTransaction();
            // A full checkpoint writes the log back into the main file; the returned cursor is
            // closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite does not allow VACUUM inside a transaction, so compaction runs only when no
            // outer transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 passed to the delegate is the schema version. It must equal the target version of
        // MIGRATION_1_2, otherwise a version 1 file finds no migration path.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Used for a new file. Each column list must match onValidateSchema exactly, or
                // the first open after creation fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `vm_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageId` TEXT, `type` TEXT, `notificationType` TEXT, `userId` INTEGER NOT NULL, `title` TEXT, `body` TEXT, `instanceId` INTEGER NOT NULL, `pushTime` INTEGER NOT NULL, `intent` TEXT, `isRead` INTEGER NOT NULL, `freeTrial` INTEGER NOT NULL, `forceUpdate` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `upload_file` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cid` TEXT, `uid` TEXT, `putUrl` TEXT, `getUrl` TEXT, `filePath` TEXT, `checksum` TEXT, `fileName` TEXT, `instanceId` INTEGER NOT NULL, `fileLength` INTEGER NOT NULL, `vmName` TEXT, `userId` INTEGER NOT NULL, `pkgName` TEXT, `progress` INTEGER NOT NULL, `versionCode` INTEGER NOT NULL, `status` INTEGER NOT NULL)");
                // room_master_table keeps the identity hash in row 42. On open the helper compares
                // that stored value with the hash passed after this delegate.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ec993a7a50eb83de71e3912c36b61d1d')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops both tables, then calls onDestructiveMigration on each entry of mCallbacks, if set.
                _db.execSQL("DROP TABLE IF EXISTS `vm_message`");
                _db.execSQL("DROP TABLE IF EXISTS `upload_file`");
                // mCallbacks can be null when no callback was registered, hence the guard before
                // the loop.
                if (PscDataBase_Impl.this.mCallbacks != null) {
                    int _size = PscDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        (PscDataBase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Calls onCreate on each entry of mCallbacks, if set.
                if (PscDataBase_Impl.this.mCallbacks != null) {
                    int _size = PscDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        (PscDataBase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored in mDatabase and passed to internalInitInvalidationTracker
                // before the loop over mCallbacks runs.
                PscDataBase_Impl.this.mDatabase = _db;
                PscDataBase_Impl.this.internalInitInvalidationTracker(_db);
                if (PscDataBase_Impl.this.mCallbacks != null) {
                    int _size = PscDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        (PscDataBase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Removes any full-text sync triggers once a migration has finished.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Builds the expected layout of each table and compares it with what TableInfo.read
            // finds in the file. The first mismatch returns a failed result carrying both
            // descriptions. Each column's arguments are name, type, NOT NULL, primary-key
            // position, default and origin. For example, id is INTEGER, NOT NULL, position 1,
            // while userId is INTEGER, NOT NULL, position 0 (not part of the key).
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsVmMessage = new HashMap<String, TableInfo.Column>(13);
                _columnsVmMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsVmMessage.put("messageId", new TableInfo.Column("messageId", "TEXT", false, 0, null, 1));
                _columnsVmMessage.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsVmMessage.put("notificationType", new TableInfo.Column("notificationType", "TEXT", false, 0, null, 1));
                _columnsVmMessage.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
                _columnsVmMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsVmMessage.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
                _columnsVmMessage.put("instanceId", new TableInfo.Column("instanceId", "INTEGER", true, 0, null, 1));
                _columnsVmMessage.put("pushTime", new TableInfo.Column("pushTime", "INTEGER", true, 0, null, 1));
                _columnsVmMessage.put("intent", new TableInfo.Column("intent", "TEXT", false, 0, null, 1));
                _columnsVmMessage.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
                _columnsVmMessage.put("freeTrial", new TableInfo.Column("freeTrial", "INTEGER", true, 0, null, 1));
                _columnsVmMessage.put("forceUpdate", new TableInfo.Column("forceUpdate", "INTEGER", true, 0, null, 1));
                // No foreign keys and no indices are expected, so a table carrying an index would
                // also fail this check.
                final HashSet<TableInfo.ForeignKey> _foreignKeysVmMessage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVmMessage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVmMessage = new TableInfo("vm_message", _columnsVmMessage, _foreignKeysVmMessage, _indicesVmMessage);
                final TableInfo _existingVmMessage = TableInfo.read(_db, "vm_message");
                if (!_infoVmMessage.equals(_existingVmMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "vm_message(com.mirivik.aigame.module.message.VMMessage).\n"
                            + " Expected:\n" + _infoVmMessage + "\n"
                            + " Found:\n" + _existingVmMessage);
                }
                // The capacity of 16 equals the number of upload_file columns below, just as 13
                // does for vm_message.
                final HashMap<String, TableInfo.Column> _columnsUploadFile = new HashMap<String, TableInfo.Column>(16);
                _columnsUploadFile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsUploadFile.put("cid", new TableInfo.Column("cid", "TEXT", false, 0, null, 1));
                _columnsUploadFile.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
                _columnsUploadFile.put("putUrl", new TableInfo.Column("putUrl", "TEXT", false, 0, null, 1));
                _columnsUploadFile.put("getUrl", new TableInfo.Column("getUrl", "TEXT", false, 0, null, 1));
                _columnsUploadFile.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
                _columnsUploadFile.put("checksum", new TableInfo.Column("checksum", "TEXT", false, 0, null, 1));
                _columnsUploadFile.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
                _columnsUploadFile.put("instanceId", new TableInfo.Column("instanceId", "INTEGER", true, 0, null, 1));
                _columnsUploadFile.put("fileLength", new TableInfo.Column("fileLength", "INTEGER", true, 0, null, 1));
                _columnsUploadFile.put("vmName", new TableInfo.Column("vmName", "TEXT", false, 0, null, 1));
                _columnsUploadFile.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
                _columnsUploadFile.put("pkgName", new TableInfo.Column("pkgName", "TEXT", false, 0, null, 1));
                _columnsUploadFile.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
                _columnsUploadFile.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0, null, 1));
                _columnsUploadFile.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUploadFile = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUploadFile = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUploadFile = new TableInfo("upload_file", _columnsUploadFile, _foreignKeysUploadFile, _indicesUploadFile);
                final TableInfo _existingUploadFile = TableInfo.read(_db, "upload_file");
                if (!_infoUploadFile.equals(_existingUploadFile)) {
                    return new RoomOpenHelper.ValidationResult(false, "upload_file(com.mirivik.aigame.upload.UploadFile).\n"
                            + " Expected:\n" + _infoUploadFile + "\n"
                            + " Found:\n" + _existingUploadFile);
                }
                // Reached only when both tables match their expected layouts.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ec993a7a50eb83de71e3912c36b61d1d", "1747f13b3ea664ebe928da9b3f166e98");
        // Wraps the delegate in an open-helper configuration for the configured file name, then
        // builds the helper with the configured factory.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }
}
