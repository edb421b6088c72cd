package com.jalnotor.basketball.android.next.views;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;

/**
 * This is a fancy class which enhances {@link FloatingActionButton} in order to add some
 * animations.
 */
public class FabulousFab extends FloatingActionButton {

    /** The global animation duration. */
    private static final int ANIMATION_DURATION = 200;

    /** Do we consider this {@link FabulousFab} hidden or not. */
    private boolean isHidden = false;

    /** Simple constructor to use when creating a view from code. */
    public FabulousFab(Context context) {
        super(context);
    }

    /** Constructor that is called when inflating a view from XML. */
    public FabulousFab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Perform inflation from XML and apply a class-specific base style. */
    public FabulousFab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Here we override the default {@link FloatingActionButton#hide()} to make a fancy animation.
     */
    @Override
    public void hide() {
        this.isHidden = true;
        // super.hide() is not called, so the button stays VISIBLE and clickable. It only slides
        // down by 300 pixels.
        animate().setDuration(ANIMATION_DURATION).translationY(300);
    }

    /**
     * Here we override the default {@link FloatingActionButton#show()} to make a fancy animation.
     */
    @Override
    public void show() {
        // hide() never sets GONE, but something else might. Visibility is restored so the slide
        // back is seen.
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }

        this.isHidden = false;
        // animate() returns the same animator each time. A start delay or interpolator left by the
        // scale methods also applies to this animation.
        animate().setDuration(ANIMATION_DURATION).translationY(0);
    }

    /**
     * Shows the button with a scale animation.
     */
    public void showWithScale() {
        show();

        // Reset scale
        setScaleX(0);
        // Scale starts at 0 so the button grows from nothing. It runs for 400 ms after a 350 ms
        // delay, with a slight overshoot past full size.
        setScaleY(0);

        // Make fancy animation
        animate()
            .setDuration(ANIMATION_DURATION * 2)
            .setStartDelay(350)
            .scaleX(1)
            .scaleY(1)
            .setInterpolator(new OvershootInterpolator());
    }

    /**
     * Hides the button with a scale animation.
     */
    public void hideWithScale() {
        // Make fancy animation
        animate()
            .setDuration(ANIMATION_DURATION * 2)
            .setStartDelay(350)
            .scaleX(0)
            .scaleY(0)
            .setInterpolator(new OvershootInterpolator());

        // Marked hidden right away, before the delayed animation has finished.
        this.isHidden = true;
    }

    /**
     * Method to know if button is hidden or not.
     */
    public boolean isHidden() {
        // Reflects the last hide or show call, not what is currently drawn.
        return this.isHidden;
    }
}
