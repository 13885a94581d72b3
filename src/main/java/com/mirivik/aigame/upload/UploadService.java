/*
 * Background uploader for the logged-in user's UploadFile rows. checkUploads loads rows from the
 * database, deletes those whose file is gone, and sends an install event for rows at status 3.
 * When idle, it picks a status 1 row as currentFile and starts a resumable tus upload of it.
 * UploadTask sends chunks off the main thread, saving percent progress to the row and to a
 * notification; on success it sets the row to 3 and calls installApp. installApp publishes
 * event_install over MQTT, retrying while disconnected, and sets the row to 4 when the reply's
 * error code is 0. A non-null currentFile means an upload owns the service; completion, failure,
 * cancellation or a matching pause clears it.
 */
package com.mirivik.aigame.upload;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.zenralix.mqtt.LbeMqttMessage;
import com.zenralix.mqtt.LbePublishCallback;
import com.mirivik.aigame.App;
import com.mirivik.aigame.R;
import com.mirivik.aigame.analytics.ThinkingEvents;
import com.mirivik.aigame.base.PscDataBase;
import com.mirivik.aigame.mqtt.MqttPscClient;
import com.mirivik.aigame.mqtt.MqttPscService;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.CommonUtils;
import com.mirivik.aigame.utility.ExecutorManager;
import com.mirivik.aigame.utility.ToastUtil;

