/*
 * Binds the two text views of a TwitterFragment through Butter Knife. inject looks up
 * text_twitter_heading and text_tweet in the source and stores them in textHeading and textTweet;
 * reset sets both back to null.
 */
package au.com.lantevio.airport.ui.home;

import android.view.View;
import android.widget.TextView;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

public class TwitterFragment$$ViewInjector<T extends au.com.lantevio.airport.ui.home.TwitterFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If either id is missing from the layout, binding fails with an error naming the field. The
    // heading is bound first, so a missing heading stops before textTweet is touched.
    view = finder.findRequiredView(source, R.id.text_twitter_heading, "field 'textHeading'");
    target.textHeading = (TextView) finder.castView(view, R.id.text_twitter_heading, "field 'textHeading'");
    view = finder.findRequiredView(source, R.id.text_tweet, "field 'textTweet'");
    target.textTweet = (TextView) finder.castView(view, R.id.text_tweet, "field 'textTweet'");
  }

  @Override public void reset(T target) {
    target.textHeading = null;
    target.textTweet = null;
  }
}
