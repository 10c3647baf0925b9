/*
 * Shows a grid of template thumbnails. Tapping one while online makes the activity's card visible
 * and downloads that template's JSON in a background AsyncTask. When the download finishes, the
 * JSON is parsed into list2 (one model with colours), stickerInfo and textinfo. The activity's
 * button then gets a listener that starts EditActivity with the first entry of each list, through
 * Utils.ClickWithAds. Each finished download replaces those three fields and the button's
 * listener, so the button always uses the most recently completed template. The tapped position is
 * kept in selectedPosition, and the whole grid is rebound so only that row is highlighted.
 */
package galdafen.logomaker.esportdesigner.Api.Adapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import galdafen.logomaker.esportdesigner.Activity.EditActivity;
import galdafen.logomaker.esportdesigner.Activity.Splash;
import galdafen.logomaker.esportdesigner.Api.Model.DataModel;
import galdafen.logomaker.esportdesigner.Api.Model.DataModel2;
import galdafen.logomaker.esportdesigner.Api.Model.StickerInfo;
import galdafen.logomaker.esportdesigner.Api.Model.TextInfo;
import galdafen.logomaker.esportdesigner.Api.Model.UrlUtils;
import galdafen.logomaker.esportdesigner.Api.TemplateActivity;
import galdafen.logomaker.esportdesigner.R;
import galdafen.logomaker.esportdesigner.newadsdemo.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubdataAdapter extends RecyclerView.Adapter<SubdataAdapter.viewholder> {



    ArrayList<DataModel.Datum.SubData> list;
    TemplateActivity context;
    /**
     * These two views belong to the hosting activity's layout, not to a row; every row's tap
     * drives the same button and card.
     */
    ImageView click;
    CardView cardclick;

    /**
     * Rebuilt by each successful parse and read later, when the activity's button is pressed.
     */
    ArrayList<StickerInfo> stickerInfo;
    ArrayList<TextInfo> textinfo;
    ArrayList<DataModel2> list2;

    ProgressDialog mProgressDialog;

    public SubdataAdapter(ArrayList<DataModel.Datum.SubData> list, TemplateActivity context, ImageView click, CardView cardclick) {
        this.list = list;
        this.context = context;
        this.click = click;
        this.cardclick = cardclick;

    }

    @Override
    public SubdataAdapter.viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logo_list2, parent, false);
        return new SubdataAdapter.viewholder(view);
    }

    /**
     * -1 means no row is selected, so initially every row gets the plain background.
     */
    private int selectedPosition = -1;

    @Override
    public void onBindViewHolder(SubdataAdapter.viewholder holder, final int position) {

        Glide.with(context).load(list.get(position).thumb).into(holder.thumb);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Offline taps still fall through to the selection update below, so the row is
                // highlighted even though nothing is downloaded.
                if (Utils.isOnline(context)) {
                    cardclick.setVisibility(View.VISIBLE);
                    // Each tap starts a new task. execute() runs tasks one at a time on
                    // AsyncTask's default serial executor, so rapid taps apply their results in
                    // tap order.
                    new JsonTask().execute(list.get(position).json_link);
                } else {
                    Toast.makeText(context, "Please connect internet", Toast.LENGTH_SHORT).show();
                }

                selectedPosition = position;
                // Rebinding every row is what clears the highlight from the previously selected
                // row.
                notifyDataSetChanged();
            }

            // A local class inside the listener, so it writes straight into the adapter's fields
            // and the captured click and cardclick views.
            class JsonTask extends AsyncTask<String, String, String> {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                /**
                 * Reads the whole response body line by line, appending "\n" after each line, and
                 * returns it. It returns null when the URL is malformed or any IOException occurs,
                 * including HTTP error statuses that make getInputStream throw.
                 */
                protected String doInBackground(String... params) {


                    HttpURLConnection connection = null;
                    BufferedReader reader = null;

                    try {
                        URL url = new URL(params[0]);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.connect();


                        InputStream stream = connection.getInputStream();

                        reader = new BufferedReader(new InputStreamReader(stream));

                        StringBuffer buffer = new StringBuffer();
                        String line = "";

                        while ((line = reader.readLine()) != null) {
                            buffer.append(line + "\n");


                        }

                        return buffer.toString();


                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                        try {
                            if (reader != null) {
                                reader.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Only reached after one of the exceptions above.
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);

                    // download failed, nothing to parse; the card goes, so its button cannot
                    // open an earlier template
                    if (result == null) {
                        cardclick.setVisibility(View.GONE);
                        return;
                    }
                    // A JSONException here is only printed; control still reaches the listener
                    // below, so the lists hold whatever was added before the failing key.
                    try {

                        // Always a single-element list holding the one model parsed from the
                        // top-level colours.
                        list2 = new ArrayList<>();

                        JSONObject json = new JSONObject(result);

                        DataModel2 model = new DataModel2();

                        model.background_color = json.getString("background_color");
                        model.outline_color = json.getString("outline_color");
                        // Fixed values, not read from the JSON.
                        model.outlineWidth = 5.8;
                        model.previewWidth = 3.8;

                        JSONArray jarray = json.getJSONArray("sticker_info");

                        stickerInfo = new ArrayList<>();

                        list2.add(model);

                        for (int i = 0; i < jarray.length(); i++) {

                            JSONObject jo = jarray.getJSONObject(i);

                            StickerInfo data = new StickerInfo();
                            // The JSON gives a relative image name; the full address is
                            // UrlUtils.StickerUrl followed by that name.
                            data.st_image = UrlUtils.StickerUrl + jo.getString("st_image");
                            data.logo_id = jo.getString("logo_id");
                            data.st_order = jo.getString("st_order");
                            // Every parsed sticker is marked swappable.
                            data.isSwap = true;

                            stickerInfo.add(data);

                        }

                        textinfo = new ArrayList<>();
                        JSONArray editjarray2 = json.getJSONArray("text_info");


                        // The string fields come from each JSON entry. The numeric layout fields
                        // and the "fonts/" folder prefix are the same constants for every entry.
                        for (int k = 0; k < editjarray2.length(); k++) {
                            TextInfo data = new TextInfo();
                            JSONObject jo2 = editjarray2.getJSONObject(k);

                            data.text_id = jo2.getString("text_id");
                            data.text = jo2.getString("text");
                            data.font_family = jo2.getString("font_family");
                            data.txt_color = jo2.getString("txt_color");
                            data.stroke_color = jo2.getString("stroke_color");
                            data.stroke_width = jo2.getString("stroke_width");
                            data.txt_order = jo2.getString("txt_order");
                            data.textScaleX = 5.9;
                            data.textScaleY = 5.6;
                            data.strokeWidth = 25.6;
                            data.titleAngle = 5.2;
                            data.fontSize = 0.1;
                            data.fontpath = "fonts/";
                            data.letterSpacing = 5.7;

                            Log.e("stroke_color", "onPostExecute: " + data.stroke_color);

                            textinfo.add(data);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // setOnClickListener replaces any earlier listener, so the button never keeps
                    // a previously loaded template.
                    click.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Splash.MainActAds = true;


                            if (Utils.isOnline(context)) {


                                // EditActivity is started only inside the ClickAds callback, so it
                                // opens only when Utils invokes that callback.
                                Utils.ClickWithAds(context, new Utils.InterClick() {
                                    @Override
                                    public void ClickAds() {
                                        Intent i = new Intent(context, EditActivity.class);
                                        // Only the first sticker, model and text entry are sent.
                                        // Each list must hold at least one element, otherwise
                                        // get(0) throws when the button is pressed.
                                        i.putExtra("st_image", stickerInfo.get(0).st_image);
                                        i.putExtra("outline_color", list2.get(0).outline_color);
                                        i.putExtra("background_color", list2.get(0).background_color);
                                        i.putExtra("stroke_color", textinfo.get(0).stroke_color);
                                        i.putExtra("fontpath", textinfo.get(0).fontpath);
                                        i.putExtra("font_family", textinfo.get(0).font_family);
                                        i.putExtra("txt_color", textinfo.get(0).txt_color);
                                        i.putExtra("isSwap", stickerInfo.get(0).isSwap);
                                        // outlineWidth is a double, so the receiving side must
                                        // read this extra as a double.
                                        i.putExtra("outline_width", list2.get(0).outlineWidth);
                                        context.startActivity(i);
                                    }
                                });

                            } else {
                                Toast.makeText(context, "Please connect internet", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                }

            }
        });

        holder.rl_main.setBackgroundResource(R.drawable.bg_rl_main);
        // Recycled views keep their old background, so both branches set it explicitly on every
        // bind.
        if (selectedPosition == position) {
            holder.rl_main.setBackgroundResource(R.drawable.btn_exit_no1);
        } else {
            holder.rl_main.setBackgroundResource(R.drawable.bg_rl_main);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class viewholder extends RecyclerView.ViewHolder {

        public ImageView thumb, click, frame;
        public LottieAnimationView animation_view;
        public TextView txtname;
        public ProgressBar progressBar;
        public CardView cardclick;
        public RelativeLayout rl_main;
        public RelativeLayout rl;

        public viewholder(View itemView) {
            super(itemView);

            // The row's thumbnail is the view with id img_logo.
            thumb = itemView.findViewById(R.id.img_logo);
            click = itemView.findViewById(R.id.click);

            animation_view = itemView.findViewById(R.id.animation_view);


            progressBar = itemView.findViewById(R.id.progr);
            rl_main = itemView.findViewById(R.id.rl_main);


            cardclick = itemView.findViewById(R.id.cardclick);
        }

    }



}
