/*
 * Holds the payment URL, in jkurl, returned for a decision number.
 */
package refactor.business.violation.model.bean;

import refactor.common.base.BaseBean;

public class PayInfo implements BaseBean {

    public String jkurl;
}
