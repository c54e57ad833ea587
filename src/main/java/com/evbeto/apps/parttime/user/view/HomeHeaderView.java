/*
 * A vertical header that inflates header_home and shows two counters plus a paged advert banner.
 * The constructor inflates, binds the fields, then attaches click listeners to the info block and
 * the more button, so the fields are bound before they are used. bindSummary writes the waiting
 * and employed counts, adjustInterviewingCount edits the displayed waiting count in place, and
 * bindAds builds an AdPagerAdapter over the adverts and decides whether the pager scrolls and
 * whether its indicator shows. Each advert page loads its picture with the shared displayOptions.
 */
package com.evbeto.apps.parttime.user.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evbeto.apps.parttime.user.R;
import com.evbeto.apps.parttime.user.util.ImageLoaderManager;
import com.evbeto.apps.parttime.user.util.ScreenUtils;
import com.evbeto.apps.parttime.user.model.domain.Adinfo;
import com.evbeto.apps.parttime.user.model.response.AdinfoResponse;
import com.evbeto.apps.parttime.user.model.response.OfferSummaryResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class HomeHeaderView extends LinearLayout {

    /**
     * Built once when the class loads, from the image manager's centre-crop options with in-memory
     * caching added; every advert page shares it.
     */
    public static final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cloneFrom(ImageLoaderManager.getInstance().createCenterCropOptions())
            .cacheInMemory(true)
            .build();

    public HomeHeaderView(Context context) {
        this(context, null);
    }

    public HomeHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.header_home, this);

        ButterKnife.bind(this);

        mInfoView.setOnClickListener(new HeaderSummaryClickListener(this, context));
        mMoreButton.setOnClickListener(new MoreJobClickListener(this, context));
    }

    public void setInfoVisible(boolean visible) {
        mInfoView.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean isInfoVisible() {
        return mInfoView.getVisibility() == VISIBLE;
    }

    @Bind(R.id.info) View mInfoView;
    @Bind(R.id.interviewing_count) TextView mInterviewingCount;
    @Bind(R.id.employed_count) TextView mEmployedCount;

    public void bindSummary(@NonNull OfferSummaryResponse response) {
        mInterviewingCount.setText(String.valueOf(response.summary.waiting));
        mEmployedCount.setText(String.valueOf(response.summary.employed));
    }

    /**
     * Works from the number currently displayed rather than a stored count. Text that does not
     * parse counts as 0, and the result is floored at 0: "3" with decrement gives "2", "0" with
     * decrement stays "0", and empty text with increment gives "1".
     */
    public void adjustInterviewingCount(boolean decrement) {
        int count;
        try {
            count = Integer.parseInt(mInterviewingCount.getText().toString());
        } catch (NumberFormatException e) {
            count = 0;
        }
        count = count + (decrement ? -1 : 1);
        if (count < 0) {
            count = 0;
        }
        mInterviewingCount.setText(String.valueOf(count));
    }

    @Bind(R.id.button_more) View mMoreButton;

    @Bind(R.id.ads_container) FrameLayout mAdsContainer;
    @Bind(R.id.pager) AutoScrollViewPager mPager;
    @Bind(R.id.pager_indicator) CirclePagerIndicator mPagerIndicator;

    public void bindAds(@NonNull AdinfoResponse response) {
        List<Adinfo> adinfos = response.adinfos;
        // An empty list hides the whole banner and leaves the pager's previous adapter in place.
        if (adinfos.size() < 1) {
            mAdsContainer.setVisibility(GONE);
        } else {
            mPager.setAdapter(new AdPagerAdapter(adinfos));
            mPagerIndicator.setViewPager(mPager);

            // A single advert neither auto-scrolls nor shows the indicator; two or more start
            // auto-scrolling and show it.
            if (adinfos.size() == 1) {
                mPager.stopAutoScroll();
                mPagerIndicator.setVisibility(GONE);
            } else {
                mPager.startAutoScroll();
                mPagerIndicator.setVisibility(VISIBLE);
            }

            mAdsContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Pages over the advert list, making one frame holding a fixed-ratio image per advert; the
     * list is held by reference.
     */
    class AdPagerAdapter extends PagerAdapter {

        private List<Adinfo> adinfos;
        final HomeHeaderView headerView = HomeHeaderView.this;

        public AdPagerAdapter(List<Adinfo> adinfos) {
            this.adinfos = adinfos;
        }

        @Override
        public int getCount() {
            return adinfos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the very frame it adds to
            // the container, and destroyItem removes that same frame.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FrameLayout frameLayout = new FrameLayout(container.getContext());

            RatioImageView imageView = new RatioImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAspectRatio(2.8f);
            int width = ScreenUtils.getScreenWidth(container.getContext());
            // Height matches the 2.8 aspect ratio, rounded to nearest: a 1080-pixel-wide screen
            // gives 1080 / 2.8 = 385.7, plus 0.5, truncated to 386.
            int height = (int) (width / 2.8f + 0.5);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(width, height));

            frameLayout.addView(imageView);
            container.addView(frameLayout);
            // The frame is already in the container when the image request starts; no load
            // listener is passed.
            ImageLoaderManager.getInstance().displayImage(adinfos.get(position).picUrl, imageView, HomeHeaderView.displayOptions, null);

            final String adLink = adinfos.get(position).adLink;
            // Adverts with a null or empty link get no click listener, so tapping them does
            // nothing.
            if (!TextUtils.isEmpty(adLink)) {
                frameLayout.setOnClickListener(new LinkClickListener(this, adLink));
            }

            return frameLayout;
        }
    }
}
