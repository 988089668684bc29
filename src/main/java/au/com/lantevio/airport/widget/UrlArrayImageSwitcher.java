/*
 * Shows images from a cycling URL list, loading each into the switcher's next ImageView with
 * Picasso. Each view is tagged with the URL it was given. A URL equal to the one on the visible
 * current view causes no switch.
 */
package au.com.lantevio.airport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.util.common.Func1;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Provide imageviews' current tag and compare to the input url. If the next view's url is identical
 * to its current view's url, don't rotate it.
 */
public final class UrlArrayImageSwitcher extends Switcher {

    /**
     * Null until setPicasso is called; while null, updateContent neither loads nor switches.
     */
    private Picasso picasso;

    public UrlArrayImageSwitcher(Context context) {
        super(context);
    }

    public UrlArrayImageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPicasso(Picasso picasso) {
        this.picasso = picasso;
    }

    public void setImageUrlList(List<String> url) {
        // Copies each String into a CharSequence list, the type setArray takes.
        Func1<List<String>, List<CharSequence>> convertArray = new Func1<List<String>, List<CharSequence>>() {
            @Override
            public List<CharSequence> call(List<String> input) {
                List<CharSequence> listStrings = new ArrayList<CharSequence>();
                for (String current : input) {
                    listStrings.add(current);
                }
                return listStrings;
            }
        };

        setArray(convertArray.call(url));
        // reset hides the views, so the visibility check lets the first URL load even when it
        // matches the current tag.
        reset();
        next();
    }

    @Override
    protected void updateContent(CharSequence url) {
        ImageView currentImageView = (ImageView) getCurrentView();
        // Need to check whether we are attempting to set the current imageView to the same url.
        final String currentUrl;
        if (currentImageView != null) {
            currentUrl = (String) currentImageView.getTag(R.id.tag_url_image_switcher);
        } else {
            currentUrl = null;
        }
        if (currentImageView != null && currentImageView.getVisibility() == View.VISIBLE
                && currentUrl != null && currentUrl.equals(url)) {
            return;
        }

        ImageView nextImageView = (ImageView) getNextView();
        if (picasso != null) {
            // Tagged before loading so the check sees this URL once this view becomes current; a
            // null URL is tagged but nothing is loaded.
            nextImageView.setTag(R.id.tag_url_image_switcher, url);
            if (url != null) {
                picasso.load(url.toString()).into(nextImageView);

            }
            showNext();
        }
    }
}
