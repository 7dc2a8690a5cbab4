/*
 * Contract for two fetches whose results arrive as events rather than return values.
 */
package cn.teldenix.go.presenter;

public interface IHelpAndFeedbackPresenter {
    void getMyFeedback();

    void getFAQ();
}
