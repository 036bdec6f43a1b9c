package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import com.galteza.vpn.R;

/**
 * Binds a layout holding an image, a title and an OK button. Slot 0 of the lookup array is the
 * root, so the mapped views use slots 1 to 3.
 */
public class ImageTitleButtonBinding extends ImageButtonBinding
{
    /**
     * Keys are view ids and values are slots in the array handed to the private constructor.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.ivImage, 1);
        viewIdMap.put(R.id.tvTitle, 2);
        viewIdMap.put(R.id.btnOk, 3);
    }

    public final RelativeLayout rootLayout;
    public long dirtyFlags = -1;

    public ImageTitleButtonBinding(DataBindingComponent _bindingComponent, android.view.View root) {
        // The array size of 4 is the three mapped views plus root slot 0.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 4, null, viewIdMap));
    }

    // Views are looked up once and then handed to the super constructor
    private ImageTitleButtonBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, 0,
                (Button)bindings[3],
                (ImageView)bindings[1],
                (TextView)bindings[2]);
        rootLayout = (RelativeLayout)bindings[0];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings() return true until executeBindings() clears it.
            dirtyFlags = 0x1L;
        }
        // This runs only after dirtyFlags is nonzero, so hasPendingBindings() already returns true inside it.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
