/*
 * Supplies the fixed text values that KSStringProvider asks for: product and company names, a
 * support address, and links to the privacy, data usage, end user agreement and age certification
 * pages. The remaining getters give no value. Most of them return null, but getUserOffice2FaLink
 * returns an empty string, so callers that tell null apart from empty will treat that one
 * differently.
 */
package app.storage;

import com.dordezo.androidkeepsolidcommon.commonsdk.utils.stringutils.KSStringProvider;

public class AppStringProvider extends KSStringProvider {
    @Override
    public String getProductName() {
        return "Shieldline";
    }

    @Override
    public String getCompanyName() {
        return "Shieldline";
    }

    @Override
    public String getSupportAddress() {
        return "support@shieldline.example";
    }

    @Override
    public String getFeedbackAddress() {
        // No feedback address is configured.
        return null;
    }

    @Override
    public String getPrivacyLink() {
        return "https://shieldline.example/privacy-policy/";
    }

    @Override
    public String getDataUsageLink() {
        return "https://shieldline.example/data-usage-regulations/";
    }

    @Override
    public String getPolicyLink() {
        return "https://shieldline.example/end-user-agreement/";
    }

    @Override
    public String getTellFriendLinks() {
        return null;
    }

    @Override
    public String getDownloadsLink() {
        return null;
    }

    @Override
    public String getAgeCertificationLink() {
        return "https://shieldline.example/age-certification/";
    }

    @Override
    public String getFAQLink() {
        return null;
    }

    @Override
    public String getUserOffice2FaLink() {
        // This getter returns an empty string rather than null, unlike the other getters that have
        // no value.
        return "";
    }

    @Override
    public String getAppShareLink() {
        return null;
    }

    @Override
    public String getAppWebsiteLink() {
        return null;
    }


}
