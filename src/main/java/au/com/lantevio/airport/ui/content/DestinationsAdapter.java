/*
 * Feeds destinations into a list view. swapData installs the list and refreshes the rows, newView
 * inflates a row and attaches a ViewHolder as its tag, and bindView reads that tag back to fill
 * the row with a destination's name and first image.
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
import au.com.lantevio.airport.protos.Destination;
import au.com.lantevio.airport.ui.common.BindableAdapter;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Provider;

public final class DestinationsAdapter extends BindableAdapter<Destination>
{
	private List<Destination> destinations;
	/**
	 * A provider rather than one instance, so each inflated row asks it for its own Picasso.
	 */
	private final Provider<Picasso> picassoProvider;

	public DestinationsAdapter(Context context, @ForContentService 
	                           Provider<Picasso> picassoProvider)
	{
		super(context);
		this.picassoProvider = picassoProvider;
	}

	public void swapData(List<Destination> destinations)
	{
		this.destinations = destinations;
		notifyDataSetChanged();
	}

	@Override
	public Destination getItem(int position)
	{
		return destinations.get(position);
	}

	@Override
	public View newView(LayoutInflater inflater, int position, ViewGroup container)
	{
		View view = inflater.inflate(R.layout.list_item_content, container, false);
		view.setTag(new ViewHolder(view, picassoProvider.get()));
		return view;
	}

	@Override
	public void bindView(Destination item, int position, View view)
	{
		ViewHolder holder = (ViewHolder) view.getTag();
		holder.bind(item);
	}

	@Override
	public int getCount()
	{
		// A null list, as before the first swapData or after the fragment's error path, counts as
		// zero rows.
		return destinations == null ? 0 : destinations.size();
	}

	@Override
	public long getItemId(int position)
	{
		return destinations.get(position).id;
	}
	
	@Override
	public boolean hasStableIds()
	{
		// Ids come from each destination's id, so a row id stays tied to the same destination
		// across swaps.
		return true;
	}

	public static final class ViewHolder
	{
		protected TextView text;
		protected ImageView image;
		private final Picasso picasso;

		public ViewHolder(View view, Picasso picasso)
		{
			ButterKnife.inject(this, view);
			this.picasso = picasso;
		}

		public void bind(Destination destination) 
		{
			text.setText(destination.name);

			if (destination.imagesMdpi != null && destination.imagesMdpi.size() > 0)
			{
				picasso.load(destination.imagesMdpi.get(0)).fit().into(image);
			}
			else
			{
				// Cancels any load still pending for a reused row so an earlier destination's
				// image cannot land on it, then clears the image.
				picasso.cancelRequest(image);
				image.setImageBitmap(null);
			}
		}
	}
}
