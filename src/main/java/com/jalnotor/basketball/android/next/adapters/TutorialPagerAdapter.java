/*
 * Pages through a fixed five-step tutorial, building each page from the view_tutorial layout. Each
 * page takes its title and text by position from two string arrays and gets an image chosen by
 * position. Pages are added to the container when created and removed when destroyed. The view
 * itself serves as the key object that ViewPager matches back to its page.
 */
package com.jalnotor.basketball.android.next.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotor.basketball.android.next.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class TutorialPagerAdapter extends PagerAdapter {

	/**
	 * Both string arrays must hold at least this many entries, or instantiateItem throws on the
	 * missing index.
	 */
	public static final int PAGES_COUNT = 5;
	private String[] titles;
	private String[] contents;
	private LayoutInflater inflater;
	private final Target target = new Target() {
		@Override
		public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

		}

		@Override
		public void onBitmapFailed(Drawable errorDrawable) {

		}

		@Override
		public void onPrepareLoad(Drawable placeHolderDrawable) {

		}
	};

	public TutorialPagerAdapter(Context context) {
		inflater = LayoutInflater.from(context);

		titles = context.getResources().getStringArray(R.array.tutorial_titles);
		contents = context.getResources().getStringArray(R.array.tutorial_content);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = inflater.inflate(R.layout.view_tutorial, null);

		((TextView) view.findViewById(R.id.tutorialTitle)).setText(titles[position]);
		((TextView) view.findViewById(R.id.tutorialContent)).setText(contents[position]);
		((ImageView) view.findViewById(R.id.tutorialImage)).setImageResource(getTutorialImage(position));

		container.addView(view);

		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return PAGES_COUNT;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	private int getTutorialImage(int position)
	{
		// Page 0 and any position outside 1 to 4 get tutorial1, while positions 1 to 4 get
		// tutorial2 to tutorial5.
		return position == 1? R.drawable.tutorial2 : position == 2? R.drawable.tutorial3  :
			   position == 3? R.drawable.tutorial4 : position == 4? R.drawable.tutorial5 : R.drawable.tutorial1 ;
	}
}
