/*
 * Data-binding class with the same onboarding views and slot numbers as OnboardingAltBinding, on a
 * LinearLayout root. The public constructor has mapBindings collect the views into a seven-slot
 * array. The private constructor casts them for BaseOnboardingBinding, stores this binding on the
 * root and requests a rebind, leaving dirtyFlags at 1 until executeBindings resets it to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.galteza.vpn.R;

import me.relex.circleindicator.CircleIndicator;

public class OnboardingBinding extends BaseOnboardingBinding {

    /**
     * Maps each view ID to an array slot; slot 0 is reserved for the root view.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();


    static {
        OnboardingBinding.viewIds.put(R.id.ivTopImage, 1);
        OnboardingBinding.viewIds.put(R.id.indicator, 2);
        OnboardingBinding.viewIds.put(R.id.viewPager, 3);
        OnboardingBinding.viewIds.put(R.id.btnFreeTrial, 4);
        OnboardingBinding.viewIds.put(R.id.btnLogin, 5);
        OnboardingBinding.viewIds.put(R.id.tvTerms, 6);
    }


    public long dirtyFlags = -1L;

    @SuppressWarnings({"unchecked", "RestrictedApi"})
    public OnboardingBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, OnboardingBinding.viewIds));
    }

    private OnboardingBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Each cast must match the view at that ID; a view of another type in the layout throws
        // ClassCastException here.
        super(bindingComponent, root, 0, (Button)bindings[4], (Button)bindings[5], (CircleIndicator)bindings[2], (ImageView)bindings[1], (TextView)bindings[6], (ViewPager)bindings[3]);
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
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    // reports whether bindings are still pending
    @Override
    public boolean hasPendingBindings() {
        // Both reads and writes of dirtyFlags lock on this, so this read sees a write made by
        // executeBindings on another thread.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public final LinearLayout root;
}
