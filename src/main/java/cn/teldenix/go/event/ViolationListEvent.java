package cn.teldenix.go.event;

import cn.teldenix.go.model.entitiy.Violation;

import java.util.List;

/**
 * One page of a car's violations; currentPage is the page that was requested.
 */
public class ViolationListEvent {
    private List<Violation> violationList;
    private int currentPage;

    public List<Violation> getViolationList() {
        return violationList;
    }

    public void setViolationList(List<Violation> violationList) {
        this.violationList = violationList;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
