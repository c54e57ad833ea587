/*
 * Checks the bundled widgets, crypto and codec helpers, image loader, request builders, a fragment
 * and an entry activity directly, with a started MainActivity supplying a context or parent view
 * where one is needed. Most checks drive a view through measure, layout or looper time and assert
 * exact pixel results, while the request checks run against the test backend. The pages helper
 * makes a bare adapter of plain views, awaitPage draws frames until a given real page rests in
 * place, and swipe feeds the pager a synthetic drag.
 */
package com.evbeto.apps.parttime.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cylavia.CircularProgressButton;
import com.evbeto.apps.parttime.user.activity.MainActivity;
import com.evbeto.apps.parttime.user.model.response.AdinfoResponse;
import com.evbeto.apps.parttime.user.model.response.GetRecruitmentGroupsResponse;
import com.evbeto.apps.parttime.user.network.AdinfoRequest;
import com.evbeto.apps.parttime.user.network.ApiUrls;
import com.evbeto.apps.parttime.user.network.GetByFilterRequest;
import com.evbeto.apps.parttime.user.network.GetRecruitmentGroupsRequest;
import com.evbeto.apps.parttime.user.network.RequestParam;
import com.evbeto.apps.parttime.user.network.VolleyManager;
import com.evbeto.apps.parttime.user.model.domain.RecruitmentFilter;
import com.evbeto.apps.parttime.user.util.AesCrypto;
import com.evbeto.apps.parttime.user.util.CodecUtils;
import com.evbeto.apps.parttime.user.util.DateUtils;
import com.evbeto.apps.parttime.user.util.DeviceInfo;
import com.evbeto.apps.parttime.user.util.ImageLoaderManager;
import com.evbeto.apps.parttime.user.fragment.NullFragment;
import com.evbeto.apps.parttime.user.view.AutoScrollViewPager;
import com.evbeto.apps.parttime.user.view.CirclePagerIndicator;
import com.evbeto.apps.parttime.user.view.LoopViewPager;
import com.evbeto.apps.parttime.user.wxapi.WXEntryActivity;
import com.evbeto.apps.parttime.user.view.RatioFrameLayout;
import com.evbeto.apps.parttime.user.view.RatioImageView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;

/** The library pieces kept in the tree do what their code says. */
public class LibraryPiecesTest extends AppTestCase {