import io.tus.android.client.TusPreferencesURLStore;
import io.tus.java.client.TusClient;
import io.tus.java.client.TusUpload;
import io.tus.java.client.TusUploader;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UploadService extends Service {
    public static final String TAG = UploadService.class.getSimpleName();
    /**
     * Rebuilt by each startUpload and handed to the task; the resume state lives in the psc_tus
     * preferences, not in this object.
     */
    private TusClient uploader;
    /**
     * Running task, or null. Callbacks compare themselves against it to tell whether they still
     * belong to the current upload.
     */
    private UploadTask uploadTask;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Row being uploaded. While it is non-null, checkUploads starts no other upload. The worker
     * thread only reads it; clearing from the worker is posted to the main thread.
     */
    private UploadFile currentFile;
    /**
     * Built without a Looper argument, so it binds to the thread that creates the service, and
     * every delayed re-check and retry runs there.
     */
    private Handler handler = new Handler();
    /**
     * Attempts made by sendInstallEvent since the last reset in installApp; one counter is shared
     * by every install event in flight.
     */
    int retryCount = 0;

    @Override
    public void onDestroy() {
        stopSelf();
        // cancel(false) does not interrupt, so doInBackground stops only after the chunk it is
        // sending.
        if (uploadTask != null) {
            uploadTask.cancel(false);
            uploadTask = null;
        }
        // Drops pending re-checks and install retries so none run after the service is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from a system restart of the service, which the base onStartCommand
        // result below requests; the else branch then resumes uploads.
        if (intent != null) {
            String action = intent.getAction();
            if ("com.mirivik.aigame.action_check_upload".equals(action)) {
                try {
                    checkUploads();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("com.mirivik.aigame.action_pause_upload".equals(action)) {
                // Identifies the upload to pause; see pauseUpload.
                String checksum = intent.getStringExtra("checksum");
                try {
                    pauseUpload(checksum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            checkUploads();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Deletes rows whose file is missing and sends an install event for each status 3 row. When
     * idle, the last status 1 row in query order becomes currentFile: with rows A and B both at 1,
     * B is chosen and uploaded. While an upload runs, status 1 rows are left alone. A status 3 row
     * is re-sent on every check until a response moves it to 4.
     */
    private void checkUploads() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (currentFile == null) {
            if (userInfo != null) {
                List<UploadFile> files = PscDataBase.getInstance().getUploadFileDao().queryFiles(userInfo.getUserId());
                if (files != null) {
                    for (int i = 0; i < files.size(); i++) {
                        UploadFile uploadFile = files.get(i);
                        File file = new File(uploadFile.getFilePath());
                        if (!file.exists()) {
                            PscDataBase.getInstance().getUploadFileDao().deleteFiles(uploadFile);
                        } else if (uploadFile.getStatus() == 1) {
                            // upload still pending
                            currentFile = uploadFile;
                        } else if (uploadFile.getStatus() == 3) {
                            // uploaded, install not yet requested
                            installApp(uploadFile);
                        }
                    }
                }
            }
            if (currentFile != null) {
                startUpload(currentFile.getUploadUrl(), currentFile.getFilePath(), currentFile.getCid(), currentFile.getChecksum());
            }
        } else {
            if (userInfo != null) {
                List<UploadFile> files = PscDataBase.getInstance().getUploadFileDao().queryFiles(userInfo.getUserId());
                if (files != null) {
                    for (int i = 0; i < files.size(); i++) {
                        UploadFile uploadFile = files.get(i);
                        File file = new File(uploadFile.getFilePath());
                        if (!file.exists()) {
                            PscDataBase.getInstance().getUploadFileDao().deleteFiles(uploadFile);
                        } else if (uploadFile.getStatus() == 3) {
                            installApp(uploadFile);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops the task after its current chunk and removes the progress notification, which uses the
     * same id 1000.
     */
    private void cancelCurrentUpload() {
        if (uploadTask != null) {
            uploadTask.cancel(false);
            uploadTask = null;
        }
        notificationManager.cancel(1000);
    }

    /**
     * Starts the service with the given action. A startService failure is printed, not thrown, so
     * the caller gets no signal.
     */
    public static void sendAction(Context context, String action) {
        try {
            Intent intent = new Intent(context, UploadService.class);
            intent.setAction(action);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as sendAction, but carries the checksum that pauseUpload compares against currentFile.
     */
    public static void sendActionWithChecksum(Context context, String action, String checksum) {
        try {
            Intent intent = new Intent(context, UploadService.class);
            intent.setAction(action);
            intent.putExtra("checksum", checksum);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh builder for each upload. The content text captures the file name at this
     * moment, so currentFile must be set before this runs, as startUpload does.
     */
    public void initNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O; NotificationCompat ignores the channel
        // id on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("upload_file",
                    "upload_file", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationBuilder = new NotificationCompat.Builder(this, "upload_file");
        notificationBuilder.setDefaults(4)
                .setOngoing(true).setOnlyAlertOnce(true)
                .setPriority(-2)
                .setContentTitle("上传文件")
                .setContentText("正在上传文件" + (currentFile != null ? currentFile.getFileName() : ""))
                .setSmallIcon(R.drawable.ic_upload_24dp);
    }

    /**
     * currentFile is cleared only when the checksum names it. The re-check a second
     * later starts the next status 1 row, which can be the same file again if its status is
     * unchanged. With an upload running, a null checksum throws; onStartCommand catches it.
     */
    private void pauseUpload(String checksum) {
        if (currentFile != null && checksum.equals(currentFile.getChecksum())) {
            cancelCurrentUpload();
            currentFile = null;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkUploads();
            }
        }, 1000);
    }

    /**
     * Each call builds a new TusClient whose resume store is the psc_tus preferences, so a file
     * uploaded partly before continues from the server's offset instead of from zero. Setup
     * failures are only printed, and the notification and upload are still attempted.
     */
    private void startUpload(String putUrl, String filePath, String cid, String checksum) {
        try {
            SharedPreferences pref = getSharedPreferences("psc_tus", 0);
            uploader = new TusClient();
            uploader.setUploadCreationURL(new URL(putUrl));
            uploader.enableResuming(new TusPreferencesURLStore(pref));
        } catch (Exception e) {
            e.printStackTrace();
        }

        initNotification();

        uploadFile(filePath, cid, checksum);
    }

    /**
     * Sends cid as tus metadata with the upload. If the file cannot be opened, currentFile is
     * cleared so a later check can pick a row again; no retry is scheduled here.
     */
    public void uploadFile(String filePath, String cid, String checksum) {
        try {
            TusUpload upload = new TusUpload(new File(filePath));
            Map<String, String> values = new HashMap<>();
            values.put("cid", cid);
            upload.setMetadata(values);

            uploadTask = new UploadTask(uploader, upload);
            uploadTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
            currentFile = null;
        }
    }

    public void sendInstallEvent(final String vmName, final String data, final LbePublishCallback callback) {
        // Every call counts, delayed retries included. After installApp resets the counter to 0,
        // attempts 1 through 10 go ahead and the eleventh returns silently. A client that never
        // connects is therefore given up on after about ten tries 3 s apart.
        retryCount++;
        if (retryCount > 10) {
            return;
        }
        MqttPscClient pscClient = MqttPscClient.getInstance();
        if (pscClient != null && pscClient.isConnect()) {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            // Subscribing to the user's android topic and then publishing to the VM's ecore_loader
            // topic both happen on the shared executor, not on the calling thread.
            ExecutorManager.getInstance().getExecutor().execute(() -> {
                pscClient.subscriptTopic(String.format("script/%s/android", userInfo.getUserId() + ""));
                LbeMqttMessage request = LbeMqttMessage.obtainRequest("event_install");
                if (!TextUtils.isEmpty(data)) {
                    request.setData(data);
                }
                pscClient.publicMessage(String.format("script/%s/ecore_loader", vmName), request, new UploadPublishCallback(UploadService.this, callback));
            });
        } else {
            // While disconnected, asks for a connection, or starts the MQTT service if no client
            // exists yet, then tries again in 3 s.
            if (pscClient != null) {
                pscClient.sendDoClientConnection();
            } else {
                // 启动mqtt服务
                MqttPscService.startService(this);
            }

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendInstallEvent(vmName, data, callback);
                }
            }, 3000);
        }
    }

    /**
     * Sends the install request for an uploaded row, with the download link built as downloadUrl
     * followed by uid. Resetting retryCount here also restores the retry budget of any install
     * still waiting to connect.
     */
    public void installApp(UploadFile uploadFile) {
        try {
            ThinkingEvents.trackInstallApk(String.valueOf(uploadFile.getInstanceId()), "",
                    uploadFile.getPkgName(), uploadFile.getDownloadUrl() + uploadFile.getUid());
        } catch (Exception e) {
            e.printStackTrace();
        }

        retryCount = 0;
        JSONObject json = new JSONObject();
        String download_url = uploadFile.getDownloadUrl() + uploadFile.getUid();
        try {
            json.put("download_url", download_url);
            json.put("package_name", uploadFile.getPkgName());
            json.put("version_code", uploadFile.getVersionCode());
            json.put("file_size", uploadFile.getFileSize());
            json.put("file_sha1", uploadFile.getChecksum());
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendInstallEvent(uploadFile.getVmName(), json.toString(), new LbePublishCallback() {
            @Override
            public void onFailed(Throwable throwable, LbeMqttMessage requestMessage) {
                throwable.printStackTrace();
            }

            @Override
            public void onResponse(LbeMqttMessage lbeMqttMessage) {
                String data = lbeMqttMessage.getData();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int errorCode = jsonObject.optInt("error_code");
                    // Only error code 0 moves the row to 4, which takes it out of checkUploads'
                    // status 3 branch; any other code leaves it at 3 to be re-sent on the next
                    // check.
                    if (errorCode == 0) {
                        uploadFile.setStatus(4);
                        PscDataBase.getInstance().getUploadFileDao().updateFiles(uploadFile);

                        try {
                            ThinkingEvents.trackInstallApkStart(String.valueOf(uploadFile.getInstanceId()), "",
                                    uploadFile.getPkgName(), uploadFile.getDownloadUrl() + uploadFile.getUid());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs one tus upload. doInBackground sends chunks and publishes offsets, and onProgressUpdate
     * stores the percent and refreshes the notification on the main thread. The task then finishes
     * in onPostExecute or, if cancelled, in onCancelled.
     */
    private class UploadTask extends AsyncTask<Void, Long, URL> {
        private TusClient client;
        private TusUpload upload;

        public UploadTask(TusClient client, TusUpload upload) {
            this.client = client;
            this.upload = upload;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Long... updat) {
            long uploadedBytes = -1;
            long totalBytes = -1;

            try {
                uploadedBytes = updat[0];
                totalBytes = updat[1];

                // For example, 524288 of 2097152 bytes gives 25.0, which is stored as 25.
                double percent = ((double) uploadedBytes / (double) totalBytes) * 100;
                currentFile.setProgress((int) percent);
                // The row is written after every chunk, so anything reading the database sees the
                // latest percent.
                PscDataBase.getInstance().getUploadFileDao().updateFiles(currentFile);

                notificationBuilder.setProgress(100, (int) percent, false);
                notificationManager.notify(1000, notificationBuilder.build());
            } catch (Exception e) {
                try {
                    ThinkingEvents.trackUploadApkResult(String.valueOf(currentFile.getInstanceId()), false,
                            e.getLocalizedMessage(), currentFile.getPkgName(), "");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
                // Cancelling here means onCancelled runs instead of onPostExecute.
                cancel(true);
                currentFile = null;
            }
        }

        @Override
        protected URL doInBackground(Void... params) {
            try {
                // Continues a stored upload when the resume store has its URL; otherwise it
                // creates a new one at the creation URL.
                TusUploader uploader = client.resumeOrCreateUpload(upload);
                long totalBytes = upload.getSize();
                long uploadedBytes = uploader.getOffset();

                // Upload file in 1MB chunks
                uploader.setChunkSize(1024 * 1024);

                // Ends when the task is cancelled or when uploadChunk reports no more bytes.
                // Cancellation is only checked between chunks.
                while (!isCancelled() && uploader.uploadChunk() > 0) {
                    publishProgress(uploader.getOffset(), totalBytes);
                }

                // Also reached after a cancel. The URL returned then is discarded, because a
                // cancelled task gets onCancelled, not onPostExecute.
                uploader.finish();
                return uploader.getUploadURL();
            } catch (Exception e) {
                try {
                    ThinkingEvents.trackUploadApkResult(String.valueOf(currentFile.getInstanceId()), false,
                            e.getLocalizedMessage(), currentFile.getPkgName(), "");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // Marks the task cancelled, so the null returned below never reaches
                // onPostExecute.
                cancel(true);
                e.printStackTrace();
                // currentFile is cleared on the main thread, and only if no newer task has
                // replaced this one.
                handler.post(() -> {
                    if (uploadTask == UploadTask.this) {
                        currentFile = null;
                    }
                });
                // Tries again 20 s later from the rows' saved state; with resuming enabled, the
                // upload picks up at the server's offset.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkUploads();
                    }
                }, 20000);
            }

            return null;
        }

        @Override
        protected void onPostExecute(URL url) {
            try {
                // A null URL throws here and lands in the catch, which clears currentFile without
                // changing the row's status.
                String uploadedUrl = url.toString();
                notificationManager.cancel(1000);
                // Status 3 is saved before the install request, so if the request never succeeds,
                // the next checkUploads sends it again.
                currentFile.setStatus(3);
                // Keeps the last path segment: "abc" for an upload URL ending in "/files/abc".
                currentFile.setUid(uploadedUrl.substring(uploadedUrl.lastIndexOf("/") + 1));
                PscDataBase.getInstance().getUploadFileDao().updateFiles(currentFile);

                installApp(currentFile);
                if (App.getInstance().isForeground()) {
                    ToastUtil.showToast("文件上传成功，正在安装");
                }
                try {
                    ThinkingEvents.trackUploadApkResult(String.valueOf(currentFile.getInstanceId()), true, "",
                            currentFile.getPkgName(), "self");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CommonUtils.deleteBaseApk();
                // Cleared before the re-check so checkUploads sees the service as idle and starts
                // the next pending row.
                currentFile = null;

                checkUploads();
            } catch (Exception e) {
                e.printStackTrace();
                cancel(true);
                currentFile = null;
            }
        }

        /**
         * Runs instead of onPostExecute once the task is cancelled, leaving the service idle if this
         * is still the current task.
         */
        @Override
        protected void onCancelled() {
            if (uploadTask == this) {
                currentFile = null;
            }
        }
    }
}
