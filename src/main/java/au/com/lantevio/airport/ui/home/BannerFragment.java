/*
 * Shows the home banners as an auto-advancing pager with a circle indicator, driven by
 * BannerPresenter through its View callbacks. onCreateView builds the pager, the adapter and the
 * loading helper; the presenter then calls displayBanners, hideBanner or onBannerError.
 * displayBanners swaps the adapter's data and wires a click listener that either opens a URL or
 * posts a node event. It also starts a timer whose NextImageTask advances the pager on the main
 * thread. Each page change reschedules that timer using the newly selected banner's display time,
 * and onPause cancels it.
 */
package au.com.lantevio.airport.ui.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.protos.Banner;
import au.com.lantevio.airport.ui.AirportFragment;
import au.com.lantevio.airport.ui.common.LoadingViewHelper;
import au.com.lantevio.airport.ui.common.ViewNodeClickEvent;
import au.com.lantevio.airport.util.Handlers;
import au.com.lantevio.airport.util.Intents;
import au.com.lantevio.airport.util.Lists;
import au.com.lantevio.airport.util.ResourceHelper;
import au.com.lantevio.airport.util.common.Func1;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(BannerPresenter.class)
public class BannerFragment extends AirportFragment.NucleusFragment<BannerPresenter.View, BannerPresenter> implements BannerPresenter.View
{
    /**
     * Bundle key for the loading helper's state, read in onViewCreated so a recreated view shows
     * loading, content or error as before.
     */
    private static final String STATE_LOADINGVIEWHELPER = "state_loading_view_helper";

    @InjectView(R.id.pager_banners) protected ViewPager bannerPager;
    @InjectView(R.id.pager_indicator) protected CirclePageIndicator pagingIndicator;

    /**
     * Only one timer is live at a time, because rescheduleTimer cancels the previous one before it
     * creates the next.
     */
    private Timer timer;

