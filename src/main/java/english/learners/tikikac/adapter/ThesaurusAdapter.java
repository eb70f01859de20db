/*
 * Binds each Thesaurus entry to an item_search_word row, with the word above the type. A tap on
 * the row goes to ThesaurusAdapterListener.click_item with the entry and its position at tap time.
 * The list is the host's own, held by reference, so the host must notify the adapter after
 * changing it.
 */
package english.learners.tikikac.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import english.learners.tikikac.R;
import english.learners.tikikac.model.entity.Thesaurus;

import java.util.ArrayList;

/**
 * Thesaurus entries with their type.
 */
public class ThesaurusAdapter extends RecyclerView.Adapter<ThesaurusAdapter.ViewHolder> {
    Context context;
    ArrayList<Thesaurus> list;
    ThesaurusAdapterListener listener;

    public ThesaurusAdapter(Context context, ArrayList<Thesaurus> list, ThesaurusAdapterListener listener) {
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
        final Thesaurus thesaurus = list.get(position);
        holder.tvWord.setText(thesaurus.getWord());
        holder.tvMean.setText(thesaurus.getType());
        // Set again on every bind because holders are recycled and must capture this row's entry,
        // not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the position at tap time and RecyclerView.NO_POSITION
                // while the row is being removed.
                listener.click_item(thesaurus, holder.getAdapterPosition());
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

    public interface ThesaurusAdapterListener {
        void click_item(Thesaurus thesaurus, int index);
    }
}
