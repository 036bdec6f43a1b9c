/*
 * Supplies ViewPager pages, each showing one BitmapHolder's bitmap in custom_on_boarding. Each
 * page's root view is both added to the container and returned as the page key. That is why
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package app.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.galteza.vpn.R;
import app.model.BitmapHolder;

import java.util.ArrayList;

public class OnBoardingPagerAdapter extends PagerAdapter {
    public ArrayList<BitmapHolder> items;
    public Context context;
    /**
     * Overwritten on every instantiateItem call. It therefore points at the most recently created
     * page, which may be an off-screen neighbour rather than the visible one.
     */
    public ImageView pageImage;

    public OnBoardingPagerAdapter(Context context, ArrayList<BitmapHolder> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BitmapHolder item = items.get(position);
        ViewGroup v = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.custom_on_boarding, container, false);
        container.addView(v);
        pageImage = v.findViewById(R.id.ivImage);
        pageImage.setImageBitmap(item.bitmap);
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
