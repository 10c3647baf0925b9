/*
 * Shows a palette of colour strings, with a picker icon at entry 0, and reports the tapped
 * position. Entry 0 shows a drawable, and every other entry is parsed as a colour and used as the
 * tile background. Clicks are handled by an anonymous listener set on each bind. It forwards the
 * bound position to the constructor's listener and records it in selectedPosition.
 */
package galdafen.logomaker.esportdesigner.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import galdafen.logomaker.esportdesigner.R;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    public Context context;
    OnItemClickListener listener;
    public ArrayList<String> colorlist;
    /**
     * -1 means no tile has been tapped yet. It is changed only in the click handler set during
     * binding.
     */
    int selectedPosition = -1;
    /**
     * Collects each distinct row view the adapter has bound.
     */
    List<View> itemViewList = new ArrayList<>();


    public ColorAdapter(Context context, ArrayList<String> colorlist, OnItemClickListener listener) {
        this.context = context;
        this.colorlist = colorlist;
        this.listener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(Integer integer);
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_list, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ColorViewHolder holder, final int position) {
        // Entry 0 is never parsed. Every other entry must be accepted by Color.parseColor, e.g.
        // "#FF0000", or binding throws.
        // A recycled holder may have shown the other kind of entry, so each kind clears the other's
        // image or colour.
        if (position == 0) {
            holder.imageView.setBackground(null);
            holder.imageView.setImageResource(R.drawable.color_pick);
        } else {
            holder.imageView.setImageDrawable(null);
            holder.imageView.setBackgroundColor(Color.parseColor(colorlist.get(position)));

        }
        // Each row is kept once, however often it is bound again.
        if (!itemViewList.contains(holder.itemView)) itemViewList.add(holder.itemView);
        // The listener captures position at bind time and is replaced on each rebind, so a row
        // that moves reports its new position only after it is bound again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constructor's listener is called without a null check, so it must be
                // non-null before any tap.
                listener.onItemClick(position);
                selectedPosition = position;
            }
        });
    }

    @Override
    public int getItemCount() {
        return colorlist.size();
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder  {
        public ImageView imageView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_sticker);

        }
    }
}
