/*
 * Runs a three-page onboarding pager whose page images are slices of one drawable. onCreate
 * renders ic_on_boarding into a bitmap and cuts it into three equal-width pieces. Each piece is
 * wrapped in a BitmapHolder for the pager adapter. The pager's scroller is swapped for a
 * FixedDurationScroller through reflection. showPageContent fills the button, heading and
 * description for the current page index. The skip, allow, next, page-change and touch listeners
 * are attached last, after the first page's text is set.
 */
package com.galteza.vpn.activities.infoScreens;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.galteza.vpn.R;

import app.ui.binding.OnboardingBindingBase;
import app.common.BaseActivity;
import app.menu.OnBoardingPagerAdapter;
import app.model.BitmapHolder;
import ui.listeners.OnBoardingNextListener;
import ui.listeners.OnBoardingNotifyListener;
import ui.listeners.OnBoardingPageListener;
import ui.listeners.OnBoardingSkipListener;
import ui.listeners.OnBoardingTouchBlocker;
import app.storage.FixedDurationScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class OnBoardingActivity extends BaseActivity {
    /**
     * Page index whose text is shown when the screen opens.
     */
    public static final int INITIAL_PAGE = 0;
    public OnboardingBindingBase binding;
    public ArrayList<Bitmap> pageBitmaps;
    public ArrayList<BitmapHolder> pageItems;
    public Activity mActivity = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this.mActivity, R.layout.activity_on_boarding);
        setStatusBarColor(ContextCompat.getColor(this,R.color.colorPurple));
        Drawable serverShowDrawable = ContextCompat.getDrawable(this.mActivity, R.drawable.ic_on_boarding);
        // The bitmap takes the drawable's intrinsic size. A drawable without one reports -1, and
        // createBitmap then throws IllegalArgumentException.
        Bitmap serverShowBitmap = Bitmap.createBitmap(serverShowDrawable.getIntrinsicWidth(), serverShowDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(serverShowBitmap);
        serverShowDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        serverShowDrawable.draw(canvas);
        if (serverShowBitmap != null) {
            int i;
            int currentWidth = 0;
            this.pageBitmaps = new ArrayList(3);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(serverShowBitmap, serverShowBitmap.getWidth(), serverShowBitmap.getHeight(), true);
            int BitmapHeight = serverShowBitmap.getHeight();
            // Integer division sets the slice width. For a 1000 px wide image, slices are 333 px
            // wide and start at x = 0, 333 and 666, so the last pixel column is not shown.
            int BitmapWidth = serverShowBitmap.getWidth() / 3;
            int maxPageIndex = 2;
            // Cut the image into three equal-width slices, one per page
            for (i = 0; i <= maxPageIndex; i++) {
                this.pageBitmaps.add(Bitmap.createBitmap(scaledBitmap, currentWidth, 0, BitmapWidth, BitmapHeight));
                currentWidth += BitmapWidth;
            }
        }
        this.pageItems = new ArrayList();
        // Indexes 0 to 2 rely on the loop above having added all three slices.
        this.pageItems.add(new BitmapHolder(this.pageBitmaps.get(0)));
        this.pageItems.add(new BitmapHolder(this.pageBitmaps.get(1)));
        this.pageItems.add(new BitmapHolder(this.pageBitmaps.get(2)));
        this.binding.viewPager.setAdapter(new OnBoardingPagerAdapter(this.mActivity, this.pageItems));
        try {
            // Replace the pager's internal scroller through reflection
            Field mScrollerField = ViewPager.class.getDeclaredField("mScroller");
            mScrollerField.setAccessible(true);
            FixedDurationScroller scroller = new FixedDurationScroller(this.binding.viewPager.getContext());
            mScrollerField.set(this.binding.viewPager, scroller);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
            e.printStackTrace();
        }
        // The page-change listener is registered afterwards, so page 0's text is filled here
        // directly.
        showPageContent(INITIAL_PAGE);
        this.binding.backIcon.setOnClickListener(new OnBoardingSkipListener(this));
        this.binding.allowButton.setOnClickListener(new OnBoardingNotifyListener(this));
        this.binding.skipText.setOnClickListener(new OnBoardingNextListener(this));
        this.binding.viewPager.addOnPageChangeListener( new OnBoardingPageListener(this));
        this.binding.viewPager.setOnTouchListener(OnBoardingTouchBlocker.instance);
    }

    /**
     * Indexes 0, 1 and 2 set the notification, error-data and expert-mode texts while animating
     * the bottom layout's alpha. Any other index only starts a fade-out and leaves the previous
     * text in place.
     */
    public final void showPageContent(int i) {
        switch (i) {
            case 0:
                this.binding.bottomLayout.animate().setDuration(1000).alpha(0.0f);
                this.binding.bottomLayout.animate().setDuration(2500).alpha(1.0f);
                this.binding.allowButton.setText(getString(R.string.allow_notification));
                this.binding.headingText.setText(getString(R.string.turn_on));
                this.binding.descriptionText.setText(getString(R.string.notification_desc));
                return;
            case 1:
                this.binding.bottomLayout.animate().setDuration(1000).alpha(0.0f);
                this.binding.bottomLayout.animate().setDuration(2500).alpha(1.0f);
                this.binding.allowButton.setText(getString(R.string.allow_sending_data));
                this.binding.headingText.setText(getString(R.string.send_error_data));
                this.binding.descriptionText.setText(getString(R.string.error_data_desc));
                return;
            case 2:
                this.binding.bottomLayout.animate().setDuration(1000).alpha(0.0f);
                this.binding.bottomLayout.animate().setDuration(2500).alpha(1.0f);
                this.binding.allowButton.setText(getString(R.string.allow_expert_mode));
                this.binding.headingText.setText(getString(R.string.expert_mode));
                this.binding.descriptionText.setText(getString(R.string.expert_mode_desc));
                return;
            default:
                this.binding.bottomLayout.animate().setDuration(1000).alpha(0.0f);
                return;
        }
    }
}
