// Stands in for the androidx.databinding runtime, which no registry serves.
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sets an activity's content from a layout and returns the layout's binding.
 */
public class DataBindingUtil {
    /**
     * Only the app's own mapper is asked, with a null component, unlike the library, which also
     * merges in dependent mappers.
     */
    private static final DataBinderMapper sMapper = new com.galteza.vpn.DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    /**
     * Inflates the layout as the activity's content and binds the views it added. Returns null for
     * a layout the mapper does not know.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        int childCount = contentView.getChildCount();
        if (childCount == 1) {
            return (T) sMapper.getDataBinder(null, contentView.getChildAt(0), layoutId);
        }
        View[] children = new View[childCount];
        for (int i = 0; i < childCount; i++) {
            children[i] = contentView.getChildAt(i);
        }
        return (T) sMapper.getDataBinder(null, children, layoutId);
    }
}
