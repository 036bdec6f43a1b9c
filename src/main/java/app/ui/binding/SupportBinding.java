/*
 * Data-binding class for the support screen's LinearLayout: a header, back image, heading and a
 * RecyclerView. viewIds sends each view ID to a slot, and mapBindings fills five slots with the
 * root at 0. The private constructor passes the cast views to RecyclerBaseBinding, stores the
 * binding on the root and flags a pending rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galteza.vpn.R;

public class SupportBinding extends RecyclerBaseBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();


    static {
        SupportBinding.viewIds.put(R.id.llHeader, 1);
        SupportBinding.viewIds.put(R.id.ivBack, 2);
        SupportBinding.viewIds.put(R.id.tvHeading, 3);
        SupportBinding.viewIds.put(R.id.rvSupport, 4);
    }


    public long dirtyFlags = -1L;

    @SuppressWarnings({"unchecked", "RestrictedApi"})
    public SupportBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, SupportBinding.viewIds));
    }

    private SupportBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Argument order is RecyclerBaseBinding's: back image, header, RecyclerView, heading,
        // which is slots 2, 1, 4, 3.
        super(bindingComponent, root, 0, (ImageView)bindings[2], (LinearLayout)bindings[1], (RecyclerView)bindings[4], (TextView)bindings[3]);
        this.root = (LinearLayout)bindings[0];
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Marks bindings as pending before requestRebind() runs.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    // clears the pending-binding flags
    @Override
    public void executeBindings() {
        // Nothing is bound here; clearing dirtyFlags is the whole rebind, and it makes
        // hasPendingBindings return false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    // reports whether bindings are still pending
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public final LinearLayout root;
}
