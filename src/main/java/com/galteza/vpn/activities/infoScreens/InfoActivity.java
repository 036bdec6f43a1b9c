/*
 * Shows one information page, chosen by the "keyData" intent extra. The heading comes from a
 * string resource, and the body is HTML read from the "EasyPreferencePref" shared preferences.
 * Each recognised key maps to one preference entry. "blufpoints" sets only the heading and leaves
 * the body as laid out. Any other key sets neither. The system back action closes the screen with
 * a slide transition.
 */
package com.galteza.vpn.activities.infoScreens;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.galteza.vpn.R;
import com.galteza.vpn.VPNApplication;

import app.ui.binding.HeaderBaseBinding;
import app.common.BaseActivity;
import ui.listeners.InfoCloseListener;

public class InfoActivity extends BaseActivity {
    public Activity mActivity = this;
    public HeaderBaseBinding binding;
    /**
     * Holds the extra read in onCreate and starts as an empty string.
     */
    public String contentKey;

    public InfoActivity() {
        contentKey = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this.mActivity, R.layout.activity_info);
        setStatusBarColor(ContextCompat.getColor(this, R.color.colorDarkBlue));
        // If the extra is absent, getStringExtra returns null and switching on it throws a
        // NullPointerException. That exception is caught here, so the screen shows with no heading
        // or body.
        try {
            contentKey = getIntent().getStringExtra("keyData");
            SharedPreferences preferences;
            String contentText;
            switch (contentKey) {
                case "aboutUs":
                    binding.headingText.setText(getString(R.string.about));

                    // A key missing from the file reads as an empty string, which renders as a
                    // blank body.
                    preferences = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
                    preferences.edit();
                    contentText = preferences.getString("LINK_ABOUT_US", "");
                    showHtmlContent(contentText);
                    break;
                case "terms":
                    binding.headingText.setText(getString(R.string.terms));

                    preferences = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
                    preferences.edit();
                    contentText = preferences.getString("LINK_TERMS_CONDITION", "");
                    showHtmlContent(contentText);
                    break;
                case "agree":
                    binding.headingText.setText(getString(R.string.age_certification));

                    preferences = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
                    preferences.edit();
                    contentText = preferences.getString("LINK_AGE_CERTIFICATION", "");
                    showHtmlContent(contentText);
                    break;
                case "dataUsage":
                    binding.headingText.setText(getString(R.string.data_usage));

                    preferences = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
                    preferences.edit();
                    contentText = preferences.getString("LINK_DATA_USAGE", "");
                    showHtmlContent(contentText);
                    break;
                case "endUser":
                    binding.headingText.setText(getString(R.string.end_user));

                    preferences = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
                    preferences.edit();
                    contentText = preferences.getString("LINK_END_USER","");
                    showHtmlContent(contentText);
                    break;
                // No preference entry is read for this key, so only the heading changes.
                case "blufpoints":
                    binding.headingText.setText(getString(R.string.bluff_points));
                    break;
                case "privacy":
                    binding.headingText.setText(getString(R.string.privacy_policy));

                    preferences = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
                    preferences.edit();
                    contentText = preferences.getString("LINK_PRIVACY", "");
                    showHtmlContent(contentText);
                    break;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        // This listener is attached after the try/catch, so the back button works even when the
        // key lookup failed.
        this.binding.backButton.setOnClickListener(new InfoCloseListener(this));
    }

    /**
     * The string is rendered as HTML markup, not loaded as an address. The text fades in over 500
     * ms.
     */
    public void showHtmlContent(String html) {
        // animate() runs asynchronously, so the text below is set at once. The fade is visible
        // only if the view's alpha starts below 1.
        this.binding.contentText.animate().setDuration(500).alpha(1.0f);
        this.binding.contentText.setText(Html.fromHtml(html));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the slide animations apply to the closing
        // transition.
        overridePendingTransition(R.anim.b_slide_in_top, R.anim.b_slide_out_top);
    }
}
