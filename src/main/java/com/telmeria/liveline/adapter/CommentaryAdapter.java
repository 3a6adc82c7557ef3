/*
 * Shows CommentaryItem lines one row each, reading straight from the list it was given. It keeps
 * that list by reference, not as a copy, so whoever changes the list must call a notify method
 * before the rows change.
 */
package com.telmeria.liveline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmeria.liveline.R;
import com.telmeria.liveline.model.CommentaryItem;

import java.util.ArrayList;

/**
 * Binds CommentaryItem lines into commentary_row: the over number, and the ball's text or, for a
 * line that is not a ball, the commentary text.
 */
public class CommentaryAdapter extends RecyclerView.Adapter<CommentaryAdapter.CommentaryViewHolder> {

    /**
     * The caller's own list; its size is the row count and positions index into it directly.
     */
    private ArrayList<CommentaryItem> items;

    public CommentaryAdapter(ArrayList<CommentaryItem> items, Context context) {
        this.items = items;
    }

    public class CommentaryViewHolder extends RecyclerView.ViewHolder {
        TextView overNumber;
        TextView commentaryText;

        public CommentaryViewHolder(View v) {
            super(v);
            overNumber = v.findViewById(R.id.over_number);
            commentaryText = v.findViewById(R.id.commentary_text);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(CommentaryViewHolder holder, int position) {
        CommentaryItem item = items.get(position);
        holder.overNumber.setText(item.overNumber);
        // A ballCommentary that is not null is shown even when it is empty; only null falls back
        // to commentary, so a ball line holding "" shows a blank text.
        holder.commentaryText.setText(item.ballCommentary != null ? item.ballCommentary : item.commentary);
    }

    @Override
    public CommentaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is still
        // passed so the row's layout parameters are kept.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.commentary_row, parent, false);
        return new CommentaryViewHolder(v);
    }
}
