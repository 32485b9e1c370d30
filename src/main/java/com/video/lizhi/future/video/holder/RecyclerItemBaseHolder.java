package com.video.lizhi.future.video.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The common base of the app's list view holders. */
public class RecyclerItemBaseHolder extends RecyclerView.ViewHolder {

    public RecyclerItemBaseHolder(View itemView) {
        super(itemView);
    }
}
