/*
 * Declares one billing-list request chosen by a page number.
 */
package cn.teldenix.go.presenter;

public interface IBillingPresenter {
    void getBillingList(int page);
}
