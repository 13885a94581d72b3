package com.mirivik.aigame.module.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.mirivik.aigame.R;
import com.mirivik.aigame.base.GlobalState;
import com.mirivik.aigame.module.home.MainActivity;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
import com.mirivik.aigame.user.UserManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/**
 * The update check, its dialog, the download through InstallUtils and the signature check before
 * the system installer. The host keeps no signatures, so each test tells its package manager what
 * a device would report for the installed app and for the downloaded archive.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UpgradeTest {

    private static final Signature OURS = new Signature(new byte[] {1, 2, 3, 4});
    private static final String PACKAGE = "com.mirivik.aigame";

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() {
        server = StandIns.api();
        StandIns.awaitApiList();
        app = RuntimeEnvironment.getApplication();
        UserManager.getInstance().clearUserInfo();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(PACKAGE).signatures = new Signature[] {OURS};
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
    }

    @After
    public void tearDown() {
        server.setNewerVersion(64, "64.0.4319", "", false);
        GlobalState.updateDownloading = false;
    }

    /** The update dialog the app's update check (UpgradeIntentService) opened, or null. */
    private UpgradleDialogActivity offered(Duration wait) {
        long end = System.currentTimeMillis() + wait.toMillis();
        do {
            Screens.idle(Duration.ofMillis(100));
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().equals(UpgradleDialogActivity.class.getName())) {
                    return Robolectric.buildActivity(UpgradleDialogActivity.class, i).setup().get();
                }
            }
        } while (System.currentTimeMillis() < end);
        return null;
    }

    private UpgradleDialogActivity offered() {
        UpgradleDialogActivity dialog = offered(Duration.ofSeconds(10));
        assertNotNull("no update dialog", dialog);
        return dialog;
    }

    private static void tapCheckForUpdates(MainActivity main) {
        main.findViewById(R.id.navigation_mine).performClick();
        Screens.idle(Duration.ofMillis(300));
        main.findViewById(R.id.ll_update).performClick();
    }

    private File savedApk() {
        File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        return new File(new File(dir, "update"), "update.apk");
    }

    /** What the device's package manager reads from the downloaded archive. */
    private void archiveIs(String packageName, Signature signature) {
        PackageInfo archive = new PackageInfo();
        archive.packageName = packageName;
        archive.signatures = new Signature[] {signature};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(savedApk().getPath(), archive);
    }

    /** Taps 立即更新 and waits for the download to end. */
    private static ProgressDialog download() {
        ShadowDialog.getLatestDialog().findViewById(R.id.price_view).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(GlobalState.updateDownloading);
        StandIns.runUntil(() -> !GlobalState.updateDownloading);
        assertFalse(progress.isShowing());
        return progress;
    }

    private Intent nextInstaller() {
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(i.getAction())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void withoutANewerVersionTheMeCheckSaysLatest() throws Exception {
        MainActivity main = Screens.startToHome();
        tapCheckForUpdates(main);
        StandIns.runUntil(() -> main.getString(R.string.version_latest).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        byte[] apk = new byte[300 * 1024];
        new Random(70).nextBytes(apk);
        server.setNewerVersion(70, "70.0", server.publishApk("aigame-70.apk", apk), false);
        MainActivity main = Screens.startToHome();
        offered().finish();
        tapCheckForUpdates(main);
        offered();
        archiveIs(PACKAGE, OURS);

        ProgressDialog progress = download();
        assertEquals(apk.length, progress.getMax());
        assertArrayEquals(apk, Files.readAllBytes(savedApk().toPath()));
        Intent installer = nextInstaller();
        assertNotNull(installer);
        assertEquals("content://com.mirivik.aigame.updateFileProvider/update_external/update.apk", installer.getDataString());
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }

    @Test
    public void laterKeepsTheVersionOutOfTheStartCheckButNotTheMeCheck() throws Exception {
        server.setNewerVersion(71, "71.0", server.publishApk("aigame-71.apk", new byte[1024]), false);
        Screens.startToHome();
        UpgradleDialogActivity offered = offered();
        ShadowDialog.getLatestDialog().findViewById(R.id.rating_view).performClick();
        assertTrue(offered.isFinishing());

        MainActivity main = Screens.startToHome();
        assertNull(offered(Duration.ofSeconds(1)));
        tapCheckForUpdates(main);
        offered();
    }

    @Test
    public void aForcedVersionStaysAndReturnsOnResume() throws Exception {
        server.setNewerVersion(72, "72.0", server.publishApk("aigame-72.apk", new byte[1024]), true);
        MainActivity main = Screens.startToHome();
        UpgradleDialogActivity forced = offered();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.rating_view).getVisibility());
        dialog.onBackPressed();
        forced.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(forced.isFinishing());

        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        offered();
    }

    @Test
    public void anArchiveOfAnotherSignerOrPackageIsNotInstalled() throws Exception {
        server.setNewerVersion(73, "73.0", server.publishApk("aigame-73.apk", new byte[4096]), false);
        Screens.startToHome();
        UpgradleDialogActivity offered = offered();
        archiveIs(PACKAGE, new Signature(new byte[] {9, 9}));
        download();
        assertTrue(savedApk().exists());
        assertNull(nextInstaller());

        archiveIs("com.other.app", OURS);
        offered.checkInstallPermission(savedApk().getPath());
        assertNull(nextInstaller());
    }

    @Test
    public void anUnpublishedApkEndsTheDownloadAndInstallsNothing() throws Exception {
        server.setNewerVersion(74, "74.0", server.baseUrl() + "/apk/never-published.apk", false);
        Screens.startToHome();
        offered();
        archiveIs(PACKAGE, OURS);
        download();
        assertFalse(savedApk().exists());
        assertNull(nextInstaller());
    }
}
