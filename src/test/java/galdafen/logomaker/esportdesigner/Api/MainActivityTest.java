/*
 * Exercises the category screen against a local content server. loaded starts the server, builds
 * the activity and waits on real time until the grid shows two children; cell fetches a bound item
 * view and is also used by the template tests. The offline test saves the real active network
 * info, clears it, and checks the no-internet panel and the try-again button. It then restores the
 * network info and counts registered NetworkChangeReceiver instances: one while the screen lives,
 * none after destroy.
 */
package galdafen.logomaker.esportdesigner.Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import galdafen.logomaker.esportdesigner.R;
import galdafen.logomaker.esportdesigner.TestSupport;

/** Browsing categories: the grid filled from the content server, and the offline panel. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the category screen and waits until its grid shows the server's two categories. */
    static MainActivity loaded() throws Exception {
        TestSupport.startContentServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rec = main.findViewById(R.id.rec);
        // Two is the number of categories the server returns; the wait covers the fetch and the
        // bind.
        assertTrue(TestSupport.waitUntil(() -> rec.getChildCount() == 2, 10000));
        return main;
    }

    static View cell(RecyclerView rec, int position) {
        return rec.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void fillsAThreeColumnGridWithOneCellPerCategory() throws Exception {
        RecyclerView rec = loaded().findViewById(R.id.rec);
        assertEquals(3, ((GridLayoutManager) rec.getLayoutManager()).getSpanCount());
        assertEquals("Gaming", ((TextView) cell(rec, 0).findViewById(R.id.txt_cat)).getText().toString());
        assertEquals("Sports", ((TextView) cell(rec, 1).findViewById(R.id.txt_cat)).getText().toString());
        ImageView thumb = cell(rec, 1).findViewById(R.id.cat_logo);
        // The thumbnail loads apart from the label text, so it needs its own wait.
        assertTrue(TestSupport.waitUntil(() -> thumb.getDrawable() != null, 10000));
    }

    static long networkReceivers() {
        // Only receivers of the screen's own type are counted among all the app's registrations.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.broadcastReceiver instanceof MainActivity.NetworkChangeReceiver).count();
    }

    @Test
    public void offlineShowsTheNoInternetPanelAndTryAgainLoadsOnceOnline() throws Exception {
        TestSupport.startContentServer();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved before going offline so the same object can be put back later.
        NetworkInfo online = cm.getActiveNetworkInfo();
        TestSupport.setOffline();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        View panel = main.findViewById(R.id.no_internet);
        View content = main.findViewById(R.id.rl_main);
        RecyclerView rec = main.findViewById(R.id.rec);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, content.getVisibility());

        main.findViewById(R.id.tryagain).performClick();
        // The condition never holds, so this only runs the looper for 500 ms, giving any stray
        // load time to show before asserting none arrived.
        TestSupport.waitUntil(() -> false, 500);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertNull(rec.getAdapter());
        // Try-again while still offline keeps exactly one receiver registered.
        assertEquals(1, networkReceivers());

        shadowOf(cm).setActiveNetworkInfo(online);
        main.findViewById(R.id.tryagain).performClick();
        // Once online, try-again swaps the panels right away, before any data arrives.
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, content.getVisibility());
        assertTrue(TestSupport.waitUntil(() -> rec.getChildCount() == 2, 10000));
        // Destroying the screen must unregister its receiver, dropping the count to 0.
        screen.pause().stop().destroy();
        assertEquals(0, networkReceivers());
    }
}
