/*
 * Declares three fetches: handled but unpaid violations by plate, frame number and a status
 * choice, a paged violation list by plate and frame number, and payment information for a place
 * and body.
 */
package cn.teldenix.go.presenter;

public interface IViolationListPresenter {
    void getHandledButNotPaiedViolationList(String chepaihaoma,
                                                   String chejiahao,
                                                   int mChoiceStatus);

    void getViolationList(String plateNo, String frameNo, int page);

    void getViolationPaymentInfo(String place, String body);
}
