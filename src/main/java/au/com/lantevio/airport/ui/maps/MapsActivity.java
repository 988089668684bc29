/*
 * Shows the airport maps as a list grouped under sticky section headers, inside the navigation
 * drawer frame. A Nucleus delegate attaches the activity to a MapsPresenter, which hands over the
 * map assets through onMapList; the adapter swaps them in and redraws. Tapping a row builds a view
 * intent from the row id. When no installed app can handle that intent, a dialog offers to install
 * a PDF reader instead. The more-maps button opens MoreMapsActivity, and the delegate follows the
 * activity's create, resume, pause and destroy calls in step.
 */
package au.com.lantevio.airport.ui.maps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.content.maps.MapAssetContract;
import au.com.lantevio.airport.content.maps.MapAssetProvider;
import au.com.lantevio.airport.inject.PerActivity;
import au.com.lantevio.airport.nucleus.DaggerPresenterFactory;
import au.com.lantevio.airport.nucleus.NucleusDelegate;
import au.com.lantevio.airport.ui.AbstractNavDrawerComponent;
import au.com.lantevio.airport.ui.ActivityModule;
import au.com.lantevio.airport.ui.NavDrawerActivity;
import au.com.lantevio.airport.ui.common.BindableAdapter;
import au.com.lantevio.airport.ui.common.SectionHeaderViewHolder;
import au.com.lantevio.airport.util.Intents;

import butterknife.ButterKnife;

import java.util.List;

import nucleus.factory.RequiresPresenter;
import nucleus.manager.PresenterManager;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RequiresPresenter(MapsPresenter.class)
public final class MapsActivity extends NavDrawerActivity<MapsActivity.MapsComponent>
        implements MapsPresenter.View {

    @PerActivity
    public interface MapsComponent extends AbstractNavDrawerComponent {
        void inject(MapsActivity activity);
    }

    // Injected by MapsActivity$$ViewInjector
    protected StickyListHeadersListView contentListView;
    protected Button buttonMoreMaps;

    protected MapsAdapter adapter;

    /**
     * Built during field initialisation, with the presenter factory looked up from this activity's
     * runtime class.
     */
    private NucleusDelegate<MapsPresenter.View, MapsPresenter> nucleusDelegate
            = new NucleusDelegate<>(
            PresenterManager.getInstance(),
            DaggerPresenterFactory.fromViewClass(
                    BneApplication.applicationComponent().presentersComponent(),
                    getClass())
    );

    @Override
    protected void initialiseContentFrameViews(FrameLayout contentFrame) {
        View mapsList = getLayoutInflater().inflate(R.layout.content_map_list, contentFrame, true);
        // Fills contentListView and buttonMoreMaps; onCreate dereferences contentListView, so the
        // list must be bound before that code runs.
        ButterKnife.inject(this, mapsList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onMapList writes to adapter, so the presenter's list must not arrive before the adapter
        // is created two steps below.
        nucleusDelegate.create(this, savedInstanceState);

        adapter = new MapsAdapter(this);

        contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The id comes from getItemId, which is the asset's own id rather than the row
                // position, so the intent names the tapped map.
                Intent viewMap = MapAssetContract.Map.createViewIntent(id);
                if (Intents.canStartActivity(viewMap, MapsActivity.this)) {
                    startActivity(viewMap, true);
                } else {
                    // Reached when no activity can handle the view intent; reusing the "alert" tag
                    // lets a later call remove any dialog already shown under it.
                    InstallReaderDialogFragment.showInstallReaderDialog(MapsActivity.this, getFragmentManager(), "alert");
                }
            }
        });
        contentListView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        nucleusDelegate.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        nucleusDelegate.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        nucleusDelegate.destroy();
    }

    @Override
    public void onMapList(List<MapAssetProvider.MapAsset> maps) {
        // Replaces the whole list at once; nothing is merged, and the adapter keeps the given list
        // reference.
        adapter.swap(maps);
    }

    /**
     * Action method for the more maps button click
     */
    public void onMoreMapsClicked() {
        startActivity(new Intent(this, MoreMapsActivity.class));
    }

    @Override
    protected MapsComponent createComponent() {
        return DaggerMapsActivity_MapsComponent.builder()
                .applicationComponent(BneApplication.applicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    protected void injectMembers() {
        getComponent().inject(this);
    }

    public static final class MapsAdapter extends BindableAdapter<MapAssetProvider.MapAsset> implements StickyListHeadersAdapter {
        /**
         * Stays null until the first swap; getCount reports 0 meanwhile, so the list asks for no
         * rows before data arrives.
         */
        private List<? extends MapAssetProvider.MapAsset> assets;

        public MapsAdapter(Context context) {
            super(context);
        }

        public void swap(List<? extends MapAssetProvider.MapAsset> assets) {
            this.assets = assets;
            notifyDataSetChanged();
        }

        @Override
        public MapAssetProvider.MapAsset getItem(int position) {
            return assets.get(position);
        }

        @Override
        public View newView(LayoutInflater inflater, int position, ViewGroup container) {
            // The holder is stored as the view's tag so bindView can fetch it from a recycled row
            // instead of looking up the text view again.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.list_item_map, container, false);
            ViewHolder holder = new ViewHolder(v);
            v.setTag(holder);
            return v;
        }

        @Override
        public void bindView(MapAssetProvider.MapAsset item, int position, View view) {
            ViewHolder holder = (ViewHolder) view.getTag();
            // Sets the text from a string resource id, not from a literal name.
            holder.textView.setText(item.displayNameResource);
        }

        @Override
        public int getCount() {
            return assets == null ? 0 : assets.size();
        }

        @Override
        public long getItemId(int position) {
            return assets.get(position).id;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A header view is inflated only when none is recycled; a recycled one already
                // carries its SectionHeaderViewHolder tag.
                convertView = SectionHeaderViewHolder.inflateAndConfigure(LayoutInflater.from(getContext()), parent);
            }
            SectionHeaderViewHolder holder = (SectionHeaderViewHolder) convertView.getTag();
            MapAssetProvider.MapAsset asset = getItem(position);
            holder.setHeaderText(asset.section);
            return convertView;
        }

        @Override
        public long getHeaderId(int position) {
            // Rows with equal section values share one header id, so the sticky list shows a
            // single header for each run of consecutive rows in the same section.
            return getItem(position).section;
        }

        public static class ViewHolder {
            // Injected by MapsActivity$MapsAdapter$ViewHolder$$ViewInjector
            protected TextView textView;

            public ViewHolder(View v) {
                ButterKnife.inject(this, v);
            }
        }
    }
}
