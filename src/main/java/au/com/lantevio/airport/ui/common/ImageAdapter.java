/*
 * Pages through images given as path strings and reuses item views across pages. setImages
 * supplies the list and refreshes the pager. getView inflates or reuses an item view, keeps its
 * ViewHolder in the view's tag, and has Picasso load the path for that position into the holder's
 * ImageView, scaled to fit.
 */
package au.com.lantevio.airport.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.client.annotations.ForContentService;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jakewharton.salvage.RecyclingPagerAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

public final class ImageAdapter extends RecyclingPagerAdapter {
    private final LayoutInflater inflater;
    private List<String> imagePaths;
    private final Picasso picasso;

    @Inject
    public ImageAdapter(Context context, @ForContentService Picasso picasso) {
        inflater = LayoutInflater.from(context);
        this.picasso = picasso;
    }

    @Override
    public int getCount() {
        // Reports zero pages until setImages has supplied a list, and also after a null list.
        return (imagePaths != null) ? imagePaths.size() : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ViewHolder holder;
        // A recycled view already carries its ViewHolder in its tag, so only new views are
        // inflated and bound.
        if (view == null) {
            view = inflater.inflate(R.layout.image_gallery_item, container, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder) view.getTag();
        }

        picasso.load(imagePaths.get(position))
            .fit()
            .into(holder.imageView);

        return view;
    }

    /**
     * Keeps the given list itself, not a copy, and tells the pager to redraw from it.
     */
    public void setImages(List<String> contentImages) {
        this.imagePaths = contentImages;
        notifyDataSetChanged();
    }

    public static final class ViewHolder {
        @InjectView(R.id.image_gallery_item)
        protected ImageView imageView;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
