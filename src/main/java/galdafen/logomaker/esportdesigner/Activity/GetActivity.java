/*
 * Runs the app's home screen: it asks for and stores a logo name, sends its buttons to the editor,
 * saved creations, settings, sharing, rating and the privacy page, and on back press offers a
 * rating dialog or an exit dialog. When online at start it waits one second and, unless
 * Splash.MainActAds shows an ad was already tried, loads a splash interstitial from Facebook or
 * AppLovin, falling back to Google when that load fails or, for AppLovin, has no unit id. Any tap
 * sets isbutton, which stops a late-loading ad from being shown. The unit ids and switches live in
 * static Utils fields that getAdsData fills from a server response. When the screen opens offline,
 * a connectivity receiver waits for a network and then runs the Play update check and, unless
 * Utils.LoadingAllData is set, that config fetch.
 */
package galdafen.logomaker.esportdesigner.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.safedk.android.internal.special.SpecialsBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import galdafen.logomaker.esportdesigner.Api.MainActivity;
import galdafen.logomaker.esportdesigner.R;
import galdafen.logomaker.esportdesigner.Sticker.StickerEditText;
import galdafen.logomaker.esportdesigner.Sticker.sharedPreference;
import galdafen.logomaker.esportdesigner.newadsdemo.AESUtils;
import galdafen.logomaker.esportdesigner.newadsdemo.PreloadDialog;
import galdafen.logomaker.esportdesigner.newadsdemo.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several static fields here (isbutton, savedLogoName) and in Splash and Utils belong to the
 * process, not to this instance, so their values carry over when the screen is created again.
 */
public class GetActivity extends AppCompatActivity {

    RelativeLayout get_started;
    ImageView privacy_policy,my_creation,share_app,rate_us,setting;
    /**
     * Elapsed-realtime stamp of the last back press that got through; it starts at 0, so the first
     * press after the device has been up longer than 800 ms always passes the debounce.
     */
    private long mLastClickTime;
    /**
     * sharedPreferences1 and editor are set only in onBackPressed, to the feedback_policy file;
     * rateDialog and feedbackDialog write through editor, so they rely on a back press having run
     * first, which is the only path here that opens them.
     */
    private SharedPreferences sharedPreferences,sharedPreferences1,sharedPreferences2;
    private SharedPreferences.Editor editor;

    /**
     * Static flag that every button and back press sets to true and that this class never sets
     * back to false; once set, the splash interstitial callbacks skip showing an ad that finishes
     * loading, so a user who has started moving through the app is not interrupted.
     */
    public static boolean isbutton=false;
    ReviewManager reviewManager;
    /**
     * Set by the star handlers in rateDialog: true only after the fifth star, which makes the rate
     * button start the in-app review instead of the feedback form. The rate button starts disabled
     * on each opening, so a star must be tapped again before the old value matters.
     */
    private boolean fiveStar = false;
    private ImageView materialButton;
    /**
     * Holds the most recent logo-name dialog; setTextDialog puts a new Dialog here on every call.
     */
    private Dialog dialog;
    public static boolean backclick=false;
    /**
     * Stored logo name, read once in onCreate; when it equals the empty string, onCreate opens the
     * name dialog straight away.
     */
    public static String savedLogoName;
    /**
     * Keeps the medium native ad to at most one request per instance; it turns true only when a
     * load starts, so onResume and the config response keep retrying while the device is offline
     * or ads_status is not on.
     */
    private boolean loadnative = false;
    public static boolean exitback=false;
    private TextView textViewLogoName;
    public sharedPreference shredprefernce;

