/*
 * Callback a view implements to learn that a vote has succeeded.
 */
package cn.teldenix.go.view;

public interface IGoView {
    void onVoteSuccess();
}
