/*
 * Supplies store rows to a list. swapData replaces the backing list and asks the list to refresh.
 * newView inflates a row and tags it with a ViewHolder that holds its own Picasso instance, and
 * bindView reuses that tagged holder to show the store's name and first imagesMdpi image. A
 * missing list counts as zero rows, while item and id lookups need a list to be present.
 */
package au.com.lantevio.airport.ui.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.client.annotations.ForContentService;
import au.com.lantevio.airport.protos.Store;
import au.com.lantevio.airport.ui.common.BindableAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Provider;

/**
 * Adapter for a list of stores.
 *
 * Binds each store's name and first image to a list item view.
 */
public final class StoresAdapter extends BindableAdapter<Store> {

    /**
     * Null until the first swapData call, and swapData(null) sets it back; getCount copes with
     * null, but getItem and getItemId require a non-null list.
     */
    private List<Store> stores;
    private final Provider<Picasso> picassoProvider;

    public StoresAdapter(Context context, @ForContentService Provider<Picasso> picassoProvider) {
        super(context);
        this.picassoProvider = picassoProvider;
    }

    public void swapData(List<Store> stores) {
        this.stores = stores;
        notifyDataSetChanged();
    }

    @Override
    public Store getItem(int position) {
        return stores.get(position);
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        final View view = inflater.inflate(R.layout.list_item_content, container, false);
        // The holder is kept as the view's tag so bindView can reach it on recycled rows without
        // searching the view tree again; picassoProvider.get() runs once per inflated row.
        view.setTag(new ViewHolder(view, picassoProvider.get()));
        return view;
    }

    @Override
    public void bindView(Store item, int position, View view) {
        ((ViewHolder)view.getTag()).bind(item);
    }

    @Override
    public int getCount() {
        return stores == null ? 0 : stores.size();
    }

    @Override public long getItemId(int position) {
        // Using the store's own id as the row id is what allows hasStableIds to report true.
        return stores.get(position).id.intValue();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    public static final class ViewHolder {
        @InjectView(R.id.name) protected TextView text;
        @InjectView(R.id.image) protected ImageView image;

        private final Picasso picasso;

        public ViewHolder(View view, Picasso picasso) {
            ButterKnife.inject(this, view);
            this.picasso=picasso;
        }

        public void bind(Store store) {
            text.setText(store.name);
            // Only the first entry of imagesMdpi is loaded; a null or empty list goes to the else
            // branch.
            if(store.imagesMdpi != null && store.imagesMdpi.size() > 0)
            {
                picasso.load(store.imagesMdpi.get(0))
                       .fit()
                       .into(image);
            }
            else
            {
                // Cancelling first stops an earlier load still pending for this recycled ImageView
                // from later filling it with another store's image, and the image is then cleared.
                picasso.cancelRequest(image);
                image.setImageBitmap(null);
            }
        }
    }
}
