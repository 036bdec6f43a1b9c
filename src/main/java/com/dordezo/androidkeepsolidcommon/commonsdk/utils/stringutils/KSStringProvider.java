/*
 * Abstract set of getters that an app subclasses to hand the SDK its product and company names,
 * contact addresses and web links as plain strings. The class has no state and no default values,
 * so every getter must be implemented.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.utils.stringutils;

/**
 * Product names, contact addresses and links an app supplies to the SDK.
 */
public abstract class KSStringProvider {

    public abstract String getProductName();

    public abstract String getCompanyName();

    public abstract String getSupportAddress();

    public abstract String getFeedbackAddress();

    public abstract String getPrivacyLink();

    public abstract String getDataUsageLink();

    public abstract String getPolicyLink();

    public abstract String getTellFriendLinks();

    public abstract String getDownloadsLink();

    public abstract String getAgeCertificationLink();

    public abstract String getFAQLink();

    public abstract String getUserOffice2FaLink();

    public abstract String getAppShareLink();

    public abstract String getAppWebsiteLink();
}
