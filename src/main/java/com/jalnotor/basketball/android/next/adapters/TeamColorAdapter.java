/*
 * Each row is a TextView from a platform spinner layout, reused when one is passed in. It shows
 * the colour's name beside a square GradientDrawable filled with the parsed colour code. The
 * swatch size is converted from dp once in the constructor and reused for every row.
 */
package com.jalnotor.basketball.android.next.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnotor.basketball.android.next.models.TeamColor;
import com.jalnotor.basketball.android.next.tools.UIHelper;

import java.util.List;

/**
 * Spinner rows of the team colours: the colour name after a swatch of the colour. Positions follow
 * the list, so the caller maps a selected position back to the same list.
 */
public class TeamColorAdapter extends BaseAdapter {

    private static final int SWATCH_SIZE_DP = 20;

    private LayoutInflater inflater;
    private List<TeamColor> colors;
    private int swatchSize;

    public TeamColorAdapter(Context context, List<TeamColor> colors) {
        inflater = LayoutInflater.from(context);
        this.colors = colors;
        // Converted once here rather than per row; the cast drops any fraction of a pixel.
        swatchSize = (int) UIHelper.convertDpToPixel(SWATCH_SIZE_DP, context);
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public TeamColor getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindColorView(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindColorView(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bindColorView(int position, View convertView, ViewGroup parent, int layoutId) {
        // The cast requires the row layout's root to be a TextView, which holds for both platform
        // spinner layouts used here.
        TextView view = (TextView) (convertView == null ? inflater.inflate(layoutId, parent, false) : convertView);
        TeamColor teamColor = getItem(position);

        GradientDrawable swatch = new GradientDrawable();
        // Color.parseColor throws IllegalArgumentException for a code it cannot parse; it accepts
        // forms such as #RRGGBB and #AARRGGBB.
        swatch.setColor(Color.parseColor(teamColor.code));
        // setSize gives the drawable the intrinsic size that
        // setCompoundDrawablesWithIntrinsicBounds uses as its bounds.
        swatch.setSize(swatchSize, swatchSize);

        view.setText(teamColor.name);
        view.setCompoundDrawablesWithIntrinsicBounds(swatch, null, null, null);
        // The gap between swatch and text is half the swatch, rounded down; for example, a 41px
        // swatch gets a 20px gap.
        view.setCompoundDrawablePadding(swatchSize / 2);
        return view;
    }
}
