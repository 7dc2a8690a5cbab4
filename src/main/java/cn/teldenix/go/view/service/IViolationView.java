/*
 * Receives a list of Violation objects through a single callback.
 */
package cn.teldenix.go.view.service;

import cn.teldenix.go.model.entitiy.Violation;

import java.util.List;

public interface IViolationView {
    void onGetViolationListSuccess(List<Violation> violationList);

}
