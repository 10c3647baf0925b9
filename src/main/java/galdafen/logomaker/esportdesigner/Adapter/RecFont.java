/*
 * Previews a sample text in each font file from assets and highlights the chosen font. Each row
 * carries two tags: the font path as its plain tag and its position under the R.string.app_name
 * key. The adapter is the click listener for all rows. On a tap it reads both tags back, updates
 * selectedPosition, notifies the RecFontInterface and redraws so the highlight moves.
 */
package galdafen.logomaker.esportdesigner.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import galdafen.logomaker.esportdesigner.R;

public class RecFont extends RecyclerView.Adapter<RecFont.RecFontChild> implements View.OnClickListener  {
    public Context context;
    public String[] fontArrayList;
    public RecFontInterface listener = null;
    /**
     * Starts at 0, so the first font is highlighted before any tap.
     */
    public int selectedPosition = 0;
    /**
     * The same text is shown in every row, each in its own font.
     */
    public String text;

    @Override
    public void onClick(View v) {
        // Without a registered listener, a tap changes neither the selection nor the highlight.
        if (listener != null) {
            // The position tag is stored as a string, for example "3", so it is parsed back here
            // to the int 3.
            selectedPosition = Integer.parseInt("" + v.getTag(R.string.app_name));
            listener.onFontSelected(v, (String) v.getTag(), selectedPosition);
            // Rebinding every row clears the old highlight and draws the new one.
            notifyDataSetChanged();
        }
    }

    public class RecFontChild extends RecyclerView.ViewHolder {
        public TextView itemtxt;

        public RecFontChild(View v) {
            super(v);
            itemtxt = (TextView) v.findViewById(R.id.item_txt);
        }
    }

    public RecFont(String[] myDataset, Context mContext, String txt) {
        text = txt;
        context = mContext;
        fontArrayList = myDataset;
    }

    @Override
    public RecFontChild onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font_list, parent, false);
        RecFontChild vh = new RecFontChild(v);
        v.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecFontChild holder, final int position) {

        holder.itemtxt.setText(text);
        // A Typeface is created from the asset on every bind, so each entry must name a font file
        // inside assets.
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), fontArrayList[position]);
        holder.itemtxt.setTypeface(myTypeface);
        holder.itemView.setTag("" + fontArrayList[position]);
        holder.itemView.setTag(R.string.app_name, position + "");
        // Both branches set the background and the text colour, because a recycled row may still
        // carry the other state.
        if (selectedPosition == position) {
            holder.itemtxt.setBackgroundResource(R.drawable.font_rounded_layout);
            holder.itemtxt.setTextColor(context.getColor(R.color.white));
        } else {
            holder.itemtxt.setBackgroundResource(R.drawable.font_rounded_white_bg);
            holder.itemtxt.setTextColor(context.getColor(R.color.txt_normal));
        }

    }

    @Override
    public int getItemCount() {
        return fontArrayList.length;
    }

    public void setRecFontInterface(RecFontInterface fontInterface) {
        this.listener = fontInterface;
    }

    public interface RecFontInterface {
        void onFontSelected(View view, String font, int position);
    }


}
