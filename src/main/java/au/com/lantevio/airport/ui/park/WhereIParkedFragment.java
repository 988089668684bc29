/*
 * Edits one parking record: a location spinner, a level spinner with a matching level icon, bay
 * and notes text fields, and a pager of attached photos. onCreate asks the presenter to load
 * either a draft record or an existing record by uuid. The presenter then calls back into
 * onParkingDetailData and onPhotoData through the View interface. Photo buttons ask the presenter
 * to start the camera or the gallery, which calls invokeCamera or invokeGallery, and the result
 * returns through onActivityResult to the presenter. The current field values are pushed to the
 * presenter on every pause and on Save.
 */
package au.com.lantevio.airport.ui.park;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.content.mytrip.ParkingLocationsResourceReader;
import au.com.lantevio.airport.protos.WhereIParked;
import au.com.lantevio.airport.ui.AirportDialogFragment;
import au.com.lantevio.airport.ui.common.LoadingViewHelper;
import au.com.lantevio.airport.util.ResourceHelper;
import au.com.lantevio.airport.widget.PairArrayAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;

import nucleus.factory.RequiresPresenter;

import timber.log.Timber;

/**
 * Names the presenter class that getPresenter returns for this fragment.
 */
@RequiresPresenter(WhereIParkedPresenter.class)
public class WhereIParkedFragment extends AirportDialogFragment.NucleusFragment<WhereIParkedPresenter.View, WhereIParkedPresenter>
        implements WhereIParkedPresenter.View {

    /**
     * Saved-state key for the camera output URI. It lets a pending capture be matched up after the
     * fragment is recreated.
     */
    private static final String STATE_TEMPORARY_PHOTO_URI = "temporary_photo_uri";
    private static final String ARGUMENT_UUID = "uuid";
    private static final String ARGUMENT_DRAFT_MODE = "draft_mode";
    /**
     * Request codes that onActivityResult uses to tell camera results from gallery results. Any
     * other code is passed to the superclass.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 1;
    private static final int REQUEST_CODE_PICK_PHOTO = 2;

    @InjectView(R.id.spinner_location)
    Spinner locationSpinner;
    @InjectView(R.id.spinner_level)
    Spinner levelSpinner;
    @InjectView(R.id.image_level)
    ImageView levelImage;
    @InjectView(R.id.text_bay)
    EditText bayEditText;
    @InjectView(R.id.text_notes)
    EditText notesEditText;
    @InjectView(R.id.image_no_photo)
    ImageView noImage;
    @InjectView(R.id.pager_photos)
    ViewPager photosGallery;
    @InjectView(R.id.pager_indicator)
    CirclePageIndicator pagerIndicator;
    @InjectView(R.id.button_take_photo)
    Button takePhotoButton;
    @InjectView(R.id.button_add_existing_photo)
    Button addExistingPhotoButton;
    /**
     * Holds the location and level lists read from the parking resource arrays. It is built in
     * onCreateView and serves the spinners and the level icon.
     */
    protected ParkingLocationsResourceReader levelSelections;
    protected LoadingViewHelper loadingViewHelper;
    protected ParkingPhotosAdapter photosAdapter;
    protected PairArrayAdapter<String, String> locationAdapter;
    protected PairArrayAdapter<String, String> levelAdapter;
    /**
     * Where the camera was told to write its photo. invokeCamera sets it, and invokeGallery and
     * every successful result clear it. It is kept in the saved state while set.
     */
    Uri temporaryPhotoUri = null;

    /**
     * Builds the fragment in edit mode for the stored record with this uuid. The edit mode selects
     * the whereiparked_edit menu.
     */
    public static WhereIParkedFragment newLoadItemInstance(String uuid) {
        WhereIParkedFragment instance = new WhereIParkedFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_UUID, uuid);
        arguments.putBoolean(ARGUMENT_DRAFT_MODE, false);
        instance.setArguments(arguments);
        return instance;
    }

    /**
     * Builds the fragment in draft mode, with no uuid. onCreate then loads the draft record, and
     * the create menu is used.
     */
    public static WhereIParkedFragment newDraftItemInstance() {
        WhereIParkedFragment instance = new WhereIParkedFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(ARGUMENT_DRAFT_MODE, true);
        instance.setArguments(arguments);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_where_i_parked, container, false);
        // Injection must run before any field below is touched, because every view field is null
        // until then.
        ButterKnife.inject(this, v);

        // Switches between the error stub, the content and the progress views. The progress view
        // is shown in onViewCreated, and the content once onParkingDetailData arrives.
        loadingViewHelper = new LoadingViewHelper(v,
                R.id.error_stub,
                R.id.content,
                R.id.progress);

        photosAdapter = new ParkingPhotosAdapter(v.getContext(), BneApplication.applicationComponent().picasso());
        // Spinner items are pairs whose first value is the code. The code is what findPosition
        // matches and what gets sent to the presenter.
        locationAdapter = new PairArrayAdapter<>(v.getContext(), android.R.layout.simple_spinner_item, true);
        locationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        levelAdapter = new PairArrayAdapter<>(v.getContext(), android.R.layout.simple_spinner_item, true);
        levelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        photosGallery.setOverScrollMode(View.OVER_SCROLL_NEVER);
        photosGallery.setAdapter(photosAdapter);
        // Keeps up to 15 photo pages on each side of the current one alive, so paging through a
        // typical set does not rebuild pages.
        photosGallery.setOffscreenPageLimit(15);
        photosGallery.setPageMargin(ResourceHelper.dpToPxForRes(v.getContext(), R.dimen.default_image_pager_spacing));

        // The indicator is bound after the pager has its adapter, so it reads the page count from
        // photosAdapter.
        pagerIndicator.setViewPager(photosGallery);

        locationSpinner.setAdapter(locationAdapter);
        levelSpinner.setAdapter(levelAdapter);

        PackageManager pm = v.getContext().getPackageManager();
        // The take-photo button is disabled when the device reports neither a camera nor any
        // camera feature.
        boolean cameraSupported = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA) ||
                pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        if (!cameraSupported) {
            takePhotoButton.setEnabled(false);
        }

        noImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().takePhoto();
            }
        });

        takePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().takePhoto();
            }
        });

        addExistingPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().addGalleryPhoto();
            }
        });

        photosAdapter.setOnRemoveClickListener(new ParkingPhotosAdapter.OnRemoveClickListener() {
            @Override
            public void onRemoveClicked(String path) {
                // A null or empty path from the adapter is ignored, so the presenter only receives
                // real paths to remove.
                if (path != null && !path.equals("")) {
                    getPresenter().removePhoto(path);
                }
            }
        });

        // The reader is built from five resource arrays: location codes and labels, and
        // per-location level codes, level labels and level icons.
        levelSelections = new ParkingLocationsResourceReader(
                v.getContext().getResources(),
                R.array.parking_location_codes,
                R.array.parking_location_labels,
                R.array.parking_location_to_level_code_arrays,
                R.array.parking_location_to_level_label_arrays,
                R.array.parking_location_to_level_icon_arrays);

        locationAdapter.clear();
        locationAdapter.addAll(levelSelections.locations());

        // Choosing a location replaces the whole level list with that location's levels. The
        // previous level choice is therefore not carried over.
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Pair<String, String> location = locationAdapter.getItem(position);
                populateLevelsSpinner(location.first);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Shows the placeholder icon until a level is actually selected.
        levelImage.setImageResource(levelSelections.noLevelIcon());

        levelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The icon is looked up by the pair of location code and level code. A result of
                // -1 means there is no icon for that pair, and the placeholder is used instead.
                String locationCode = locationAdapter.getItem(locationSpinner.getSelectedItemPosition()).first;
                String levelCode = levelAdapter.getItem(position).first;
                int resId = levelSelections.levelIcon(locationCode, levelCode);
                if (resId == -1) {
                    resId = levelSelections.noLevelIcon();
                }
                levelImage.setImageResource(resId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                levelImage.setImageResource(levelSelections.noLevelIcon());
            }
        });

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stays in the loading state until the presenter delivers the record.
        loadingViewHelper.showLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // reset nulls the injected views. The adapters are dropped too, so nothing here keeps the
        // destroyed view hierarchy alive.
        ButterKnife.reset(this);
        loadingViewHelper = null;
        photosAdapter = null;
        locationAdapter = null;
        levelAdapter = null;
    }

    /**
     * Clears and refills the level adapter for the given location code. Selection is left to the
     * level spinner itself.
     */
    protected void populateLevelsSpinner(String parkingLocationCode) {
        levelAdapter.clear();
        levelAdapter.addAll(levelSelections.locationLevels(parkingLocationCode));
    }

    protected boolean isDraftMode() {
        return getArguments().getBoolean(ARGUMENT_DRAFT_MODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Only a fresh creation asks the presenter to load a record. On recreation, the only thing
        // restored here is a pending camera URI.
        if (savedInstanceState == null) {
            if (isDraftMode()) {
                getPresenter().loadDraftParkingRecord();
            } else {
                getPresenter().loadExistingParkingRecord(getArguments().getString(ARGUMENT_UUID));
            }
        } else {
            if (savedInstanceState.containsKey(STATE_TEMPORARY_PHOTO_URI)) {
                temporaryPhotoUri = savedInstanceState.getParcelable(STATE_TEMPORARY_PHOTO_URI);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written only while a camera capture is outstanding. On recreation, the containsKey check
        // in onCreate then leaves the field null.
        if (temporaryPhotoUri != null) {
            outState.putParcelable(STATE_TEMPORARY_PHOTO_URI, temporaryPhotoUri);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause writes the on-screen values to the presenter through requestSave, including
        // pauses caused by opening the camera or the gallery.
        requestSave();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Edit mode uses whereiparked_edit by default. Draft mode switches to whereiparked_create.
        int menuId = R.menu.whereiparked_edit;
        if (isDraftMode()) {
            menuId = R.menu.whereiparked_create;
        }
        inflater.inflate(menuId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.action_add_to_my_trip:
                requestAddToTrip();
                break;
            case R.id.action_save:
                requestSave();
                // The event is posted after update has been requested, so listeners learn that
                // editing ended once the values were handed over.
                BneApplication.applicationComponent().bus().post(new OnEditFinishedEvent());
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PHOTO:
            case REQUEST_CODE_PICK_PHOTO:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // Gallery results carry the picked URI; camera results rely on the stored target URI
                        Uri selectedPhoto = data != null && data.getData() != null ? data.getData() : temporaryPhotoUri;
                        // Cleared before it is used, so a later result cannot reuse a stale
                        // target. For example, a camera result with null data falls back to the
                        // stored URI. A gallery result with null data finds null, because
                        // invokeGallery cleared it, and shows the error toast.
                        temporaryPhotoUri = null;
                        if (selectedPhoto != null) {
                            // The same URI goes to the presenter tagged with its source, which
                            // depends only on the request code.
                            if (requestCode == REQUEST_CODE_PICK_PHOTO) {
                                getPresenter().addPhoto(selectedPhoto, WhereIParkedPresenter.PhotoSource.PICKER);
                            } else {
                                getPresenter().addPhoto(selectedPhoto, WhereIParkedPresenter.PhotoSource.CAMERA);
                            }
                        } else {
                            Toast.makeText(getActivity(), R.string.toast_where_i_parked_photo_error, Toast.LENGTH_LONG).show();
                        }
                        break;
                    // Cancelling either picker is silent, and any other result code shows the
                    // photo error toast. A URI left over from a cancelled capture is kept until
                    // invokeGallery or invokeCamera replaces it.
                    case Activity.RESULT_CANCELED:
                        break;
                    default:
                        Toast.makeText(getActivity(), R.string.toast_where_i_parked_photo_error, Toast.LENGTH_LONG).show();
                        break;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void invokeCamera(Uri fileUri) {
        // The URI is stored before the capture starts, so onActivityResult can still find the
        // photo when the camera returns no data. It survives recreation through
        // onSaveInstanceState.
        temporaryPhotoUri = fileUri;
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, temporaryPhotoUri), REQUEST_CODE_TAKE_PHOTO);
    }

    @Override
    public void invokeGallery() {
        temporaryPhotoUri = null;
        // Asks any content provider for an image. The chosen item comes back as the result's data
        // URI.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE_PICK_PHOTO);
    }

    @Override
    public void onPhotoData(File[] data) {
        // Puts the newest file in view. For example, with 3 files the pager jumps without
        // animation to index 2, the last one. An empty array shows the clickable no-photo image
        // instead of the pager and indicator.
        photosAdapter.swapData(data);
        if (data.length != 0) {
            photosGallery.setCurrentItem(data.length - 1, false);
            noImage.setVisibility(View.GONE);
            photosGallery.setVisibility(View.VISIBLE);
            pagerIndicator.setVisibility(View.VISIBLE);
        } else {
            noImage.setVisibility(View.VISIBLE);
            photosGallery.setVisibility(View.GONE);
            pagerIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onParkingDetailData(WhereIParked parkingDetail) {
        // Shows the content view before filling it, so the loading view goes away as soon as the
        // record arrives.
        loadingViewHelper.showContent();

        bayEditText.setText(parkingDetail.bay);
        notesEditText.setText(parkingDetail.notes);

        // A null location code is matched as an empty string. When no position matches (-1), the
        // first location is selected and the level spinner is left as it is.
        int locationIndex = locationAdapter.findPosition(parkingDetail.locationCode != null ? parkingDetail.locationCode : "");
        if (locationIndex == -1) {
            Timber.d("Unable to find location for %s", parkingDetail.locationCode);
            locationSpinner.setSelection(0, false);
        } else {
            locationSpinner.setSelection(locationIndex, false);
            // Levels are filled here straight away, rather than waiting for the location listener,
            // so the stored level code can be found in the new list. An unknown level falls back
            // to position 0.
            populateLevelsSpinner(parkingDetail.locationCode != null ? parkingDetail.locationCode : "");
            int levelIndex = levelAdapter.findPosition(parkingDetail.levelCode != null ? parkingDetail.levelCode : "");
            if (levelIndex == -1) {
                Timber.d("Unable to find level for %s", parkingDetail.levelCode);
                levelSpinner.setSelection(0, false);
            } else {
                levelSpinner.setSelection(levelIndex, false);
            }
        }
    }

    @Override
    public void onAddToMyTripSuccess() {
        Toast.makeText(getActivity(), R.string.toast_added_to_my_trip, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAddToMyTripError() {
        Toast.makeText(getActivity(), R.string.toast_where_i_parked_add_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAddPhotoError(String error) {
        // The presenter supplies the message text, so it is shown as given.
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected WhereIParkedPresenter.View viewInstance() {
        // Hands this fragment to the presenter as its View.
        return this;
    }

    protected void requestAddToTrip() {
        // The location code is read from the currently selected position. When no level is
        // selected (position -1), the level code is sent as an empty string.
        String locationCode = locationAdapter.getItem(locationSpinner.getSelectedItemPosition()).first;
        String levelCode = levelSpinner.getSelectedItemPosition() != -1 ?
                levelAdapter.getItem(levelSpinner.getSelectedItemPosition()).first : "";
        String notes = notesEditText.getText().toString();
        String bay = bayEditText.getText().toString();

        getPresenter().addToMyTrip(locationCode, levelCode, notes, bay);
    }

    protected void requestSave() {
        // Either code becomes an empty string when its spinner has no selection (position -1). For
        // example, with no level list loaded the level code is sent as an empty string. The bay
        // and notes are sent as typed.
        String locationCode = locationSpinner.getSelectedItemPosition() != -1 ?
                locationAdapter.getItem(locationSpinner.getSelectedItemPosition()).first : "";
        String levelCode = levelSpinner.getSelectedItemPosition() != -1 ?
                levelAdapter.getItem(levelSpinner.getSelectedItemPosition()).first : "";
        String notes = notesEditText.getText().toString();
        String bay = bayEditText.getText().toString();

        getPresenter().update(locationCode, levelCode, notes, bay);
    }

    /**
     * An event with no fields, posted on the application bus when Save is chosen.
     */
    public static class OnEditFinishedEvent {}
}
