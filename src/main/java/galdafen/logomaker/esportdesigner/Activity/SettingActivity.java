/*
 * Wires the settings rows to click handlers in onCreate, each delegating to a static helper on
 * GetActivity with this activity as the context, so their behaviour is shared with that screen.
 * The version label is filled once at creation from BuildConfig. onResume lowers the shared
 * Utils.AdsOpenIntrestial flag every time the screen returns to the front, so this screen never
 * leaves it raised.
 */
package galdafen.logomaker.esportdesigner.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import galdafen.logomaker.esportdesigner.BuildConfig;
import galdafen.logomaker.esportdesigner.R;
import galdafen.logomaker.esportdesigner.newadsdemo.Utils;

/**
 * Settings list opened from GetActivity. Privacy policy, rate and share work as they do on
 * GetActivity; update opens the app's store page; the version row shows the installed version.
 */
public class SettingActivity extends AppCompatActivity {

    /**
     * Found in onCreate right after setContentView; they stay null before that, so no handler can
     * run earlier.
     */
    View back, layout_privacypolicy, layout_rate, layout_share, layout_update;
    TextView txt_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        back = findViewById(R.id.back);
        layout_privacypolicy = findViewById(R.id.layout_privacypolicy);
        layout_rate = findViewById(R.id.layout_rate);
        layout_share = findViewById(R.id.layout_share);
        layout_update = findViewById(R.id.layout_update);
        txt_version = findViewById(R.id.txt_version);

        // VERSION_NAME is fixed at build time, so setting it once per creation is enough.
        txt_version.setText(BuildConfig.VERSION_NAME);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the same path as the system back button, so whatever handles back for this
                // activity also handles this view.
                onBackPressed();
            }
        });

        layout_privacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetActivity.privacyPolicy(SettingActivity.this);
            }
        });

        layout_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetActivity.rateApp(SettingActivity.this);
            }
        });

        layout_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetActivity.shareApp(SettingActivity.this);
            }
        });

        // An update is installed from the same store page the rate row opens.
        layout_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same handler as the rate row, so both rows open the same place.
                GetActivity.rateApp(SettingActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // As on GetActivity: the flag raised before leaving for an outside screen is cleared when
        // this screen comes back.
        Utils.AdsOpenIntrestial = false;
    }
}