    @Test
    public void progressButtonMorphsItsBackgroundToACircleAndBack() {
        MainActivity main = startMain();
        CircularProgressButton button = new CircularProgressButton(main);
        // The fixed 200 by 50 size is what gives the worked bounds asserted below.
        button.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        button.layout(0, 0, 200, 50);
        button.setProgress(50);
        assertFalse("disabled while it morphs", button.isEnabled());
        // One second of looper time lets the morph animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A circle as tall as the button is 50 wide and sits centred, so its left edge is (200 -
        // 50) / 2 = 75 and its right edge is 125. Its corner radius is half of 50.
        assertEquals(new Rect(75, 0, 125, 50), button.getBackground().getBounds());
        assertEquals("a round square: a circle", 25f, ((GradientDrawable) button.getBackground()).getCornerRadius(), 0f);
        assertFalse(button.isEnabled());
        // Back at zero, the background grows to the full 200 by 50 again, and only then is the
        // button enabled.
        button.setProgress(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(new Rect(0, 0, 200, 50), button.getBackground().getBounds());
        assertTrue("the end of the morph back enables it", button.isEnabled());
    }

    @Test
    public void cryptoAndCodecs() {
        byte[] secret = "兼职 token".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = AesCrypto.encryptWithDeviceKey(secret);
        // The 12 UTF-8 bytes (two three-byte characters, a space and five letters) come back as
        // exactly one 16-byte block.
        assertEquals(16, sealed.length);
        assertArrayEquals(secret, AesCrypto.decryptWithDeviceKey(sealed));
        assertNull(AesCrypto.decrypt(new byte[16], sealed, null));

        assertEquals("0aff", CodecUtils.toHex(new byte[]{0x0a, (byte) 0xff}));
        assertArrayEquals(new byte[]{0x0a, (byte) 0xff}, CodecUtils.fromHex("0aff"));
        // An odd count of hex digits can't make whole bytes, so fromHex returns null rather than a
        // partial array.
        assertNull(CodecUtils.fromHex("abc"));
        // The two bytes of hi make 16 bits, which Base64 spreads over three characters and pads
        // with one equals sign.
        assertEquals("aGk=", CodecUtils.encodeBase64("hi".getBytes(StandardCharsets.UTF_8)));
        assertEquals("hi", new String(CodecUtils.decodeBase64("aGk="), StandardCharsets.UTF_8));
        // Both digests are the widely known results for these inputs, which shows the helpers
        // compute plain MD5 and HMAC-SHA1.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CodecUtils.toHex(CodecUtils.md5("abc".getBytes(StandardCharsets.UTF_8))));
        assertEquals("de7c9b85b8b78aa6bc8a7a36f70a90701c9db4d9", CodecUtils.toHex(CodecUtils.hmacSha1("key".getBytes(StandardCharsets.UTF_8),
                "The quick brown fox jumps over the lazy dog".getBytes(StandardCharsets.UTF_8))));

        // The device id is 32 lowercase hex digits and stays the same between calls.
        assertTrue(DeviceInfo.getDeviceId().matches("[0-9a-f]{32}"));
        assertEquals(DeviceInfo.getDeviceId(), DeviceInfo.getDeviceId());
        // The secure id is compared with a fixed value, so it must come out the same on every run.
        assertEquals("5f3c2a1b0e9d8c7b", DeviceInfo.getSecureDeviceId());

        Date date = DateUtils.parse("2026-03-05");
        // Date counts months from zero, so index 2 is the third month. Text that isn't in
        // year-month-day form parses to null.
        assertEquals(2, date.getMonth());
        assertEquals(5, date.getDate());
        assertNull(DateUtils.parse("3/5"));
    }

    @Test
    public void imageLoaderShowsPlaceholdersAndLoadsThroughTheImageLibrary() {
        MainActivity main = startMain();
        ImageView local = new ImageView(main);
        HashMap<String, Integer> placeholders = new HashMap<>();
        placeholders.put("local://empty", R.drawable.list_empty);
        // The singleton holds the placeholder map, so the finally block clears it for later tests
        // even when an assertion fails.
        ImageLoaderManager.getInstance().setPlaceholderMap(placeholders);
        try {
            // A key found in the map shows its drawable resource at once, with no network load.
            ImageLoaderManager.getInstance().displayImage("local://empty", local);
            assertEquals(R.drawable.list_empty, shadowOf(local.getDrawable()).getCreatedFromResId());
        } finally {
            ImageLoaderManager.getInstance().setPlaceholderMap(null);
        }
        ImageView remote = new ImageView(main);
        // A real address goes through the image library and arrives later, hence the wait.
        ImageLoaderManager.getInstance().displayImage(backend.baseUrl() + "/static/ad/2.png", remote);
        await(() -> remote.getDrawable() != null);
    }

    @Test
    public void requestsBuildTheirQueryAndFetchGroups() {
        // Empty, null and space-only values are all left out, so only city and page remain as
        // params.
        RequestParam[] params = new RecruitmentFilter("杭州市").type("").district(null).settle(" ").page("2").toParams();
        assertEquals("blank filters are left out", 2, params.length);
        String url = new GetByFilterRequest(params, null, null).getUrl();
        assertTrue(url, url.startsWith(ApiUrls.getListJobUrl() + "?"));
        // The city is percent-encoded from its UTF-8 bytes, and the omitted type leaves no trace
        // in the query.
        assertTrue(url, url.contains("city=%E6%9D%AD%E5%B7%9E%E5%B8%82") && url.contains("page=2") && !url.contains("type"));
        RequestParam[] emptyKey = {new RequestParam("city", "杭州市"), new RequestParam("", "x")};
        // A single param with an empty key makes the request fall back to the bare list address,
        // dropping the valid city param as well.
        assertEquals("one empty key drops every param", ApiUrls.getListJobUrl(), new GetByFilterRequest(emptyKey, null, null).getUrl());

        // send waits for the response, and the same r fills both constructor arguments. The
        // backend answers with two groups, the first having code AUTO and 9 jobs.
        Result<GetRecruitmentGroupsResponse> groups = send(r -> new GetRecruitmentGroupsRequest(r, r));
        assertEquals(2, groups.value.groups.size());
        assertEquals("AUTO", groups.value.groups.get(0).code);
        assertEquals("jobs recruiting automatically", 9, groups.value.groups.get(0).quantity);

        // An address that was never requested has no cache entry, which shows that the later
        // non-null lookup comes from the ad request itself.
        assertNull(VolleyManager.getInstance().getCachedResponse(ApiUrls.getAdinfoUrl() + "?never"));
        Result<AdinfoResponse> ads = send(r -> new AdinfoRequest(r, r));
        assertNotNull(ads.value);
        assertNotNull(VolleyManager.getInstance().getCachedResponse(ApiUrls.getAdinfoUrl()));
    }

    @Test
    public void nullFragmentAndTheWeChatEntryComeUp() {
        MainActivity main = startMain();
        NullFragment empty = NullFragment.newInstance();
        // commitNow adds the fragment synchronously, so its view exists as soon as the call
        // returns.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, empty).commitNow();
        assertNotNull(empty.getView());
        // Started with null as its second argument, the entry activity is already finishing once
        // its startup is done.
        assertTrue(start(WXEntryActivity.class, null).isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loopPagerWrapsAroundAndRatioViewsFollowTheirWidth() {
        MainActivity main = startMain();
        LoopViewPager pager = new LoopViewPager(main);
        ((ViewGroup) main.findViewById(R.id.tabs).getParent()).addView(pager, new ViewGroup.LayoutParams(300, 100));
        pager.setAdapter(pages(3));
        idle();
        assertEquals(0, pager.getCurrentItem());
        // The pager reports a count of only the three real pages.
        assertEquals(3, pager.getAdapter().getCount());
        // first is the scroll offset of page 0, and every later page check is measured from it.
        int first = pager.getScrollX();
        pager.setCurrentItem(1);
        awaitPage(main, pager, first, 1);
        pager.setCurrentItem(2, false);
        // Stepping past the last page without animation wraps round to page 0, and stepping to -1
        // wraps round to the last page.
        pager.setCurrentItem(3, false);
        awaitPage(main, pager, first, 0);
        pager.setCurrentItem(-1, false);
        awaitPage(main, pager, first, 2);
        // A leftward drag from page 2 moves on to the next page, which wraps to 0; the rightward
        // drag after it goes back to 2.
        swipe(pager, -200);
        awaitPage(main, pager, first, 0);
        swipe(pager, 200);
        awaitPage(main, pager, first, 2);
        PagerAdapter single = pages(1);
        // With a single page the adapter is kept exactly as given, since there is nothing to loop.
        pager.setAdapter(single);
        assertSame("one page replaces the looped three", single, pager.getAdapter());
        // The auto-scrolling pager must accept a null adapter without error.
        new AutoScrollViewPager(main).setAdapter(null);
        pager.setAdapter(pages(3));
        CirclePagerIndicator indicator = new CirclePagerIndicator(main);
        indicator.setViewPager(pager);
        indicator.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Three dots and two gaps give 3 × 8 + 2 × 6 = 36, so the strokes add 4 to the width. The
        // height is one dot of 8 plus 2 of stroke.
        assertEquals("three dots of 8, two gaps of 6 and their strokes", 40, indicator.getMeasuredWidth());
        assertEquals(10, indicator.getMeasuredHeight());

        RatioImageView image = new RatioImageView(main);
        image.setAspectRatio(2.8f);
        image.measure(View.MeasureSpec.makeMeasureSpec(280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        // 280 / 2.8 = 100, so the height follows the width and ignores the exact height of 10 it
        // was offered.
        assertEquals(100, image.getMeasuredHeight());
        RatioFrameLayout frame = new RatioFrameLayout(main);
        frame.setAspectRatio(1.5f);
        frame.addView(new View(main), new ViewGroup.LayoutParams(10, 1000));
        frame.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        // The child asks for 1000 and the limit is 2000, but 600 / 1.5 = 400 caps the height.
        assertEquals("capped at width / ratio", 400, frame.getMeasuredHeight());
    }

    /**
     * Makes an adapter of count blank views. Each view is its own key object, and isViewFromObject
     * matches them by identity.
     */
    private static PagerAdapter pages(int count) {
        return new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
    }

    /**
     * Frames pass until the pager rests on this real page itself, not on an edge copy of it: its
     * scroll is so many widths on from where it showed the first page.
     */
    private static void awaitPage(MainActivity main, LoopViewPager pager, int first, int page) {
        // With the 300-wide pager, page 2 rests at first + 600, so a wrapped move only counts as
        // done once the scroll settles exactly there.
        drawFramesUntil(main, () -> pager.getCurrentItem() == page && pager.getScrollX() == first + page * pager.getWidth());
    }

    /** A finger drags across the pager by dx (negative: on to the next page) and lets go. */
    private static void swipe(View pager, int dx) {
        long t = SystemClock.uptimeMillis();
        // A leftward drag starts at 250 and a rightward one at 50, so a 200-pixel move stays
        // inside the 300-wide pager: 250 to 50, or 50 to 250.
        int x = dx < 0 ? 250 : 50;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        // Ten moves 10 ms apart each add a tenth of dx. The lift comes 10 ms after the last move,
        // at the full offset.
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10f, 50, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, 50, 0));
    }
}
