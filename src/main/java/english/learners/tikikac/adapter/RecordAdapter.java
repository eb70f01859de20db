/*
 * Shows each Record's name and file in an item_record row and sends taps on the row's remove
 * button to the host's Listener. The host can then call remove to drop the record from the shared
 * list and animate its row out. The list is the host's own object, held by reference, so both
 * sides see the same contents.
 */
package english.learners.tikikac.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import english.learners.tikikac.R;
import english.learners.tikikac.model.entity.Record;

import java.util.ArrayList;

/**
 * Saved recordings, each with a remove button.
 */
public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {
    Context context;
    ArrayList<Record> list;
    Listener listener;

    public RecordAdapter(Context context, ArrayList<Record> list, Listener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_record, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Record record = list.get(position);
        holder.tvName.setText(record.getName());
        holder.tvFile.setText(record.getFile());
        // Only the button gets a click listener; a tap elsewhere on the row does nothing.
        holder.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click_remove(record, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The record must be in the list: indexOf matches by equals and removes the first match. That
     * same index goes to notifyItemRemoved, so the rows after it shift up by one.
     */
    public void remove(Record record) {
        int position = list.indexOf(record);
        list.remove(position);
        notifyItemRemoved(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvFile;
        Button btnRemove;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvFile = itemView.findViewById(R.id.tvFile);
            btnRemove = itemView.findViewById(R.id.btnRemove);
        }
    }

    public interface Listener {
        void click_remove(Record record, int position);
    }
}
