/*
 * Exercises the native and banner ad code by writing the static ad fields of Utils directly and
 * reading slot visibility back. setUp starts the content server and clears every ad field, and the
 * same adsOff runs after each test, so each test starts with ads off whatever an earlier one left.
 * adsOn picks which network's native units come first and always sets Google's two tiers behind
 * them. idle then advances the main looper so the queued no-fills and fallbacks finish before any
 * assertion.
 */
package galdafen.logomaker.esportdesigner.newadsdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import galdafen.logomaker.esportdesigner.Activity.EditActivity;
import galdafen.logomaker.esportdesigner.Activity.GetActivity;
import galdafen.logomaker.esportdesigner.Activity.MyCreationActivity;
import galdafen.logomaker.esportdesigner.Api.MainActivity;
import galdafen.logomaker.esportdesigner.Api.Model.UrlUtils;
import galdafen.logomaker.esportdesigner.Api.TemplateActivity;
import galdafen.logomaker.esportdesigner.R;
import galdafen.logomaker.esportdesigner.TestSupport;

/** Native and banner slots: with ads on nothing fills, every network is tried and the slot hides; with ads off it stays hidden. */
@RunWith(RobolectricTestRunner.class)
public class AdSlotsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startContentServer();
        // adsOff is also the @After method; calling it here as well clears whatever another test
        // class left in the shared statics.
        adsOff();
    }

    @After
    public void adsOff() {
        Utils.ads_status = "false";
        Utils.FB_Native = "";
        Utils.FB_Native_Banner = "";
        Utils.FB_Banner = "";
        Utils.AppLovin_Native = "";
        Utils.AppLovin_Native_Banner = "";
        Utils.Google_Native = "";
        Utils.Google_Native_Fail = "";
        Utils.Google_Native_Banner = "";
        Utils.Google_Native_Banner_Fail = "";
        Utils.Google_Banner = "";
        // The cached Google native ads and their loaders are reset too, so nothing requested in
        // one test can land in a later test's slot.
        Utils.GoogleNativeBig = null;
        Utils.GoogleNativeSmall = null;
        Utils.adLoaderbig = null;
        Utils.adLoadersmall = null;
    }

    /** Ads on with the native units of the first network to try, and Google's two tiers after it. */
    private static void adsOn(String first) {
        Utils.ads_status = "on";
        // Only the chosen network gets units: for "facebook" the Facebook pair is set and
        // AppLovin's are left empty, while "google" leaves both empty so Google's native unit is
        // the first one tried.
        Utils.FB_Native = first.equals("facebook") ? "fb-native" : "";
        Utils.FB_Native_Banner = first.equals("facebook") ? "fb-native-banner" : "";
        Utils.AppLovin_Native = first.equals("applovin") ? "max-native" : "";
        Utils.AppLovin_Native_Banner = first.equals("applovin") ? "max-native-banner" : "";
        Utils.Google_Native = "google-native";
        Utils.Google_Native_Fail = "google-native-fail";
        Utils.Google_Native_Banner = "google-native-banner";
        Utils.Google_Native_Banner_Fail = "google-native-banner-fail";
    }

    private static void idle() {
        // Three seconds of looper time runs every task posted or delayed within it, so each tier's
        // no-fill and the next tier's load complete before the test looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void nativeSlotsTryEveryNetworkAndHideWhenNothingFills() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        // Nine rounds, three sizes by three first networks; adsOn rewrites all eight native fields
        // each round, so one round's units never carry over.
        for (String size : new String[]{"big", "medium", "small"}) {
            for (String first : new String[]{"facebook", "applovin", "google"}) {
                String c = size + " from " + first;
                adsOn(first);
                RelativeLayout slot = new RelativeLayout(act);
                RelativeLayout shimmer = new RelativeLayout(act);
                FrameLayout container = new FrameLayout(act);
                // The shimmer and the ad container sit inside the slot, which is the outer view
                // whose visibility is checked at the end.
                slot.addView(shimmer);
                slot.addView(container);
                Utils.LOadBigNative(act, container, size, shimmer, slot);
                idle();
                // Only the last tier (the Google _Fail unit) hides the slot.
                assertEquals(c, View.INVISIBLE, slot.getVisibility());
                // However many tiers were tried, the container ends with a single child, and that
                // child is invisible too.
                assertEquals(c, 1, container.getChildCount());
                assertEquals(c, View.INVISIBLE, container.getChildAt(0).getVisibility());
            }
        }
    }

    @Test
    public void categoryScreenWithAdsOnHidesItsBannerAndNativeSlots() {
        for (String fbBanner : new String[]{"fb-banner", ""}) {
            adsOn("facebook");
            Utils.FB_Banner = fbBanner;
            Utils.Google_Banner = "google-banner";
            // The screen is built after the ad fields are set, so its setup reads them.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            idle();
            // Facebook's banner, else the small native, went into the slot; the last tier hid it.
            ViewGroup used = main.findViewById(fbBanner.isEmpty() ? R.id.adContainer : R.id.contentccc);
            // The slot that got an ad view stays visible; mediaadds, the native slot, is the one
            // the last tier hid.
            assertEquals(fbBanner, View.VISIBLE, used.getVisibility());
            assertEquals(fbBanner, View.INVISIBLE, main.findViewById(R.id.mediaadds).getVisibility());
            if (!fbBanner.isEmpty()) {
                // Facebook's banner, then Google's banner it fell back to.
                assertEquals(2, used.getChildCount());
                assertTrue(used.getChildAt(1) instanceof com.google.android.gms.ads.AdView);
            }
        }
    }

    @Test
    public void withAdsOffTheScreensKeepTheirAdSlotsHidden() throws Exception {
        TestSupport.installMediaStore();
        Bundle templates = new Bundle();
        templates.putSerializable("ARRAYLIST", new ArrayList<>());
        // StickerUrl already points at the server started in setUp, so the editor's sticker is
        // fetched from it.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("st_image", UrlUtils.StickerUrl + "dragon.png")
                .putExtra("background_color", "#1E2A78")
                .putExtra("outline_color", "#FFFFFF")
                .putExtra("stroke_color", "#000000")
                .putExtra("fontpath", "fonts/")
                .putExtra("font_family", "DejaVuSans-Bold.ttf")
                .putExtra("txt_color", "#FF6F00")
                .putExtra("isSwap", true)
                .putExtra("outline_width", 0.1);

        // ads_status is still "false" from setUp, so each screen must leave its slot GONE rather
        // than the INVISIBLE seen with ads on.
        assertHidden(Robolectric.buildActivity(GetActivity.class).setup().get(), R.id.relative_adContainer);
        assertHidden(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.mediaadds);
        assertHidden(Robolectric.buildActivity(TemplateActivity.class, new Intent()
                .putExtra("BUNDLE", templates).putExtra("cat_name", "Gaming")).setup().get(), R.id.relative_adContainer);
        assertHidden(Robolectric.buildActivity(MyCreationActivity.class).setup().get(), R.id.relative_adContainer);
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        // The editor keeps the downloaded sticker in its files folder, named "Logo Maker" followed
        // by the sticker's name.
        File sticker = new File(editor.getFilesDir(), "Logo Makerdragon.png");
        // The sticker download ends within this test.
        assertTrue(TestSupport.waitUntil(() -> sticker.length() > 0, 10000));
        assertHidden(editor, R.id.mediaadds);
    }

    private static void assertHidden(Activity screen, int slot) {
        // Idling first lets tasks posted during setup run; the screen's class name labels a
        // failure.
        idle();
        assertEquals(screen.getLocalClassName(), View.GONE, screen.findViewById(slot).getVisibility());
    }
}
