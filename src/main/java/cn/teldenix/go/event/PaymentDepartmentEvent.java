/*
 * Carries a list of PaymentDepartment entries; the list is whatever the poster set, or null if
 * setPaymentDepartments was never called.
 */
package cn.teldenix.go.event;

import cn.teldenix.go.model.entitiy.PaymentDepartment;

import java.util.List;

public class PaymentDepartmentEvent {
    private List<PaymentDepartment> paymentDepartments;

    public List<PaymentDepartment> getPaymentDepartments() {
        return paymentDepartments;
    }

    public void setPaymentDepartments(List<PaymentDepartment> paymentDepartments) {
        this.paymentDepartments = paymentDepartments;
    }
}
