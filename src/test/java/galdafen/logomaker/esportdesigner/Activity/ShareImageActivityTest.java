/*
 * Checks the share screen: open starts it with a file path in the uri extra, and pathOf reads a
 * returned content uri back through the registered media provider's _data column to prove which
 * file it names. The first test waits for the image to load, taps each share button and unwraps
 * the chooser for the last one. The second turns on activity checking so the targeted sends fail,
 * then opens a file outside the media folder to reach the not-found toast.
 */
package galdafen.logomaker.esportdesigner.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import galdafen.logomaker.esportdesigner.R;
import galdafen.logomaker.esportdesigner.TestSupport;

/** The share screen shows a saved logo and shares its media content uri. */
@RunWith(RobolectricTestRunner.class)
public class ShareImageActivityTest {

    static ShareImageActivity open(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareImageActivity.class).putExtra("uri", file.getPath());
        return Robolectric.buildActivity(ShareImageActivity.class, intent).setup().get();
    }

    /** The file a content uri stands for, read back through the media index. */
    static String pathOf(Uri uri) {
        // try-with-resources closes the cursor; only the first row and the _data column are read.
        try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            row.moveToFirst();
            return row.getString(0);
        }
    }

    @Test
    public void showsTheImageAndSendsItsContentUriToEachApp() throws Exception {
        TestSupport.installMediaStore();
        File file = MyCreationActivityTest.saved("20240101_000001.png", 0);
        ShareImageActivity a = open(file);
        ImageView img = a.findViewById(R.id.img);
        // The image loads off the main thread, so the wait idles the looper until a drawable
        // appears or 10 s pass.
        assertTrue(TestSupport.waitUntil(() -> img.getDrawable() != null, 10000));

        int[] buttons = {R.id.linear_wp, R.id.linear_insta, R.id.linear_fb, R.id.linear_more};
        // null marks the more button, which targets no package and goes through a chooser.
        String[] packages = {"com.whatsapp", "com.instagram.android", "com.facebook.katana", null};
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(a).getNextStartedActivity();
            if (packages[i] == null) {
                assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
                // The chooser wraps the real send intent in EXTRA_INTENT, and the remaining checks
                // run on that inner intent.
                sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(packages[i], sent.getPackage());
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals("image/*", sent.getType());
            Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", stream.getScheme());
            assertEquals(file.getPath(), pathOf(stream));
            // The read-grant flag must be set so the receiving app can open the content uri.
            assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }
    }

    @Test
    public void anUninstalledAppOrAnUnindexedImageOnlyToasts() throws Exception {
        TestSupport.installMediaStore();
        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // so a targeted send reaches the app's not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShareImageActivity a = open(MyCreationActivityTest.saved("20240101_000001.png", 0));
        a.findViewById(R.id.linear_wp).performClick();
        assertEquals("App is not installed", ShadowToast.getTextOfLatestToast());

        // A file in the app's private files directory is not in the media index, so no content uri
        // can be found for it.
        File outside = new File(RuntimeEnvironment.getApplication().getFilesDir(), "logo.png");
        outside.createNewFile();
        ShareImageActivity b = open(outside);
        b.findViewById(R.id.linear_more).performClick();
        assertEquals("Image not found", ShadowToast.getTextOfLatestToast());
        // Nothing may start when the image has no content uri.
        assertNull(shadowOf(b).getNextStartedActivity());
    }
}
