/*
 * Storage access for UploadFile rows: varargs update and delete, lookup, and per-user lists,
 * either one-shot or observed.
 */
package com.mirivik.aigame.upload;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface UploadFileDao {
    void updateFiles(UploadFile... users);

    void deleteFiles(UploadFile... users);

    UploadFile findFile(String id, String fileName);

    List<UploadFile> queryFiles(int userId);

    LiveData<List<UploadFile>> observeFiles(int userId);
}
