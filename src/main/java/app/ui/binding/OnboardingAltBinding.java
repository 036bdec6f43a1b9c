/*
 * Data-binding class for an onboarding LinearLayout with a top image, page indicator, ViewPager,
 * free-trial and login buttons and terms text. viewIds assigns each view a slot, and mapBindings
 * fills seven slots with the root in slot 0. The private constructor casts the views and passes
 * them to BaseOnboardingBinding, then tags the root and requests a rebind.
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

public class OnboardingAltBinding extends BaseOnboardingBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();


    static {
        OnboardingAltBinding.viewIds.put(R.id.ivTopImage, 1);
        OnboardingAltBinding.viewIds.put(R.id.indicator, 2);
        OnboardingAltBinding.viewIds.put(R.id.viewPager, 3);
        OnboardingAltBinding.viewIds.put(R.id.btnFreeTrial, 4);
        OnboardingAltBinding.viewIds.put(R.id.btnLogin, 5);
        OnboardingAltBinding.viewIds.put(R.id.tvTerms, 6);
    }


    /**
     * -1 before the constructor runs, set to 1 there, then 0 once executeBindings has run.
     */
    public long dirtyFlags = -1L;

    @SuppressWarnings({"unchecked", "RestrictedApi"})
    public OnboardingAltBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, OnboardingAltBinding.viewIds));
    }

    private OnboardingAltBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // BaseOnboardingBinding's parameter order is free-trial button, login button, indicator,
        // top image, terms text, ViewPager, which is slots 4, 5, 2, 1, 6, 3.
        super(bindingComponent, root, 0, (Button)bindings[4], (Button)bindings[5], (CircleIndicator)bindings[2], (ImageView)bindings[1], (TextView)bindings[6], (ViewPager)bindings[3]);
        this.root = (LinearLayout)bindings[0];
        this.root.setTag(null);
        // The root's own tag is cleared first, then this binding is stored under R.id.dataBinding
        // so it can be looked up from the view.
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

    public final LinearLayout root;
}
