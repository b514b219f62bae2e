/*
 * Finds the launcher activity through the package manager, as a device would from the manifest,
 * and drives it to the resumed state. The window's decor view is then drawn into a bitmap, with
 * any showing dialog centred over it on a darkened background. The screen texts are printed and
 * the picture is saved as a PNG. The class-name check comes last, so the screenshot is written
 * even when that check fails.
 */
package com.valbevik.zspfsc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: launches the manifest's application and LAUNCHER activity, prints the texts on screen
 * and writes the window (with a dialog over it, if one shows) to target/screenshots/launcher.png.
 * Run alone with: mvn test -Dtest=LaunchTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchTest {

    @Test
    public void launchesTheLauncherActivity() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // setup() runs create, start and resume and makes the window visible, so the decor view
        // has been measured; Bitmap.createBitmap rejects a zero width or height.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        StringBuilder texts = new StringBuilder(TestSupport.texts(root));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogRoot = dialog.getWindow().getDecorView();
            // Covers everything drawn so far with a translucent ARGB colour, so the activity shows
            // dimmed behind the dialog drawn next.
            canvas.drawColor(0x99000000);
            canvas.save();
            // Centres the dialog. With the 360dp×640dp xhdpi configuration the window is 720×1280
            // px, so a 600-px-wide dialog is shifted (720−600)/2 = 60 px to the right.
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
            // Undoes the translation so later drawing on this canvas is not offset.
            canvas.restore();
            texts.append(TestSupport.texts(dialogRoot));
        }
        System.out.println("Launched " + cls.getName() + "; texts on screen:\n" + texts);

        File png = new File("target/screenshots/launcher.png");
        // Creates target/screenshots under the working directory; FileOutputStream fails when the
        // parent directory does not exist.
        png.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(png)) {
            // compress returns false when encoding fails; PNG is lossless, so the quality argument
            // of 100 has no effect.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        assertEquals("com.valbevik.zspfsc.service.ui.first.FirstActivity", cls.getName());
    }
}
