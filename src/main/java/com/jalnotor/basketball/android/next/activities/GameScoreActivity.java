/*
 * Shows one game's score in a single-column list, found in the current season by the game-day and
 * game-score ids passed in the intent. The activity closes itself when either id is missing or
 * does not resolve to a game. onCreate resolves the game and both teams, then setGameScoreAdapter
 * builds the adapter, attaches a scroll listener and sets up a transparent action bar in the home
 * team's color. As the list scrolls, onScrollChanged fades that bar and the status bar in.
 * openBoxScore forwards the same two ids to the box score screen.
 */
package com.jalnotor.basketball.android.next.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;

import butterknife.BindView;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.adapters.GameScoreAdapter;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballGameDay;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.models.GameScore;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.AddTrace;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.metrics.Trace;

public class GameScoreActivity extends SportsActivity
{

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	public static final String INTENT_GAMESCORE_ID = "INTENT_GAMESCORE_ID";
	public static final String INTENT_GAMEDAY_ID = "INTENT_GAMEDAY_ID";
	public static final String INTENT_MONEY_BONUS = "INTENT_MONEY_BONUS";

	@Override
	int getLayoutId()
	{
		return R.layout.activity_gamescore;
	}

	@Override
	@AddTrace(name = "onCreateTrace", enabled = true /* optional */)
	public void onCreate(Bundle savedInstanceState)
	{
		// The trace is stopped on both exits, the early return and the end of the method, so every
		// path closes it.
		Trace myTrace = FirebasePerformance.startTrace("onCreateTrace");
		AppStartTrace.setLauncherActivityOnCreateTime("com.jalnotor.basketball.android.next.activities.GameScoreActivity");
		// requestWindowFeature only takes effect before content is added to the window, so these
		// calls come ahead of super.onCreate.
		requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		enableTranslucentStatusBar();
		super.onCreate(savedInstanceState);

		// Both ids are needed for the lookups below; without either one the activity finishes and
		// returns before touching any view.
		if (!getIntent().hasExtra(INTENT_GAMEDAY_ID) || !getIntent().hasExtra(INTENT_GAMESCORE_ID))
		{
			this.finish();
			myTrace.stop();
			return;
		}

		initActionBar("");

		sendEvent("EVENT_GAMESCORE");

		// A span count of 1 makes the grid a plain single column.
		RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 1);
		recyclerView.setLayoutManager(layoutManager);

		// Init adapter
		BasketballSeason currentSeason = DataContainer.INSTANCE.getSeason();
		BasketballGameDay selectedGameDay = currentSeason.getGameDayById(getIntent().getStringExtra(INTENT_GAMEDAY_ID));
		// A finish() in either failing branch does not return early; control still reaches the
		// trace stop below.
		if (selectedGameDay != null)
		{
			GameScore selectedGamescore = selectedGameDay.getGameScoreById(getIntent().getStringExtra(INTENT_GAMESCORE_ID));
			if (selectedGamescore != null)
			{
				BasketTeam homeTeam = currentSeason.getTeamById(selectedGamescore.getHomeTeamId());
				BasketTeam awayTeam = currentSeason.getTeamById(selectedGamescore.getVisitorTeamId());
				setGameScoreAdapter(selectedGamescore, homeTeam, awayTeam);
			}
			else
			{
				this.finish();
			}
		}
		else
		{
			this.finish();
		}
		myTrace.stop();
	}

	public void setGameScoreAdapter(GameScore gameScore, BasketTeam homeTeam, BasketTeam awayTeam)
	{
		// The money bonus is optional and defaults to 0 when the extra is absent.
		GameScoreAdapter adapter = new GameScoreAdapter(gameScore, homeTeam, awayTeam,
				getIntent().getDoubleExtra(INTENT_MONEY_BONUS, 0));
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy)
			{
				super.onScrolled(recyclerView, dx, dy);

				// The offset is the list's distance from its top, which drives the action bar
				// fade.
				onScrollChanged(recyclerView.computeVerticalScrollOffset());
			}
		});
		// onScrollChanged reads this drawable on every scroll event.
		mActionBarBackgroundDrawable = initCustomTransparentActionBar(homeTeam.getColorAsInt());
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Clearing the listeners drops the anonymous listener, which holds a reference to this
		// activity.
		recyclerView.clearOnScrollListeners();
	}

	public void openBoxScore()
	{
		Intent intent = new Intent(this, BoxScoreActivity.class);
		// These literal keys match INTENT_GAMEDAY_ID and INTENT_GAMESCORE_ID, so the same ids pass
		// straight through.
		intent.putExtra("INTENT_GAMEDAY_ID", getIntent().getStringExtra("INTENT_GAMEDAY_ID"));
		intent.putExtra("INTENT_GAMESCORE_ID", getIntent().getStringExtra("INTENT_GAMESCORE_ID"));
		startActivity(intent);
	}

	private void onScrollChanged(int scrollY)
	{
		// Alpha grows at two thirds of the scroll offset. For example, 150 px gives 100 and 300 px
		// gives 200. From 384 px on, the result passes 255 and is clamped below; a negative offset
		// is clamped to 0.
		int newAlpha = (int) (scrollY / 1.5);
		if (newAlpha > 255)
		{
			newAlpha = 255;
		}
		else if (newAlpha < 0)
		{
			newAlpha = 0;
		}

		setActionBarDrawableOpacity(mActionBarBackgroundDrawable, newAlpha);
		// The status bar takes the drawable's current color so it matches the bar as it fades.
		setStatusBarColor(mActionBarBackgroundDrawable.getColor());
	}

	@Override
	protected void onResume()
	{
		// Records this activity's resume time before the base class runs.
		AppStartTrace.setLauncherActivityOnResumeTime("com.jalnotor.basketball.android.next.activities.GameScoreActivity");
		super.onResume();
	}

	@Override
	protected void onStart()
	{
		AppStartTrace.setLauncherActivityOnStartTime("com.jalnotor.basketball.android.next.activities.GameScoreActivity");
		super.onStart();
	}
}
