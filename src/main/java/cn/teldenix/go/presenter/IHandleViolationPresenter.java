/*
 * Contract implemented by HandleViolationPresenter; every method returns void because results
 * arrive as EventBus events.
 */
package cn.teldenix.go.presenter;

public interface IHandleViolationPresenter {

    void getDriverLicenceInfo(String sfzmmc, String sfzmhm);

    void getPaymentLink(String jdsbh, String jszh, String xh, String from);

    void getRecordJumpPay(String jdsbh, String jylx);

    void doFinishPay(String jdsbh);

    void getPaymentDepartment(String city);
}
