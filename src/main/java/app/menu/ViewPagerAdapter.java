/*
 * Pages through a list of LabeledCount items. Each page is inflated from custom_view_pager, shows
 * the item's title as text and uses its count as an image resource id. Each page view is added in
 * instantiateItem and removed in destroyItem, and getCount follows the list size.
 */
package app.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galteza.vpn.R;

import java.util.ArrayList;

import app.model.LabeledCount;

public class ViewPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public Context context;
    public ArrayList<LabeledCount> items;

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches only the exact view that instantiateItem returned for it.
        return view == object;
    }

    public ViewPagerAdapter(Context context, ArrayList<LabeledCount> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without attaching and then added by hand, so the method can return
        // the page view that isViewFromObject compares against.
        View view = LayoutInflater.from(this.context).inflate(R.layout.custom_view_pager, container, false);
        ((TextView) view.findViewById(R.id.tvTextContent)).setText(this.items.get(position).title);
        ((ImageView) view.findViewById(R.id.ivImage)).setImageResource(this.items.get(position).count);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup viewPager, int position, Object view) {
        viewPager.removeView((View) view);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    /**
     * With POSITION_NONE for every page, notifyDataSetChanged makes the pager destroy and rebuild
     * all pages, so changes to items show up.
     */
    @Override
    public int getItemPosition(Object object) {
        // Returns -2 (POSITION_NONE) for every object.
        return POSITION_NONE;
    }
}
