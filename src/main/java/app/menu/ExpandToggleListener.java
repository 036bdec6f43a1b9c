/*
 * Toggles a support row's answer between hidden and shown with height animations, and spins the
 * arrow view. The current visibility picks the direction. Expanding measures the natural height at
 * the parent's width and grows the view from 1px. Collapsing shrinks it from its current measured
 * height. The animation classes receive the adapter, the view and that height.
 */
package app.menu;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galteza.vpn.R;

public final class ExpandToggleListener implements View.OnClickListener {
    public final SupportAdapter.SupportViewHolder holder;

    public ExpandToggleListener(SupportAdapter.SupportViewHolder supportViewHolder) {
        this.holder = supportViewHolder;
    }

    @Override
    public final void onClick(View view) {
        SupportAdapter.SupportViewHolder holder = this.holder;
        // This branch expands a hidden answer.
        if (holder.contentView.getVisibility() == View.GONE) {
            SupportAdapter adapter = holder.adapter;
            View content = holder.contentView;
            // Measure the full height before growing the view from 1px.
            content.measure(View.MeasureSpec.makeMeasureSpec(((View) content.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int measuredHeight = content.getMeasuredHeight();
            // Starting at 1px before the view becomes visible keeps it from drawing at full height
            // before the animation starts.
            content.getLayoutParams().height = 1;
            content.setVisibility(View.VISIBLE);
            Animation animation = new ExpandAnimation(adapter, content, measuredHeight);
            // The duration is one millisecond per dp of height: 480px at density 3.0 gives 160 ms.
            animation.setDuration((int) (measuredHeight / content.getContext().getResources().getDisplayMetrics().density));
            content.startAnimation(animation);
            Animation rotation = AnimationUtils.loadAnimation(holder.adapter.context, R.anim.rotate_drawable);
            // The spin repeats indefinitely while expanded.
            rotation.setRepeatCount(Animation.INFINITE);
            holder.arrowView.startAnimation(rotation);
        } else {
            SupportAdapter adapter = holder.adapter;
            View content = holder.contentView;
            // Collapse starts from the last measured height, set by the expand branch or by a
            // layout pass.
            int measuredHeight = content.getMeasuredHeight();
            Animation animation = new CollapseAnimation(adapter, content, measuredHeight);
            animation.setDuration((int) (measuredHeight / content.getContext().getResources().getDisplayMetrics().density));
            content.startAnimation(animation);
            Animation rotation = AnimationUtils.loadAnimation(holder.adapter.context, R.anim.rotate_drawable);
            // A repeat count of 2 plays the spin three times in all, then it stops.
            rotation.setRepeatCount(2);
            holder.arrowView.startAnimation(rotation);
        }
    }
}
