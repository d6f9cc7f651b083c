/*
 * Holds the one flag openSettings reads. It defaults to false, so the policy entries stay hidden
 * until it is set.
 */
package com.telmeno.core.support.functions.setting;

/** What the settings page shows. */
public class SettingBean {
    private boolean showPrivacy;

    public boolean isShowPrivacy() {
        return showPrivacy;
    }

    public void setShowPrivacy(boolean showPrivacy) {
        this.showPrivacy = showPrivacy;
    }
}
