/*
 * Stand-in for au.com.lantevio.android.wizard.ui.ReviewFragment (the maker's wizard library, not in
 * the tree): the last wizard page. It lists the model's pages; tapping one goes back to edit it.
 * The host activity implements Callbacks.
 */
package au.com.lantevio.android.wizard.ui;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import au.com.lantevio.android.wizard.model.AbstractWizardModel;
import au.com.lantevio.android.wizard.model.ModelCallbacks;
import au.com.lantevio.android.wizard.model.Page;

public class ReviewFragment extends Fragment implements ModelCallbacks {

    public interface Callbacks {
        AbstractWizardModel onGetModel();

        void onEditScreenAfterReview(String pageKey);
    }

    private Callbacks callbacks;
    private AbstractWizardModel wizardModel;
    private ArrayAdapter<String> adapter;

    public ReviewFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callbacks = (Callbacks) context;
        wizardModel = callbacks.onGetModel();
        wizardModel.registerListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1,
                new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                callbacks.onEditScreenAfterReview(adapter.getItem(position));
            }
        });
        onPageTreeChanged();
        return listView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        wizardModel.unregisterListener(this);
        callbacks = null;
    }

    @Override
    public void onPageDataChanged(Page page) {
        onPageTreeChanged();
    }

    @Override
    public void onPageTreeChanged() {
        if (adapter == null) {
            return;
        }
        List<String> keys = new ArrayList<>();
        for (Page page : wizardModel.getCurrentPageSequence()) {
            keys.add(page.getKey());
        }
        adapter.clear();
        adapter.addAll(keys);
    }
}
