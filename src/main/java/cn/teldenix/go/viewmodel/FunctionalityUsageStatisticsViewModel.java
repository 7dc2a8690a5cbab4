/*
 * Forwards each functionality-usage event to a statistics model, passing the Context given to the
 * constructor. The model is always the one concrete implementation created in the constructor,
 * while the field is typed by the interface. Every report method is therefore a one-line
 * delegation that adds no logic of its own. Callers create an instance with a context and call the
 * method matching the tapped tab, button or entry.
 */
package cn.teldenix.go.viewmodel;

import android.content.Context;

import cn.teldenix.go.model.IFunctionalityUsageStatisticsModel;
import cn.teldenix.go.model.UmengFunctionalityUsageStatisticsModel;

public class FunctionalityUsageStatisticsViewModel {

    /**
     * Stored once and passed to every report call; it stays referenced for as long as this object
     * lives.
     */
    private Context context;
    /**
     * Typed by the interface, so only the constructor names the implementation; replacing it there
     * changes where every event goes.
     */
    private IFunctionalityUsageStatisticsModel functionalityUsageStatisticsModel;

    /**
     * The context is saved as given, with nothing checked, so a null one is passed on unchanged to
     * each report call.
     */
    public FunctionalityUsageStatisticsViewModel(Context context) {
        functionalityUsageStatisticsModel = new UmengFunctionalityUsageStatisticsModel();
        this.context = context;
    }

    /**
     * 上报 Home 页面下 路况 tab 页面的点击
     */
    public void reportRoadCondtionTabClicked(){
        functionalityUsageStatisticsModel.reportRoadCondtionTabClicked(context);
    }

    /**
     * 上报 Home 页面下 违法上报 tab 页面的点击
     */
    public void reportReportViolationTabClicked() {
        functionalityUsageStatisticsModel.reportReportViolationTabClicked(context);
    }

    /**
     * 上报 Home 页面下 服务 tab 页面的点击
     */
    public void reportServiceTabClicked() {
        functionalityUsageStatisticsModel.reportServiceTabClicked(context);
    }

    /**
     * 上报 Home 页面下 我的 tab 页面的点击
     */
    public void reportMyTabClicked() {
        functionalityUsageStatisticsModel.reportMyTabClicked(context);
    }

    /**
     * From here on the methods report single buttons and entries rather than home-page tabs, each
     * through the model method of the same name.
     */
    public void reportLiveVideoButtonClicked() {
        functionalityUsageStatisticsModel.reportLiveVideoButtonClicked(context);
    }

    public void reportGoToOfficeClicked() {
        functionalityUsageStatisticsModel.reportGoToOfficeClicked(context);
    }

    public void reportGoHomeClicked() {
        functionalityUsageStatisticsModel.reportGoHomeClicked(context);
    }

    public void reportLiveBroadcastClicked() {
        functionalityUsageStatisticsModel.reportLiveBroadcastClicked(context);
    }

    public void reportShareButtonInLiveBroadcastClicked() {
        functionalityUsageStatisticsModel.reportShareButtonInLiveBroadcastClicked(context);
    }

    /**
     * reportReportButtonClicked and reportReportViolationClicked are separate events, each
     * forwarded to its own model method.
     */
    public void reportReportButtonClicked() {
        functionalityUsageStatisticsModel.reportReportButtonClicked(context);
    }

    public void reportReportViolationClicked() {
        functionalityUsageStatisticsModel.reportReportViolationClicked(context);
    }

    public void reportHandleViolationButtonClicked() {
        functionalityUsageStatisticsModel.reportHandleViolationButtonClicked(context);
    }

    public void reportPayPunishmentMoneyButtonClicked() {
        functionalityUsageStatisticsModel.reportPayPunishmentMoneyButtonClicked(context);
    }

    public void reportQueryDrivingLicenceButtonClicked() {
        functionalityUsageStatisticsModel.reportQueryDrivingLicenceButtonClicked(context);
    }

    public void reportCommentInViolationAddressClicked() {
        functionalityUsageStatisticsModel.reportCommentInViolationAddressClicked(context);
    }

    public void reportMyCarClicked() {
        functionalityUsageStatisticsModel.reportMyCarClicked(context);
    }

    public void reportMyBillingClicked() {
        functionalityUsageStatisticsModel.reportMyBillingClicked(context);
    }

    public void reportMyMessageClicked() {
        functionalityUsageStatisticsModel.reportMyMessageClicked(context);
    }

    public void reportHelpClicked() {
        functionalityUsageStatisticsModel.reportHelpClicked(context);
    }

    public void reportShareClicked() {
        functionalityUsageStatisticsModel.reportShareClicked(context);
    }

    public void reportFeedbackClicked() {
        functionalityUsageStatisticsModel.reportFeedbackClicked(context);
    }

    /**
     * Password retrieval, mobile quick login and registration each have their own event, so these
     * entry points are counted separately.
     */
    public void reportRetrievePasswordClicked() {
        functionalityUsageStatisticsModel.reportRetrievePasswordClicked(context);
    }
    public void reportMobileQuickLoginClicked() {
        functionalityUsageStatisticsModel.reportMobileQuickLoginClicked(context);
    }

    public void reportAppRegisterClicked() {
        functionalityUsageStatisticsModel.reportAppRegisterClicked(context);
    }

    /**
     * Records only that the banner was tapped; no banner identity is passed along.
     */
    public void reportHomePageBannerClicked() {
        functionalityUsageStatisticsModel.reportHomePageBannerClicked(context);
    }

    public void reportThirdPartyBindingClicked() {
        functionalityUsageStatisticsModel.reportThirdPartyBindingClicked(context);
    }
}
