/*
 * ViewSwitcher base that cycles through a list of text items. setArray stores the interleaved list
 * and rewinds the position. Each next call then hands the following item to updateContent, which
 * subclasses use to fill and show their next view.
 */
package au.com.lantevio.airport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

public abstract class Switcher extends ViewSwitcher implements Switchable {

    /**
     * Starts before the first index so the first next call shows item 0.
     */
    private static final int CURRENT_ITEM_INITIAL_INDEX = -1;

    private List<CharSequence> array;
    private int currentIndex = CURRENT_ITEM_INITIAL_INDEX;

    public Switcher(Context context) {
        super(context);
    }

    public Switcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void setArray(List<CharSequence> array) {
        this.array = buildSwitchableArray(array);
        currentIndex = CURRENT_ITEM_INITIAL_INDEX;
    }

    // Interleaves the first element between each of the following elements,
    // e.g. [A, B, C] becomes [A, B, A, C].
    private List<CharSequence> buildSwitchableArray(List<CharSequence> sequence) {
        List<CharSequence> switchableArray = new ArrayList<CharSequence>();
        if (sequence.size() > 0) {
            CharSequence firstElement = sequence.get(0);
            switchableArray.add(firstElement);
            for (int i = 1; i < sequence.size(); i++) {
                if (i != 1) {
                    switchableArray.add(firstElement);
                }
                switchableArray.add(sequence.get(i));
            }
        }
        return switchableArray;
    }

    @Override
    public void next() {
        if (array == null || array.size() == 0) {
            // With no items, subclasses receive null.
            updateContent(null);
        } else {
            // Wraps after the last item: with [A, B, A, C], successive calls show A, B, A, C, then
            // A again.
            if (currentIndex >= array.size() - 1) {
                currentIndex = CURRENT_ITEM_INITIAL_INDEX;
            }
            CharSequence nextSequence = array.get(++currentIndex);
            updateContent(nextSequence);
        }
    }

    protected abstract void updateContent(CharSequence text);
}
