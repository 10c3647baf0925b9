/*
 * Shows a list of asset paths as image tiles and reports which path was tapped. Each bound row
 * carries its path as its view tag. The adapter itself is the click listener on every row, so a
 * tap reads the tag back and passes it to the registered OnItemClickListener.
 */
package galdafen.logomaker.esportdesigner.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import galdafen.logomaker.esportdesigner.Model.DrawBitmap;
import galdafen.logomaker.esportdesigner.R;

public class Adapter1 extends RecyclerView.Adapter<Adapter1.viewHolder> implements View.OnClickListener {
    public OnItemClickListener listener = null;
    public String[] strArrayList;
    public Context context;

    public static class viewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public viewHolder(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.item_sticker);
        }
    }

    /**
     * The array is kept by reference, so getItemCount and binding always read the caller's current
     * array.
     */
    public Adapter1(String[] myDataset, Context context) {
        this.strArrayList = myDataset;
        this.context = context;
    }

    @Override
    public Adapter1.viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_list, parent, false);
        viewHolder vh = new viewHolder(v);
        // One adapter instance handles clicks for all rows, and the row's identity comes only from
        // the tag set in onBindViewHolder.
        v.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(viewHolder holder, int position) {
        DrawBitmap.loadAssetInto(context, strArrayList[position], holder.imageView);
        // The tag is rewritten on every bind, so a recycled row reports the path it now shows.
        holder.itemView.setTag("" + strArrayList[position]);
    }

    @Override
    public int getItemCount() {
        return strArrayList.length;
    }

    @Override
    public void onClick(View view) {
        // With no listener registered, taps are ignored.
        OnItemClickListener onItemClickListener = this.listener;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, (String) view.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String value);
    }
}
