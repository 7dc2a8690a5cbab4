/*
 * Server reply wrapper; the presenter treats Code 1 as success and reads the payload from Msg.
 */
package refactor.business.maintain.model.bean;

import refactor.common.base.BaseBean;

public class MaintainResponse<T> implements BaseBean {
    public int Code;
    public T Msg;
}
