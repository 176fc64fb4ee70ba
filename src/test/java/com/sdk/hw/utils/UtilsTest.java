/*
 * Checks three helpers under Robolectric. It covers the SD path when storage is unmounted, which
 * photo path the camera helper returns for a result with and without data, and writing application
 * meta-data.
 */
package com.sdk.hw.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void sdPathIsEmptyWhenStorageIsNotMounted() {
        // Robolectric's shadow makes Environment report unmounted storage for this test only.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertEquals("", CommonUtil.getSDPath());
    }

    @Test
    public void aPhotoPathIsReturnedForOneResultOnly() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        String dir = folder.getRoot().getPath() + File.separator;
        assertTrue(CameraUtil.takePhoto(activity, dir, "a.png", 1));
        File photo = new File(dir, "a.png");
        File picked = new File(dir, "b.png");
        // Both files must exist before the path lookups below.
        assertTrue(photo.createNewFile() && picked.createNewFile());
        // A result with no data must give the path of the file that was named to takePhoto.
        assertEquals(photo.getPath(), CameraUtil.getResultPhotoPath(activity, new Intent(), dir));
        Intent pick = new Intent().setData(Uri.fromFile(picked));
        // A result whose data is a file URI must give that file's path instead.
        assertEquals(picked.getPath(), CameraUtil.getResultPhotoPath(activity, pick, dir));
    }

    @Test
    public void aMetaDataValueSetIsReadBack() {
        DeviceUtil.setMetaData("channel", "42", RuntimeEnvironment.getApplication());
        // The value must be readable straight from the application's ApplicationInfo meta-data
        // bundle under the same key.
        assertEquals("42", RuntimeEnvironment.getApplication().getApplicationInfo().metaData.getString("channel"));
    }
}
