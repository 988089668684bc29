/*
 * A dialog that lists content categories as selectable rows. The caller passes every category and
 * the ids already selected, and on confirm the dialog posts the chosen ids on the application's
 * event bus. showDialog replaces any earlier dialog under the same tag and packs the arguments.
 * onCreateView injects the views, onActivityCreated fills the adapter from saved state or
 * arguments, and onSaveInstanceState keeps the current selection across recreation. Cancel only
 * dismisses, without posting.
 */
package au.com.lantevio.airport.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.content.cms.ParcelableCategory;
import au.com.lantevio.airport.protos.Category;
import au.com.lantevio.airport.ui.AirportDialogFragment;
import au.com.lantevio.airport.ui.content.CategoryAdapter;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public final class FilterContentDialog extends AirportDialogFragment {

    private static final String ALL_CATEGORIES = "allCategories";
    private static final String SELECTED_CATEGORIES = "selectedCategories";

    protected ListView categoriesList;

    protected Button cancelButton;

    protected Button confirmButton;

    public FilterContentDialog() {
    }

    /**
     * Removing the earlier fragment with this tag in the same transaction leaves only one copy
     * showing, and addToBackStack lets Back undo the show.
     */
    public static void showDialog(FragmentManager fragmentManager, String tag, List<Category> allCategories, List<Integer> selectedCategories, boolean allowStateLoss) {
        Fragment previousFragment = fragmentManager.findFragmentByTag(tag);

        FragmentTransaction ft = fragmentManager.beginTransaction();

        if (previousFragment != null) {
            ft.remove(previousFragment);
        }

        ft.addToBackStack(null);

        FilterContentDialog dialog = new FilterContentDialog();
        setArguments(dialog, allCategories, selectedCategories);

        // With allowStateLoss set, an IllegalStateException from show, raised once the fragment
        // manager has saved its state, is logged and the dialog simply does not appear.
        if (allowStateLoss) {
            try {
                dialog.show(ft, tag);
            } catch (IllegalStateException stateLoss) {
                Timber.d(stateLoss, "Ignoring illegal state exception for showDialog");
            }
        } else {
            dialog.show(ft, tag);
        }
    }

    private static void setArguments(FilterContentDialog dialog, List<Category> allCategories, List<Integer> selectedCategories) {
        Bundle bundle = new Bundle();
        ArrayList<ParcelableCategory> parcelableCategories = new ArrayList<>();

        // Each Category is wrapped in a ParcelableCategory so the list can be stored in the Bundle
        // as Parcelables.
        for (Category category : allCategories) {
            parcelableCategories.add(new ParcelableCategory(category));
        }

        bundle.putParcelableArrayList(ALL_CATEGORIES, parcelableCategories);
        // The cast needs selectedCategories to be an ArrayList or null; any other List
        // implementation throws ClassCastException here.
        bundle.putIntegerArrayList(SELECTED_CATEGORIES, (ArrayList<Integer>) selectedCategories);

        // Title-less style is applied before the dialog is created, alongside the arguments.
        dialog.setStyle(STYLE_NO_TITLE, 0);
        dialog.setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_content_filter, container, false);
        ButterKnife.inject(this, view);

        cancelButton.setText(R.string.button_cancel);
        confirmButton.setText(R.string.button_done);
        return view;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        List<ParcelableCategory> allCategories = getArguments().getParcelableArrayList(ALL_CATEGORIES);

        List<Integer> selectedCategories;

        // Saved state takes priority over the arguments, so a recreated dialog shows the user's
        // unconfirmed choices instead of the starting selection. A missing argument list becomes
        // empty.
        if (savedInstanceState != null) {
            selectedCategories = savedInstanceState.getIntegerArrayList(SELECTED_CATEGORIES);
        } else {
            selectedCategories = getArguments().getIntegerArrayList(SELECTED_CATEGORIES);
            if (selectedCategories == null) {
                selectedCategories = new ArrayList<>();
            }
        }

        final CategoryAdapter adapter = new CategoryAdapter(getActivity());
        adapter.swapData(allCategories, selectedCategories);
        categoriesList.setAdapter(adapter);
        categoriesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is resolved to its item id, narrowed to int, and the adapter toggles
                // that category by id rather than by list position.
                adapter.setCategorySelected((int) adapter.getItemId(position));
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // getSelectedCategories always builds an ArrayList, so this cast holds.
        outState.putIntegerArrayList(SELECTED_CATEGORIES, (ArrayList<Integer>) getSelectedCategories());
    }

    public void onCancelButtonClick() {
        dismiss();
    }

    public void onConfirmButtonClick() {
        dismiss();
        // Subscribers receive the ids that were selected when the button was pressed.
        BneApplication.applicationComponent().bus().post(new CategoriesChangedEvent(getSelectedCategories()));
    }

    private List<Integer> getSelectedCategories() {
        List<Integer> categories = new ArrayList<Integer>();
        CategoryAdapter adapter = (CategoryAdapter) categoriesList.getAdapter();
        // Walks every adapter row in order and collects the category id of each selected row.
        for (int i = 0; i <= adapter.getCount() - 1; i++) {
            if (adapter.getItem(i).selected) {
                categories.add(adapter.getItem(i).parcelable.category.id);
            }
        }
        // A selection made up of the single id -1 is reported as empty. For example, [-1] becomes
        // [], while [-1, 3] is returned unchanged.
        if (categories.size() == 1 && categories.get(0).equals(-1)) {
            categories.clear();
        }
        return categories;
    }

    /**
     * Posted only on confirm. selectedCategories is the list built by getSelectedCategories and
     * may be empty.
     */
    public static final class CategoriesChangedEvent {

        public final List<Integer> selectedCategories;

        public CategoriesChangedEvent(List<Integer> selectedCategories) {
            super();
            this.selectedCategories = selectedCategories;
        }
    }
}
