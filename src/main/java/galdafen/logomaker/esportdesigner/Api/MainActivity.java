/*
 * Shows a three-column grid of logo categories fetched by a POST to UrlUtils.BaseUrl, and switches
 * to an offline panel when there is no connection or the request fails. When offline, brodCarst
 * registers a NetworkChangeReceiver; once connectivity is reported, the receiver reloads the grid
 * with getData and, if Utils.LoadingAllData is still false, calls getAdsData. getAdsData posts to
 * a decrypted URL and copies the returned ad settings into static Utils fields, or blanks them,
 * then places a native or banner ad in the mediaadds area. The loadnative flag is shared by
 * getAdsData's callback and onResume, so ad placement happens at most once per activity instance.
 * One lazily created RequestQueue serves both requests and is stopped in onDestroy.
 */
package galdafen.logomaker.esportdesigner.Api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import galdafen.logomaker.esportdesigner.Api.Adapter.AppAddDataAdapter;
import galdafen.logomaker.esportdesigner.Api.Model.DataModel;
import galdafen.logomaker.esportdesigner.Api.Model.UrlUtils;
import galdafen.logomaker.esportdesigner.R;
import galdafen.logomaker.esportdesigner.newadsdemo.AESUtils;
import galdafen.logomaker.esportdesigner.newadsdemo.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    /**
     * getData gives this grid a new three-column GridLayoutManager and a new adapter on each
     * successful response.
     */
    RecyclerView rec;
    /**
     * getData replaces this list with a new one at the start of each call, so a response replaces
     * the grid's data rather than adding to it. An adapter that was set earlier keeps its own,
     * older list.
     */
    ArrayList<DataModel.Datum> list;
    /**
     * rl_main and no_internet are switched as a pair. Every branch that touches them leaves
     * exactly one of the two VISIBLE.
     */
    RelativeLayout rl_main;
    RelativeLayout no_internet;
    ImageView imgBack;
    TextView tryagain;
    Button cool;
    /**
     * Holds the receiver that brodCarst registered most recently. brodCarst unregisters it before
     * replacing it, and onDestroy unregisters it; it stays null while the screen starts online and
     * no offline tap has happened.
     */
    NetworkChangeReceiver brd;
    /** One queue for this screen's requests, stopped when the screen is destroyed. */
    RequestQueue queue;

    /**
     * Set to true just before an ad load starts, either in getAdsData's callback or in onResume.
     * Once it is true, neither place touches the ad views again.
     */
    private boolean loadnative=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        rec = findViewById(R.id.rec);
        imgBack = findViewById(R.id.imgBack);
        rl_main = findViewById(R.id.rl_main);
        no_internet = findViewById(R.id.no_internet);
        tryagain = findViewById(R.id.tryagain);


        imgBack.setOnClickListener(v -> {
            onBackPressed();
        });
        // When online at start, the screen fetches the grid directly. getAdsData is not called
        // here; it runs only from NetworkChangeReceiver.
        if (Utils.isOnline(this)) {
            {
                no_internet.setVisibility(View.GONE);
                rl_main.setVisibility(View.VISIBLE);
                getData();
            }
        } else {
            try {
                if (!Utils.isOnline(this)) {
                    // Registering the receiver lets a later connectivity broadcast bring back the
                    // grid without a tap.
                    brodCarst(MainActivity.this);
                }
                // The panels switch even if registration failed, because brodCarst swallows its
                // own exceptions.
                rl_main.setVisibility(View.GONE);
                no_internet.setVisibility(View.VISIBLE);

            }catch (Exception e)
            {

            }
        }

        // Each offline tap registers a new receiver in place of the one in brd.
        tryagain.setOnClickListener(v -> {
            // A tap while online fetches the grid directly and leaves any registered receiver in
            // place.
            if (Utils.isOnline(MainActivity.this)) {
                no_internet.setVisibility(View.GONE);
                rl_main.setVisibility(View.VISIBLE);
                getData();
            } else {
                try {
                    if (!Utils.isOnline(MainActivity.this)) {
                        brodCarst(MainActivity.this);
                    }
                    rl_main.setVisibility(View.GONE);
                    no_internet.setVisibility(View.VISIBLE);

                }catch (Exception e)
                {

                }
            }
        });

    }

    /**
     * Posts the form params below and fills the grid from the "data" array. Each call builds a new
     * list and a new adapter.
     */
    private void getData() {
        list=new ArrayList<>();
        // Volley delivers both listeners on the main thread, so they change views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, UrlUtils.BaseUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("RequestQueue","response: "+response);
                        try {
                            // A missing key or a wrong type throws, which the catch below handles.
                            // The grid then keeps whatever adapter it had, and list may keep the
                            // categories parsed before the failure.
                            JSONObject jsonObject=new JSONObject(response);
                            JSONArray data=jsonObject.getJSONArray("data");
                            DataModel dataModel=new DataModel();
                            dataModel.data=new ArrayList<>();
                            for (int i=0;i<data.length();i++)
                            {
                                JSONObject js=data.getJSONObject(i);
                                DataModel.Datum datum=new DataModel.Datum();
                                datum.cat_id=js.getString("cat_id");
                                // Server paths are joined to UrlUtils.ContentUrl by plain
                                // concatenation, with no separator added. For example, a cat_thumb
                                // of "a.png" becomes ContentUrl followed directly by "a.png". The
                                // same rule applies to logo, thumb and json_link below.
                                datum.cat_thumb=UrlUtils.ContentUrl+
                                        js.getString("cat_thumb");
                                datum.cat_name=js.getString("cat_name");
                                JSONArray cat_data=js.getJSONArray("cat_data");
                                datum.cat_data=new ArrayList<>();

                                // The datum is added before its cat_data is filled. It is the same
                                // object, so the sub-items added below still appear through
                                // dataModel.data.
                                dataModel.data.add(datum);

                                // Each entry in cat_data becomes one SubData with three full URLs.
                                // If any of the logo, thumb or json_link keys is missing, the
                                // whole response is abandoned.
                                for (int k=0;k<cat_data.length();k++)
                                {
                                    JSONObject object=cat_data.getJSONObject(k);
                                    DataModel.Datum.SubData subData=new DataModel.Datum.SubData();
                                    subData.logo=UrlUtils.ContentUrl+
                                            object.getString("logo");
                                    Log.e("frame", "aaa: " + subData.logo);
                                    subData.thumb=UrlUtils.ContentUrl+object.getString("thumb");
                                    subData.json_link=UrlUtils.ContentUrl+
                                            object.getString("json_link");
                                    Log.e("frame", "aaa: " + subData.json_link);
                                    datum.cat_data.add(subData);
                                }
                                // list gets one entry per category, in server order. A category
                                // whose cat_data is empty still appears.
                                list.add(datum);
                            }

                            Log.e("RequestQueue","list: "+list.size());

                            // The adapter is built only after the whole array has parsed. With
                            // three columns, 7 categories fill rows of 3, 3 and 1.
                            AppAddDataAdapter appAddDataAdapter = new AppAddDataAdapter(MainActivity.this, list);
                            rec.setLayoutManager(new GridLayoutManager(MainActivity.this, 3));
                            rec.setAdapter(appAddDataAdapter);
                        }catch (Exception e)
                        {
                            // Parse failures are only logged. The offline panel is not shown, so
                            // the user sees the earlier grid or an empty one.
                            Log.e("RequestQueue","e: "+e.getMessage());
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors switch to the offline panel, whose button tries again.
                Log.e("RequestQueue","onErrorResponse: "+error.getMessage());
                rl_main.setVisibility(View.GONE);
                no_internet.setVisibility(View.VISIBLE);
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params=new HashMap<>();
                params.put("appkey","APP_KEY_PLACEHOLDER");
                params.put("device","lone");
                params.put("ver","11");
                params.put("os","IOS");
                return params;
            }
        };
        // The queue is created on first use, so getData and getAdsData share it. onDestroy stops
        // it.
        if (queue == null) queue = Volley.newRequestQueue(this);
        queue.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Listens for Wi-Fi state and connectivity changes, in place of any receiver registered
     * before. Any exception during registration is swallowed.
     */
    public void brodCarst(Context activity) {

        try {
            // Unregistering the old receiver first keeps this method from leaving more than one of
            // its receivers registered. If unregistering throws, the old receiver stays in brd and
            // no new one is registered.
            if (brd != null) activity.unregisterReceiver(brd);
            brd = new NetworkChangeReceiver();
            final IntentFilter _filters = new IntentFilter();
            // The filter covers Wi-Fi on/off changes as well as general connectivity changes. One
            // network switch can therefore trigger onReceive more than once, and each run calls
            // getData.
            _filters.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            _filters.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // The receiver is registered on the passed context. onDestroy unregisters it through
            // the activity, which matches because every caller passes MainActivity.this.
            activity.registerReceiver(brd, _filters);
        } catch (Exception e) {

        }

    }
    /**
     * Fetches ad settings and stores them in static Utils fields, so the values outlive this
     * activity. The only caller is NetworkChangeReceiver, and only while Utils.LoadingAllData is
     * false.
     */
    public void getAdsData(final MainActivity activity) {


        if (queue == null) queue = Volley.newRequestQueue(activity);
        RequestQueue mRequestQueue = queue;
        // The constant is passed through AESUtils.decrypt. If decryption throws, the stack trace
        // is printed and the undecrypted text itself is used as the URL.
        String url = "53CF096A7892548C91F90E35C99C5044A4C8F7A55C22CC951F2A2AB747C5E91B";
        try {
            url = AESUtils.decrypt(url);
        } catch (Exception e) {
            e.printStackTrace();
        }


        StringRequest stringRequest = new StringRequest(Request.Method.POST, url
                , new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {


                try {
                    // A body that is not JSON, or a response with ads_status but without an int
                    // ads_second or a data object, throws JSONException. The empty catch then
                    // drops it before LoadingAllData is set, so the receiver calls getAdsData
                    // again on the next broadcast.
                    final JSONObject jsonObject = new JSONObject(response);

                    // When ads_status is absent, every ad id and colour field is blanked by the
                    // outer else branch.
                    if (jsonObject.has("ads_status")) {
                        String ads_status = jsonObject.getString("ads_status");
                        Utils.ads_status = ads_status;
                        Utils.Time_interval = jsonObject.getInt("ads_second");
                        JSONObject jsonObject_1 = jsonObject.getJSONObject("data");
                        // A non-empty redirect blanks every field and opens a VIEW intent on the
                        // store details URL, with the redirect value as the id. finish() does not
                        // stop this callback: parsing continues below, so if ads_status is "on"
                        // the fields are filled again from the same data, and ad placement may
                        // still run.
                        if (jsonObject_1.has("redirect")) {
                            if (!jsonObject_1.getString("redirect").equals("")) {
                                Utils.Google_Intertitial_Splash = "";
                                Utils.Google_App_open = "";
                                Utils.Google_App_open_Fail ="";
                                Utils.Google_App_open_splash ="";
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
                                startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://play.google.com/store/apps/details?id=" + jsonObject_1.getString("redirect"))));
                                finish();
                            }
                        }

                        if (jsonObject_1.has("ads_click")) {

                            // Ad_Count set here is overwritten a few lines later by the difference
                            // computed below.
                            Utils.Ad_Click = jsonObject_1.getInt("ads_click");
                            Utils.Ad_Count = Utils.Ad_Click;
                        }
                        if (jsonObject_1.has("ads_first_click_interstitial")) {
                            // The value is first checked as a string for emptiness and then read
                            // with getInt. A non-numeric string therefore throws JSONException.
                            if (!jsonObject_1.getString("ads_first_click_interstitial").equals("")) {
                                Utils.ads_first_click_interstitial= jsonObject_1.getInt("ads_first_click_interstitial");
                            }
                        }

                        // For example, an ads_click of 5 and an ads_first_click_interstitial of 2
                        // give an Ad_Count of 3. When either key is absent, its previous static
                        // value is used, so values from an earlier response or the Utils defaults
                        // carry over.
                        Utils.Ad_Count = Utils.Ad_Click-Utils.ads_first_click_interstitial;
                        // Only the exact lowercase "on" enables ads. Any other value, such as
                        // "On", takes the blanking branch.
                        if (ads_status.equals("on")) {

                            Utils.CheckOnOff = true;

                            // The keys below share one rule. A non-empty value overwrites its
                            // Utils field; an absent or empty value leaves the field as it was,
                            // which may be a value from an earlier response.
                            if (jsonObject_1.has("dialog")) {
                                String dialog = jsonObject_1.getString("dialog");
                                if (!dialog.equals("")) {
                                    Utils.dialog = dialog;
                                }
                            }
                            if (jsonObject_1.has("google_interstitial")) {
                                String google_interstitial = jsonObject_1.getString("google_interstitial");
                                if (!google_interstitial.equals("")) {
                                    Utils.Google_Intertitial = google_interstitial;
                                }
                            }

                            if (jsonObject_1.has("google_banner_fail")) {
                                String google_banner_fail = jsonObject_1.getString("google_banner_fail");
                                if (!google_banner_fail.equals("")) {
                                    Utils.Google_Banner_Fail = google_banner_fail;
                                }
                            }

                            if (jsonObject_1.has("google_interstitial_fail")) {
                                String google_interstitial_fail = jsonObject_1.getString("google_interstitial_fail");
                                if (!google_interstitial_fail.equals("")) {
                                    Utils.Google_Intertitial_Fail = google_interstitial_fail;
                                }
                            }

                            if (jsonObject_1.has("google_banner")) {
                                String google_banner = jsonObject_1.getString("google_banner");
                                if (!google_banner.equals("")) {
                                    Utils.Google_Banner = google_banner;
                                }
                            }
                            if (jsonObject_1.has("google_native")) {
                                String google_native = jsonObject_1.getString("google_native");
                                if (!google_native.equals("")) {
                                    Utils.Google_Native = google_native;
                                }
                            }
                            if (jsonObject_1.has("google_native_fail")) {
                                String google_native_fail = jsonObject_1.getString("google_native_fail");
                                if (!google_native_fail.equals("")) {
                                    Utils.Google_Native_Fail = google_native_fail;
                                }
                            }

                            if (jsonObject_1.has("google_native_banner")) {
                                String google_native_banner = jsonObject_1.getString("google_native_banner");
                                if (!google_native_banner.equals("")) {
                                    Utils.Google_Native_Banner = google_native_banner;
                                }
                            }
                            if (jsonObject_1.has("google_native_banner_fail")) {
                                String google_native_banner_fail = jsonObject_1.getString("google_native_banner_fail");
                                if (!google_native_banner_fail.equals("")) {
                                    Utils.Google_Native_Banner_Fail = google_native_banner_fail;
                                }
                            }


                            // Unlike the other keys, google_interstitial_splash is copied even
                            // when it is empty, so an empty value clears it.
                            if (jsonObject_1.has("google_interstitial_splash")) {
                                Utils.Google_Intertitial_Splash = jsonObject_1.getString("google_interstitial_splash");
                            }


                            if (jsonObject_1.has("google_interstitial_back")) {
                                String google_interstitial_back = jsonObject_1.getString("google_interstitial_back");
                                if (!google_interstitial_back.equals("")) {
                                    Utils.Google_Intertitial_Back = google_interstitial_back;
                                }
                            }
                            if (jsonObject_1.has("google_app_open_splash")) {
                                String google_app_open_splash = jsonObject_1.getString("google_app_open_splash");
                                if (!google_app_open_splash.equals("")) {
                                    Utils.Google_App_open_splash = google_app_open_splash;
                                }
                            }
                            if (jsonObject_1.has("google_app_open_splash_fail")) {
                                String google_app_open_splash_fail = jsonObject_1.getString("google_app_open_splash_fail");
                                if (!google_app_open_splash_fail.equals("")) {
                                    Utils.Google_App_open_splash_Fail = google_app_open_splash_fail;
                                }
                            }
                            if (jsonObject_1.has("google_app_open")) {
                                String google_app_open = jsonObject_1.getString("google_app_open");
                                if (!google_app_open.equals("")) {
                                    Utils.Google_App_open = google_app_open;
                                }
                            }
                            if (jsonObject_1.has("google_app_open_fail")) {
                                String google_app_open_fail = jsonObject_1.getString("google_app_open_fail");
                                if (!google_app_open_fail.equals("")) {
                                    Utils.Google_App_open_Fail = google_app_open_fail;
                                }
                            }
                            if (jsonObject_1.has("native_button_color")) {
                                String native_button_color = jsonObject_1.getString("native_button_color");
                                if (!native_button_color.equals("")) {
                                    Utils.native_button_color = native_button_color;
                                }
                            }
                            if (jsonObject_1.has("native_button_text_color")) {
                                String native_button_text_color = jsonObject_1.getString("native_button_text_color");
                                if (!native_button_text_color.equals("")) {
                                    Utils.native_button_text_color = native_button_text_color;
                                }
                            }
                            if (jsonObject_1.has("native_bg_color")) {
                                String native_bg_color = jsonObject_1.getString("native_bg_color");
                                if (!native_bg_color.equals("")) {
                                    Utils.native_bg_color = native_bg_color;
                                }
                            }

                            if (jsonObject_1.has("fb_interstitial")) {
                                String fb_interstitial = jsonObject_1.getString("fb_interstitial");
                                if (!fb_interstitial.equals("")) {
                                    Utils.FB_Interstitial = fb_interstitial;
                                }
                            }
                            if (jsonObject_1.has("fb_interstitial_back")) {
                                String fb_interstitial_back = jsonObject_1.getString("fb_interstitial_back");
                                if (!fb_interstitial_back.equals("")) {
                                    Utils.FB_Interstitial_Back = fb_interstitial_back;
                                }
                            }
                            if (jsonObject_1.has("fb_interstitial_splash")) {
                                String fb_interstitial_splash = jsonObject_1.getString("fb_interstitial_splash");
                                if (!fb_interstitial_splash.equals("")) {
                                    Utils.FB_Interstitial_Splash = fb_interstitial_splash;
                                }
                            }
                            if (jsonObject_1.has("fb_banner")) {
                                String fb_banner = jsonObject_1.getString("fb_banner");
                                if (!fb_banner.equals("")) {
                                    Utils.FB_Banner = fb_banner;
                                }
                            }
                            if (jsonObject_1.has("fb_native")) {
                                String fb_native = jsonObject_1.getString("fb_native");
                                if (!fb_native.equals("")) {
                                    Utils.FB_Native = fb_native;
                                }
                            }
                            if (jsonObject_1.has("fb_native_banner")) {
                                String fb_native_banner = jsonObject_1.getString("fb_native_banner");
                                if (!fb_native_banner.equals("")) {
                                    Utils.FB_Native_Banner = fb_native_banner;
                                }
                            }

                            // PreLoad runs only when dialog is not "on", "On" or "ON". Other
                            // casings, such as "oN", count as off. dialog keeps its earlier value
                            // when the key is absent.
                            if (!Utils.dialog.equals("on") && !Utils.dialog.equals("On") && !Utils.dialog.equals("ON")) {
                                Utils.PreLoad(MainActivity.this);
                            }

                            // Both native preloads run whenever ads are on, whatever dialog holds.
                            Utils.Nativeloadbig(MainActivity.this,true);
                            Utils.Nativeloadsmall(MainActivity.this,true);


                        } else {

                            // ads_status is present but is not "on", so every id and colour field
                            // is blanked. CheckOnOff and dialog are not reset and keep their
                            // earlier values.
                            Utils.Google_Intertitial_Splash = "";
                            Utils.Google_App_open = "";
                            Utils.Google_App_open_Fail ="";
                            Utils.Google_App_open_splash ="";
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

                        // This is the same blanking, for a response without ads_status.
                        // Utils.ads_status itself is not written on this path, so onResume sees
                        // its earlier value.
                        Utils.Google_Intertitial_Splash = "";
                        Utils.Google_App_open = "";
                        Utils.Google_App_open_Fail ="";
                        Utils.Google_App_open_splash ="";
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
                    // Once this is set, NetworkChangeReceiver no longer calls getAdsData.
                    Utils.LoadingAllData=true;
                    // Unlike onResume, this path does not check ads_status. With ads off,
                    // FB_Banner has just been blanked, so the native branch is taken and
                    // LOadBigNative is called.
                    if (!MainActivity.this.loadnative) {
                        if (Utils.isOnline(MainActivity.this)) {
                            MainActivity.this.findViewById(R.id.mediaadds).setVisibility(View.VISIBLE);
                            // An empty FB_Banner selects the native ad in adContainer; a non-empty
                            // one selects the banner in contentccc. In each case the other
                            // container is hidden.
                            if (Utils.FB_Banner.equals("")) {
                                MainActivity.this.findViewById(R.id.adContainer).setVisibility(View.VISIBLE);
                                MainActivity.this.findViewById(R.id.contentccc).setVisibility(View.GONE);
                                MainActivity.this.loadnative = true;
                                Utils.LOadBigNative(MainActivity.this, MainActivity.this.findViewById(R.id.adContainer), "small", MainActivity.this.findViewById(R.id.relative_banner), MainActivity.this.findViewById(R.id.mediaadds));
                            } else {
                                MainActivity.this.findViewById(R.id.adContainer).setVisibility(View.GONE);
                                MainActivity.this.findViewById(R.id.contentccc).setVisibility(View.VISIBLE);
                                MainActivity.this.loadnative = true;
                                Utils.LoadAppLovinBanner(MainActivity.this, MainActivity.this.findViewById(R.id.contentccc), MainActivity.this.findViewById(R.id.relative_banner), MainActivity.this.findViewById(R.id.mediaadds));
                            }
                        } else {
                            // Offline when the response arrives, so the ad area is hidden.
                            // loadnative stays false, which lets onResume try again later.
                            MainActivity.this.findViewById(R.id.mediaadds).setVisibility(View.GONE);
                        }
                    }

                    Utils.LoadingAllData=true;

                } catch (JSONException e) {

                }

            }
        }, new Response.ErrorListener() {
            // A failed request changes nothing. If LoadingAllData is still false, the next
            // connectivity broadcast calls getAdsData again.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("appkey", "ADS_APP_KEY_PLACEHOLDER");
                params.put("os", "android");
                params.put("ver", "7.6");
                // pkg_name carries this app's package name, read from the context when the request
                // body is built.
                params.put("pkg_name", getPackageName());
                params.put("device", "htc");
                return params;
            }
        };

        mRequestQueue.add(stringRequest);
        mRequestQueue.getCache().clear();

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Immersive mode is applied on every resume, before the ad check.
        hideSystemUI();

            // This check relies on ads_status and FB_Banner already held in Utils from an earlier
            // response. Once an ad has been placed, loadnative makes later resumes skip the whole
            // block.
            if (!loadnative) {
                if (Utils.isOnline(this)) {
                    if (Utils.ads_status.equals("on")) {
                        this.findViewById(R.id.mediaadds).setVisibility(View.VISIBLE);
                        if (Utils.FB_Banner.equals("")) {
                            findViewById(R.id.adContainer).setVisibility(View.VISIBLE);
                            findViewById(R.id.contentccc).setVisibility(View.GONE);
                            this.loadnative = true;
                            Utils.LOadBigNative(this, findViewById(R.id.adContainer), "small", findViewById(R.id.relative_banner), findViewById(R.id.mediaadds));
                        } else {
                            findViewById(R.id.adContainer).setVisibility(View.GONE);
                            findViewById(R.id.contentccc).setVisibility(View.VISIBLE);
                            this.loadnative = true;


                            Utils.LoadAppLovinBanner(this, findViewById(R.id.contentccc), findViewById(R.id.relative_banner), findViewById(R.id.mediaadds));

                        }



                    }else {
                        // ads_status is anything but "on", so the ad area is hidden. loadnative
                        // stays false, so a later resume or ad response can still place an ad.
                        this.findViewById(R.id.mediaadds).setVisibility(View.GONE);
                    }
                } else {
                    this.findViewById(R.id.mediaadds).setVisibility(View.GONE);
                }

            }

    }
    @Override
    protected void onDestroy() {
        // brd is unregistered only if brodCarst has set it. The queue is stopped so no further
        // requests are dispatched for this screen.
        if (brd != null) unregisterReceiver(brd);
        if (queue != null) queue.stop();
        super.onDestroy();
    }

    /**
     * API levels 12 to 18 hide only the navigation bar. API 19 and up also set IMMERSIVE_STICKY,
     * so a swipe shows the bars briefly and they hide again. API 11 and below get no flags.
     */
    public void hideSystemUI() {
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

    }

    // Reloads content (and ad config if not loaded yet) once connectivity returns.
    public class NetworkChangeReceiver extends BroadcastReceiver {
        boolean firstTime = true;

        @Override
        public void onReceive(final Context context, final Intent intent) {

            // The flag below is cleared on the first broadcast, and nothing else in this method
            // depends on it.
            try {
                if (firstTime) {
                    firstTime = false;
                }
                // isAvailable means a connection of that type is possible, not that it exists.
                // Utils.isOnline is therefore checked as well before anything reloads.
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // getNetworkInfo returns null on a device without that network type.
                if ((wifiInfo != null && wifiInfo.isAvailable()) || (mobileInfo != null && mobileInfo.isAvailable())) {
                    // If a network type is available but isOnline is false, the panels stay as
                    // they were.
                    if (Utils.isOnline(context)) {
                        if (!Utils.LoadingAllData) {
                            // Skipped once a response has parsed fully, so ad settings are
                            // normally fetched only once per process.
                            getAdsData(MainActivity.this);
                        }
                        rl_main.setVisibility(View.VISIBLE);
                        no_internet.setVisibility(View.GONE);
                        // getData runs on every qualifying broadcast. Because CONNECTIVITY_ACTION
                        // is a sticky broadcast, that can include one delivered right after
                        // registration.
                        getData();
                    }
                } else {
                    rl_main.setVisibility(View.GONE);
                    no_internet.setVisibility(View.VISIBLE);
                }


            } catch (Exception e) {

            }

        }
    }



}
