/*
 * Lists categories as rows, each showing the category name and a thumbnail that Glide loads from
 * the item's cat_thumb. Tapping a row while online opens TemplateActivity and passes it that
 * category's cat_data list and cat_name. The cat_data list is put as a Serializable under
 * "ARRAYLIST" inside a Bundle stored under "BUNDLE". Offline, the tap only shows a toast. The
 * adapter keeps the list reference it is given and reads it on every bind and tap.
 */
package galdafen.logomaker.esportdesigner.Api.Adapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import galdafen.logomaker.esportdesigner.Activity.Splash;
import galdafen.logomaker.esportdesigner.Api.MainActivity;
import galdafen.logomaker.esportdesigner.Api.Model.DataModel;
import galdafen.logomaker.esportdesigner.Api.TemplateActivity;
import galdafen.logomaker.esportdesigner.R;
import galdafen.logomaker.esportdesigner.newadsdemo.Utils;

public class AppAddDataAdapter extends RecyclerView.Adapter<AppAddDataAdapter.ViewHolder> {

    ArrayList<DataModel.Datum> list;
    MainActivity context;


    public AppAddDataAdapter(MainActivity context, ArrayList<DataModel.Datum> list) {
        this.list = list;
        this.context = context;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.display_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.txt_cat.setText(list.get(position).cat_name);

        Glide.with(context).load(list.get(position).cat_thumb).into(holder.cat_logo);

        // The listener reads list.get(position) when the row is tapped, using the position
        // captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared static flag is set on every tap, before the online check, so it is
                // set even when no activity is started.
                Splash.MainActAds = true;
                if (Utils.isOnline(context)) {

                    Intent i = new Intent(context, TemplateActivity.class);
                    Bundle args = new Bundle();
                    // TemplateActivity reads back exactly these keys, "BUNDLE" then "ARRAYLIST",
                    // and "cat_name"; renaming one side breaks the other.
                    args.putSerializable("ARRAYLIST", list.get(position).cat_data);
                    i.putExtra("BUNDLE", args);
                    i.putExtra("cat_name", list.get(position).cat_name);
                    Log.e("ARRAYLIST", "onClick: " + args);

                    context.startActivity(i);
                } else {
                    Toast.makeText(context, "Please connect internet", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per list element; an empty list shows no rows.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView cat_logo;
        TextView txt_cat;

        public ViewHolder(View itemView) {
            super(itemView);

            cat_logo = itemView.findViewById(R.id.cat_logo);
            txt_cat = itemView.findViewById(R.id.txt_cat);
        }
    }
}
