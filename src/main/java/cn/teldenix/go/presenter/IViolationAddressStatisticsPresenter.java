/*
 * Declares paged comments, address statistics and comment submission, each keyed by city and
 * location.
 */
package cn.teldenix.go.presenter;

public interface IViolationAddressStatisticsPresenter {
    public void getComments(String city, String location, int page);
    public void getViolationAddressStatistics(String city, String location);
    public void addComment(String location, String comment, String city);
}
