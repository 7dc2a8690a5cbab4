/*
 * Carries a list of Billing payment records; the list stays null until the poster calls
 * setBillingList.
 */
package cn.teldenix.go.event;

import cn.teldenix.go.model.entitiy.Billing;

import java.util.List;

public class BillingEvent {
    private List<Billing> billingList;

    public List<Billing> getBillingList() {
        return billingList;
    }

    public void setBillingList(List<Billing> billingList) {
        this.billingList = billingList;
    }
}
