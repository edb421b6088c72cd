/*
 * Builds each row in code as a padded ImageView and shows the drawable resource at the same index
 * of logos. Taps are reported by adapter position.
 */
package com.jalnotor.basketball.android.next.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnotor.basketball.android.next.interfaces.ITeamLogoListener;
import com.jalnotor.basketball.android.next.tools.UIHelper;

/**
 * Grid of the team logos. A tap hands the logo's index in the given array to the listener.
 */
public class TeamLogoAdapter extends RecyclerView.Adapter<TeamLogoAdapter.ViewHolder> {

    private static final int LOGO_SIZE_DP = 64;
    private static final int LOGO_PADDING_DP = 8;

    private ITeamLogoListener listener;
    private int[] logos;

    public TeamLogoAdapter(ITeamLogoListener listener, int[] logos) {
        this.listener = listener;
        this.logos = logos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        int size = (int) UIHelper.convertDpToPixel(LOGO_SIZE_DP, parent.getContext());
        int padding = (int) UIHelper.convertDpToPixel(LOGO_PADDING_DP, parent.getContext());
        // Row height is the logo size plus the padding on both sides. If the two values convert to
        // 128px and 16px, rows are 160px high, and the width fills the list.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size + 2 * padding));
        imageView.setPadding(padding, padding, padding, padding);

        final ViewHolder holder = new ViewHolder(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at click time instead of capturing it here, because the
                // holder is rebound to other positions after this call.
                listener.onTeamLogoSelected(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    /**
     * logos holds drawable resource ids, and itemView is the ImageView built in
     * onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(logos[position]);
    }

    @Override
    public int getItemCount() {
        return logos.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds nothing beyond itemView.
         */
        public ViewHolder(View v) {
            super(v);
        }
    }
}
