/*
 * Binds the four views of the date dialog layout onto a DatePickerDialogFragment's fields, and
 * clears them again. ButterKnife.inject on the fragment runs inject, and ButterKnife.reset runs
 * reset.
 */
package au.com.lantevio.airport.ui.common;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

import net.simonvt.datepicker.DatePicker;

public class DatePickerDialogFragment$$ViewInjector<T extends DatePickerDialogFragment> implements ButterKnife.Injector<T> {
    /**
     * Each view is looked up in source as a required view, so a layout that lacks any of these ids
     * fails here, and castView then checks its type. button_one becomes the cancel button and
     * button_two becomes the confirm button.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.date_picker, "field 'datePicker'");
        target.datePicker = (DatePicker) finder.castView(view, R.id.date_picker, "field 'datePicker'");
        view = (View) finder.findRequiredView(source, R.id.button_one, "field 'cancelButton'");
        target.cancelButton = (Button) finder.castView(view, R.id.button_one, "field 'cancelButton'");
        view = (View) finder.findRequiredView(source, R.id.button_two, "field 'confirmButton'");
        target.confirmButton = (Button) finder.castView(view, R.id.button_two, "field 'confirmButton'");
        view = (View) finder.findRequiredView(source, R.id.title, "field 'titleTextView'");
        target.titleTextView = (TextView) finder.castView(view, R.id.title, "field 'titleTextView'");
    }

    /**
     * Sets every bound field to null, so the fragment keeps no views once its view is destroyed.
     */
    @Override public void reset(T target) {
        target.datePicker = null;
        target.cancelButton = null;
        target.confirmButton = null;
        target.titleTextView = null;
    }
}
