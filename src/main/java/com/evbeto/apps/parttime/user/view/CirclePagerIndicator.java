/*
 * Draws one circle per page of an attached ViewPager, centred in the view; the current page's
 * circle is filled and the others are outlined. When it is not given an exact size, it measures
 * itself from the page count, radius, spacing and stroke width. setViewPager registers for page
 * changes, which redraw on selection, and for adapter data changes, then requests a new layout.
 * Before a pager is attached the count is 0, so nothing is drawn.
 */
package com.evbeto.apps.parttime.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.evbeto.apps.parttime.user.R;

public class CirclePagerIndicator extends View implements ViewPager.OnPageChangeListener {

  private int mRadius;

  /**
   * Stroke width in pixels from resources; it sets the outline paint and also enters the width and
   * offset sums.
   */
  private int mStrokeWidth;
  private int mItemSpacing;

  private Paint mFillPaint;
  private Paint mStrokePaint;

  private ViewPager mViewPager;

  public CirclePagerIndicator(Context context) {
    this(context, null);
  }

  public CirclePagerIndicator(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CirclePagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mStrokeWidth = context.getResources().getDimensionPixelSize(R.dimen.shape_stroke_width);

    mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mFillPaint.setStyle(Paint.Style.FILL);
    mFillPaint.setColor(context.getResources().getColor(R.color.default_circle_indicator_fill_color));

    mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mStrokePaint.setStyle(Paint.Style.STROKE);
    mStrokePaint.setColor(context.getResources().getColor(R.color.circle_indicator_stroke_color));
    mStrokePaint.setStrokeWidth(mStrokeWidth);

    // itemSpacing and radius fall back to the dimension resources when the attributes are absent.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CirclePagerIndicator);
    try {
      //默认的间距
      mItemSpacing = typedArray.getInteger(R.styleable.CirclePagerIndicator_itemSpacing,
          context.getResources().getDimensionPixelSize(R.dimen.cpi_default_item_spacing));

      //默认的半径
      mRadius = typedArray.getInteger(R.styleable.CirclePagerIndicator_radius,
          context.getResources().getDimensionPixelSize(R.dimen.cpi_default_indicator_radius));
    } finally {
      typedArray.recycle();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

    final int width;
    final int height;

    if (widthMode == MeasureSpec.EXACTLY) {
      width = MeasureSpec.getSize(widthMeasureSpec);
    } else {
      //实际使用的padding
      int paddingLengthInUse = getPaddingLeft() + getPaddingRight();

      //所有的椭圆预算出来的宽度
      int ovalsLength = getPagerItemCount() * mRadius * 2 + (getPagerItemCount() - 1) * mItemSpacing;

      //所有的圈圈的宽度
      int shapeWidth = (getPagerItemCount() - 1) * mStrokeWidth * 2;

      width = paddingLengthInUse + ovalsLength + shapeWidth;
    }

    if (heightMode == MeasureSpec.EXACTLY) {
      height = MeasureSpec.getSize(heightMeasureSpec);
    } else {
      //实际上的高度要考虑padding
      int heightInUse = getPaddingTop() + getPaddingBottom();

      //高度使用的是最大的直径
      int maxRadius = mRadius + mStrokeWidth;

      // With radius 5, stroke 1 and no padding the height is 2*(5+1) = 12 px.
      height = heightInUse + maxRadius * 2;
    }

    setMeasuredDimension(width, height);
  }

  private int getPagerItemCount() {
    // Zero when no pager or no adapter is attached, which leaves onMeasure and onDraw without
    // circles.
    if (mViewPager == null || mViewPager.getAdapter() == null) {
      return 0;
    }
    return mViewPager.getAdapter().getCount();
  }

  private int getPagerCurrentItemIndex() {
    if (mViewPager == null) {
      return 0;
    }
    return mViewPager.getCurrentItem();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    int itemCount = getPagerItemCount();

    canvas.save();
    //这个指示器的宽度

    int indicatorLength = (itemCount * 2 * mRadius) + (itemCount - 1) * mItemSpacing + (itemCount - 1) * (2 * mStrokeWidth);

    // Moves the origin to the first circle's centre at mid-height. With a width of 100 and the
    // numbers above, x = (100 - 54) / 2 + 5 + 1 = 29.
    canvas.translate((getWidth() - indicatorLength) / 2 + mRadius + (mStrokeWidth), getHeight() / 2);

    for (int i = 0; i < itemCount; i++) {
      if (i == getPagerCurrentItemIndex()) {
        canvas.drawCircle(0, 0, mRadius, mFillPaint);
      } else {
        canvas.drawCircle(0, 0, mRadius, mStrokePaint);
      }
      // Steps to the next centre by spacing + diameter + one stroke: 10 + 10 + 1 = 21 with the
      // same numbers.
      canvas.translate(mItemSpacing + (2 * mRadius) + mStrokeWidth, 0);
    }

    canvas.restore();
  }

  public void setViewPager(ViewPager mLoopViewPager) {
    this.mViewPager = mLoopViewPager;
    this.mViewPager.addOnPageChangeListener(this);
    // The pager must already have an adapter, because its data set observer is registered here.
    this.mViewPager.getAdapter().registerDataSetObserver(new CirclePagerIndicatorObserver(this));

    // Measures again because the width depends on the page count.
    requestLayout();
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    //do nothing
  }

  @Override
  public void onPageSelected(int position) {
    // Only a selection triggers a redraw; scroll offsets do not move the filled circle.
    invalidate();
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    //do nothing
  }
}
