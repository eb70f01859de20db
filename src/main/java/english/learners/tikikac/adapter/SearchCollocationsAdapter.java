/*
 * Binds each Collocations item to an item_search_word row, with the word above the type, and
 * reports row taps through CollocationsAdapterListener along with the row's current position. The
 * list given to the constructor is kept by reference. The host must notify the adapter after
 * changing that list, or the rows and getItemCount fall out of step.
 */
package english.learners.tikikac.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import english.learners.tikikac.R;
import english.learners.tikikac.model.entity.Collocations;

import java.util.ArrayList;

/**
 * Collocations with their type. Only a tap on the row is reported.
 */
public class SearchCollocationsAdapter extends RecyclerView.Adapter<SearchCollocationsAdapter.ViewHolder> {
    Context context;
    ArrayList<Collocations> list;
    CollocationsAdapterListener listener;

    public SearchCollocationsAdapter(Context context, ArrayList<Collocations> list, CollocationsAdapterListener listener) {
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
        // Holders are reused, so the click listener is replaced on every bind to capture this
        // row's item.
        final Collocations collocations = list.get(position);
        holder.tvWord.setText(collocations.getWord());
        holder.tvMean.setText(collocations.getType());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, not at bind time, and is
                // RecyclerView.NO_POSITION if the row is mid-removal.
                listener.click_item(collocations, holder.getAdapterPosition());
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

    public interface CollocationsAdapterListener {
        void click_item(Collocations collocations, int index);

        void click_like(Collocations collocations, int index);

        void click_phatam(Collocations collocations, int index);

        void check_filter(int index);
    }
}