    /**
     * Kept so that a later displayBanners can remove the listener tied to the old list before it
     * adds one for the new list.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    protected BannerAdapter bannerAdapter;

    LoadingViewHelper loadingViewHelper;

    public static BannerFragment create()
    {
        return new BannerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_banner, container, false);
        ButterKnife.inject(this, v);

        loadingViewHelper = new LoadingViewHelper(v,
                R.id.text_error_message, R.id.content, R.id.progress);

        bannerAdapter = new BannerAdapter(v.getContext(),
                BneApplication.applicationComponent().picassoForContentService());

        bannerPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Keeps up to ten pages on each side of the current one alive, so their images need not be
        // reloaded while paging.
        bannerPager.setOffscreenPageLimit(10);
        bannerPager.setPageMargin(ResourceHelper
                .dpToPxForRes(v.getContext(), R.dimen.default_image_pager_spacing));
        bannerPager.setAdapter(bannerAdapter);
        pagingIndicator.setViewPager(bannerPager);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // A fresh view shows loading until the presenter delivers. After recreation, the saved
        // state is applied instead.
        if (savedInstanceState != null)
        {
            initialiseLoadingViewHelper(savedInstanceState.getInt(STATE_LOADINGVIEWHELPER));
        }
        else
        {
            loadingViewHelper.showLoading();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_LOADINGVIEWHELPER, loadingViewHelper.getState());
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Stops auto-advance while paused. The timer is only set again by rescheduleTimer, that
        // is, when banners are displayed or a page is selected.
        if (timer != null)
        {
            timer.cancel();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.reset(this);
        loadingViewHelper = null;
    }

    @Override
    protected BannerPresenter.View viewInstance()
    {
        return this;
    }

    @Override
    public void hideBanner()
    {
        // Hides the whole fragment view. displayBanners makes it visible again when a non-empty
        // list arrives.
        getView().setVisibility(View.GONE);
    }

    @Override
    public void displayBanners(final List<BannerPresenter.ViewData> viewData)
    {
        loadingViewHelper.showContent();
        // The old listener captured the previous list and would keep rescheduling from its
        // banners, so it is removed before the new data goes in.
        if (pageChangeListener != null)
        {
            bannerPager.removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = null;
        }
        // The adapter only needs the Banner from each ViewData, so the list is mapped to banners
        // before it is swapped in.
        bannerAdapter.swapData(Lists
                .transform(viewData, new Func1<BannerPresenter.ViewData, Banner>()
                {
                    @Override
                    public Banner call(BannerPresenter.ViewData param)
                    {
                        return param.banner;
                    }
                }));

        // With an empty list the visibility is left as it is, and no timer or page listener is set
        // up.
        if (viewData.size() > 0)
        {
            getView().setVisibility(View.VISIBLE);
            bannerAdapter.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The tapped banner is taken to be the pager's current item, which indexes the
                    // same list the adapter shows.
                    BannerPresenter.ViewData currentItem = viewData
                            .get(bannerPager.getCurrentItem());
                    // A banner without a node id opens its targetUrl. Otherwise the node id is
                    // parsed as an integer and posted on the bus as a ViewNodeClickEvent, which
                    // HomeActivity handles.
                    if (TextUtils.isEmpty(currentItem.banner.nodeId))
                    {
                        startActivity(Intents.createUrlIntent(currentItem.banner.targetUrl));
                    }
                    else
                    {
                        BneApplication.applicationComponent().bus().post(
                                new ViewNodeClickEvent(Integer.valueOf(currentItem.banner.nodeId)));
                    }
                }
            });
            bannerAdapter.notifyDataSetChanged();
            // Jumps to the first page without animation, then starts the timer from that banner.
            // lastItemPosition is size minus one; for example, three banners give 2.
            bannerPager.setCurrentItem(0, false);// kill scroll time
            pagingIndicator.setVisibility(View.VISIBLE);
            rescheduleTimer(viewData.get(0).banner, viewData.size() - 1);
            pageChangeListener = new ViewPager.OnPageChangeListener()
            {
                @Override
                public void onPageScrolled(int position, float positionOffset,
                        int positionOffsetPixels)
                {
                }

                @Override
                public void onPageSelected(int position)
                {
                    // Every selection, whether by hand or by the timer, restarts the countdown
                    // using the selected banner's displayTime.
                    rescheduleTimer(viewData.get(position).banner, viewData.size() - 1);
                }

                @Override
                public void onPageScrollStateChanged(int state)
                {
                }
            };
            bannerPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    public void onBannerError()
    {
        loadingViewHelper.showError(R.string.error_banner);
    }

    /**
     * Maps a saved LoadingViewHelper state back onto the helper. The error case goes through
     * onBannerError so the same message is shown, and an unknown value leaves the view untouched.
     */
    private void initialiseLoadingViewHelper(int state)
    {
        switch (state)
        {
        case LoadingViewHelper.STATE_LOADING:
            loadingViewHelper.showLoading();
            break;
        case LoadingViewHelper.STATE_LOADED:
            loadingViewHelper.showContent();
            break;
        case LoadingViewHelper.STATE_ERROR:
            onBannerError();
            break;
        default:
            break;
        }
    }

    /**
     * Cancels any running timer and schedules one NextImageTask after banner.displayTime seconds;
     * for example, 5 becomes 5000 ms. A new Timer is created each time because a cancelled
     * java.util.Timer cannot schedule more tasks.
     */
    private void rescheduleTimer(Banner banner, int lastItemPosition)
    {
        if (timer != null)
        {
            timer.cancel();
        }
        NextImageTask timerTask = new NextImageTask(lastItemPosition);
        timer = new Timer();
        timer.schedule(timerTask, banner.displayTime * 1000);
    }

    /**
     * Runs on the Timer's thread, so it hands the page change to Handlers.MAIN rather than
     * touching the pager directly.
     */
    public class NextImageTask extends TimerTask
    {
        private final int lastItemPosition;

        public NextImageTask(int lastItemPosition)
        {
            this.lastItemPosition = lastItemPosition;
        }

        @Override
        public void run()
        {
            Handlers.MAIN.post(new Runnable()
            {
                @Override
                public void run()
                {
                    int currentItem = bannerPager.getCurrentItem();
                    // Wraps from the last page back to the first. With lastItemPosition 2, item 2
                    // goes to 0 and item 1 goes to 2. The resulting onPageSelected schedules the
                    // next advance.
                    int i = currentItem == lastItemPosition ? 0 : currentItem + 1;
                    bannerPager.setCurrentItem(i, true);
                }
            });
        }
    }
}
