/*
 * Data-binding class with the same six views and slot layout as ContinueScreenAltBinding, on a
 * ScrollView root. viewIds gives each view ID its slot in the array from mapBindings. The private
 * constructor hands the cast views to ButtonBaseBinding, tags the root with this binding and
 * requests a rebind, after which executeBindings clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galteza.vpn.R;

public class ContinueScreenBinding extends ButtonBaseBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();


    static {
        ContinueScreenBinding.viewIds.put(R.id.llHeader, 1);
        ContinueScreenBinding.viewIds.put(R.id.ivBack, 2);
        ContinueScreenBinding.viewIds.put(R.id.ivTopImage, 3);
        ContinueScreenBinding.viewIds.put(R.id.ivCenterImage, 4);
        ContinueScreenBinding.viewIds.put(R.id.tvHeading, 5);
        ContinueScreenBinding.viewIds.put(R.id.btnContinue, 6);
    }


    /**
     * Starts at -1, with all bits set, so hasPendingBindings is true before the constructor
     * narrows it to 1.
     */
    public long dirtyFlags = -1L;

    @SuppressWarnings({"unchecked", "RestrictedApi"})
    public ContinueScreenBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Array size 7 is one root slot plus the six mapped IDs; no include layouts are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, ContinueScreenBinding.viewIds));
    }

    private ContinueScreenBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Argument order is ButtonBaseBinding's: button, back image, centre image, top image,
        // header, heading.
        super(bindingComponent, root, 0, (Button)bindings[6], (ImageView)bindings[2], (ImageView)bindings[4], (ImageView)bindings[3], (LinearLayout)bindings[1], (TextView)bindings[5]);
        this.root = (ScrollView)bindings[0];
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

    public final ScrollView root;
}
