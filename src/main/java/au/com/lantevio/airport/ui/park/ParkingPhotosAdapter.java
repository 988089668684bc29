/*
 * Supplies the pages of a swipeable photo pager from an array of image files. swapData replaces
 * the array and notifies the pager. getView inflates or reuses a page, loads its file into the
 * image with Picasso, and wires the delete button to pass the file's name to the registered
 * listener. Each page view keeps a ViewHolder in its tag, so recycled pages skip the view lookups.
 */
package au.com.lantevio.airport.ui.park;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jakewharton.salvage.RecyclingPagerAdapter;
import com.squareup.picasso.Picasso;

import java.io.File;

import javax.inject.Inject;

public final class ParkingPhotosAdapter extends RecyclingPagerAdapter {

    private final Context context;
    private final Picasso picasso;

    private File[] data;
    private OnRemoveClickListener onRemoveClickListener;

    @Inject
    public ParkingPhotosAdapter(Context context, Picasso picasso) {
        this.context = context;
        this.picasso = picasso;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        // Recycled pages already carry their holder in the tag, so only new pages are inflated and
        // given one.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_parking_photo, container, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder vh = (ViewHolder) convertView.getTag();

        picasso
                .load(data[position])
                .into(vh.imageView);

        // The handler captures position and reads data when clicked, so after swapData it names
        // whichever file now sits at that index.
        vh.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before a listener is set are ignored.
                if (onRemoveClickListener != null) {
                    onRemoveClickListener.onRemoveClicked(data[position].getName());
                }
            }
        });

        return convertView;
    }

    /**
     * POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged. Without
     * it, stale pages would stay after a swap, for example after a deletion.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {
        // Before the first swapData, data is null and the pager shows zero pages.
        return data == null ? 0 : data.length;
    }

    public void swapData(File[] data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnRemoveClickListener(OnRemoveClickListener listener) {
        this.onRemoveClickListener = listener;
    }

    public interface OnRemoveClickListener {
        void onRemoveClicked(String filename);
    }

    public static final class ViewHolder {

        @InjectView(R.id.image) protected ImageView imageView;
        @InjectView(R.id.button_delete) protected ImageButton deleteButton;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
