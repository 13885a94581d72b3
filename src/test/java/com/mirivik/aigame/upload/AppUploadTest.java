package com.mirivik.aigame.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.aigame.R;
import com.mirivik.aigame.base.PscDataBase;
import com.mirivik.aigame.module.cloudphone.model.PaymentCodeRequest;
import com.mirivik.aigame.module.console.ConsoleActivity;
import com.mirivik.aigame.module.home.MainActivity;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.ExecutorManager;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;
import standin.PhoneApps;
import standin.UploadServer;

/** Uploading apps into a cloud phone, from the console's more menu, against the upload and phone stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppUploadTest {

    private static final int PORTRAIT_APP = 1014;
    private static final String PACKAGE = "com.mirivik.aigame";

    /** The APK files MediaStore lists. */
    private static final List<File> APKS = new ArrayList<>();

    private ApiServer api;
    private PhoneApps phones;
    private UploadServer upload;
    private String name;
    private int userId;

    /** MediaStore's files as the local APK grid asks for them: the listed APKs, by path. */
    public static class MediaFiles extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File apk : APKS) {
                cursor.addRow(new Object[] {apk.getAbsolutePath(), apk.getName()});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        api = StandIns.api();
        phones = StandIns.apps();
        upload = StandIns.upload();
        UserManager.getInstance().clearUserInfo();
        APKS.clear();
        Robolectric.buildContentProvider(MediaFiles.class).create(MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * A copy of the built resources APK (the app's own package) with this many random bytes more,
     * listed by MediaStore.
     */
    private static File apk(int padding) throws Exception {
        File copy = Files.createTempFile("upload", ".apk").toFile();
        try (ZipFile zip = new ZipFile("target/resources.ap_");
                ZipOutputStream out = new ZipOutputStream(new FileOutputStream(copy))) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                ZipEntry same = new ZipEntry(entry);
                same.setCompressedSize(-1);
                out.putNextEntry(same);
                zip.getInputStream(entry).transferTo(out);
            }
            if (padding > 0) {
                byte[] bytes = new byte[padding];
                new Random(1).nextBytes(bytes);
                out.putNextEntry(new ZipEntry("assets/padding"));
                out.write(bytes);
            }
        }
        APKS.add(copy);
        return copy;
    }

    private static int versionCode(File apk) {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageArchiveInfo(apk.getAbsolutePath(), 0).versionCode;
    }

    /** The size of the file the upload server serves at this address, or -1 while it has none there. */
    private static long served(String url) throws Exception {
        HttpURLConnection get = (HttpURLConnection) new URL(url).openConnection();
        if (get.getResponseCode() != 200) {
            return -1;
        }
        try (java.io.InputStream in = get.getInputStream()) {
            return in.readAllBytes().length;
        }
    }

    /**
     * Signs in, redeems a code for a running phone, opens its console from the home card and
     * the upload entry from the console's more menu, and waits for the APK grid.
     */
    private AppUploadActivity openUpload(String user) throws Exception {
        userId = StandIns.signIn(user);
        String token = UserManager.getInstance().getUserInfo().getToken();
        PaymentCodeRequest.ExtBean ext = new PaymentCodeRequest.ExtBean();
        ext.setApp_id(PORTRAIT_APP);
        int instanceId = ApiProvide.paymentCode(token, userId, api.issueRedeemCode(userId, 86400), ext)
                .blockingFirst().getInstanceId();
        name = "vm-" + userId + "-" + instanceId;
        MainActivity main = Screens.startToHome();
        main.findViewById(R.id.card_layout).performClick();
        ConsoleActivity console = Robolectric.buildActivity(ConsoleActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        console.findViewById(R.id.bce_notice).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.right_linear).performClick();
        Intent intent = shadowOf(console).getNextStartedActivity();
        assertEquals(AppUploadActivity.class.getName(), intent.getComponent().getClassName());
        return picker(intent);
    }

    /** The picker for this intent, once its APK grid lists MediaStore's APKs and the phone answered. */
    private AppUploadActivity picker(Intent intent) {
        AppUploadActivity picker = Robolectric.buildActivity(AppUploadActivity.class, intent).setup().visible().get();
        RecyclerView grid = picker.findViewById(R.id.recycler_one);
        runUntil(() -> grid.getChildCount() == APKS.size());
        Screens.idle(Duration.ofSeconds(1));
        return picker;
    }

    /** The picker opened again from the console; answers its APK grid. */
    private RecyclerView reopen(AppUploadActivity picker) {
        return reopenPicker(picker).findViewById(R.id.recycler_one);
    }

    private AppUploadActivity reopenPicker(AppUploadActivity picker) {
        picker.finish();
        return picker(picker.getIntent());
    }

    /** Picks the first local APK and uploads it; answers the upload list that opens. */
    private AppUploadListActivity upload(AppUploadActivity picker) {
        return uploadList(picker).get();
    }

    private ActivityController<AppUploadListActivity> uploadList(AppUploadActivity picker) {
        ((RecyclerView) picker.findViewById(R.id.recycler_one)).getChildAt(0).performClick();
        picker.findViewById(R.id.button).performClick();
        Screens.idle(Duration.ofMillis(500));
        Intent[] started = new Intent[1];
        runUntil(() -> (started[0] = shadowOf(picker).getNextStartedActivity()) != null);
        Intent intent = started[0];
        assertEquals(AppUploadListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AppUploadListActivity.class, intent).setup().visible();
    }

    /** Runs the main looper and the started services until the condition holds. */
    private void runUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out, upload rows: " + rows().size());
            }
            Screens.idle(Duration.ofMillis(100));
        }
    }

    private List<UploadFile> rows() {
        return PscDataBase.getInstance().getUploadFileDao().queryFiles(userId);
    }

    private static View row(AppUploadListActivity list, int position) {
        RecyclerView rows = list.findViewById(R.id.upload_list_view);
        return rows.getChildAt(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void pickRefusesAFourthFileAnInstalledVersionAndMoreThanTheFreeStorage() throws Exception {
        File apk = apk(0);
        for (int i = 0; i < 3; i++) {
            apk(0);
        }
        AppUploadActivity picker = openUpload("+86 13900001601");
        RecyclerView grid = picker.findViewById(R.id.recycler_one);
        for (int i = 0; i < 3; i++) {
            grid.getChildAt(i).performClick();
        }
        Screens.idle(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.check_mark).getVisibility());
        grid.getChildAt(3).performClick();
        assertEquals("上传文件数量不能超过3个", ShadowToast.getTextOfLatestToast());
        Screens.idle(Duration.ofMillis(300));
        assertEquals(View.GONE, grid.getChildAt(3).findViewById(R.id.check_mark).getVisibility());

        phones.putPackage(name, PACKAGE, "app", versionCode(apk));
        reopen(picker).getChildAt(0).performClick();
        assertEquals("该文件已安装", ShadowToast.getTextOfLatestToast());

        phones.putPackage(name, PACKAGE, "app", versionCode(apk) - 1);
        phones.setFreeStorage(name, apk.length() / 2);
        reopen(picker).getChildAt(0).performClick();
        assertEquals("云手机内存不足，无法上传应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUploadedAppIsInstalledAndLeavesTheList() throws Exception {
        apk(0);
        AppUploadListActivity list = upload(openUpload("+86 13900001602"));
        runUntil(() -> phones.packageNames(name).contains(PACKAGE));
        runUntil(() -> rows().isEmpty() && "软件安装成功".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView apps = list.findViewById(R.id.app_list_view);
        runUntil(() -> apps.getChildCount() == 1);
        assertEquals(PACKAGE, text(apps.getChildAt(0), R.id.title_view));
        // the upload list follows Room's LiveData, which answers the deletion a little later
        runUntil(() -> list.findViewById(R.id.empty_upload_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aPausedUploadSendsNothingAndResumesFromTheServersOffset() throws Exception {
        File apk = apk(16 << 20);
        AppUploadActivity picker = openUpload("+86 13900001603");
        upload.hold("PATCH");
        AppUploadListActivity list;
        String url;
        String cid;
        try {
            SharedPreferences tus = RuntimeEnvironment.getApplication().getSharedPreferences("psc_tus", 0);
            List<Object> earlier = new ArrayList<>(tus.getAll().values());
            list = upload(picker);
            runUntil(() -> tus.getAll().size() > earlier.size() && row(list, 0) != null && rows().get(0).getStatus() == 1);
            url = (String) tus.getAll().values().stream().filter(value -> !earlier.contains(value)).findFirst().get();
            row(list, 0).findViewById(R.id.action_view).performClick();
            runUntil(() -> rows().get(0).getStatus() == 2);
            cid = rows().get(0).getCid();
            Screens.idle(Duration.ofSeconds(1));
        } finally {
            upload.release("PATCH");
        }
        Screens.idle(Duration.ofSeconds(3));
        assertEquals(-1, served(url));
        assertEquals(2, rows().get(0).getStatus());
        assertFalse(phones.packageNames(name).contains(PACKAGE));

        row(list, 0).findViewById(R.id.action_view).performClick();
        runUntil(() -> phones.packageNames(name).contains(PACKAGE) && rows().isEmpty());
        // the upload the pause left on the server is the one that completed: no other was made
        assertEquals(1, upload.uploadsCreated(cid));
    }

    @Test
    public void aRefusedInstallShowsFailedAndATapInstallsAgain() throws Exception {
        File apk = apk(0);
        AppUploadActivity picker = openUpload("+86 13900001604");
        phones.setFreeStorage(name, apk.length() - 1);
        AppUploadListActivity list = upload(picker);
        runUntil(() -> row(list, 0) != null && "安装失败".equals(text(row(list, 0), R.id.status_view)));
        runUntil(() -> rows().get(0).getStatus() == 5);
        assertEquals("软件安装失败", ShadowToast.getTextOfLatestToast());

        phones.setFreeStorage(name, apk.length() * 2);
        row(list, 0).findViewById(R.id.action_view).performClick();
        runUntil(() -> phones.packageNames(name).contains(PACKAGE) && rows().isEmpty());
    }

    @Test
    public void editModeDeletesAnInstallingRowAndUninstallsAnApp() throws Exception {
        apk(0);
        AppUploadActivity picker = openUpload("+86 13900001605");
        phones.putPackage(name, "com.example.game", "游戏", 3);
        upload.hold("GET");
        try {
            AppUploadListActivity list = upload(picker);
            runUntil(() -> rows().size() == 1 && rows().get(0).getStatus() == 4 && row(list, 0) != null);
            list.findViewById(R.id.edit_view).performClick();
            Screens.idle(Duration.ofMillis(300));
            row(list, 0).findViewById(R.id.delete_view).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_view).performClick();
            runUntil(() -> rows().isEmpty() && list.findViewById(R.id.empty_upload_view).getVisibility() == View.VISIBLE);
            Screens.idle(Duration.ofSeconds(1));
            upload.release("GET");
            Screens.idle(Duration.ofSeconds(2));
            assertFalse(phones.packageNames(name).contains(PACKAGE));

            RecyclerView apps = list.findViewById(R.id.app_list_view);
            runUntil(() -> apps.getChildCount() == 1);
            assertEquals("游戏", text(apps.getChildAt(0), R.id.title_view));
            apps.getChildAt(0).findViewById(R.id.icon_view).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_view).performClick();
            runUntil(() -> !phones.packageNames(name).contains("com.example.game") && list.findViewById(R.id.empty_app_view).getVisibility() == View.VISIBLE);
        } finally {
            upload.release("GET");
        }
    }

    @Test
    public void theSameFileAgainInstallsWithNoUpload() throws Exception {
        File apk = apk(0);
        AppUploadActivity picker = openUpload("+86 13900001606");
        ActivityController<AppUploadListActivity> list = uploadList(picker);
        runUntil(() -> phones.packageNames(name).contains(PACKAGE) && rows().isEmpty());
        list.pause().stop().destroy();

        phones.putPackage(name, PACKAGE, "app", versionCode(apk) - 1);
        upload.hold("PATCH");
        try {
            ShadowToast.reset();
            upload(reopenPicker(picker));
            runUntil(() -> rows().isEmpty() && "软件安装成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            upload.release("PATCH");
        }
    }
}
