/*
 * Drives the home screen GetActivity through its dialogs and outgoing intents. named stores a logo
 * name first so the first-run name dialog stays out of the way, and back lets main-looper time
 * pass before each press. savedName and feedbackRecorded read the two preference values the screen
 * writes. The tests cover the name dialog and its effect on the editor, the back-press sequence of
 * rating, comment and exit dialogs, the share, privacy and rate intents, and the update manager
 * that is created when the network comes up.
 */
package galdafen.logomaker.esportdesigner.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import galdafen.logomaker.esportdesigner.R;
import galdafen.logomaker.esportdesigner.Sticker.sharedPreference;
import galdafen.logomaker.esportdesigner.TestSupport;

/** The home screen: logo name, back press (rating, feedback, exit), share/privacy/rate, update check. */
@RunWith(RobolectricTestRunner.class)
public class GetActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Returns an empty string when no name has been stored, as the first test's check shows.
     */
    private String savedName() {
        return new sharedPreference(app).getString("name");
    }

    /** A home screen that already has a name, so no name dialog is in the way. */
    private GetActivity named() {
        new sharedPreference(app).putString("name", "Riseup");
        return Robolectric.buildActivity(GetActivity.class).setup().get();
    }

    /** Lets more than the 800 ms that separate accepted back presses pass, then presses back. */
    private static void back(GetActivity home) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.onBackPressed();
    }

    private boolean feedbackRecorded() {
        // True once the user has rated or left a comment, and false by default.
        return app.getSharedPreferences("feedback_policy", Context.MODE_PRIVATE).getBoolean("Feedback", false);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void firstRunAsksForTheLogoNameAndKeepsOneToTwentyCharacters() throws Exception {
        // No name is stored yet, so opening the screen shows the name dialog at once.
        GetActivity home = Robolectric.buildActivity(GetActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText field = dialog.findViewById(R.id.auto_fit_edit_text);
        TextView message = dialog.findViewById(R.id.maxmessage);
        View save = dialog.findViewById(R.id.btnAddTextSDialog);

        // Cancel cannot close the first-run dialog, because a name is required.
        dialog.findViewById(R.id.btnCancelDialog).performClick();
        assertTrue(dialog.isShowing());
        // An empty name shows a message inside the dialog rather than a toast.
        save.performClick();
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("Please Enter Logo Name or Company name", message.getText().toString());
        // 21 characters are refused with a toast, and nothing is stored.
        field.setText("ABCDEFGHIJKLMNOPQRSTU");
        save.performClick();
        assertEquals("Text length should be maximum 20", ShadowToast.getTextOfLatestToast());
        assertEquals("", savedName());
        // 21 characters typed, 19 kept: the trimmed name is what is judged and stored
        field.setText("  Riseup Esports Team");
        save.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Riseup Esports Team", savedName());

        // materialButton reopens the dialog prefilled with the stored name. Saving a new name
        // updates both the preference and the label.
        home.findViewById(R.id.materialButton).performClick();
        dialog = ShadowDialog.getLatestDialog();
        field = dialog.findViewById(R.id.auto_fit_edit_text);
        assertEquals("Riseup Esports Team", field.getText().toString());
        field.setText("Riseup");
        dialog.findViewById(R.id.btnAddTextSDialog).performClick();
        assertEquals("Riseup", savedName());
        assertEquals("Riseup", ((TextView) home.findViewById(R.id.textViewLogoName)).getText().toString());

        // the editor's text layers take the saved name (sticker already cached)
        Files.copy(new File("stubs/content/pg_logo_maker/dragon.png").toPath(),
                new File(home.getFilesDir(), "Logo Makerdragon.png").toPath());
        Intent edit = new Intent(home, EditActivity.class)
                .putExtra("st_image", "http://127.0.0.1/pg_logo_maker/dragon.png")
                .putExtra("background_color", "#000000").putExtra("outline_color", "#ffffff")
                .putExtra("stroke_color", "#ff0000").putExtra("txt_color", "#ffffff")
                .putExtra("fontpath", "fonts/").putExtra("font_family", "DejaVuSans.ttf");
        Robolectric.buildActivity(EditActivity.class, edit).setup();
        // text1, read through EditActivity.Companion, holds the name saved above.
        assertEquals("Riseup", EditActivity.Companion.getText1().getText().toString());
    }

    @Test
    public void backPressRatesWithFiveStarsThenOffersToExit() throws Exception {
        GetActivity home = named();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the offline press.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // When offline, back skips the rating dialog and goes straight to the exit dialog.
        TestSupport.setOffline();
        back(home);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.no).performClick();
        assertFalse(exit.isShowing());
        shadowOf(cm).setActiveNetworkInfo(online);

        // When online and not yet rated, back shows the rating dialog, whose rate button stays
        // disabled until a star is chosen.
        back(home);
        Dialog rate = ShadowDialog.getLatestDialog();
        View rateButton = rate.findViewById(R.id.btn_rate);
        assertFalse(rateButton.isEnabled());
        // Five stars close the dialog and record feedback without asking for a comment. They also
        // bind the store's in-app review service, which is polled for up to 5 s.
        rate.findViewById(R.id.star_5).performClick();
        rateButton.performClick();
        assertFalse(rate.isShowing());
        assertTrue(feedbackRecorded());
        assertTrue(TestSupport.waitUntil(() -> shadowOf(app).getAllStartedServices().stream()
                .anyMatch(i -> "com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE".equals(i.getAction())), 5000));

        // Once feedback is recorded, back goes to the exit dialog even when online.
        back(home);
        exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.no).performClick();
        assertFalse(home.isFinishing());
        // Pressed without waiting, back is ignored, so the latest dialog is still the dismissed
        // one.
        home.onBackPressed();
        assertSame(exit, ShadowAlertDialog.getLatestAlertDialog());
        // After a second the press counts again and shows a new exit dialog, whose yes button
        // finishes the screen.
        back(home);
        assertNotSame(exit, ShadowAlertDialog.getLatestAlertDialog());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yes).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void fewerStarsAskForACommentAndRecordIt() {
        GetActivity home = named();
        back(home);
        Dialog rate = ShadowDialog.getLatestDialog();
        // Three stars lead to a separate comment dialog instead of the review flow.
        rate.findViewById(R.id.star_3).performClick();
        rate.findViewById(R.id.btn_rate).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertNotSame(rate, feedback);
        assertTrue(feedback.isShowing());

        // An empty comment is refused, and nothing is recorded.
        feedback.findViewById(R.id.txt_submit).performClick();
        assertEquals("Please Write Your Comment", ShadowToast.getTextOfLatestToast());
        assertFalse(feedbackRecorded());
        ((EditText) feedback.findViewById(R.id.edit_views)).setText("More fonts please");
        feedback.findViewById(R.id.txt_submit).performClick();
        assertTrue(feedbackRecorded());
        assertFalse(feedback.isShowing());
        assertEquals("Thank you for your helpful feedback", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateDialogCloseOnlyDismissesAndLaterClosesTheApp() {
        GetActivity home = named();
        back(home);
        Dialog rate = ShadowDialog.getLatestDialog();
        // close only dismisses the rating dialog, while btn_later on the next one finishes the
        // screen.
        rate.findViewById(R.id.close).performClick();
        assertFalse(rate.isShowing());
        assertFalse(home.isFinishing());
        back(home);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_later).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void shareAppPrivacyPolicyAndRateUsFireTheirIntents() {
        GetActivity home = named();
        // The store path shared by the share text and both rate intents.
        String store = "details?id=galdafen.logomaker.esportdesigner";
        home.findViewById(R.id.share_app).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/" + store));

        home.findViewById(R.id.privacy_policy).performClick();
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse("https://privacy-policy.example/"), privacy.getData());

        // without a store app the rate button opens the web page
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + store));
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + store));
        // Only the web page resolves, so rate_us falls back to it.
        handledBy(web, "browser");
        home.findViewById(R.id.rate_us).performClick();
        assertEquals(web.getData(), shadowOf(home).getNextStartedActivity().getData());
        // Once a store handler exists, the market intent is used with NO_HISTORY, and no web
        // intent is started alongside it.
        handledBy(market, "store");
        home.findViewById(R.id.rate_us).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(market.getData(), rate.getData());
        assertTrue((rate.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private void handledBy(Intent intent, String pkg) {
        // Registers a fake activity in package pkg as the handler for exactly this intent.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void updateCheckWaitsForTheNetworkAndFailsQuietlyWithoutPlayStore() {
        new sharedPreference(app).putString("name", "Riseup");
        // The screen starts offline, so no update manager is created.
        TestSupport.setOffline();
        ActivityController<GetActivity> controller = Robolectric.buildActivity(GetActivity.class).setup();
        GetActivity home = controller.get();
        assertNull(home.mAppUpdateManager);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        cm.setActiveNetworkInfo(wifi);
        // Once wifi is connected, the connectivity broadcast, delivered by idling the main looper,
        // creates the manager.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.mAppUpdateManager);
        // The screen keeps responding after the update check has run without a store app.
        home.findViewById(R.id.setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The rest of the lifecycle runs with the manager in place and must not throw.
        controller.pause().stop().destroy();
    }
}
