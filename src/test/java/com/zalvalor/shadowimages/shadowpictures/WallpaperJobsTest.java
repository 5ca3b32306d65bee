/*
 * Exercises the gallery screen's actions on a selected item. Browsing decodes the preview in
 * background work, eighteen sets the system wallpaper, normalized saves the raw image after a
 * storage permission request, and bill shares a PNG through a content URI. Each test starts from
 * the launched screen with its first preview already decoded. The test images are 90 + 10 ×
 * position pixels wide. Saved files are compared byte for byte with the raw drawable named in the
 * latina array.
 */
package com.zalvalor.shadowimages.shadowpictures;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperJobsTest {
    /**
     * Both storage permissions, used to grant them and to answer the request.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private Activity screen;
    private SharedPreferences prefs;

    @Before
    public void start() throws Exception {
        // Background work runs once, so the first preview is in place before a test selects
        // another item.
        screen = Phone.launch();
        Phone.runBackground();
        prefs = screen.getSharedPreferences("muscular", 0);
    }

    /**
     * Idling lets the gallery's selection callback run. The new decode still waits in the
     * background executor.
     */
    private void select(int position) {
        ((Gallery) screen.findViewById(R.id.harinaksh)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Bitmap preview() {
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.akin)).getDrawable()).getBitmap();
    }

    /**
     * Resolves the drawable id from the name at this position in the latina array, the same name
     * the saved file uses.
     */
    private int wallpaperId(int position) {
        String name = screen.getResources().getStringArray(R.array.latina)[position];
        return screen.getResources().getIdentifier(name, "drawable", screen.getPackageName());
    }

    private byte[] wallpaperBytes(int position) throws Exception {
        try (InputStream in = screen.getResources().openRawResource(wallpaperId(position))) {
            return in.readAllBytes();
        }
    }

    @Test
    public void browseDecodesTheSelectedWallpaperOffTheUiThread() {
        // After selecting position 2, the preview still shows the 90-wide first image. Once
        // background work runs it is 110 wide, with the expected pixel at (5, 5).
        select(2);
        assertEquals(90, preview().getWidth());
        Phone.runBackground();
        assertEquals(110, preview().getWidth());
        assertEquals(0xFF1565C0, preview().getPixel(5, 5));
    }

    @Test
    public void setWallpaperSetsTheSelectedImageAndOpensTheRateScreen() {
        // Positions 1 and 2 give wallpapers 100 and 110 wide, each followed by the rate screen.
        // gala and yajnadhar each end at 2, one per set.
        for (int position : new int[]{1, 2}) {
            select(position);
            screen.findViewById(R.id.eighteen).performClick();
            Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM);
            assertEquals(90 + 10 * position, wallpaper.getWidth());
            assertEquals(comprise.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals("Wallpaper set.", prefs.getString("equality", null));
        assertEquals(2, prefs.getLong("gala", 0));
        assertEquals(2, prefs.getLong("yajnadhar", 0));
    }

    @Test
    public void saveAsksForStorageThenCopiesIntoDownloadsAndMediaStore() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The name is shadowpictures_, then the latina entry for position 1, then .png.
        File saved = new File(downloads, "shadowpictures_wallpaper_green.png");
        select(1);
        screen.findViewById(R.id.normalized).performClick();
        // The first save requests WRITE_EXTERNAL_STORAGE. A denial leaves no file and starts
        // nothing.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivity().getAction());
        screen.onRequestPermissionsResult(0, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertFalse(saved.exists());
        assertNull(shadowOf(screen).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        screen.onRequestPermissionsResult(0, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(wallpaperBytes(1), Files.readAllBytes(saved.toPath()));
        ContentValues row = shadowOf(screen.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(saved.getAbsolutePath(), row.getAsString("_data"));
        assertEquals("image/*", row.getAsString("mime_type"));
        assertEquals("Saved to Downloads/shadowpictures_wallpaper_green.png", prefs.getString("equality", null));
        assertEquals(comprise.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // With the permission now granted, saves run at once. Position 1 is saved again over the
        // same file, and classes counts all three saves.
        for (int position : new int[]{2, 1}) {
            select(position);
            screen.findViewById(R.id.normalized).performClick();
            String name = "shadowpictures_" + screen.getResources().getStringArray(R.array.latina)[position] + ".png";
            assertArrayEquals(wallpaperBytes(position), Files.readAllBytes(new File(downloads, name).toPath()));
        }
        assertEquals(3, prefs.getLong("classes", 0));
    }

    @Test
    public void shareWritesAPngAndOffersItThroughTheFileProvider() throws Exception {
        // Permissions are granted up front. Each share gives a chooser wrapping ACTION_SEND, and
        // its stream is always the same image.png content URI. Read back, that URI holds the most
        // recently selected image.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        for (int position : new int[]{1, 2}) {
            select(position);
            screen.findViewById(R.id.bill).performClick();
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content://com.zalvalor.shadowimages.shadowpictures/images/image.png", stream.toString());
            try (InputStream in = screen.getContentResolver().openInputStream(stream)) {
                assertEquals(90 + 10 * position, BitmapFactory.decodeStream(in).getWidth());
            }
        }
    }
}
