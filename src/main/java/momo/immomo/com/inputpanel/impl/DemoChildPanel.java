/*
 * Sample child panel whose content is built on first show(). initLoad() creates a RecyclerView
 * with a four-column grid, fills a list with 100 labels from "Item 0" to "Item 99", and attaches
 * the list through the inner ItemAdapter. The adapter inflates one item layout per row and binds
 * each label into its TextView. ItemViewHolder caches that TextView lookup.
 */
package momo.immomo.com.inputpanel.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import momo.immomo.com.inputpanel.R;
import momo.immomo.com.inputpanel.base.BaseChildPanel;

public class DemoChildPanel extends BaseChildPanel {

    private RecyclerView recyclerView;
    private ItemAdapter adapter;


    public DemoChildPanel(Context context) {
        super(context);
    }

    public DemoChildPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DemoChildPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initLoad() {
        // The view is created in code rather than inflated, and it is added to this panel last so
        // that it fills the whole panel.
        recyclerView = new RecyclerView(getContext());

        // Four columns, so the 100 items form 25 rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        // Adapter changes don't alter the RecyclerView's own size, so it can skip re-measuring
        // itself on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);

        ArrayList<String> lists = new ArrayList<>();
        for (int j = 0; j < 100; j++) {
            lists.add("Item "+j);
        }
        adapter = new ItemAdapter(lists);
        recyclerView.setAdapter(adapter);


        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

        private ArrayList<String> items;

        public ItemAdapter(ArrayList<String> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates against the parent to get layout params, with attachToRoot false because
            // RecyclerView attaches the row itself.
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_input_child_panle_demo_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            String s = items.get(position);
            holder.textView.setText(s);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
        public class ItemViewHolder extends RecyclerView.ViewHolder{
            private TextView textView;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                // Looked up once per holder so binding doesn't repeat findViewById.
                textView = itemView.findViewById(R.id.demo_item_text);
            }
        }
    }

}
