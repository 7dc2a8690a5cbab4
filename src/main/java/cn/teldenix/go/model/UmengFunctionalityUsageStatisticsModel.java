/*
 * Sends each UI usage event to Umeng analytics through MobclickAgent.onEvent, with one method for
 * each interface action. Each method uses the supplied Context to look up its event id from a
 * string resource and then passes the Context and the id to the SDK, so the event names live in
 * resources rather than in code.
 */
package cn.teldenix.go.model;

import android.content.Context;

import cn.teldenix.go.R;

import com.umeng.analytics.MobclickAgent;

/**
 * Holds no fields, so any instance can serve any caller.
 */
public class UmengFunctionalityUsageStatisticsModel implements IFunctionalityUsageStatisticsModel {

    /**
     * The id is resolved from the Context's resources on every call, so localized variants of the
     * resource would change the id that is sent; a null Context throws when getString is called.
     */
    public void reportRoadCondtionTabClicked(Context context) {
        MobclickAgent.onEvent(context, context.getString(R.string.road_condition_tab_clicked));
    }

    public void reportReportViolationTabClicked(Context context) {
        MobclickAgent.onEvent(context, context.getString(R.string.report_violation_tab_clicked));
    }

    public void reportServiceTabClicked(Context context) {
        MobclickAgent.onEvent(context, context.getString(R.string.service_tab_clicked));
    }

    /**
     * The My tab reports under the my_info_tab_clicked resource, not under a my_tab name.
     */
    public void reportMyTabClicked(Context context) {
        MobclickAgent.onEvent(context, context.getString(R.string.my_info_tab_clicked));
    }

    /**
     * Live video is its own event, live_video_clicked, separate from the live broadcast events.
     */
    public void reportLiveVideoButtonClicked(Context context) {
        MobclickAgent.onEvent(context, context.getString(R.string.live_video_clicked));
    }

    /**
     * Going to the office maps to the go_to_work_clicked resource.
     */
    public void reportGoToOfficeClicked(Context context) {
        MobclickAgent.onEvent(context, context.getString(R.string.go_to_work_clicked));
    }

    public void reportGoHomeClicked(Context context) {
        MobclickAgent.onEvent(context, context.getString(R.string.go_home_clicked));
    }

    public void reportLiveBroadcastClicked(Context context) {
        MobclickAgent.onEvent(context, context.getString(R.string.live_broadcast_clicked));
    }

    /**
     * The broadcast share button reports share_button_in_live_broadcast_clicked, while
     * reportShareClicked below uses share_clicked, so the two shares stay separate events.
     */
    public void reportShareButtonInLiveBroadcastClicked(Context context) {
        MobclickAgent.onEvent(context, context.getString(R.string.share_button_in_live_broadcast_clicked));
    }

    /**
     * The generic report button uses report_clicked, while the violation report uses
     * report_violation_clicked and the tab uses report_violation_tab_clicked, which keeps all
     * three as separate events.
     */
    public void reportReportButtonClicked(Context context) {
        MobclickAgent.onEvent(context, context.getString(R.string.report_clicked));
    }

    public void reportReportViolationClicked(Context context) {
        MobclickAgent.onEvent(context, context.getString(R.string.report_violation_clicked));
    }

    public void reportHandleViolationButtonClicked(Context context) {
        MobclickAgent.onEvent(context, context.getString(R.string.handle_violation_clicked));
    }

    /**
     * The resource name here is pay_punished_money_clicked.
     */
    public void reportPayPunishmentMoneyButtonClicked(Context context) {
        MobclickAgent.onEvent(context, context.getString(R.string.pay_punished_money_clicked));
    }

    public void reportQueryDrivingLicenceButtonClicked(Context context) {
        MobclickAgent.onEvent(context, context.getString(R.string.query_driving_licence_clicked));
    }

    /**
     * Reports under comment_in_violation_handling_clicked.
     */
    public void reportCommentInViolationAddressClicked(Context context) {
        MobclickAgent.onEvent(context, context.getString(R.string.comment_in_violation_handling_clicked));
    }

    public void reportMyCarClicked(Context context) {
        MobclickAgent.onEvent(context, context.getString(R.string.my_car_clicked));
    }

    public void reportMyBillingClicked(Context context) {
        MobclickAgent.onEvent(context, context.getString(R.string.my_billing_clicked));
    }

    public void reportMyMessageClicked(Context context) {
        MobclickAgent.onEvent(context, context.getString(R.string.my_message_clicked));
    }

    public void reportHelpClicked(Context context) {
        MobclickAgent.onEvent(context, context.getString(R.string.help_clicked));
    }

    public void reportShareClicked(Context context) {
        MobclickAgent.onEvent(context, context.getString(R.string.share_clicked));
    }

    public void reportFeedbackClicked(Context context) {
        MobclickAgent.onEvent(context, context.getString(R.string.feedback_clicked));
    }

    public void reportRetrievePasswordClicked(Context context) {
        MobclickAgent.onEvent(context, context.getString(R.string.retrieve_password_clicked));
    }

    /**
     * Uses the mobile_phone_number_quick_login_clicked resource.
     */
    public void reportMobileQuickLoginClicked(Context context) {
        MobclickAgent.onEvent(context, context.getString(R.string.mobile_phone_number_quick_login_clicked));
    }

    public void reportAppRegisterClicked(Context context) {
        MobclickAgent.onEvent(context, context.getString(R.string.app_register_clicked));
    }

    public void reportHomePageBannerClicked(Context context) {
        MobclickAgent.onEvent(context, context.getString(R.string.home_page_banner_clicked));
    }

    public void reportThirdPartyBindingClicked(Context context) {
        MobclickAgent.onEvent(context, context.getString(R.string.third_party_binding_clicked));
    }
}
