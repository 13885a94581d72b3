package com.mirivik.aigame.base;

import androidx.room.g;
import androidx.room.k;

import com.mirivik.aigame.module.message.MessageDao;
import com.mirivik.aigame.module.message.MessageDaoImpl;
import com.mirivik.aigame.upload.UploadFileDao;
import com.mirivik.aigame.upload.UploadFileDao2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database with two tables, vm_message and upload_file, at schema version 2.
 */
public final class PscDataBase_Impl extends PscDataBase {

    private volatile MessageDao vmMessageDao;

    private volatile UploadFileDao uploadFileDao;

    /**
     * Double-checked creation. The volatile read skips the lock once the DAO exists, and the lock
     * on this ensures only one instance is built.
     */
    @Override
    public UploadFileDao getUploadFileDao() {
        if (uploadFileDao != null) {
            return uploadFileDao;
        }
        synchronized (this) {
            if (uploadFileDao == null) {
                uploadFileDao = new UploadFileDao2(this);
            }
            return uploadFileDao;
        }
    }

    /**
     * Same double-checked pattern as getUploadFileDao, for the message DAO.
     */
    @Override
    public MessageDao getVmMessageDao() {
        if (vmMessageDao != null) {
            return vmMessageDao;
        }
        synchronized (this) {
            if (vmMessageDao == null) {
                vmMessageDao = new MessageDaoImpl(this);
            }
            return vmMessageDao;
        }
    }

    @Override
    protected g d() {
        // No shadow tables or views. The trailing names list the tables this database declares.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new g(this, shadowTablesMap, _viewTables, "vm_message", "upload_file");
    }

    @Override
    protected a.h.a.c_2 a(androidx.room.a_2 configuration) {
        // Version 2 here must equal the target version of MIGRATION_1_2.
        k _openCallback = new k(configuration, new k.a_2(2) {
            @Override
            public void a(a.h.a.b_2 _db) {
                // Builds the full current schema on a new file. The hash written at id 42 must
                // match the first hash passed after this callback, so a change to either table
                // changes both places.
                _db.b("CREATE TABLE IF NOT EXISTS `vm_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageId` TEXT, `type` TEXT, `notificationType` TEXT, `userId` INTEGER NOT NULL, `title` TEXT, `body` TEXT, `instanceId` INTEGER NOT NULL, `pushTime` INTEGER NOT NULL, `intent` TEXT, `isRead` INTEGER NOT NULL, `freeTrial` INTEGER NOT NULL, `forceUpdate` INTEGER NOT NULL)");
                _db.b("CREATE TABLE IF NOT EXISTS `upload_file` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cid` TEXT, `uid` TEXT, `putUrl` TEXT, `getUrl` TEXT, `filePath` TEXT, `checksum` TEXT, `fileName` TEXT, `instanceId` INTEGER NOT NULL, `fileLength` INTEGER NOT NULL, `vmName` TEXT, `userId` INTEGER NOT NULL, `pkgName` TEXT, `progress` INTEGER NOT NULL, `versionCode` INTEGER NOT NULL, `status` INTEGER NOT NULL)");
                _db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ec993a7a50eb83de71e3912c36b61d1d')");
            }

            @Override
            public void b(a.h.a.b_2 _db) {
                // Drops both tables, then, if h is set, calls b on each of its entries in order.
                _db.b("DROP TABLE IF EXISTS `vm_message`");
                _db.b("DROP TABLE IF EXISTS `upload_file`");
                if (PscDataBase_Impl.this.h != null) {
                    int _size = PscDataBase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        (PscDataBase_Impl.this.h.get(_i)).b(_db);
                    }
                }
            }

            @Override
            protected void c(a.h.a.b_2 _db) {
                // Calls a on each entry of h, if h is set.
                if (PscDataBase_Impl.this.h != null) {
                    int _size = PscDataBase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        (PscDataBase_Impl.this.h.get(_i)).a(_db);
                    }
                }
            }

            @Override
            public void d(a.h.a.b_2 _db) {
                // The database is stored in a_5 and passed to a(_db) before the loop over h runs.
                PscDataBase_Impl.this.a_5 = _db;
                PscDataBase_Impl.this.a(_db);
                if (PscDataBase_Impl.this.h != null) {
                    int _size = PscDataBase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        (PscDataBase_Impl.this.h.get(_i)).c(_db);
                    }
                }
            }

