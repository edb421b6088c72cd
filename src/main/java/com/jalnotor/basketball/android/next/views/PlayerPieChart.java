/*
 * Base for animated pie-style charts. It computes a 100 dp reference size once at construction.
 * transformCharts scales a given chart view by a fraction, moves it down in proportion to how much
 * it shrank, then rotates it about its bottom-left corner after a delay. Subclasses supply
 * drawChart and updateChartLabels, and pass in the views to animate.
 */
package com.jalnotor.basketball.android.next.views;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import com.jalnotor.basketball.android.next.tools.UIHelper;

public abstract class PlayerPieChart extends FrameLayout {
  protected static final int CHART_ANIM_DURATION = 200;

  /**
   * Integer division gives 72 degrees, one fifth of a circle.
   */
  protected int chartPieRotation = 360/5;
  private float pieDimension;

  public PlayerPieChart(@NonNull Context context) {
    super(context);
    init();
  }

  public PlayerPieChart(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public PlayerPieChart(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * An overriding subclass must call this, or pieDimension stays 0 and charts are never moved.
   */
  protected void init() {
    pieDimension = UIHelper.convertDpToPixel(100.f, getContext());
  }

  protected abstract void drawChart();
  protected abstract void updateChartLabels();

  protected void transformCharts(View dimChart, float startingRotation, int animDuration, double newPercentageValue){
    int animDurationVector = 500;
    // NaN or infinite values, such as from a division by zero, leave the chart untouched and start
    // no animation.
    if(Double.isNaN(newPercentageValue) || Double.isInfinite(newPercentageValue)) {
      return;
    }

    float scaleTransform = 1.f;
    if (newPercentageValue != 1.f){
      scaleTransform = (float) newPercentageValue;
    }

    float rotationForDimension = startingRotation/chartPieRotation;
    rescaleChart(dimChart, scaleTransform, rotationForDimension);

    // Pivot at the horizontal start and vertical end of the view
    RotateAnimation visibleChartRotate = new RotateAnimation(
        0, startingRotation, // from and to degree
        RotateAnimation.RELATIVE_TO_SELF, 0.0f,
        RotateAnimation.RELATIVE_TO_SELF, 1.0f);


    // Both branches wait 500 ms before rotating. Tablets use the caller's duration, other devices
    // a fixed 100 ms.
    if(UIHelper.isTablet(getContext())){
      visibleChartRotate.setDuration(animDuration);
      visibleChartRotate.setStartOffset(animDurationVector);
    }else{
      visibleChartRotate.setStartOffset(animDurationVector);
      visibleChartRotate.setDuration(100);
    }
    // Keeps the chart at its final angle after the animation ends instead of snapping back to 0.
    visibleChartRotate.setFillAfter(true);
    visibleChartRotate.setInterpolator(getContext(), android.R.interpolator.decelerate_quad);

    dimChart.startAnimation(visibleChartRotate);
  }

  protected void rescaleChart(View chart, float scale, float rotationForDimension) {
    if(scale != 1.f) {
      chart.setScaleX(scale);
      chart.setScaleY(scale);
    }
    // The offset grows as the chart shrinks. With a pieDimension of 300 px and a scale of 0.6, the
    // chart moves 120 px down. At a scale of 1 it animates back to 0.
    float pieOffsetDimension = pieDimension * (1.f - scale);

    chart.animate().translationY(pieOffsetDimension);
  }
}
