/*
 * Checks the feedback form's validation and its single post. send taps the send button and returns
 * the latest toast text. fill puts a valid email, a suggestion and three ratings into the form,
 * and firstTime reads the flag that the form clears after a successful post. The second test uses
 * the test content server, which records each posted body in ContentServer.feedback, and swaps the
 * static endpoint in UrlUtils so the first send fails.
 */
package galdafen.logomaker.esportdesigner.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import galdafen.logomaker.esportdesigner.Api.Model.UrlUtils;
import galdafen.logomaker.esportdesigner.R;
import galdafen.logomaker.esportdesigner.TestSupport;
import standin.ContentServer;

/** The feedback form: every field is required, the form is posted once, later sends only thank. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivity2Test {

    private final Application app = RuntimeEnvironment.getApplication();

    private FeedbackActivity2 open() {
        return Robolectric.buildActivity(FeedbackActivity2.class, new Intent(app, FeedbackActivity2.class)).setup().get();
    }

    /**
     * If the click shows no toast, the text of an earlier toast is returned instead.
     */
    private static String send(FeedbackActivity2 form) {
        form.findViewById(R.id.send).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void fill(FeedbackActivity2 form) {
        ((EditText) form.findViewById(R.id.edit_text)).setText("player@mail.com");
        ((EditText) form.findViewById(R.id.suggesion)).setText("More fonts please");
        // Any nonzero rating passes; here all three bars get 4 stars.
        for (int id : new int[]{R.id.uirate, R.id.exprate, R.id.rate}) {
            ((RatingBar) form.findViewById(id)).setRating(4);
        }
    }

    private boolean firstTime() {
        // The flag defaults to true when it was never written, so a fresh install counts as a
        // first time.
        return app.getSharedPreferences("MyPref", 0).getBoolean("isfirsttimefeedback", true);
    }

    @Test
    public void eachMissingFieldOrBadEmailGivesItsToast() {
        FeedbackActivity2 form = open();
        EditText email = form.findViewById(R.id.edit_text);
        // Checks run in a fixed order: email present, email format, interface rating, experience
        // rating, overall rating. Each send reports only the first check that fails.
        assertEquals("Please Enter Your Email", send(form));
        email.setText("player@mail");
        // player@mail is refused, while an address with capitals, dots, a hyphen and a multi-part
        // domain passes.
        assertEquals("Enter Valid Email Address", send(form));
        email.setText("Player.One@Mail-2.example.co.uk");
        assertEquals("Please User Interface Rate Star", send(form));
        email.setText("player@mail.com");
        assertEquals("Please User Interface Rate Star", send(form));
        ((RatingBar) form.findViewById(R.id.uirate)).setRating(3);
        assertEquals("Please Experience Rate Star", send(form));
        ((RatingBar) form.findViewById(R.id.exprate)).setRating(3);
        assertEquals("Please Give Rate Star", send(form));
        // No failed check closes the form.
        assertFalse(form.isFinishing());
    }

    @Test
    public void aGoodFormIsPostedOnceAndThenOnlyThanked() throws Exception {
        TestSupport.startContentServer();
        // The list is cleared under its own lock so that posts from earlier tests do not count
        // here.
        synchronized (ContentServer.feedback) {
            ContentServer.feedback.clear();
        }
        // The real endpoint is kept so it can be put back before the second send.
        String endpoint = UrlUtils.FeedbackUrl;
        FeedbackActivity2 form = open();
        fill(form);

        // endpoint unreachable: nothing is recorded and the form stays for another try
        UrlUtils.FeedbackUrl = "http://127.0.0.1:1/feedback";
        send(form);
        // The condition never holds and the result is ignored, so this call only lets up to 1.5 s
        // pass for the failed post.
        TestSupport.waitUntil(() -> false, 1500);
        assertFalse(form.isFinishing());
        // The flag stays true after the failure, so the next send still posts.
        assertTrue(firstTime());

        UrlUtils.FeedbackUrl = endpoint;
        send(form);
        // The post runs off the click, and the form finishes once it succeeds.
        assertTrue(TestSupport.waitUntil(form::isFinishing, 10000));
        assertEquals("Successfully Send Your Feedback", ShadowToast.getTextOfLatestToast());
        assertFalse(firstTime());
        assertEquals(1, ContentServer.feedback.size());
        Map<String, String> posted = new TreeMap<>();
        // The body is form-encoded. It is split into pairs on &, and each pair is split once on =
        // so a value keeps any later = sign; the value is then URL-decoded. A TreeMap orders the
        // keys so the string comparison is stable.
        for (String pair : ContentServer.feedback.get(0).split("&")) {
            String[] kv = pair.split("=", 2);
            posted.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8.name()));
        }
        // Only the email, package name and suggestion are posted; the ratings are not part of the
        // body.
        assertEquals("{email=player@mail.com, package_name=galdafen.logomaker.esportdesigner, summary=More fonts please}",
                posted.toString());

        // With the flag now false, a second filled form is only thanked and closed. After a second
        // of waiting, the server still holds one post.
        FeedbackActivity2 again = open();
        fill(again);
        assertEquals("Your feedback is submitted", send(again));
        assertTrue(again.isFinishing());
        TestSupport.waitUntil(() -> false, 1000);
        assertEquals(1, ContentServer.feedback.size());
    }
}
