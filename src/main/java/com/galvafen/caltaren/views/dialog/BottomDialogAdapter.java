/*
 * Binds a list of Item objects into RecyclerView rows inflated from item_dialog, showing each
 * item's getText() in the row's text view. A caller supplies the list through a constructor or
 * setList, and a click action through setViewClickAction. When a row is tapped and
 * ClickWrapper.canClick accepts the view, the action is handed the bound item and the tapped view
 * through ActionUtils.next.
 */
package com.galvafen.caltaren.views.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnViewNextAction;
import com.galvafen.caltaren.base.wrapper.ClickWrapper;
import com.galvafen.caltaren.views.R;

import java.util.ArrayList;
import java.util.List;

public class BottomDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before any list is set; lists passed in are stored by
     * reference, not copied.
     */
    private List<Item> list = new ArrayList<>();
    private Context context;
    private OnViewNextAction<Item> viewClickAction;

    public BottomDialogAdapter(Context context) {
        this.context = context;
    }

    public BottomDialogAdapter(Context context, List<Item> list) {
        this.context = context;
        this.list = list;
    }

    public void setViewClickAction(OnViewNextAction<Item> viewClickAction) {
        this.viewClickAction = viewClickAction;
    }

    /**
     * A null argument is ignored and the current list stays in place.
     */
    public void setList(List<Item> list) {
        if (list != null) {
            this.list = list;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_dialog, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder vh = (ViewHolder) viewHolder;
        Item item = list.get(position);
        vh.tv.setText(item.getText());
        // Set on every bind so a recycled row's listener refers to the item now at its position,
        // not one bound to that row earlier.
        vh.itemView.setOnClickListener(view -> {
            if (ClickWrapper.canClick(view)) {
                ActionUtils.next(viewClickAction, item, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }
    }

    public interface Item {
        String getText();
    }
}
