/*
 * Builds the protocol settings screen from the account status JSON stored under ACCOUNT_STATUS.
 * Each available protocol id becomes a display name, the saved SELECTED_PROTOCOL is marked, and
 * the list goes to ProtocolAdapter along with the text view that shows the current choice. When no
 * selection is saved, the first protocol is chosen and written back. collapse and expand animate a
 * view's height shut or open at a speed tied to screen density, and any failure while building the
 * list is printed and shown as a toast.
 */
package com.galteza.vpn.activities.menu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.SettingsBindingBase;
import app.common.BaseActivity;
import app.menu.ProtocolAdapter;

import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSAccountStatus;
import com.galteza.vpn.R;
import com.galteza.vpn.VPNApplication;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import e.i.a.v.menu.MenuItem;
import e.i.a.v.menu.SettingsCloseClickListener;
import e.i.a.v.menu.SettingsToggleClickListener;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends BaseActivity {
    public Activity activity = this;
    public SettingsBindingBase binding;
    public List<MenuItem> protocols;
    public KSAccountStatus accountStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_settings);
        setStatusBarColor(ContextCompat.getColor(this, R.color.colorDarkBlue));
        binding.backIcon.setOnClickListener(new SettingsCloseClickListener(SettingsActivity.this));
        // Stays empty, and no adapter is set, when the status is missing or lists no protocols.
        protocols = new ArrayList<>();

        try {
            GsonBuilder jsonBuilder = new GsonBuilder();
            jsonBuilder.serializeSpecialFloatingPointValues();
            jsonBuilder.serializeNulls();
            Gson mapper = jsonBuilder.create();
            SharedPreferences sharedPreferences = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
            sharedPreferences.edit();
            accountStatus = mapper.fromJson(sharedPreferences.getString("ACCOUNT_STATUS", ""), KSAccountStatus.class);
            // The null test covers the case where nothing is stored, since Gson returns null for
            // an empty string.
            if ((accountStatus != null) && (accountStatus.getAvailableProtocol().size() > 0)) {
                for (int i = 0; i < accountStatus.getAvailableProtocol().size(); i++) {
                    // Hyphens become spaces so each part is title-cased as its own word; for
                    // example, "ike-v2" becomes "ike v2", then "Ike V2", and then the fixed prefix
                    // goes in front.
                    String label = accountStatus.getAvailableProtocol().get(i).replaceAll("-", " ");
                    String prefix = "BlufVpn ";

                    StringBuilder builder = new StringBuilder();
                    builder.append(prefix);

                    String aString = label;
                    // Title-case each word of the protocol name
                    if (aString != null && aString.length() != 0) {
                        // Lowercasing first means only the first letter of each word ends up
                        // capitalized; for example, "IKE" becomes "Ike".
                        aString = aString.toLowerCase();
                        if (aString != null && aString.length() != 0) {
                            char[] chars = aString.toCharArray();
                            boolean capitalizeNext = true;
                            for (int j = 0; j < chars.length; j++) {
                                char c = chars[j];
                                if (Character.isWhitespace(c)) {
                                    capitalizeNext = true;
                                } else if (capitalizeNext) {
                                    chars[j] = Character.toTitleCase(c);
                                    capitalizeNext = false;
                                }
                            }
                            aString = new String(chars);
                        }
                    }
                    builder.append(aString);
                    String protocolName = builder.toString();

                    // Only the first protocol can become the default, and only when no selection
                    // is saved; continue skips the match check below so the row isn't added twice.
                    if (i == 0) {
                        SharedPreferences firstPreferences = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
                        firstPreferences.edit();
                        if (firstPreferences.getString("SELECTED_PROTOCOL", "").equalsIgnoreCase("")) {
                            preferences.editor.putString("SELECTED_PROTOCOL", protocolName);
                            preferences.editor.commit();
                            protocols.add(new MenuItem(protocolName, true));
                            continue;
                        }
                    }
                    SharedPreferences selectedPreferences = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
                    selectedPreferences.edit();
                    // Case is ignored when comparing with the stored name; rows that don't match
                    // are added unselected.
                    if (selectedPreferences.getString("SELECTED_PROTOCOL", "").equalsIgnoreCase(protocolName)) {

                        protocols.add(new MenuItem(protocolName, true));
                    } else {

                        protocols.add(new MenuItem(protocolName, false));
                    }
                }
                ProtocolAdapter adapter = new ProtocolAdapter(activity, protocols, binding.protocolNameText);
                binding.protocolList.setAdapter(adapter);
                binding.protocolList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                SharedPreferences protocolPreferences = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
                protocolPreferences.edit();
                // Shows the saved selection in the same text view that was handed to the adapter.
                binding.protocolNameText.setText(protocolPreferences.getString("SELECTED_PROTOCOL", ""));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            showToast(activity, ex.toString());
        }
        // The toggle listener is attached even when the list could not be built.
        binding.protocolIcon.setOnClickListener(new SettingsToggleClickListener(SettingsActivity.this));

    }

    /**
     * Shrinks the view linearly from its current measured height toward zero, then sets it to GONE
     * on the final frame so it no longer takes layout space.
     */
    public void collapse(final View v) {
        // Captured once, so the animation always shrinks from the height the view had when
        // collapse was called.
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // interpolatedTime is exactly 1 only on the last frame.
                if (interpolatedTime == 1) {

                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        // With the duration above, a 300 px view on a density 2.0 screen collapses in 150 ms; a
        // view of zero height gets a zero duration.
        v.startAnimation(a);
    }

    /**
     * Measures the view at its parent's width with unlimited height to find its natural height,
     * then grows it from 1 pixel to that height.
     */
    public void expand(final View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // Starting at 1 pixel rather than the measured height keeps the view from appearing at
        // full size the moment it becomes visible.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height goes back to WRAP_CONTENT, so later content changes
                // can still resize the view instead of leaving it at the animated pixel value.
                v.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

// Expansion speed of 1dp/ms
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

}
