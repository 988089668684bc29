/*
 * Supplies banner pages to a recycling pager. swapData sets the banner list and getCount reports
 * its size. getView inflates or reuses a page, loads the banner image into it with Picasso, sets
 * the title as its content description and attaches the shared click listener. swapData does not
 * notify the pager, so callers call notifyDataSetChanged after it, as BannerFragment does.
 */
package au.com.lantevio.airport.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.client.annotations.ForContentService;
import au.com.lantevio.airport.protos.Banner;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jakewharton.salvage.RecyclingPagerAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

public class BannerAdapter extends RecyclingPagerAdapter
{
    private final Context context;
    private final Picasso picasso;
    private View.OnClickListener onClickListener;
    private List<Banner> banners;

    @Inject
    public BannerAdapter(Context context, @ForContentService Picasso picasso)
    {
        this.context = context;
        this.picasso = picasso;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container)
    {
        // A null convertView means there is no recycled page, so a new one is inflated and its
        // holder is kept in the tag. Recycled pages reuse that tag.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.list_item_banner, container, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder vh = (ViewHolder) convertView.getTag();
        picasso.load(banners.get(position).imageUrl).into(vh.imageView);
        vh.imageView.setContentDescription(banners.get(position).title);
        // Every page gets the same listener, so the listener itself has to work out which banner
        // was tapped; BannerFragment reads the pager's current item for this.
        vh.imageView.setOnClickListener(onClickListener);
        return convertView;
    }

    @Override
    public int getCount()
    {
        // Reports zero pages until swapData has supplied a list, so the pager shows nothing before
        // data arrives.
        return banners == null ? 0 : banners.size();
    }

    public void swapData(List<Banner> banners)
    {
        this.banners = banners;
    }

    public void setOnClickListener(View.OnClickListener onClickListener)
    {
        this.onClickListener = onClickListener;
    }

    public static final class ViewHolder
    {
        @InjectView(R.id.image_banner) protected ImageView imageView;

        public ViewHolder(View view)
        {
            ButterKnife.inject(this, view);
        }
    }
}
