/*
 * Drives the saved-logos screen against files written into a DCIM subfolder and a media provider
 * that each test registers first. saved copies one PNG fixture under a given name and spaces the
 * files' modification times one second apart, so their order can be asserted. open builds the
 * activity and drains the main looper before the list is read, and row fetches the bound item view
 * at a position. Every test calls TestSupport.installMediaStore before open, and the tests assert
 * the rows, the taps and the empty panel against the files they wrote.
 */
package galdafen.logomaker.esportdesigner.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import galdafen.logomaker.esportdesigner.R;
import galdafen.logomaker.esportdesigner.TestSupport;

/** My Creations lists the saved logos from the media index, opens and deletes them. */
@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {

    /** A logo saved into DCIM/"Riseup Esport Logo" the given seconds after the first one. */
    static File saved(String name, int second) throws Exception {
        // The folder sits under the public DCIM directory; mkdirs returning false on a later call
        // only means the folder is reused.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Riseup Esport Logo");
        dir.mkdirs();
        File file = new File(dir, name);
        // Every saved logo holds the same PNG bytes whatever its extension, so a .jpg name still
        // carries PNG data and rows differ only by name and time.
        Files.write(file.toPath(), Files.readAllBytes(Paths.get("stubs/content/pg_logo_maker/dragon.png")));
        // second * 1000L becomes milliseconds in long arithmetic, so seconds 0, 1 and 2 give times
        // 0, 1000 and 2000 ms after the base, which fixes the newest-first order.
        file.setLastModified(1_700_000_000_000L + second * 1000L);
        return file;
    }

    static RecyclerView open(MyCreationActivity[] activity) {
        // setup runs create, start and resume; the array slot hands the activity back while the
        // method returns the list.
        activity[0] = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // Idling runs whatever the activity posted, so the adapter is bound before the list is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity[0].findViewById(R.id.rcvcreation);
    }

    static View row(RecyclerView list, int position) {
        // Only positions the RecyclerView has laid out have a holder, so this relies on every row
        // fitting on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsSavedLogosNewestFirstAndATapOpensTheShareScreen() throws Exception {
        TestSupport.installMediaStore();
        File oldest = saved("20240101_000001.jpg", 0);
        File middle = saved("20240101_000002.png", 1);
        File newest = saved("20240101_000003.png", 2);
        // A file directly in DCIM, outside the logo folder, must not become a row, which is why
        // four files give three rows.
        Files.write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "other.png").toPath(), new byte[1]);
        MyCreationActivity[] a = new MyCreationActivity[1];
        RecyclerView list = open(a);
        assertEquals(View.GONE, a[0].nodata_ll.getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());
        // The expected order follows modification time, newest first, not file name.
        File[] expected = {newest, middle, oldest};
        for (int i = 0; i < expected.length; i++) {
            row(list, i).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the intent its own click started.
            Intent share = shadowOf(a[0]).getNextStartedActivity();
            assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
            // The extra carries the plain file path, not a content uri.
            assertEquals(expected[i].getPath(), share.getStringExtra("uri"));
        }
    }

    @Test
    public void deleteAsksThenRemovesFileAndRowUntilTheNoDataViewShows() throws Exception {
        TestSupport.installMediaStore();
        File first = saved("20240101_000001.png", 0);
        File second = saved("20240101_000002.png", 1);
        MyCreationActivity[] a = new MyCreationActivity[1];
        RecyclerView list = open(a);

        // Row 0 is the newest file, second, so deleting it must leave first in place.
        row(list, 0).findViewById(R.id.img_delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Cancel must close the dialog without touching the file.
        ask.findViewById(R.id.linear_cancel).performClick();
        assertFalse(ask.isShowing());
        assertTrue(second.exists());

        row(list, 0).findViewById(R.id.img_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_delete).performClick();
        // Idling lets the removal and any posted list refresh finish before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.exists());
        assertTrue(first.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, a[0].nodata_ll.getVisibility());

        // Deleting the last row drops the count to 0, which must flip the empty panel to visible.
        row(list, 0).findViewById(R.id.img_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.exists());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a[0].nodata_ll.getVisibility());
    }

    @Test
    public void noSavedLogoShowsTheNoDataView() {
        TestSupport.installMediaStore();
        MyCreationActivity[] a = new MyCreationActivity[1];
        RecyclerView list = open(a);
        assertEquals(View.VISIBLE, a[0].nodata_ll.getVisibility());
        // With no files the adapter is never set, so it is null rather than empty.
        assertNull(list.getAdapter());
    }
}
