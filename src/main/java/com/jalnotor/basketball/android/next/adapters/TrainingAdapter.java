/*
 * Backs a list of training choices from a string array, each row showing the training's name and
 * an icon picked by its position. Rows are recycled through the view tag, so the child views are
 * looked up only when a row is first inflated.
 */
package com.jalnotor.basketball.android.next.adapters;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotor.basketball.android.next.R;

public class TrainingAdapter extends BaseAdapter {
	LayoutInflater inflater;
	String[]       trainings;

	public TrainingAdapter(Context context, String[] trainings) {
		inflater = LayoutInflater.from(context);
		this.trainings = trainings;
	}

	@Override
	public int getCount() {
		return trainings.length;
	}

	@Override
	public String getItem(int index) {
		return trainings[index];
	}

	@Override
	public long getItemId(int id) {
		// Ids equal positions, so they stay stable only while the array does not change.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with no parent, so layout parameters set on the root of item_training are
			// not applied.
			convertView = inflater.inflate(R.layout.item_training, null);
			holder.trainingImage = (ImageView) convertView.findViewById(R.id.trainingImage);
			holder.trainingName = (TextView) convertView.findViewById(R.id.trainingName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String trainingName = getItem(position);

		holder.trainingName.setText(trainingName);
		holder.trainingImage.setImageResource(getTrainingImageFromIndex(position));

		return convertView;

	}

	private class ViewHolder {
		ImageView trainingImage;
		TextView  trainingName;
	}

	@DrawableRes
	private int getTrainingImageFromIndex(int index) {
		// Icons follow array order: positions 0 to 3 get their own drawables, and any later
		// position shares the generic one.
		switch (index) {
			case 0:
				return R.drawable.ic_training_spa;
			case 1:
				return R.drawable.ic_training_day_off;
			case 2:
				return R.drawable.ic_training_intense;
			case 3:
				return R.drawable.ic_training_bootcamp;
			default:
				return R.drawable.ic_training;
		}
	}
}
