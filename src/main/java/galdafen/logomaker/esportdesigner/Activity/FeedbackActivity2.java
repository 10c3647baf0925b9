/*
 * Collects an email, a suggestion and three star ratings, checks them in order when Send is
 * tapped, and posts the email and suggestion to a feedback endpoint through Volley. A
 * shared-preferences flag records a successful post. Once the flag is false, later sends only show
 * a confirmation and close the screen without a request. onResume loads the preferences and their
 * editor so that Add's success listener can write the flag. The request queue lives until
 * onDestroy stops it.
 */
package galdafen.logomaker.esportdesigner.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import galdafen.logomaker.esportdesigner.Api.Model.UrlUtils;
import galdafen.logomaker.esportdesigner.R;

public class FeedbackActivity2 extends AppCompatActivity {

    private EditText edit_text,suggesion;
    private TextView btn_views;
    private RatingBar uirate,exprate,rate;
    TextView experience,user_interface,overwall;
    private String emailPattern;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    /**
     * Mirrors the stored "isfirsttimefeedback" key, which reads as true when the key is absent.
     */
    private boolean isfirsttime;
    /** One queue for this screen's posts, stopped when the screen is destroyed. */
    private RequestQueue requestQueue;
    String gotValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback2);

        edit_text = findViewById(R.id.edit_text);
        suggesion = findViewById(R.id.suggesion);
        btn_views = findViewById(R.id.send);
        experience = findViewById(R.id.experience);
        user_interface = findViewById(R.id.user_interface);
        overwall = findViewById(R.id.overwall);
        uirate = findViewById(R.id.uirate);
        exprate = findViewById(R.id.exprate);
        rate = findViewById(R.id.rate);

        emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+";

        user_interface.setSelected(true);
        experience.setSelected(true);
        overwall.setSelected(true);

        gotValue = "Suggestion I Got";


        btn_views.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in a fixed order and stop at the first failure, each with its own
                // toast: empty email, pattern mismatch, then the interface, experience and overall
                // ratings. The empty test uses untrimmed text, so an all-spaces entry passes it
                // and then fails the pattern test after trimming.
                if (!edit_text.getText().toString().equals("")) {
                    if (edit_text.getText().toString().trim().matches(emailPattern)) {
                        if (uirate.getRating() != 0.0) {
                            if (exprate.getRating() != 0.0) {
                                if (rate.getRating() != 0.0) {
                                    pref = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
                                    editor = pref.edit();

                                    // The flag is re-read on every click, so a post that already
                                    // succeeded skips the network path.
                                    isfirsttime = pref.getBoolean("isfirsttimefeedback",true);

                                    if (isfirsttime){
                                        Add();
                                    }else {
                                        Toast.makeText(FeedbackActivity2.this, "Your feedback is submitted", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }

                                } else {
                                    Toast.makeText(getApplicationContext(), "Please Give Rate Star", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Please Experience Rate Star", Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Please User Interface Rate Star", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Enter Valid Email Address", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Enter Your Email", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * Queues one POST to the feedback endpoint. On success it shows a toast, sets the flag to
     * false and closes the screen. On error it re-enables Send, so the user can retry, and each
     * retry queues a new request on the same queue.
     */
    private void Add() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, UrlUtils.FeedbackUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Toast.makeText(FeedbackActivity2.this, "Successfully Send Your Feedback", Toast.LENGTH_SHORT).show();
                editor.putBoolean("isfirsttimefeedback", false);
                editor.apply();
                editor.commit();
                finish();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(FeedbackActivity2.this, "Feedback not sent, please try again", Toast.LENGTH_SHORT).show();
                btn_views.setEnabled(true);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley asks for these fields when it builds the request body, so the current
                // text is read then. The email is sent untrimmed even though validation trimmed
                // it, and the ratings are not part of the body.
                Map<String, String> params = new HashMap<>();
                params.put("email", edit_text.getText().toString());
                params.put("package_name", getPackageName());
                params.put("summary", suggesion.getText().toString());

                return params;
            }
        };

        // Send stays off until this post fails, so one feedback is posted once.
        btn_views.setEnabled(false);
        // The queue is created on the first post and reused by any retries.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(FeedbackActivity2.this);
        requestQueue.add(stringRequest);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Preparing the editor here means it exists before any click, which Add's onResponse
        // relies on when it writes the flag.
        pref = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
        editor = pref.edit();
        isfirsttime = pref.getBoolean("isfirsttimefeedback",true);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatching before the activity is torn down.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
