/*
 * Hands the complete map asset list to each view as it attaches, so the view is refilled on every
 * attach rather than only once.
 */
package au.com.lantevio.airport.ui.maps;

import au.com.lantevio.airport.content.maps.MapAssetProvider;

import java.util.List;

import nucleus.presenter.Presenter;

public class MapsPresenter extends Presenter<MapsPresenter.View> {

    public interface View {
        void onMapList(List<MapAssetProvider.MapAsset> maps);
    }
    @Override
    protected void onTakeView(View view) {
        super.onTakeView(view);
        view.onMapList(MapAssetProvider.assetsAsList());
    }
}
