/*
 * Binds each Word to an item_search_word row and passes row taps to WordAdapterListener with the
 * word and its current adapter position. The adapter holds the host's list by reference, so the
 * host notifies it after changing that list.
 */
package english.learners.tikikac.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import english.learners.tikikac.R;
import english.learners.tikikac.model.entity.Word;

import java.util.ArrayList;

/**
 * Words with their type and meaning. Only a tap on the row is reported.
 */
public class SearchWordAdapter extends RecyclerView.Adapter<SearchWordAdapter.ViewHolder> {
    Context context;
    ArrayList<Word> list;
    WordAdapterListener listener;

    public SearchWordAdapter(Context context, ArrayList<Word> list, WordAdapterListener listener) {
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
        final Word word = list.get(position);
        holder.tvWord.setText(word.getWord());
        // Type and meaning share the second line, split by two spaces: type "n" and mean "cat"
        // show as "n  cat". A null part shows as "null" through string concatenation.
        holder.tvMean.setText(word.getType() + "  " + word.getMean());
        // Set again on each bind because holders are recycled; the captured word is the item of
        // this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time and is RecyclerView.NO_POSITION while the row
                // is being removed.
                listener.click_item(word, holder.getAdapterPosition());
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

    public interface WordAdapterListener {
        void click_item(Word word, int index);

        void click_like(Word word, int index);

        void click_phatam(Word word, int index);

        void check_filter(int index);
    }
}
