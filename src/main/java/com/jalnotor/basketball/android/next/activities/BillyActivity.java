/*
 * Screen that shows one stored article for a game score, found in Realm by the game score id
 * passed in the intent. It finishes at once if the intent lacks that id. The Realm instance opened
 * here lives as long as the activity and is closed in onDestroy. A like button plays an animation,
 * restyles its label and logs an event, once per activity instance.
 */
package com.jalnotor.basketball.android.next.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.models.realm.RealmGuardian;
import com.jalnotor.cyengine.models.realm.BillyArticle;
import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.perf.metrics.AppStartTrace;

import io.realm.Realm;

public class BillyActivity extends SportsActivity {

    /**
     * Intent extra key holding the game score id used to look up the article.
     */
    public static final String INTENT_GAMESCORE_ID = "INTENT_GAMESCORE_ID";

    @BindView(R.id.articleTitle) TextView articleTitle;
    @BindView(R.id.articleContent) TextView articleContent;
    @BindView(R.id.likeButton) View likeButton;
    @BindView(R.id.likeImage) LottieAnimationView likeImage;
    @BindView(R.id.likeButtonLabel) TextView likeButtonLabel;

    private Realm realm;

    /**
     * Kept only in memory, so a recreated activity shows the button as not liked again.
     */
    private boolean isLiked;

    public BillyActivity() {
        isLiked = false;
    }

    @Override int getLayoutId() {
        return R.layout.activity_billy;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.jalnotor.basketball.android.next.activities.BillyActivity");
        super.onCreate(savedInstanceState);

        // finish() does not end onCreate, so the else branch is what keeps the lookup from running
        // without an id.
        if (!getIntent().hasExtra(INTENT_GAMESCORE_ID)) {
            finish();
        }  else {
            realm = RealmGuardian.getRealm();

            String gameScoreId = getIntent().getStringExtra(INTENT_GAMESCORE_ID);

            // The lookup uses the Realm opened just above, which must stay open while the article
            // object is read.
            BillyArticle selectedArticle = RealmGuardian.getBillyArticleByGameScoreId(realm, gameScoreId);

            initActionBar(selectedArticle.getTitle());

            articleTitle.setText(selectedArticle.getTitle());
            // Renders the stored HTML markup in the content as styled text rather than raw tags.
            @SuppressWarnings("deprecation") Spanned content = Html.fromHtml(selectedArticle.getContent());
            articleContent.setText(content);

            sendEvent("EVENT_BILLY");
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // realm is only opened when the activity was started with a game score id
        if (realm != null) {
            realm.close();
        }
    }

    @OnClick(R.id.likeButton) void onLikeClick() {
        // The guard makes the animation, the restyling and the EVENT_BILLY_LIKE event happen at
        // most once per activity instance.
        if(!isLiked) {
            likeImage.playAnimation();
            isLiked = true;

            likeButtonLabel.setText(R.string.billy_like_success);
            likeButtonLabel.setTypeface(Typeface.DEFAULT_BOLD);
            likeButtonLabel.setTextColor(ContextCompat.getColor(this, R.color.favorite_yellow));

            sendEvent("EVENT_BILLY_LIKE");
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.jalnotor.basketball.android.next.activities.BillyActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.jalnotor.basketball.android.next.activities.BillyActivity");
        super.onStart();
    }
}
