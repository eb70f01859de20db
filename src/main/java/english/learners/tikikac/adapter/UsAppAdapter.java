/*
 * Shows each MoreApp's name and description in an item_us_app row. A tap builds the app's store
 * page address from its package name and hands it to the system with ACTION_VIEW, so the user
 * leaves for whichever app handles that address. No listener is involved: the adapter starts the
 * activity itself through the context it was given.
 */
package english.learners.tikikac.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import english.learners.tikikac.R;
import english.learners.tikikac.model.entity.MoreApp;

import java.util.ArrayList;

/**
 * The maker's apps; a tap opens the app's store page.
 */
public class UsAppAdapter extends RecyclerView.Adapter<UsAppAdapter.ViewHolder> {
    Context context;
    ArrayList<MoreApp> list;

    public UsAppAdapter(Context context, ArrayList<MoreApp> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_us_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MoreApp moreApp = list.get(position);
        holder.tvName.setText(moreApp.getName());
        holder.tvDescription.setText(moreApp.getDescription());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the package is appended, so the address is right only when getPackages
                // holds a bare package name.
                Uri uriUrl = Uri.parse("https://play.google.com/store/apps/details?id=" + moreApp.getPackages());
                // The intent names no target app; the system picks one that handles the address.
                context.startActivity(new Intent(Intent.ACTION_VIEW, uriUrl));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvDescription;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvDescription = itemView.findViewById(R.id.tvDescription);
        }
    }
}
