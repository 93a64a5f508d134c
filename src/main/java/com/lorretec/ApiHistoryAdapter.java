/*
 * Shows a list of strings as rows inflated from the API history item layout, prefixing the row
 * equal to selectedItem with a check mark. Row count and row text come from the public items list,
 * not from the list held by the ListAdapter base, so the rows follow whatever is put into items.
 * Each bind gives the row's name view and delete view their own click listener, carrying this
 * adapter, that row's string and an action code.
 */
package com.lorretec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;

import com.github.tvbox.osc.R;

import java.util.ArrayList;

public final class ApiHistoryAdapter extends ListAdapter<String, ApiHistoryViewHolder> {
    public final ArrayList<String> items = new ArrayList<>();
    public String selectedItem = "";
    public ItemSelectionListener listener = null;

    public ApiHistoryAdapter(ItemSelectionListener listener) {
        super(new StringDiffCallback());
        this.listener = listener;
    }

    @NonNull
    @Override
    public ApiHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dialog_api_history, parent, false);
        return new ApiHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ApiHistoryViewHolder holder, int position) {
        String item = items.get(position);
        // The match is by string equality, so if items holds duplicates of the selected value,
        // every copy is shown with the check mark.
        String displayText = selectedItem.equals(item) ? "\u221A " + item : item;
        ((TextView) holder.itemView.findViewById(R.id.tvName)).setText(displayText);

        // 0 selects the entry, 1 deletes it
        holder.itemView.findViewById(R.id.tvName).setOnClickListener(new HistoryItemClickListener(this, item, 0));
        holder.itemView.findViewById(R.id.tvDel).setOnClickListener(new HistoryItemClickListener(this, item, 1));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
