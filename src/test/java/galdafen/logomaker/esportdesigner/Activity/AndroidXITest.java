/*
 * Exercises AndroidXI against Robolectric's content resolver once TestSupport.installMediaStore
 * has run, checking both real files under the public Movies directory and resolver rows. The first
 * test takes one item through create, rename, duplicate and delete in that order, each step acting
 * on the uri that create returned. The second checks that a failed duplicate leaves the row count
 * of the external files collection unchanged.
 */
package galdafen.logomaker.esportdesigner.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboIntentSender;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import galdafen.logomaker.esportdesigner.TestSupport;

/** The MediaStore helper creates, renames, duplicates, and asks to delete. */
@RunWith(RobolectricTestRunner.class)
public class AndroidXITest {

    @Test
    public void createRenameDuplicateAndADeleteRequestGoThroughTheMediaStore() throws Exception {
        TestSupport.installMediaStore();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        AndroidXI xi = AndroidXI.getInstance().with(RuntimeEnvironment.getApplication());

        Uri clip = xi.create("Movies/Logo/", "intro.mp4", "video/mp4");
        // The relative path Movies/Logo/ and the name intro.mp4 are expected to land at
        // Movies/Logo/intro.mp4 under the public Movies directory's parent.
        File created = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Logo/intro.mp4");
        assertTrue(created.exists());
        // Written straight to the file so the duplicate has known bytes to compare.
        Files.write(created.toPath(), "frames".getBytes());

        // The same uri is used after the rename, so the row must keep its id while its file is
        // renamed.
        xi.rename(clip, "outro.mp4");
        File renamed = new File(created.getParentFile(), "outro.mp4");
        assertFalse(created.exists());
        assertTrue(renamed.exists());

        // The copy is read back through the resolver by its uri rather than from the file system.
        Uri copy = xi.duplicate(clip);
        try (InputStream in = resolver.openInputStream(copy)) {
            assertEquals("frames", new String(in.readAllBytes()));
        }

        List<IntentSenderRequest> launched = new ArrayList<>();
        // This launcher only records what it is given, so the test can inspect the delete request
        // without any activity handling it.
        xi.delete(new ActivityResultLauncher<IntentSenderRequest>() {
            @Override
            public void launch(IntentSenderRequest input, ActivityOptionsCompat options) {
                launched.add(input);
            }

            @Override
            public void unregister() {
            }

            @Override
            public ActivityResultContract<IntentSenderRequest, ?> getContract() {
                return null;
            }
        }, clip);
        assertEquals(1, launched.size());
        RoboIntentSender sender = (RoboIntentSender) launched.get(0).getIntentSender();
        // The request's clip data must carry the created item's uri, so it targets that item.
        assertEquals(clip, shadowOf(sender.getPendingIntent()).getSavedIntent().getClipData().getItemAt(0).getUri());
        // The file survives, because nothing in this test approves the request.
        assertTrue(renamed.exists());
    }

    @Test
    public void aDuplicateThatCannotCopyReturnsNullAndLeavesNoRow() throws Exception {
        TestSupport.installMediaStore();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        AndroidXI xi = AndroidXI.getInstance().with(RuntimeEnvironment.getApplication());
        Uri clip = xi.create("Movies/Logo/", "intro.mp4", "video/mp4");
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Logo/intro.mp4");
        // Counting every row in the external files collection catches a leftover row of any media
        // type.
        Uri all = MediaStore.Files.getContentUri("external");

        // the source's file is now a folder, so reading it fails
        assertTrue(file.delete() && file.mkdir());
        int rows = count(resolver, all);
        assertNull(xi.duplicate(clip));
        assertEquals(rows, count(resolver, all));

        // the source has no row at all
        assertTrue(file.delete());
        rows = count(resolver, all);
        assertNull(xi.duplicate(clip));
        assertEquals(rows, count(resolver, all));
    }

    /**
     * A null cursor would throw here and fail the test; try-with-resources closes it either way.
     */
    private static int count(ContentResolver resolver, Uri uri) {
        try (Cursor rows = resolver.query(uri, null, null, null, null)) {
            return rows.getCount();
        }
    }
}
