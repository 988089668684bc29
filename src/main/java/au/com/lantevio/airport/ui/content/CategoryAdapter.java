/*
 * Backs a checkable category list whose first row is an added all-categories option using the id
 * from Constants. swapData wraps each category with its selected flag. Checkbox changes go through
 * one shared listener that reads the category id from the checkbox tag. updateSelectedCategories
 * keeps the all row and the specific rows mutually exclusive, then rebinds. Selection is held in
 * the SelectableCategory items, and the checkboxes are redrawn from them.
 */
package au.com.lantevio.airport.ui.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.content.cms.ParcelableCategory;
import au.com.lantevio.airport.content.cms.SelectableCategory;
import au.com.lantevio.airport.protos.Category;
import au.com.lantevio.airport.ui.common.BindableAdapter;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends BindableAdapter<SelectableCategory> {

    private Context context;

    protected TextView text;

    private ArrayList<SelectableCategory> categories;

    private final CheckBox.OnCheckedChangeListener checkChangeListener = new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            updateSelectedCategories((Integer) buttonView.getTag(), isChecked);
        }
    };

    public CategoryAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * selectedCategoryIds must not be null, while a null categoriesList leaves only the all row.
     * The all row starts selected when no ids are given or the only id is the all id, so [] or
     * [-1] selects it and [3] does not.
     */
    public void swapData(List<ParcelableCategory> categoriesList, List<Integer> selectedCategoryIds) {
        categories = new ArrayList<>();
        if (categoriesList != null) {
            for(ParcelableCategory category : categoriesList) {
                categories.add(new SelectableCategory(category, selectedCategoryIds.contains(category.category.id)));
            }
        }

        Category allCategoryOption = new Category.Builder()
                .id(Constants.ALL_CATEGORIES_ID)
                .name(context.getResources().getString(R.string.option_all_categories))
                .weight(-1)
                .build();
        categories.add(
                0,
                new SelectableCategory(
                        new ParcelableCategory(allCategoryOption),
                        selectedCategoryIds.size() == 0
                                || (selectedCategoryIds.size() == 1 && selectedCategoryIds.get(0).equals(Constants.ALL_CATEGORIES_ID))
                )
        );

        notifyDataSetChanged();
    }

    @Override
    public SelectableCategory getItem(int position) {
        return categories.get(position);
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        View view = inflater.inflate(R.layout.list_item_category, container, false);
        view.setTag(new ViewHolder(view));
        return view;
    }

    @Override
    public void bindView(SelectableCategory item, final int position, View view) {
        //noinspection ConstantConditions
        ViewHolder holder = (ViewHolder) view.getTag();

        // The listener is detached while binding, so the setChecked call in bind for a reused row
        // does not reach updateSelectedCategories.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.bind(item);
        holder.checkBox.setOnCheckedChangeListener(checkChangeListener);
    }

    @Override
    public int getCount() {
        // Zero until swapData has built the list.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public long getItemId(int position) {
        // The all row reports -1 here, like any other category id.
        return categories.get(position).parcelable.category.id;
    }

    public static final class ViewHolder {

        protected TextView text;
        protected CheckBox checkBox;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(SelectableCategory category) {
            text.setText(category.parcelable.category.name);
            // The tag carries the category id that checkChangeListener reads back.
            checkBox.setTag(category.parcelable.category.id);

            // Sets the box only when it differs, avoiding a redundant state change.
            if (checkBox.isChecked() != category.selected) checkBox.setChecked(category.selected);
        }
    }

    /**
     * Unchecking a specific category selects the all row if no other row stays selected. Checking
     * a specific category clears the all row, and checking the all row clears every other row.
     * Unchecking the all row changes no flag, so the rebind shows it checked again. With only 5
     * selected, unchecking 5 reselects the all row.
     */
    private void updateSelectedCategories(int categoryId, boolean checked) {
        if (categoryId != Constants.ALL_CATEGORIES_ID) {
            if (!checked) {
                boolean allUnchecked = true;
                for (SelectableCategory category : categories) {
                    if ((!category.parcelable.category.id.equals(categoryId)) && category.selected) {
                        allUnchecked = false;
                        break;
                    }
                }
                if (allUnchecked) getItem(0).selected = true;
            } else {
                getItem(0).selected = false;
            }
        } else {
            if (checked) {
                for (SelectableCategory category : categories) {
                    if (!category.parcelable.category.id.equals(Constants.ALL_CATEGORIES_ID)) {
                        category.selected = false;
                    }
                }
                getItem(0).selected = true;
            }
        }

        // The specific row takes its new state after the all row has been settled.
        if (categoryId != Constants.ALL_CATEGORIES_ID) {
            getItem(getItemPosition(categoryId)).selected = checked;
        }

        notifyDataSetChanged();
    }

    /**
     * Linear search by id that returns -1 when the id is not in the list.
     */
    private int getItemPosition(int categoryId) {
        int pos = -1;
        for (int i = 0; i <= getCount()-1; i++) {
            if (getItem(i).parcelable.category.id.equals(categoryId)) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Toggles the row's current flag under the same rules as a checkbox tap.
     */
    public void setCategorySelected(int categoryId) {
        updateSelectedCategories(categoryId, !getItem(getItemPosition(categoryId)).selected);
    }

    public final class CategoryChangedEvent {
        public final int id;
        public final boolean checked;

        public CategoryChangedEvent(Integer id, boolean checked) {
            this.id = id;
            this.checked = checked;
        }
    }

}
