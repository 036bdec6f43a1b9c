// Stand-in for the MaterialSearchBar library view (served only from JitPack, not available here):
// a search row (navigation icon, text field, clear icon) over a list of suggestions. The
// suggestions adapter is the project's FilterableListAdapter, the library's suggestions adapter
// under another name.
package com.mancj.materialsearchbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.history.FilterableListAdapter;

public class MaterialSearchBar extends LinearLayout implements FilterableListAdapter.SearchBarTarget {
    public final EditText searchEdit;
    public FilterableListAdapter<?, ?> adapter;

    private final ImageView navIcon;
    private final ImageView clearIcon;
    private final RecyclerView suggestionsList;
    private int maxSuggestionCount = 5;
    private int arrowIconRes;
    private int searchIconRes;
    private boolean searchOpened;

    /**
     * The library's own XML attributes (hint, icons, suggestion count and the like) are not read
     * here, since attrs only reach the LinearLayout constructor, so callers must use the setters.
     */
    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int iconSize = dp(48);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        navIcon = new ImageView(context);
        navIcon.setScaleType(ImageView.ScaleType.CENTER);
        navIcon.setOnClickListener(v -> {
            if (searchOpened) {
                closeSearch();
            } else {
                openSearch();
            }
        });
        row.addView(navIcon, new LayoutParams(iconSize, iconSize));
        searchEdit = new EditText(context);
        searchEdit.setSingleLine(true);
        searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        searchEdit.setBackground(null);
        row.addView(searchEdit, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        clearIcon = new ImageView(context);
        clearIcon.setScaleType(ImageView.ScaleType.CENTER);
        clearIcon.setOnClickListener(v -> searchEdit.setText(""));
        row.addView(clearIcon, new LayoutParams(iconSize, iconSize));
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        suggestionsList = new RecyclerView(context);
        suggestionsList.setLayoutManager(new LinearLayoutManager(context));
        suggestionsList.setVisibility(GONE);
        addView(suggestionsList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setMaxSuggestionCount(int count) {
        maxSuggestionCount = count;
    }

    public void setArrowIcon(int resId) {
        arrowIconRes = resId;
        showNavIcon();
    }

    public void setSearchIcon(int resId) {
        searchIconRes = resId;
        showNavIcon();
    }

    public void setClearIcon(int resId) {
        clearIcon.setImageResource(resId);
    }

    public void setHint(CharSequence hint) {
        searchEdit.setHint(hint);
    }

    public void setCustomSuggestionAdapter(FilterableListAdapter<?, ?> suggestionsAdapter) {
        adapter = suggestionsAdapter;
        suggestionsList.setAdapter(suggestionsAdapter);
        suggestionsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (searchOpened) {
                    setListHeight(getListHeight(false));
                }
            }
        });
    }

    /** Opens the search: the field takes focus and the suggestions show below it. */
    public void openSearch() {
        searchOpened = true;
        showNavIcon();
        searchEdit.requestFocus();
        animateSuggestions(0, getListHeight(false));
    }

    /**
     * Height in pixels of the suggestions list: one row per suggestion, at most the maximum
     * suggestion count; with isSubtraction, one row fewer (for a suggestion being removed).
     */
    public int getListHeight(boolean isSubtraction) {
        if (adapter == null) {
            return 0;
        }
        int rows = Math.min(adapter.getItemCount() - (isSubtraction ? 1 : 0), maxSuggestionCount);
        View first = suggestionsList.getChildAt(0);
        int rowHeight = first != null && first.getHeight() > 0 ? first.getHeight() : dp(48);
        return Math.max(rows, 0) * rowHeight;
    }

    /** Animates the suggestions list height from one height (pixels) to another. */
    public void animateSuggestions(int from, int to) {
        suggestionsList.setVisibility(VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> setListHeight((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    /**
     * This is private here, though the library's closeSearch is public, so in this stub a tap on
     * the navigation icon is the only way to close the search.
     */
    private void closeSearch() {
        searchOpened = false;
        showNavIcon();
        searchEdit.clearFocus();
        animateSuggestions(suggestionsList.getLayoutParams().height, 0);
    }

    private void setListHeight(int height) {
        suggestionsList.getLayoutParams().height = height;
        suggestionsList.setVisibility(height > 0 ? VISIBLE : GONE);
        suggestionsList.requestLayout();
    }

    private void showNavIcon() {
        int resId = searchOpened ? arrowIconRes : searchIconRes;
        if (resId != 0) {
            navIcon.setImageResource(resId);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
