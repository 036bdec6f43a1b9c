/*
 * Abstract data-binding base that exposes one MaterialSearchBar view as the final field searchBar,
 * set after ViewDataBinding's constructor runs.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mancj.materialsearchbar.MaterialSearchBar;

public abstract class SearchBarBinding extends ViewDataBinding {

  public SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialSearchBar searchBar)    {
      super(_bindingComponent, _root, _localFieldCount);
      this.searchBar = searchBar;

  }

    public final MaterialSearchBar searchBar;

}
