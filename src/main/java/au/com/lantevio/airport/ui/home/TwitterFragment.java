/*
 * Shows the latest tweet on the home screen, with a loading, content or error panel managed by
 * LoadingViewHelper. Its presenter delivers either a Tweet or an error. onTweetLoaded fills the
 * heading and tweet text, colours hashtags and makes both views open the tweet; onTweetError shows
 * a fixed error string. The helper's state is saved as an int and replayed after recreation, and
 * the helper and bound views are dropped in onDestroyView.
 */
package au.com.lantevio.airport.ui.home;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.twitter.entity.Tweet;
import au.com.lantevio.airport.ui.AirportFragment;
import au.com.lantevio.airport.ui.common.LoadingViewHelper;
import au.com.lantevio.airport.util.Intents;
import au.com.lantevio.airport.util.ResourceHelper;

import butterknife.ButterKnife;

import com.volokh.danylo.hashtaghelper.HashTagHelper;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(TwitterPresenter.class)
public class TwitterFragment extends AirportFragment.NucleusFragment<TwitterPresenter.View, TwitterPresenter> implements
    TwitterPresenter.View {

    /**
     * Bundle key for the LoadingViewHelper state int, written in onSaveInstanceState and read in
     * onViewCreated.
     */
    private static final String STATE_LOADINGVIEWHELPER = "state_loading_view_helper";

    TextView textHeading;

    TextView textTweet;

    LoadingViewHelper loadingViewHelper;

    private HashTagHelper hashtagHelper;

    public static TwitterFragment create() {
        return new TwitterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tweet, container, false);
        ButterKnife.inject(this, v);

        // The three ids select the error text, content and progress views in the inflated layout
        // that the helper switches between.
        loadingViewHelper = new LoadingViewHelper(v, R.id.text_error_message, R.id.content, R.id.progress);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no saved state this is a fresh view, so it starts in loading until the presenter
        // calls back.
        if (savedInstanceState != null) {
            initialiseLoadingViewHelper(savedInstanceState.getInt(STATE_LOADINGVIEWHELPER));
        } else {
            loadingViewHelper.showLoading();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves getState so that onViewCreated can restore the same panel after the fragment is
        // recreated.
        outState.putInt(STATE_LOADINGVIEWHELPER, loadingViewHelper.getState());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.reset(this);
        // Dropping the helper stops it from holding on to the destroyed view hierarchy.
        this.loadingViewHelper = null;
    }

    @Override
    protected TwitterPresenter.View viewInstance() {
        // The fragment itself is the view the presenter calls back into.
        return this;
    }

    @Override
    public void onTweetLoaded(final Tweet tweet) {
        loadingViewHelper.showContent();
        // The heading is formatted with a fixed account name, the same one used for the click
        // intent below.
        textHeading.setText(getString(R.string.label_twitter_heading, "BrisbaneAirport"));
        // The tweet text is parsed as HTML, so entities and tags in tweet.text are rendered rather
        // than shown literally.
        textTweet.setText(Html.fromHtml(tweet.text));

        // A new helper is created on every load. It colours hashtags in textTweet with a link
        // colour that ResourceHelper resolves from the theme's textColorLink attribute and a
        // colour resource.
        hashtagHelper = HashTagHelper.Creator.create(ResourceHelper.getColor(getActivity(), android.R.attr.textColorLink, R.color.link_text_color_default), null, '_');
        hashtagHelper.handle(textTweet);


        // One listener, shared by the heading and the tweet, opens that tweet by id through an
        // intent built by Intents.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(Intents.createTwitterTweetIntent(getActivity(), tweet.id, "BrisbaneAirport"));
            }
        };

        textHeading.setOnClickListener(clickListener);
        textTweet.setOnClickListener(clickListener);
    }

    @Override
    public void onTweetError() {
        loadingViewHelper.showError(R.string.error_twitter);
    }

    // Restores the saved state: loading, content or error
    private void initialiseLoadingViewHelper(int state) {
        // Any other value leaves the display as it is.
        switch (state) {
            case LoadingViewHelper.STATE_LOADING:
                loadingViewHelper.showLoading();
                break;
            // Only the content panel is shown here; the text views are filled only in
            // onTweetLoaded.
            case LoadingViewHelper.STATE_LOADED:
                loadingViewHelper.showContent();
                break;
            case LoadingViewHelper.STATE_ERROR:
                // Reuses onTweetError so a restored error shows the same message as a live
                // failure.
                onTweetError();
                break;
        }
    }
}
