/*
 * Binds each Culture in the list to an item_search_word row, with the word on top and the type
 * below, and hands row taps back to the host through CultureAdapterListener. The adapter keeps the
 * host's own list by reference. Any change the host makes to that list needs a notify call before
 * the rows and getItemCount match it again.
 */
package english.learners.tikikac.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import english.learners.tikikac.R;
import english.learners.tikikac.model.entity.Culture;

import java.util.ArrayList;

/**
 * Culture entries with their type. Only a tap on the row is reported.
 */
public class CultureAdapter extends RecyclerView.Adapter<CultureAdapter.ViewHolder> {
    Context context;
    ArrayList<Culture> list;
    CultureAdapterListener listener;

    public CultureAdapter(Context context, ArrayList<Culture> list, CultureAdapterListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_word, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Holders are recycled, so the click listener is set again on every bind and captures the
        // culture bound this time.
        final Culture culture = list.get(position);
        holder.tvWord.setText(culture.getWord());
        holder.tvMean.setText(culture.getType());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so it follows moves; it is
                // RecyclerView.NO_POSITION while the row is being removed.
                listener.click_item(culture, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvWord, tvMean;

        public ViewHolder(View itemView) {
            super(itemView);
            tvWord = itemView.findViewById(R.id.tvWord);
            tvMean = itemView.findViewById(R.id.tvMean);
        }
    }

    public interface CultureAdapterListener {
        void click_item(Culture culture, int index);

        void click_phatam(Culture culture, int index);

        void click_like(Culture culture, int index);

        void check_filter(int index);
    }
}
