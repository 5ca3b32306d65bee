package com.zalvalor.shadowimages.shadowpictures;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;
import android.widget.Gallery;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as a phone does it: the launcher activity is found through the package
 * manager from the manifest's MAIN/LAUNCHER filter, then created and resumed. Background work
 * (the preview's decode) waits in {@link #background} until it is run. Run by the README's start
 * command, it prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {
    static PausedExecutorService background;

    static Activity launch() throws ClassNotFoundException {
        background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(packageName, launcher.activityInfo.name);
        return Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
    }

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        runBackground();
        System.out.println("Launcher activity: " + screen.getClass().getName());
        System.out.println("Buttons: " + ((Button) screen.findViewById(R.id.eighteen)).getText() + " | "
                + ((Button) screen.findViewById(R.id.normalized)).getText() + " | "
                + ((Button) screen.findViewById(R.id.bill)).getText());
        System.out.println("Gallery items: " + ((Gallery) screen.findViewById(R.id.harinaksh)).getCount());
        System.out.println("Preview holds an image: " + (((ImageView) screen.findViewById(R.id.akin)).getDrawable() != null));
    }

    static void runBackground() {
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
