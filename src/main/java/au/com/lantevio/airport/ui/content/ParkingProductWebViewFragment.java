/*
 * Shows a terminal's parking products as a single HTML page in a web view. The fragment asks its
 * ParkingPresenter for the products on first creation and on Retry, and the presenter replies
 * through onData or onError, which switch the loading helper from the spinner to the page or to an
 * error.
 */
package au.com.lantevio.airport.ui.content;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.inject.HasComponent;
import au.com.lantevio.airport.protos.ParkingProduct;
import au.com.lantevio.airport.ui.common.WebViewFragment;
import au.com.lantevio.airport.ui.content.node.ContentPresenter;
import au.com.lantevio.airport.util.ResourceHelper;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ContentPresenter.ParkingPresenter.class)
public final class ParkingProductWebViewFragment 
		extends WebViewFragment<ContentPresenter.View, ContentPresenter.ParkingPresenter> 
		implements ContentPresenter.View<List<ParkingProduct>>
{
	/**
	 * Argument key for the terminal, read on each load request.
	 */
	protected static final String KEY_TERMINAL = "terminal";

	public static ParkingProductWebViewFragment newInstance(String terminal)
	{
		ParkingProductWebViewFragment fragment = new ParkingProductWebViewFragment();
		Bundle arguments = new Bundle();
		arguments.putString(KEY_TERMINAL, terminal);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Only a fresh creation requests products here; after recreation the fragment relies on
		// the presenter.
		if (savedInstanceState == null)
		{
			getPresenter().loadParkingProducts(getArguments().getString(KEY_TERMINAL));
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		loadingViewHelper.showLoading();
	}

	@Override
	protected void injectMembers()
	{
		((Injector) ((HasComponent) getActivity()).getComponent()).inject(this);
	}

	@Override
	protected ContentPresenter.View<List<ParkingProduct>> viewInstance()
	{
		return this;
	}

	@Override
	protected void onRetryClicked()
	{
		loadingViewHelper.showLoading();
		getPresenter().loadParkingProducts(getArguments().getString(KEY_TERMINAL));
	}

	@Override
	public void onError(int errorResId)
	{
		loadingViewHelper.showError(errorResId);
	}

	@Override
	public void onData(List<ParkingProduct> data)
	{
		// Each product becomes one padded block holding its bold name, description HTML and prices
		// HTML; an empty list gives a page with no blocks.
		StringBuilder html = new StringBuilder();
		html.append("<html><body style=\"margin: 0px\">");
		int rowCounter = 0;
		Resources resources = getResources();
		
		for (ParkingProduct product : data)
		{
			// Alternate row background colours
			int backgroundColorResId = rowCounter++ % 2 == 0 ?
					R.color.normal_list_item_row : R.color.alternate_list_item_row;

			html.append(String.format("<div style=\"background-color:%s; " +
					"padding:10px 10px 10px 10px\">", 
					ResourceHelper.getRgbColour(resources, backgroundColorResId)));
			html.append("<div><b>").append(product.name).append("</b></div>");
			html.append("<div>").append(product.descriptionHtml).append("</div>");
			html.append("<div>").append(product.pricesHtml).append("</div>");
			html.append("</div>");
		}
		
		html.append("</body></html>");
		setHtml(html.toString());
		loadingViewHelper.showContent();
	}

	/**
	 * Implemented by the activity's component; injectMembers casts that component to this type.
	 */
	public interface Injector
	{
		void inject(ParkingProductWebViewFragment fragment);
	}
}
