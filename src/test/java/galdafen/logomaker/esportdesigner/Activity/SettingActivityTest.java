/*
 * Walks the settings screen the way a user reaches it: a name is stored in shared preferences, the
 * home screen's setting button is tapped, and the intent it queued is used to build the settings
 * activity. Each row tap is then checked by taking the next started intent, so every tap must be
 * followed by exactly one read to keep the queue paired.
 */
package galdafen.logomaker.esportdesigner.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import galdafen.logomaker.esportdesigner.R;
import galdafen.logomaker.esportdesigner.Sticker.sharedPreference;

/** The settings screen, opened from the home screen's setting button: each row does what it offers. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void eachRowDoesWhatItOffers() {
        // The home screen is given a stored name before it is built.
        new sharedPreference(RuntimeEnvironment.getApplication()).putString("name", "Riseup");
        GetActivity home = Robolectric.buildActivity(GetActivity.class).setup().get();
        home.findViewById(R.id.setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Both the rate row and the update row must open this same store uri.
        Uri store = Uri.parse("market://details?id=galdafen.logomaker.esportdesigner");

        // The version row's text is pinned exactly.
        assertEquals("1.5", ((TextView) settings.findViewById(R.id.txt_version)).getText().toString());
        settings.findViewById(R.id.layout_privacypolicy).performClick();
        assertEquals(Uri.parse("https://privacy-policy.example/"), shadowOf(settings).getNextStartedActivity().getData());
        settings.findViewById(R.id.layout_rate).performClick();
        assertEquals(store, shadowOf(settings).getNextStartedActivity().getData());
        settings.findViewById(R.id.layout_share).performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the tail of the shared text is checked, so any wording before the store link
        // passes.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=galdafen.logomaker.esportdesigner"));
        settings.findViewById(R.id.layout_update).performClick();
        assertEquals(store, shadowOf(settings).getNextStartedActivity().getData());
        settings.findViewById(R.id.back).performClick();
        // The back button must finish the screen, which isFinishing reports.
        assertTrue(settings.isFinishing());
    }
}