            @Override
            public void e(a.h.a.b_2 _db) {
            }

            @Override
            public void f(a.h.a.b_2 _db) {
                androidx.room.s.c_2.a(_db);
            }

            @Override
            protected k.b_2 g(a.h.a.b_2 _db) {
                // Expected vm_message layout, 13 columns mirroring its create statement. true
                // marks the NOT NULL columns. The fourth argument is 1 only for id, the primary
                // key. No foreign keys or indices are expected.
                final HashMap<String, androidx.room.s.e_2.a_2> _columnsVmMessage = new HashMap<String, androidx.room.s.e_2.a_2>(13);
                _columnsVmMessage.put("id", new androidx.room.s.e_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsVmMessage.put("messageId", new androidx.room.s.e_2.a_2("messageId", "TEXT", false, 0, null, 1));
                _columnsVmMessage.put("type", new androidx.room.s.e_2.a_2("type", "TEXT", false, 0, null, 1));
                _columnsVmMessage.put("notificationType", new androidx.room.s.e_2.a_2("notificationType", "TEXT", false, 0, null, 1));
                _columnsVmMessage.put("userId", new androidx.room.s.e_2.a_2("userId", "INTEGER", true, 0, null, 1));
                _columnsVmMessage.put("title", new androidx.room.s.e_2.a_2("title", "TEXT", false, 0, null, 1));
                _columnsVmMessage.put("body", new androidx.room.s.e_2.a_2("body", "TEXT", false, 0, null, 1));
                _columnsVmMessage.put("instanceId", new androidx.room.s.e_2.a_2("instanceId", "INTEGER", true, 0, null, 1));
                _columnsVmMessage.put("pushTime", new androidx.room.s.e_2.a_2("pushTime", "INTEGER", true, 0, null, 1));
                _columnsVmMessage.put("intent", new androidx.room.s.e_2.a_2("intent", "TEXT", false, 0, null, 1));
                _columnsVmMessage.put("isRead", new androidx.room.s.e_2.a_2("isRead", "INTEGER", true, 0, null, 1));
                _columnsVmMessage.put("freeTrial", new androidx.room.s.e_2.a_2("freeTrial", "INTEGER", true, 0, null, 1));
                _columnsVmMessage.put("forceUpdate", new androidx.room.s.e_2.a_2("forceUpdate", "INTEGER", true, 0, null, 1));
                final HashSet<androidx.room.s.e_2.b_2> _foreignKeysVmMessage = new HashSet<androidx.room.s.e_2.b_2>(0);
                final HashSet<androidx.room.s.e_2.d_2> _indicesVmMessage = new HashSet<androidx.room.s.e_2.d_2>(0);
                final androidx.room.s.e_2 _infoVmMessage = new androidx.room.s.e_2("vm_message", _columnsVmMessage, _foreignKeysVmMessage, _indicesVmMessage);
                final androidx.room.s.e_2 _existingVmMessage = androidx.room.s.e_2.a(_db, "vm_message");
                // Any difference from the table as read from the file returns false, with both
                // descriptions in the message. Checking stops at the first table that differs.
                if (!_infoVmMessage.equals(_existingVmMessage)) {
                    return new k.b_2(false, "vm_message(com.mirivik.aigame.module.message.VMMessage).\n"
                            + " Expected:\n" + _infoVmMessage + "\n"
                            + " Found:\n" + _existingVmMessage);
                }
                // Expected upload_file layout, 16 columns. It must agree with both the create
                // statement above and MIGRATION_1_2.
                final HashMap<String, androidx.room.s.e_2.a_2> _columnsUploadFile = new HashMap<String, androidx.room.s.e_2.a_2>(16);
                _columnsUploadFile.put("id", new androidx.room.s.e_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsUploadFile.put("cid", new androidx.room.s.e_2.a_2("cid", "TEXT", false, 0, null, 1));
                _columnsUploadFile.put("uid", new androidx.room.s.e_2.a_2("uid", "TEXT", false, 0, null, 1));
                _columnsUploadFile.put("putUrl", new androidx.room.s.e_2.a_2("putUrl", "TEXT", false, 0, null, 1));
                _columnsUploadFile.put("getUrl", new androidx.room.s.e_2.a_2("getUrl", "TEXT", false, 0, null, 1));
                _columnsUploadFile.put("filePath", new androidx.room.s.e_2.a_2("filePath", "TEXT", false, 0, null, 1));
                _columnsUploadFile.put("checksum", new androidx.room.s.e_2.a_2("checksum", "TEXT", false, 0, null, 1));
                _columnsUploadFile.put("fileName", new androidx.room.s.e_2.a_2("fileName", "TEXT", false, 0, null, 1));
                _columnsUploadFile.put("instanceId", new androidx.room.s.e_2.a_2("instanceId", "INTEGER", true, 0, null, 1));
                _columnsUploadFile.put("fileLength", new androidx.room.s.e_2.a_2("fileLength", "INTEGER", true, 0, null, 1));
                _columnsUploadFile.put("vmName", new androidx.room.s.e_2.a_2("vmName", "TEXT", false, 0, null, 1));
                _columnsUploadFile.put("userId", new androidx.room.s.e_2.a_2("userId", "INTEGER", true, 0, null, 1));
                _columnsUploadFile.put("pkgName", new androidx.room.s.e_2.a_2("pkgName", "TEXT", false, 0, null, 1));
                _columnsUploadFile.put("progress", new androidx.room.s.e_2.a_2("progress", "INTEGER", true, 0, null, 1));
                _columnsUploadFile.put("versionCode", new androidx.room.s.e_2.a_2("versionCode", "INTEGER", true, 0, null, 1));
                _columnsUploadFile.put("status", new androidx.room.s.e_2.a_2("status", "INTEGER", true, 0, null, 1));
                final HashSet<androidx.room.s.e_2.b_2> _foreignKeysUploadFile = new HashSet<androidx.room.s.e_2.b_2>(0);
                final HashSet<androidx.room.s.e_2.d_2> _indicesUploadFile = new HashSet<androidx.room.s.e_2.d_2>(0);
                final androidx.room.s.e_2 _infoUploadFile = new androidx.room.s.e_2("upload_file", _columnsUploadFile, _foreignKeysUploadFile, _indicesUploadFile);
                final androidx.room.s.e_2 _existingUploadFile = androidx.room.s.e_2.a(_db, "upload_file");
                if (!_infoUploadFile.equals(_existingUploadFile)) {
                    return new k.b_2(false, "upload_file(com.mirivik.aigame.upload.UploadFile).\n"
                            + " Expected:\n" + _infoUploadFile + "\n"
                            + " Found:\n" + _existingUploadFile);
                }
                // Reached only when both tables match exactly.
                return new k.b_2(true, null);
            }
        }, "ec993a7a50eb83de71e3912c36b61d1d", "1747f13b3ea664ebe928da9b3f166e98");
        // The helper returned here is built with _openCallback, so the create, drop, open and
        // check steps above belong to this database file.
        final a.h.a.c_2.b_2.a_2 _sqliteConfigBuilder = a.h.a.c_2.b_2.a(configuration.b);
        _sqliteConfigBuilder.a(configuration.c);
        _sqliteConfigBuilder.a(_openCallback);
        final a.h.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
        final a.h.a.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }
}
