/*
 * Adapts key–value pairs for a list or spinner, showing each pair's second value as text and using
 * the first as the key that findPosition matches. With displayHint on, the first item added to an
 * empty adapter is preceded by a placeholder pair at position 0. getView shows that placeholder's
 * label as a hint, and getDropDownView shows its row blank.
 */
package au.com.lantevio.airport.widget;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import au.com.lantevio.airport.R;

import java.util.Collection;

public final class PairArrayAdapter<T1, T2> extends ArrayAdapter<Pair<T1, T2>> {
    private final int resource;
    private boolean displayHint;
    private Context context;
    /**
     * Defaults to the closed-view layout and then follows setDropDownViewResource, because
     * getDropDownView inflates this layout itself.
     */
    private int dropDownResource;

    public PairArrayAdapter(Context context, int resource) {
        this(context, resource, false);
    }

    public PairArrayAdapter(Context context, int resource, boolean displayHint) {
        super(context, resource);
        this.context = context;
        this.resource = resource;
        this.dropDownResource = resource;
        this.displayHint = displayHint;
    }

    @Override
    public void setDropDownViewResource(int resource) {
        super.setDropDownViewResource(resource);
        this.dropDownResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }

        // The placeholder's text is cleared so its label shows as a hint. The layout is looked up
        // by android.R.id.text1 here but cast directly in the other branch, so it must be a
        // TextView with that id.
        if (displayHint && position == 0) {
            ((TextView) convertView.findViewById(android.R.id.text1)).setText("");
            ((TextView) convertView.findViewById(android.R.id.text1)).setHint(getItem(position).second.toString());
        } else {
            populateTextView((TextView) convertView, getItem(position));
        }

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(dropDownResource, parent, false);
        }

        if (displayHint && position == 0) {
            ((TextView) convertView).setText("");
        } else {
            populateTextView((TextView) convertView, getItem(position));
        }

        return convertView;
    }

    @Override
    public void add(Pair<T1, T2> object) {
        addHintWhereApplicable();
        super.add(object);
    }

    @Override
    public void addAll(Collection<? extends Pair<T1, T2>> collection) {
        // An empty collection adds nothing, not even the placeholder; three pairs added to an
        // empty hinting adapter give a count of four.
        if (collection.size() > 0) {
            addHintWhereApplicable();
        }
        super.addAll(collection);
    }

    @Override
    public void addAll(Pair<T1, T2>... items) {
        if (items.length > 0) {
            addHintWhereApplicable();
        }

        super.addAll(items);
    }

    private void addHintWhereApplicable() {
        // Checking the count keeps the placeholder to one, placed before the first real item;
        // after a clear it is added again.
        if (displayHint && super.getCount() == 0) {
            super.add(new Pair<T1, T2>((T1) "", (T2) context.getResources().getString(R.string.hint_please_select)));
        }
    }

    /**
     * Linear scan returning the first index whose key equals the given key, or -1 when none does;
     * pairs with a null key are skipped.
     */
    public int findPosition(T1 key) {
        for (int i = 0, count = getCount(); i < count; i++) {
            Pair<T1, T2> pair = getItem(i);
            if (pair.first != null && pair.first.equals(key)) {
                return i;
            }
        }
        return -1;
    }

    private void populateTextView(TextView textView, Pair<T1, T2> item) {
        // A null second value shows as empty text.
        textView.setText(item.second != null ? item.second.toString() : "");
    }
}