    AppUpdateManager mAppUpdateManager;
    /**
     * Request code passed to startUpdateFlowForResult for the flexible update flow;
     * onActivityResult only hands results to the superclass and does not branch on it.
     */
    static final int RC_APP_UPDATE = 11;
    /**
     * Connectivity receiver, assigned only by brodCarst, which onCreate calls when the screen
     * opens offline; onDestroy unregisters it when it is not null.
     */
    NetworkChangeReceiver brd;
    /** The settings requests' queue, stopped when the screen is destroyed. */
    RequestQueue rQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get);

        // The splash interstitial is tried only when online at creation and only after a 1000 ms
        // delay, so a button or back press in that first second sets Splash.MainActAds and the
        // load never starts.
        if (Utils.isOnline(GetActivity.this)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Splash.MainActAds works as a once-only latch shared with other screens: the
                    // first runnable that sees it false flips it and picks a network. A non-empty
                    // Facebook splash id wins; otherwise AppLovin is tried, and its own empty-id
                    // case goes on to Google.
                    if (!Splash.MainActAds) {
                        Splash.MainActAds = true;
                        if (!Utils.FB_Interstitial_Splash.equals("")) {
                            LoadFacebook();
                        } else {
                            LoadApplovin();
                        }
                    }
                }
            }, 1000);
        }

        get_started=findViewById(R.id.get_started);

        privacy_policy=findViewById(R.id.privacy_policy);
        rate_us=findViewById(R.id.rate_us);
        share_app=findViewById(R.id.share_app);
        my_creation=findViewById(R.id.my_creation);
        setting=findViewById(R.id.setting);


        textViewLogoName = findViewById(R.id.textViewLogoName);
        materialButton = findViewById(R.id.materialButton);


        // The name is read back under the key name, the same key setTextDialog writes on save.
        shredprefernce = new sharedPreference(this);
        savedLogoName = shredprefernce.getString("name");

        if (savedLogoName.equals(""))
            setTextDialog(textViewLogoName.getText().toString());

        // The materialButton reopens the same dialog at any time; setTextDialog fills its field
        // from the stored name, not from the label.
        materialButton.setOnClickListener(v -> setTextDialog(textViewLogoName.getText().toString()));


        get_started.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Raised before the runtime permission prompt; onResume sets it back to false when
                // this screen returns to the foreground.
                Utils.AdsOpenIntrestial=true;

                // Both storage permissions go through one Permissions.check call; onGranted opens
                // the next screen, while the empty onDenied leaves the user here with nothing
                // opened.
                String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                };

                Permissions.check(GetActivity.this/*context*/, PERMISSIONS, null/*rationale*/, null/*options*/, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        // Marks the splash ad as handled and sets isbutton, so a splash
                        // interstitial that finishes loading after this tap is not shown on top of
                        // the next screen.
                        Splash.MainActAds = true;
                        isbutton=true;

                        // The launch of the editor screen sits inside the InterClick callback
                        // handed to Utils.ClickWithAds, so it happens only when Utils invokes that
                        // callback.
                        Utils.ClickWithAds(GetActivity.this, new Utils.InterClick() {
                            @Override
                            public void ClickAds() {
                                Intent intent = new Intent(GetActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                        });

                    }

                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {

                    }
                });




            }
        });

        privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets both splash flags before leaving, so no splash interstitial is shown over
                // the browser, then hands off to the static privacyPolicy.
                Splash.MainActAds = true;
                isbutton=true;
                privacyPolicy(GetActivity.this);

            }
        });

        rate_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Splash.MainActAds = true;
                isbutton=true;
                // rateApp raises AdsOpenIntrestial itself before starting the store page; the
                // flags set around it stop any pending splash ad.
                rateApp(GetActivity.this);

                Splash.MainActAds = true;
                isbutton=true;

            }
        });


        share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Splash.MainActAds = true;
                isbutton=true;
                // shareApp raises AdsOpenIntrestial itself, so leaving for the share target gives
                // the same flag state as the other outside links.
                shareApp(GetActivity.this);
            }
        });



        my_creation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Splash.MainActAds = true;
                isbutton=true;
                // Unlike get_started, this handler sets MainActAds and isbutton before the
                // permission check, so even a refused permission cancels a pending splash ad.
                Utils.AdsOpenIntrestial=true;

                String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                };

                Permissions.check(GetActivity.this/*context*/, PERMISSIONS, null/*rationale*/, null/*options*/, new PermissionHandler() {
                    @Override
                    public void onGranted() {

                        // Opening the saved-creations screen is likewise left to the callback that
                        // Utils.ClickWithAds invokes.
                        Utils.ClickWithAds(GetActivity.this, new Utils.InterClick() {
                            @Override
                            public void ClickAds() {
                                Intent intent = new Intent(GetActivity.this, MyCreationActivity.class);
                                startActivity(intent);
                            }
                        });


                        Splash.MainActAds = true;
                        isbutton=true;

                    }

                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
// permission denied, block the feature.

                    }
                });




            }
        });

        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Splash.MainActAds = true;
                isbutton=true;
                // Settings opens directly, with no storage permission check and no ClickWithAds
                // step.
                Intent intent = new Intent(GetActivity.this, SettingActivity.class);
                startActivity(intent);

            }
        });


        // Online at creation: check for a Play update now. Offline: register the connectivity
        // receiver, so the update check and the config fetch run once a network appears.
        if (Utils.isOnline(GetActivity.this)){
            updateview();

        }else {


            try {
                if (!Utils.isOnline(GetActivity.this)) {
                    brodCarst(GetActivity.this);
                }
            } catch (Exception e) {

            }



        }


    }
    public static void shareApp(Context context) {
        Utils.AdsOpenIntrestial = true;
        // The share text ends with this package's Play store listing; building the link from
        // getPackageName keeps it pointing at whatever application id the build uses.
        String pkg = context.getPackageName();

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "Its easy to download now Logo maker, Esports Logo maker share with friends. Try it Now!! : " + "https://play.google.com/store/apps/details?id=" + pkg);
        intent.setType("text/plain");
        context.startActivity(intent);

    }
    /**
     * Static, like shareApp, so the settings screen opens the same page.
     */
    public static void privacyPolicy(Context context) {
        // Any failure to start the viewer, such as no app handling the link, is caught and only
        // logged, so the tap then does nothing visible.
        try {
            Utils.AdsOpenIntrestial=true;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/"));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Static, like shareApp: opens this package's store page, which is also where the settings
     * screen's update row leads.
     */
    public static void rateApp(Context context) {
        Utils.AdsOpenIntrestial=true;

        // The market scheme is handled by the Play Store app; when no activity resolves it, the
        // catch below opens the same listing over http instead.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // To count with Play market backstack, After pressing back button,
        // to taken back to our application, we need to add following flags to intent.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // The fallback runs only on ActivityNotFoundException; if this second launch also
            // finds no handler, its exception is not caught here.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Immersive mode is applied again on every resume, so the system bars are hidden each time
        // the screen comes back.
        hideSystemUI();

        // Clears the flag that buttons, outside links and ad loads raise before taking the user
        // away; reaching onResume means the user is back on this screen.
        Utils.AdsOpenIntrestial=false;


        // Syncs the label with the stored name; the comparison ignores case, so with Wolf stored
        // and WOLF shown the label is not updated.
        if (!textViewLogoName.getText().toString().equalsIgnoreCase(shredprefernce.getString("name")))
            textViewLogoName.setText(shredprefernce.getString("name"));


        // Requests the medium native ad at most once per instance and only when online with
        // Utils.ads_status equal to on; otherwise the container is hidden, and because loadnative
        // stays false the check runs again on the next resume and in the config response.
        if (!loadnative) {
            if (Utils.isOnline(GetActivity.this)) {
                if (Utils.ads_status.equals("on")) {
                    findViewById(R.id.relative_adContainer).setVisibility(View.VISIBLE);

                    loadnative = true;
                    Utils.LOadBigNative(GetActivity.this, findViewById(R.id.adContainer), "medium",  findViewById(R.id.relative_medium),
                            (findViewById(R.id.relative_adContainer)));
                } else {
                    findViewById(R.id.relative_adContainer).setVisibility(View.GONE);
                }

            } else {
                findViewById(R.id.relative_adContainer).setVisibility(View.GONE);
            }
        }

    }

    public void hideSystemUI() {

        // API 12 to 18 get the plain hide-navigation flag; 19 and later add IMMERSIVE_STICKY,
        // which lets a swipe bring the bars back briefly before they hide again; API 11 and below
        // are left unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }


    }


    @Override
    public void onBackPressed() {

        // The splash flags are set before the debounce, so even a press that is then ignored stops
        // a pending splash interstitial.
        Splash.MainActAds = true;
        isbutton=true;
        // Presses less than 800 ms after the last one that got through are dropped. Example: one
        // accepted at 5000 ms, the next at 5600 ms gives 600 < 800 and returns; one at 5900 ms
        // gives 900 and goes on.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 800){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // feedback_policy/Feedback turns true after a five-star rating or a submitted comment;
        // until then an online back press shows the rate dialog, while offline presses and all
        // presses afterwards go straight to the exit dialog. Assigning editor here is what lets
        // the rate and feedback dialogs write that flag.
        sharedPreferences1 = getSharedPreferences("feedback_policy", MODE_PRIVATE);
        editor = sharedPreferences1.edit();

        Boolean Feedback = sharedPreferences1.getBoolean("Feedback", false);
        if (!Feedback) {
            if (Utils.isOnline(GetActivity.this)) {
                rateDialog();
            } else {
                ExitDialog();
            }
        }else {
            ExitDialog();
        }


    }

    public void ExitDialog(){

        // A new dialog with a custom layout is built on every call; setCancelable(true) lets back
        // or an outside tap close it like the no button.
        AlertDialog.Builder builder = new AlertDialog.Builder(GetActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);

        builder.setCancelable(true);

        View view = LayoutInflater.from(GetActivity.this).inflate(
                R.layout.exit_dialog,
                findViewById(R.id.layoutDialogContainer)
        );
        builder.setView(view);

        TextView no = view.findViewById(R.id.no);
        TextView yes = view.findViewById(R.id.yes);

        final AlertDialog alert11 = builder.create();
        alert11.show();

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finishAffinity closes this activity and the activities below it in the task that
                // share its affinity, so yes ends the app's visible screens rather than just this
                // one.
                finishAffinity();


            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert11.dismiss();
            }
        });
    }




    public void rateDialog() {
        // Opened only from onBackPressed, which has already set the editor this dialog writes
        // through.
        final Dialog dialog = new Dialog(GetActivity.this, R.style.UserDialog2);


        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.BOTTOM;
        // Clearing FLAG_DIM_BEHIND with and-not removes only that bit and leaves the other window
        // flags as they were, so the sheet sits at the bottom without darkening the screen.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_rate1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        final TextView btn_rate = dialog.findViewById(R.id.btn_rate);
        final TextView btn_lator = dialog.findViewById(R.id.btn_later);
        final ImageView close = dialog.findViewById(R.id.close);
        final ImageView imgEmoji = dialog.findViewById(R.id.imgEmoji);

        final ImageView star_1 = dialog.findViewById(R.id.star_1);
        final ImageView star_2 = dialog.findViewById(R.id.star_2);
        final ImageView star_3 = dialog.findViewById(R.id.star_3);
        final ImageView star_4 = dialog.findViewById(R.id.star_4);
        final ImageView star_5 = dialog.findViewById(R.id.star_5);

        // The rate button starts disabled and greyed; any star enables it, so the button never
        // acts before a rating is chosen.
        btn_rate.setEnabled(false);
        btn_rate.setBackgroundResource(R.drawable.fill_radius1);
        btn_rate.setTextColor(getResources().getColor(R.color.black));

        // Each star k enables the button, fills stars 1 to k, empties the rest and shows the
        // k-star face; stars 1 to 4 set fiveStar false and label the button FeedBack. Example:
        // star 3 fills stars 1 to 3 and leaves 4 and 5 empty.
        star_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                btn_rate.setEnabled(true);

                fiveStar = false;
                btn_rate.setBackgroundResource(R.drawable.fill_radius);
                btn_rate.setTextColor(getResources().getColor(R.color.white));

                imgEmoji.setImageResource(R.drawable.fill_1_star);
                star_1.setImageResource(R.drawable.fill_1_star);
                star_2.setImageResource(R.drawable.without_fill_2);
                star_3.setImageResource(R.drawable.without_fill_3);
                star_4.setImageResource(R.drawable.without_fill_4);
                star_5.setImageResource(R.drawable.without_fill_5);
                btn_rate.setText("FeedBack");
            }
        });
        star_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                btn_rate.setEnabled(true);

                fiveStar = false;
                btn_rate.setBackgroundResource(R.drawable.fill_radius);
                btn_rate.setTextColor(getResources().getColor(R.color.white));

                imgEmoji.setImageResource(R.drawable.fill_2_star);
                star_1.setImageResource(R.drawable.fill_1_star);
                star_2.setImageResource(R.drawable.fill_2_star);
                star_3.setImageResource(R.drawable.without_fill_3);
                star_4.setImageResource(R.drawable.without_fill_4);
                star_5.setImageResource(R.drawable.without_fill_5);
                btn_rate.setText("FeedBack");
            }
        });
        star_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                btn_rate.setEnabled(true);

                fiveStar = false;
                btn_rate.setBackgroundResource(R.drawable.fill_radius);
                btn_rate.setTextColor(getResources().getColor(R.color.white));

                imgEmoji.setImageResource(R.drawable.fill_3_star);
                star_1.setImageResource(R.drawable.fill_1_star);
                star_2.setImageResource(R.drawable.fill_2_star);
                star_3.setImageResource(R.drawable.fill_3_star);
                star_4.setImageResource(R.drawable.without_fill_4);
                star_5.setImageResource(R.drawable.without_fill_5);
                btn_rate.setText("FeedBack");
            }
        });
        star_4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                btn_rate.setEnabled(true);

                fiveStar = false;
                btn_rate.setBackgroundResource(R.drawable.fill_radius);
                btn_rate.setTextColor(getResources().getColor(R.color.white));

                imgEmoji.setImageResource(R.drawable.fill_4_star);
                star_1.setImageResource(R.drawable.fill_1_star);
                star_2.setImageResource(R.drawable.fill_2_star);
                star_3.setImageResource(R.drawable.fill_3_star);
                star_4.setImageResource(R.drawable.fill_4_star);
                star_5.setImageResource(R.drawable.without_fill_5);
                btn_rate.setText("FeedBack");
            }
        });
        star_5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                btn_rate.setEnabled(true);

                // Only the fifth star sets fiveStar and switches the label to Rate Us, which sends
                // the button down the store review path.
                fiveStar = true;
                btn_rate.setBackgroundResource(R.drawable.fill_radius);
                btn_rate.setTextColor(getResources().getColor(R.color.white));

                imgEmoji.setImageResource(R.drawable.fill_5_star);
                star_1.setImageResource(R.drawable.fill_1_star);
                star_2.setImageResource(R.drawable.fill_2_star);
                star_3.setImageResource(R.drawable.fill_3_star);
                star_4.setImageResource(R.drawable.fill_4_star);
                star_5.setImageResource(R.drawable.fill_5_star);
                btn_rate.setText("Rate Us");
            }
        });



        // Later dismisses and then calls finishAffinity, so it leaves the app like the exit
        // dialog's yes; close only dismisses and keeps the user on this screen.
        btn_lator.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                finishAffinity();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_rate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (fiveStar) {

                    // Marks feedback as given in feedback_policy, so future back presses skip this
                    // dialog, and then starts the in-app review.
                    editor.putBoolean("Feedback", true);
                    editor.apply();
                    editor.commit();
                    showRateApp();
                    // The local editor declared here shadows the field, so the RateAllow write
                    // goes to the RatingApps file while the field still points at feedback_policy.
                    SharedPreferences preference = getSharedPreferences("RatingApps", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preference.edit();
                    editor.putBoolean("RateAllow", true);
                    editor.apply();
                    editor.commit();
                    dialog.dismiss();
                } else {
                    // Ratings below five never reach the store: the dialog closes and the feedback
                    // form opens instead, and Feedback is set only if that form is submitted.
                    dialog.dismiss();
                    feedbackDialog();

                }
            }
        });

        dialog.show();

    }



    public void showRateApp() {
        // requestReviewFlow runs asynchronously; only a successful result yields the ReviewInfo
        // that launchReviewFlow needs, and a failure just shows an Error toast.
        reviewManager = ReviewManagerFactory.create(GetActivity.this);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = reviewManager.launchReviewFlow(GetActivity.this, reviewInfo);
                // The launch completion is ignored; the Play review API does not tell the app
                // whether a review was actually left.
                flow.addOnCompleteListener(task1 -> {

                });
            } else {

                Toast.makeText(GetActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }


    public void feedbackDialog() {
        // Comment form: the submit label turns the hover colour as soon as the field holds any
        // character and goes back to black when it is emptied.
        final Dialog dialog = new Dialog(GetActivity.this, R.style.UserDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_feedback1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txt_no = dialog.findViewById(R.id.txt_notnow);
        TextView txt_submit = dialog.findViewById(R.id.txt_submit);
        EditText edit_views = dialog.findViewById(R.id.edit_views);


        edit_views.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    txt_submit.setTextColor(getResources().getColor(R.color.black));

                } else {
                    txt_submit.setTextColor(getResources().getColor(R.color.hover));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });


        txt_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        txt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field only raises a toast and keeps the dialog open; whitespace counts
                // as text here because the length is checked without trimming.
                if (edit_views.getText().length() == 0) {

                    Toast.makeText(GetActivity.this, "Please Write Your Comment", Toast.LENGTH_SHORT).show();
                } else {

                    // Any non-empty comment marks Feedback true through the field editor, so later
                    // back presses go straight to the exit dialog.
                    editor.putBoolean("Feedback", true);
                    editor.apply();
                    editor.commit();

                    Toast.makeText(GetActivity.this, "Thank you for your helpful feedback", Toast.LENGTH_SHORT).show();

                    dialog.dismiss();

                }
            }
        });

        dialog.show();
    }

    public void LoadFacebook(){

        // Uses the Facebook splash unit id; onCreate reaches this method only when that id is not
        // empty.
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(this, Utils.FB_Interstitial_Splash);
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

                // Interstitial ad displayed callback
                Log.e("FFFBBBBB", "Interstitial ad displayed.");

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("FFFBBBBB", "Interstitial ad dismissed.");
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Interstitial ad failed to load

                Log.e("FFFBBBBB", "Interstitial ad failed to load: " + adError.getErrorMessage());

                // A Facebook load error goes on to the Google splash interstitial, which itself
                // does nothing when its unit id is empty.
                google_interstitial_splash_ADS();
            }

            @Override
            public void onAdLoaded(Ad ad) {


                // A loaded ad is dropped without being shown once any button or back press has set
                // isbutton.
                if (!isbutton){

                    // The preload dialog covers the 1500 ms before show() and is dismissed right
                    // after it.
                    PreloadDialog mProgressDialog = new PreloadDialog(GetActivity.this);

                    // Checks the whole process, not this activity. This keeps the ad, and the
                    // preload dialog that only the show dismisses, from appearing while the app
                    // is in the background.
                    if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        if (!mProgressDialog.isShowing()) {
                            mProgressDialog.show();
                        }
                        // The Facebook listener never lowers this flag again; it stays raised
                        // until onResume runs once the screen is back.
                        Utils.AdsOpenIntrestial = true;
                        // isbutton was checked before this delay, so a tap during the 1500 ms wait
                        // no longer stops the show.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                interstitialAd.show();

                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }

                            }
                        }, 1500);


                    }



                }

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("FFFBBBBB", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("FFFBBBBB", "Interstitial ad impression logged!");
            }
        };
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    public void LoadApplovin(){

        // An empty AppLovin unit id lowers AdsOpenIntrestial and skips straight to the Google
        // fallback.
        if (!Utils.AppLovin_Interstitial_Splash.equals("")) {


            Log.e("onAdLoaded: ", "vvvv");
            // The ad object is local, but the delayed runnable below captures it, which is how
            // showAd reaches it 1500 ms after loading.
            MaxInterstitialAd interstitialAd = new MaxInterstitialAd(Utils.AppLovin_Interstitial_Splash, this);
            interstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    Log.e("onAdLoaded: ", "aaaaa");

                    // Same gate as the Facebook path: a loaded ad is only shown while no button or
                    // back press has set isbutton.
                    if (!isbutton) {

                        PreloadDialog mProgressDialog = new PreloadDialog(GetActivity.this);

                        // Checks the whole process's lifecycle, so the dialog and ad are skipped
                        // while the app is in the background.
                        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                            if (!mProgressDialog.isShowing()) {
                                mProgressDialog.show();
                            }
                            Utils.AdsOpenIntrestial = true;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    interstitialAd.showAd();

                                    if (mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }

                                }
                            }, 1500);


                        }


                    }

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    Log.e("onAdLoaded: ", "cccc");
                    // Hiding, a failed load and a failed display all lower AdsOpenIntrestial; only
                    // a failed load moves on to Google.
                    Utils.AdsOpenIntrestial = false;
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    Log.e("onAdLoaded: ", "ddddd");
                    Utils.AdsOpenIntrestial = false;

                    // The Google splash interstitial is the last network tried after an AppLovin
                    // load failure.
                    google_interstitial_splash_ADS();
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                    Log.e("onAdLoaded: ", "eeee");

                    Utils.AdsOpenIntrestial = false;

                }
            });
            interstitialAd.loadAd();

        } else {
            Utils.AdsOpenIntrestial = false;

            google_interstitial_splash_ADS();
        }
    }

    public void google_interstitial_splash_ADS(){

        // The Google splash unit is the last fallback; with an empty id nothing is requested and
        // AdsOpenIntrestial stays as the caller left it.
        if (!Utils.Google_Intertitial_Splash.equals("")){

            AdRequest adRequest = new AdRequest.Builder().build();
            Utils.AdsOpenIntrestial = true;
            Log.e("aaaaa", "ADS_TYPE google_interstitial_splash_ADS");
            // Utils.OpenAllData is set as soon as a Google splash request starts, whether or not
            // it loads.
            Utils.OpenAllData=true;
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, Utils.Google_Intertitial_Splash, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    // The result is ignored entirely if this activity is below STARTED when the
                    // load finishes, so no dialog or callback is attached to a screen that is not
                    // visible.
                    if (GetActivity.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        Utils.AdsOpenIntrestial = true;
                        final PreloadDialog mProgressDialog1 = new PreloadDialog(GetActivity.this);
                        // Here the preload dialog is shown before the process-wide foreground
                        // test, which gates only the delayed show.
                        if (!isbutton ) {
                            if (!mProgressDialog1.isShowing()) {
                                mProgressDialog1.show();
                            }
                            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        // The ad is shown through
                                        // SpecialsBridge.interstitialAdShow, given the ad and this
                                        // activity, rather than by a direct show call.
                                        SpecialsBridge.interstitialAdShow(interstitialAd, GetActivity.this );

                                        if (mProgressDialog1.isShowing()) {
                                            mProgressDialog1.dismiss();
                                        }

                                    }
                                }, 1500);

                            }

                        }
                        // Registered after the delayed show is posted but before it runs, so
                        // dismissal or a failed show lowers AdsOpenIntrestial and closes a preload
                        // dialog that is still up.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Utils.AdsOpenIntrestial = false;
                                if (mProgressDialog1.isShowing()) {
                                    mProgressDialog1.dismiss();
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                                Utils.AdsOpenIntrestial = false;
                                if (mProgressDialog1.isShowing()) {
                                    mProgressDialog1.dismiss();
                                }
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }
                        });
                    }

                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.e("aaaa", "onAdFailedToLoad:google_interstitial_splash_ADS " + loadAdError.getMessage());
                    // A failed Google load lowers the flag; no other network is tried after it.
                    Utils.AdsOpenIntrestial = false;

                }
            });
        }
    }

    private void LoadGoogleInterstitialBack(){
        if (!Utils.Google_Intertitial_Back.equals("")){
            AdRequest adRequest = new AdRequest.Builder().build();
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, Utils.Google_Intertitial_Back, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);

                    PreloadDialog mProgressDialog = new PreloadDialog(GetActivity.this);

                    mProgressDialog.show();

                    if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                SpecialsBridge.interstitialAdShow(interstitialAd, GetActivity.this);

                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }

                            }
                        }, 1500);

                    }

                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            Utils.AdsOpenIntrestial = false;
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            dialog.dismiss();

                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            Utils.Time_Check = System.currentTimeMillis();
                            Utils.AdsOpenIntrestial = false;
                            Utils.Ad_Count = 0;

                            dialog.dismiss();


                        }

                    });
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);

                    dialog.dismiss();

                }
            });
        }else{
            dialog.dismiss();

        }
    }




    public void setTextDialog(String msg) {


        // Each call inflates a new dialog and attaches new listeners to its views.
        dialog = new Dialog(this, R.style.UserDialog);
        dialog.setContentView(R.layout.edit_text_dialogue);

        Button cancel = dialog.findViewById(R.id.btnCancelDialog);
        Button save = dialog.findViewById(R.id.btnAddTextSDialog);

        TextView txtsize = dialog.findViewById(R.id.txtsize);
        TextView maxmessage = dialog.findViewById(R.id.maxmessage);
        StickerEditText auto_fit_edit_text = dialog.findViewById(R.id.auto_fit_edit_text);

        // text from the layout, read before the saved name is filled in
        String name = auto_fit_edit_text.getText().toString().trim();

        // Prefills the field with the stored name, so an edit starts from the current value.
        auto_fit_edit_text.setText(shredprefernce.getString("name"));

        // savedLogoName is only assigned in onCreate. After a save in this dialog it still holds
        // the name read at startup.
        if (savedLogoName.equals("")) {
            maxmessage.setText("Please Enter Logo Name or Company name");
            maxmessage.setVisibility(View.VISIBLE);
        }

        if (name.isEmpty() || name.length()==0||name.equals("")){
            maxmessage.setText("Please Enter Logo Name or Company name");
            maxmessage.setVisibility(View.VISIBLE);
        }

        // The prompt is made visible here whatever the checks above found; the length check
        // further down then decides whether it shows when the dialog opens.
        maxmessage.setText("Please Enter Logo Name or Company name");
        maxmessage.setVisibility(View.VISIBLE);

        save.setOnClickListener(view -> {

            // Save checks the trimmed text: empty shows the prompt and keeps the dialog open; more
            // than 20 characters only toasts; otherwise it stores the name, updates the label and
            // closes. Example: Team Phoenix (12 characters) saves, while a 21-character name is
            // rejected.
            String userName = auto_fit_edit_text.getText().toString().trim();

            if (userName.isEmpty() || userName.length()==0||userName.equals("")){
                maxmessage.setText("Please Enter Logo Name or Company name");
                maxmessage.setVisibility(View.VISIBLE);
            }else {

                if (userName.length()>20){

                    Toast.makeText(this, "Text length should be maximum 20", Toast.LENGTH_SHORT).show();


                }else{
                    // Stored under "name", the key that onCreate and onResume read back through
                    // getString.
                    shredprefernce.putString("name", userName);
                    textViewLogoName.setText(userName);

                    if (textViewLogoName.getText().toString()!=null)
                        auto_fit_edit_text.setText(textViewLogoName.getText().toString());

                    dialog.dismiss();
                }

            }



        });
        // Cancel closes only when the home label already has text, so while it is empty the user
        // has to save a name to get past this dialog.
        cancel.setOnClickListener(view -> {

            if (!textViewLogoName.getText().toString().isEmpty()) {

                dialog.dismiss();

            }

        });


        // txtsize shows the untrimmed length, so Ab followed by a space counts as 3 even though
        // save would trim it to 2.
        txtsize.setText(String.valueOf(auto_fit_edit_text.getText().toString().length()));

        // Any trimmed length from 0 to 20 takes the first branch and hides the message; over 20
        // shows the length warning. Example: a stored 8-character name opens with no message below
        // the field.
        if (auto_fit_edit_text.getText().toString().trim().length()>=0 && auto_fit_edit_text.getText().toString().trim().length()<=20){

            maxmessage.setText("Text length should be maximum 20");
            maxmessage.setVisibility(View.GONE);
        }else if (auto_fit_edit_text.getText().toString().trim().length()>20){
            maxmessage.setText("Text length should be maximum 20");
            maxmessage.setVisibility(View.VISIBLE);
        }else if (txtsize.getText().toString().equals("0")){
            maxmessage.setText("Please Enter the Logo Name");
            maxmessage.setVisibility(View.VISIBLE);
        }

        txtsize.setText(String.valueOf(auto_fit_edit_text.getText().toString().length()));
        auto_fit_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Runs the opening check again on each change; when the trimmed text is empty, the
                // check at the end then shows the name prompt. Example: typing only spaces hides
                // the message in the first branch and shows the prompt in the last step.
                if (auto_fit_edit_text.getText().toString().trim().length()>=0 && auto_fit_edit_text.getText().toString().trim().length()<=20){

                    maxmessage.setText("Text length should be maximum 20");
                    maxmessage.setVisibility(View.GONE);
                }else if (auto_fit_edit_text.getText().toString().trim().length()>20){
                    maxmessage.setText("Text length should be maximum 20");
                    maxmessage.setVisibility(View.VISIBLE);
                }else if (txtsize.getText().toString().equals("0")){
                    maxmessage.setText("Please Enter the Logo Name");
                    maxmessage.setVisibility(View.VISIBLE);
                }

                // The counter is refreshed after the length checks, from the untrimmed text.
                txtsize.setText(String.valueOf(auto_fit_edit_text.getText().toString().length()));

                String userName = auto_fit_edit_text.getText().toString().trim();

                if (userName.isEmpty() || userName.length()==0||userName.equals("")){
                    maxmessage.setText("Please Enter Logo Name or Company name");
                    maxmessage.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });
        dialog.show();
    }


    private void updateview() {

        // Creates the manager once; later checks reuse it and its listener.
        if (mAppUpdateManager == null) mAppUpdateManager = AppUpdateManagerFactory.create(this);
        //registerListener
        mAppUpdateManager.registerListener(installStateUpdatedListener);

        // Requests the current update info.
        Task<AppUpdateInfo> appUpdateInfoTask = mAppUpdateManager.getAppUpdateInfo();
        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {

            // A flexible update starts only when Play reports one available and allows that type;
            // a download that has already finished goes straight to the install snackbar.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {

                try {
                    // Starts the Play flexible update dialog with RC_APP_UPDATE; the download then
                    // continues in the background and its progress arrives through
                    // installStateUpdatedListener.
                    mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, RC_APP_UPDATE);
                } catch (IntentSender.SendIntentException e) {

                    e.printStackTrace();
                }
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate();
            }
        });
    }

    /**
     * Shows the install snackbar when a flexible download completes and unregisters itself once
     * the install is reported done; other states are only logged.
     */
    InstallStateUpdatedListener installStateUpdatedListener = new
            InstallStateUpdatedListener() {
                @Override
                public void onStateUpdate(InstallState state) {
                    if (state.installStatus() == InstallStatus.DOWNLOADED) {
                        popupSnackbarForCompleteUpdate();
                    } else if (state.installStatus() == InstallStatus.INSTALLED) {
                        if (mAppUpdateManager != null) {
                            mAppUpdateManager.unregisterListener(installStateUpdatedListener);
                        }
                    } else {
                        Log.i("aaaaaaaa", "InstallStateUpdatedListener: state: " + state.installStatus());
                    }
                }
            };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void popupSnackbarForCompleteUpdate() {
        // LENGTH_INDEFINITE keeps it on screen until the user acts; it is attached to
        // coordinatorLayout_main.
        Snackbar snackbar = Snackbar.make(
                findViewById(R.id.coordinatorLayout_main),
                "New app is ready!",
                Snackbar.LENGTH_INDEFINITE);

        snackbar.setAction("Install", view -> {
            if (mAppUpdateManager != null) {
                // completeUpdate installs the downloaded update; for a flexible update Play
                // restarts the app to do it.
                mAppUpdateManager.completeUpdate();

            }
        });


        snackbar.setActionTextColor(getResources().getColor(R.color.colorAds));
        snackbar.show();
    }

    /**
     * Unregistered on every stop and registered again on restart, so a flexible download that
     * finishes meanwhile still brings the install prompt.
     */
    @Override
    protected void onStop() {
        if (mAppUpdateManager != null) {
            mAppUpdateManager.unregisterListener(installStateUpdatedListener);

        }
        super.onStop();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mAppUpdateManager != null) {
            mAppUpdateManager.registerListener(installStateUpdatedListener);
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver exists only if the screen opened offline, and the request queue only if a
        // config fetch ran; both are released before the activity goes.
        if (brd != null) unregisterReceiver(brd);
        if (rQueue != null) rQueue.stop();
        super.onDestroy();
    }
    public void brodCarst(Context context) {
        try {
            // Listens for Wi-Fi state and connectivity changes on the given context; any failure
            // to register is swallowed, and onCreate also ignores its own exceptions around this
            // call.
            brd = new NetworkChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(brd, filter);
        } catch (Exception unused) {
        }
    }

    /**
     * An inner class, so it can call this activity's updateview and getAdsData directly.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        boolean firstTime = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (firstTime) {
                    firstTime = false;
                }
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo dataNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                // Goes on only when the Wi-Fi or mobile network reports available and
                // Utils.isOnline agrees; otherwise the empty branch ignores the broadcast.
                if ((!(networkInfo != null && networkInfo.isAvailable()) && !(dataNetwork != null && dataNetwork.isAvailable())) || !Utils.isOnline(context)) {

                } else {




                    if (Utils.isOnline(context)) {
                        updateview();
                        // The config is fetched only while LoadingAllData is false. The update
                        // check runs on every qualifying broadcast.
                        if (!Utils.LoadingAllData) {
                            getAdsData(GetActivity.this);
                        }
                    }


                }
            } catch (Exception e) {
            }
        }
    }

    public void getAdsData(GetActivity activity) {

        // Created on first use and reused, so repeated broadcasts share one queue; onDestroy stops
        // it.
        if (rQueue == null) rQueue = Volley.newRequestQueue(activity);
        String packageUrl = "53CF096A7892548C91F90E35C99C5044A4C8F7A55C22CC951F2A2AB747C5E91B";
        try {
            // The endpoint is stored encrypted and decrypted with AESUtils; if decryption throws,
            // the request is built with the stored string unchanged.
            packageUrl = AESUtils.decrypt(packageUrl);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // POST to the config endpoint; Volley delivers the response on the main thread, which is
        // why the handler can touch views directly.
        StringRequest getRequest = new StringRequest(Request.Method.POST, packageUrl, response -> {
            try {

                JSONObject jsonObject = new JSONObject(response);
                // A response without ads_status counts as ads off: the final else blanks every
                // unit id. With it, ads_second must also be present, or getInt throws, the
                // JSONException is swallowed and LoadingAllData stays false, so the next
                // qualifying broadcast fetches again.
                if (jsonObject.has("ads_status")) {
                    Utils.ads_status = jsonObject.getString("ads_status");
                    Utils.Time_interval = jsonObject.getInt("ads_second");
                    JSONObject entryObject = jsonObject.getJSONObject("data");
                    String app_link;


                    // A non-empty redirect blanks all unit ids, opens the store page of the
                    // package named in redirect and finishes this screen.
                    if (entryObject.has("redirect")) {
                        if (!entryObject.getString("redirect").equals("")) {
                            Utils.Google_Intertitial_Splash = "";
                            Utils.Google_App_open = "";
                            Utils.Google_App_open_Fail = "";
                            Utils.Google_App_open_splash = "";
                            Utils.Google_App_open_splash_Fail = "";
                            Utils.Google_Banner = "";
                            Utils.Google_Native = "";
                            Utils.Google_Native_Fail = "";
                            Utils.Google_Native_Banner = "";
                            Utils.Google_Native_Banner_Fail = "";
                            Utils.Google_Intertitial = "";
                            Utils.Google_Intertitial_Fail = "";
                            Utils.Google_Intertitial_Back = "";
                            Utils.Google_Banner_Fail = "";
                            Utils.FB_Interstitial = "";
                            Utils.FB_Interstitial_Back = "";
                            Utils.FB_Interstitial_Splash = "";
                            Utils.FB_Banner = "";
                            Utils.FB_Native = "";
                            Utils.FB_Native_Banner = "";
                            Utils.native_button_color = "";
                            Utils.native_bg_color = "";
                            Utils.native_button_text_color = "";
                            app_link = entryObject.getString("redirect");

                            startActivity(new Intent(Intent.ACTION_VIEW)
                                    .setData(Uri.parse("https://play.google.com/store/apps/details?id=" + app_link)));
                            finish();

                        }

                    }

                    // ads_click seeds both the click limit and the running count; Ad_Count is then
                    // lowered by ads_first_click_interstitial. Example: ads_click 4 and
                    // ads_first_click_interstitial 1 give Ad_Count 3. Keys that are missing reuse
                    // whatever Utils already held.
                    if (entryObject.has("ads_click")) {
                        int adsClick = entryObject.getInt("ads_click");
                        Utils.Ad_Click = adsClick;
                        Utils.Ad_Count = adsClick;
                    }
                    if (entryObject.has("ads_first_click_interstitial")) {
                        // The string check skips an empty value; a non-empty value is read with
                        // getInt, which also accepts a numeric string such as 2 sent in quotes.
                        if (!entryObject.getString("ads_first_click_interstitial").equals("")) {
                            Utils.ads_first_click_interstitial = entryObject.getInt("ads_first_click_interstitial");
                        }
                    }

                    Utils.Ad_Count = Utils.Ad_Click - Utils.ads_first_click_interstitial;


                    // With ads on, each id below is copied only when its key exists and is not
                    // empty, so a blank key keeps the previous Utils value.
                    if (Utils.ads_status.equals("on")) {
                        Utils.CheckOnOff = true;
                        if (entryObject.has("dialog")) {
                            String dialog = entryObject.getString("dialog");
                            if (!dialog.equals("")) {
                                Utils.dialog = dialog;
                            }
                        }


                        if (entryObject.has("google_interstitial")) {
                            String google_interstitial = entryObject.getString("google_interstitial");
                            if (!google_interstitial.equals("")) {
                                Utils.Google_Intertitial = google_interstitial;
                            }
                        }

                        if (entryObject.has("google_banner_fail")) {
                            String google_banner_fail = entryObject.getString("google_banner_fail");
                            if (!google_banner_fail.equals("")) {
                                Utils.Google_Banner_Fail = google_banner_fail;
                            }
                        }
                        if (entryObject.has("google_interstitial_fail")) {
                            String google_interstitial_fail = entryObject.getString("google_interstitial_fail");
                            if (!google_interstitial_fail.equals("")) {
                                Utils.Google_Intertitial_Fail = google_interstitial_fail;
                            }
                        }



                        if (entryObject.has("google_banner")) {
                            String goo_banner = entryObject.getString("google_banner");
                            if (!goo_banner.equals("")) {
                                Utils.Google_Banner = goo_banner;
                            }
                        }


                        if (entryObject.has("google_native")) {
                            String google_native = entryObject.getString("google_native");
                            if (!google_native.equals("")) {
                                Utils.Google_Native = google_native;
                            }
                        }


                        if (entryObject.has("google_native_fail")) {
                            String google_native_fail = entryObject.getString("google_native_fail");
                            if (!google_native_fail.equals("")) {
                                Utils.Google_Native_Fail = google_native_fail;
                            }
                        }

                        if (entryObject.has("google_native_banner")) {
                            String google_native_banner = entryObject.getString("google_native_banner");
                            if (!google_native_banner.equals("")) {
                                Utils.Google_Native_Banner = google_native_banner;
                            }
                        }

                        if (entryObject.has("google_native_banner_fail")) {
                            String google_native_banner_fail = entryObject.getString("google_native_banner_fail");
                            if (!google_native_banner_fail.equals("")) {
                                Utils.Google_Native_Banner_Fail = google_native_banner_fail;
                            }
                        }


                        // Unlike the other keys, the Google splash id is copied even when empty,
                        // so a blank value turns off the Google splash fallback.
                        if (entryObject.has("google_interstitial_splash")) {
                            Utils.Google_Intertitial_Splash = entryObject.getString("google_interstitial_splash");
                        }
                        if (entryObject.has("google_interstitial_back")) {
                            String google_interstitial_back = entryObject.getString("google_interstitial_back");
                            if (!google_interstitial_back.equals("")) {
                                Utils.Google_Intertitial_Back = google_interstitial_back;
                            }
                        }




                        if (entryObject.has("google_app_open_splash")) {
                            String google_app_open_splash = entryObject.getString("google_app_open_splash");
                            if (!google_app_open_splash.equals("")) {
                                Utils.Google_App_open_splash = google_app_open_splash;
                            }
                        }

                        if (entryObject.has("google_app_open_splash_fail")) {
                            String google_app_open_splash_fail = entryObject.getString("google_app_open_splash_fail");
                            if (!google_app_open_splash_fail.equals("")) {
                                Utils.Google_App_open_splash_Fail = google_app_open_splash_fail;
                            }
                        }

                        if (entryObject.has("google_app_open")) {
                            String google_app_open = entryObject.getString("google_app_open");
                            if (!google_app_open.equals("")) {
                                Utils.Google_App_open = google_app_open;
                            }
                        }

                        if (entryObject.has("google_app_open_fail")) {
                            String google_app_open_fail = entryObject.getString("google_app_open_fail");
                            if (!google_app_open_fail.equals("")) {
                                Utils.Google_App_open_Fail = google_app_open_fail;
                            }
                        }

                        /*Native Button Color*/
                        if (entryObject.has("native_button_color")) {
                            String native_button_color = entryObject.getString("native_button_color");
                            if (!native_button_color.equals("")) {
                                Utils.native_button_color = native_button_color;
                            }
                        }
                        /*Native Button Text Color*/
                        if (entryObject.has("native_button_text_color")) {
                            String native_button_text_color = entryObject.getString("native_button_text_color");
                            if (!native_button_text_color.equals("")) {
                                Utils.native_button_text_color = native_button_text_color;
                            }
                        }
                        /*Native Background Color*/
                        if (entryObject.has("native_bg_color")) {
                            String native_bg_color = entryObject.getString("native_bg_color");
                            if (!native_bg_color.equals("")) {
                                Utils.native_bg_color = native_bg_color;
                            }
                        }

                        /*fb_interstitial*/
                        if (entryObject.has("fb_interstitial")) {
                            String fb_interstitial = entryObject.getString("fb_interstitial");
                            if (!fb_interstitial.equals("")) {
                                Utils.FB_Interstitial = fb_interstitial;
                            }
                        }
                        /*fb_interstitial_back*/
                        if (entryObject.has("fb_interstitial_back")) {
                            String fb_interstitial_back = entryObject.getString("fb_interstitial_back");
                            if (!fb_interstitial_back.equals("")) {
                                Utils.FB_Interstitial_Back = fb_interstitial_back;
                            }
                        }
                        /*fb_interstitial_splash*/
                        if (entryObject.has("fb_interstitial_splash")) {
                            String fb_interstitial_splash = entryObject.getString("fb_interstitial_splash");
                            if (!fb_interstitial_splash.equals("")) {
                                Utils.FB_Interstitial_Splash = fb_interstitial_splash;
                            }
                        }
                        /*fb_banner*/
                        if (entryObject.has("fb_banner")) {
                            String fb_banner = entryObject.getString("fb_banner");
                            if (!fb_banner.equals("")) {
                                Utils.FB_Banner = fb_banner;
                            }
                        }
                        /*fb_native*/
                        if (entryObject.has("fb_native")) {
                            String fb_native = entryObject.getString("fb_native");
                            if (!fb_native.equals("")) {
                                Utils.FB_Native = fb_native;
                            }
                        }
                        /*fb_native_banner*/
                        if (entryObject.has("fb_native_banner")) {
                            String fb_native_banner = entryObject.getString("fb_native_banner");
                            if (!fb_native_banner.equals("")) {
                                Utils.FB_Native_Banner = fb_native_banner;
                            }
                        }

                        // Utils.PreLoad runs unless dialog is on in one of these three spellings;
                        // any other casing, such as oN, takes the same path as off.
                        if (!Utils.dialog.equals("on") && !Utils.dialog.equals("On") && !Utils.dialog.equals("ON")) {
                            Utils.PreLoad(GetActivity.this);
                        }

                        // Native ads are preloaded in both sizes once the ids are in place.
                        Utils.Nativeloadbig(GetActivity.this, true);
                        Utils.Nativeloadsmall(GetActivity.this, true);


                    } else {

                        // An ads_status other than on blanks every unit id and colour, so each
                        // loader that compares its id with the empty string skips its request.
                        Utils.Google_Intertitial_Splash = "";
                        Utils.Google_App_open = "";
                        Utils.Google_App_open_Fail = "";
                        Utils.Google_App_open_splash = "";
                        Utils.Google_App_open_splash_Fail = "";
                        Utils.Google_Banner = "";
                        Utils.Google_Native = "";
                        Utils.Google_Native_Fail = "";
                        Utils.Google_Native_Banner = "";
                        Utils.Google_Native_Banner_Fail = "";
                        Utils.Google_Intertitial = "";
                        Utils.Google_Intertitial_Fail = "";
                        Utils.Google_Intertitial_Back = "";
                        Utils.Google_Banner_Fail = "";
                        Utils.FB_Interstitial = "";
                        Utils.FB_Interstitial_Back = "";
                        Utils.FB_Interstitial_Splash = "";
                        Utils.FB_Banner = "";
                        Utils.FB_Native = "";
                        Utils.FB_Native_Banner = "";
                        Utils.native_button_color = "";
                        Utils.native_bg_color = "";
                        Utils.native_button_text_color = "";

                    }



                } else {


                    Utils.Google_Intertitial_Splash = "";
                    Utils.Google_App_open = "";
                    Utils.Google_App_open_Fail = "";
                    Utils.Google_App_open_splash = "";
                    Utils.Google_App_open_splash_Fail = "";
                    Utils.Google_Banner = "";
                    Utils.Google_Native = "";
                    Utils.Google_Native_Fail = "";
                    Utils.Google_Native_Banner = "";
                    Utils.Google_Native_Banner_Fail = "";
                    Utils.Google_Intertitial = "";
                    Utils.Google_Intertitial_Fail = "";
                    Utils.Google_Intertitial_Back = "";
                    Utils.Google_Banner_Fail = "";
                    Utils.FB_Interstitial = "";
                    Utils.FB_Interstitial_Back = "";
                    Utils.FB_Interstitial_Splash = "";
                    Utils.FB_Banner = "";
                    Utils.FB_Native = "";
                    Utils.FB_Native_Banner = "";
                    Utils.native_button_color = "";
                    Utils.native_bg_color = "";
                    Utils.native_button_text_color = "";

                }
                // Marks the config as loaded, so later broadcasts still run the update check but
                // stop fetching the config.
                Utils.LoadingAllData = true;
                // Same native-ad block as onResume, so the ad can appear as soon as a fresh config
                // turns ads on, without waiting for another resume.
                if (!loadnative) {
                    if (Utils.isOnline(GetActivity.this)) {
                        if (Utils.ads_status.equals("on")) {
                            GetActivity.this.findViewById(R.id.relative_adContainer).setVisibility(View.VISIBLE);

                            loadnative = true;
                            Utils.LOadBigNative(GetActivity.this, GetActivity.this.findViewById(R.id.adContainer), "medium", GetActivity.this.findViewById(R.id.relative_medium),
                                    (GetActivity.this.findViewById(R.id.relative_adContainer)));
                        } else {
                            GetActivity.this.findViewById(R.id.relative_adContainer).setVisibility(View.GONE);
                        }

                    } else {
                        GetActivity.this.findViewById(R.id.relative_adContainer).setVisibility(View.GONE);
                    }
                }

                Utils.LoadingAllData = true;
            } catch (JSONException e) {
            }
        }, error -> {
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Sent as form fields of the POST body; pkg_name follows the running package,
                // while the other values are fixed.
                Map<String, String> map = new HashMap<>();
                map.put("appkey", "YOUR_APP_KEY");
                map.put("os", "android");
                map.put("ver", "7.6");
                map.put("pkg_name", getPackageName());
                map.put("device", "htc");
                return map;
            }
        };
        rQueue.add(getRequest);
        rQueue.getCache().clear();

    }


}
