/*
 * Drives the editor's save flow the way a user does and checks the file it produces. save taps the
 * save button, picks a format and a quality on the sheet, confirms, then waits for the share
 * screen's intent and returns the file that intent names. head reads a file's leading bytes so
 * each format is checked by content, not only by extension. The one test saves four times on the
 * same editor, so every call must find a fresh sheet and a fresh started intent.
 */
package galdafen.logomaker.esportdesigner.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import galdafen.logomaker.esportdesigner.R;
import galdafen.logomaker.esportdesigner.TestSupport;

/** Saving from the editor's format sheet, then the share screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivitySaveTest {

    /**
     * Expected leading bytes of a saved JPEG, compared with head(file, 3), so a wrong encoder is
     * caught even when the extension is right.
     */
    static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF};
    /**
     * Expected leading bytes of a saved PNG, compared with head(file, 4); the transparent option
     * must produce these too.
     */
    static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G'};

    /** Picks a format and a quality on the sheet imgSave opens, saves, and returns the file the share screen gets. */
    static File save(EditActivity a, int format, int quality) throws Exception {
        EditActivityToolsTest.click(a, R.id.imgSave);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Format comes first, then quality. The button with id btnCancelDialog is the one that
        // starts the save and closes the sheet, as the asserts below show.
        sheet.findViewById(format).performClick();
        sheet.findViewById(quality).performClick();
        sheet.findViewById(R.id.btnCancelDialog).performClick();
        // A one-slot array lets the lambda keep the intent it polled. getNextStartedActivity
        // removes the intent it returns, so that intent cannot be fetched a second time.
        Intent[] next = new Intent[1];
        // The share intent is polled for up to 10 s rather than read once right after the click.
        assertTrue(TestSupport.waitUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null, 10000));
        assertEquals(ShareImageActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(sheet.isShowing());
        // The share screen gets a plain file path in the uri extra. The parent check pins every
        // save to one fixed folder under the public DCIM directory.
        File file = new File(next[0].getStringExtra("uri"));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Riseup Esport Logo"),
                file.getParentFile());
        return file;
    }

    static byte[] head(File file, int n) throws Exception {
        // Arrays.copyOf pads with zeros when the file holds fewer than n bytes, so a short file
        // fails the byte comparison instead of throwing.
        return Arrays.copyOf(Files.readAllBytes(file.toPath()), n);
    }

    @Test
    public void formatSheetSavesJpgPngAndTransparentPngAtTheChosenQuality() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditActivity a = EditActivityToolsTest.open();
        View main = a.findViewById(R.id.rl_main);

        File low = save(a, R.id.jpg, R.id.low);
        assertTrue(low.getName().endsWith(".jpg"));
        assertArrayEquals(JPEG, head(low, 3));
        // Both JPEGs come from the same unchanged canvas, so only the quality setting can make the
        // high one strictly larger.
        long lowSize = low.length();
        Bitmap jpg = BitmapFactory.decodeFile(low.getPath());
        // The saved image has exactly the size of rl_main, so the canvas is written at one to one.
        assertEquals(main.getWidth(), jpg.getWidth());
        assertEquals(main.getHeight(), jpg.getHeight());
        File high = save(a, R.id.jpg, R.id.high);
        assertArrayEquals(JPEG, head(high, 3));
        assertTrue(high.length() > lowSize);

        File png = save(a, R.id.png, R.id.medium);
        assertTrue(png.getName().endsWith(".png"));
        assertArrayEquals(PNG, head(png, 4));
        // #112233 is the background_color extra that open() passes, so the background layer
        // reaches the PNG's top-left pixel.
        assertEquals(Color.parseColor("#112233"), BitmapFactory.decodeFile(png.getPath()).getPixel(0, 0));

        File clear = save(a, R.id.transparent, R.id.high);
        assertTrue(clear.getName().endsWith(".png"));
        assertArrayEquals(PNG, head(clear, 4));
        Bitmap transparent = BitmapFactory.decodeFile(clear.getPath());
        assertEquals(main.getWidth(), transparent.getWidth());
        // The transparent option drops the background, so the same corner pixel has alpha 0.
        assertEquals(0, Color.alpha(transparent.getPixel(0, 0)));
    }
}
