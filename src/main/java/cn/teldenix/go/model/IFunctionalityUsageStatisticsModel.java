/*
 * Contract for reporting UI usage events: each method stands for one tab, button or entry being
 * tapped. Every method takes a Context and returns nothing, so callers fire and forget. Swapping
 * the implementation changes where events go without touching any call site.
 */
package cn.teldenix.go.model;

import android.content.Context;

public interface IFunctionalityUsageStatisticsModel {

    /**
     * Every method needs the Context; the Umeng implementation uses it both to resolve the event
     * id string and to send the event.
     */
    void reportRoadCondtionTabClicked(Context context);
    void reportReportViolationTabClicked(Context context);
    void reportServiceTabClicked(Context context);
    void reportMyTabClicked(Context context);
    void reportLiveVideoButtonClicked(Context context);
    void reportGoToOfficeClicked(Context context);
    void reportGoHomeClicked(Context context);
    void reportLiveBroadcastClicked(Context context);
    void reportShareButtonInLiveBroadcastClicked(Context context);
    void reportReportButtonClicked(Context context);
    void reportReportViolationClicked(Context context);
    void reportHandleViolationButtonClicked(Context context);
    void reportPayPunishmentMoneyButtonClicked(Context context);
    void reportQueryDrivingLicenceButtonClicked(Context context);
    void reportCommentInViolationAddressClicked(Context context);
    void reportMyCarClicked(Context context);
    void reportMyBillingClicked(Context context);
    void reportMyMessageClicked(Context context);
    void reportHelpClicked(Context context);
    void reportShareClicked(Context context);
    void reportFeedbackClicked(Context context);
    void reportRetrievePasswordClicked(Context context);
    void reportMobileQuickLoginClicked(Context context);
    void reportAppRegisterClicked(Context context);
    void reportHomePageBannerClicked(Context context);
    void reportThirdPartyBindingClicked(Context context);
}
