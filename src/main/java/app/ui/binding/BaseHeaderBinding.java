/*
 * Abstract data-binding base for a screen with a back image, a heading text and a RecyclerView.
 * Subclasses such as DataListBinding look up the views and pass them in, and the constructor
 * stores them in final fields after ViewDataBinding's constructor has run.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseHeaderBinding extends ViewDataBinding {

    public final ImageView backImage;
    public final RecyclerView recyclerView;
    public final TextView headingText;

    public BaseHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, LinearLayout header, RecyclerView recyclerView, TextView headingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.recyclerView = recyclerView;
        this.headingText = headingText;
    }

}
