/*
 * Process-wide Room database in the file PscGame_1.db, holding the message and upload-file tables
 * behind two DAO getters. getInstance builds it once under the class lock from App.getInstance().
 * The build registers MIGRATION_1_2 for version 1 files and allows queries on the main thread.
 */
package com.mirivik.aigame.base;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.mirivik.aigame.App;
import com.mirivik.aigame.module.message.MessageDao;
import com.mirivik.aigame.upload.UploadFileDao;

public abstract class PscDataBase extends androidx.room.RoomDatabase  {

    /**
     * volatile, so a thread reading the field sees a fully built database.
     */
    private static volatile PscDataBase instance;

    public static synchronized PscDataBase getInstance() {
        if (null == instance) {
            try {
                RoomDatabase.Builder<PscDataBase> builder = Room.databaseBuilder(App.getInstance(), PscDataBase.class, "PscGame_1.db");
                builder.addMigrations(MIGRATION_1_2);
                // Without this, DAO calls made on the UI thread would throw.
                builder.allowMainThreadQueries();
                instance = builder.build();
            } catch (Exception e) {
                // Any build failure is only printed. The build is then retried on the same file,
                // calling fallbackToDestructiveMigration() instead of registering the migration.
                e.printStackTrace();
                RoomDatabase.Builder<PscDataBase> builder = Room.databaseBuilder(App.getInstance(), PscDataBase.class, "PscGame_1.db");
                builder.fallbackToDestructiveMigration();
                builder.allowMainThreadQueries();
                instance = builder.build();
            }
        }
        return instance;
    }

    public abstract MessageDao getVmMessageDao();

    public abstract UploadFileDao getUploadFileDao();

    /**
     * Upgrades a version 1 file by adding the upload_file table. IF NOT EXISTS leaves an existing
     * table alone. The column names, types and NOT NULL flags must stay identical to the
     * upload_file checks in onValidateSchema, or opening a migrated file fails validation.
     */
    static final Migration MIGRATION_1_2 =
            new Migration(1, 2) {
                @Override
                public void migrate(@NonNull SupportSQLiteDatabase database) {
                    String sql = "CREATE TABLE IF NOT EXISTS `upload_file` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cid` TEXT," +
                            " `uid` TEXT, `putUrl` TEXT, `getUrl` TEXT, `filePath` TEXT, `checksum` TEXT, `fileName` TEXT, `instanceId` INTEGER NOT NULL," +
                            " `fileLength` INTEGER NOT NULL, `vmName` TEXT, `userId` INTEGER NOT NULL, `pkgName` TEXT," +
                            " `progress` INTEGER NOT NULL, `versionCode` INTEGER NOT NULL, `status` INTEGER NOT NULL)";
                    database.execSQL(sql);
                }
            };
}
