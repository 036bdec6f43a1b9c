// Stands in for the androidx.databinding runtime, which no registry serves.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * The base of the generated bindings: finds a layout's views once and runs the pending bindings
 * on the UI thread after a rebind is requested.
 */
public abstract class ViewDataBinding {
    private static final Handler UI_THREAD_HANDLER = new Handler(Looper.getMainLooper());

    private final View mRoot;

    private boolean mPendingRebind;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            if (hasPendingBindings()) {
                executeBindings();
            }
        }
    };

    /**
     * The binding component and local field count are ignored here, while androidx keeps an
     * observer per local field so that observable fields trigger rebinds.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    /** Writes the bound values into the views and clears the pending state. */
    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /** Runs the pending bindings once on the UI thread, however often it is called before that. */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        UI_THREAD_HANDLER.post(mRebindRunnable);
    }

    public View getRoot() {
        return mRoot;
    }

    /**
     * Returns numBindings slots: the root, when its tag names a layout ("layout..._N"), at slot N,
     * and each view under it whose id viewsWithIds maps to a slot at that slot. The first view found
     * keeps a slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        Object tag = root.getTag();
        if (tag instanceof String && ((String) tag).startsWith("layout")) {
            String layoutTag = (String) tag;
            bindings[Integer.parseInt(layoutTag.substring(layoutTag.lastIndexOf('_') + 1))] = root;
        }
        mapBindings(root, bindings, viewsWithIds);
        return bindings;
    }

    /**
     * Children are matched by id only here, while androidx also fills slots from views tagged
     * binding_N and from included layouts.
     */
    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int index = viewsWithIds == null ? -1 : viewsWithIds.get(view.getId(), -1);
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    /** The layouts a binding includes with their slots; the app's layouts include none. */
    protected static class IncludedLayouts {
    }
}
