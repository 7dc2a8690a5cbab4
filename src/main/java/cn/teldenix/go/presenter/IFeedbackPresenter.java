/*
 * Declares submitting feedback text with a list of image description maps.
 */
package cn.teldenix.go.presenter;

import java.util.List;
import java.util.Map;

public interface IFeedbackPresenter {
    void addFeedback(String content, List<Map<String, String>> imageJson);
}
