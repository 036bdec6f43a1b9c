/*
 * Filters the search screen's suggestion list as the user types.
 */
package app.serverlist;

import android.text.Editable;
import android.text.TextWatcher;

import com.galteza.vpn.activities.serverList.SearchActivity;

import app.menu.SearchServerAdapter;

public class SearchTextWatcher implements TextWatcher {
    public final SearchActivity activity;

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // On every change, the search field's whole current text is read from the binding, not
        // from the callback argument, and handed to the adapter's Filter. That Filter does the
        // filtering asynchronously and publishes the results back to the list.
        SearchServerAdapter adapter = this.activity.suggestionAdapter;
        adapter.getFilter().filter(this.activity.binding.searchBar.searchEdit.getText());
    }

    public SearchTextWatcher(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
}
