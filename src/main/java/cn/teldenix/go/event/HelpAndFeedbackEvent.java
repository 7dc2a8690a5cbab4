/*
 * Groups the help and feedback results as nested classes, so a subscriber tells them apart by
 * class alone; the list holders stay null until their setter runs.
 */
package cn.teldenix.go.event;

import cn.teldenix.go.model.entitiy.FAQ;
import cn.teldenix.go.model.entitiy.Feedback;

import java.util.List;

public class HelpAndFeedbackEvent {

    /**
     * Carries no fields; posted when a feedback was submitted.
     */
    public static class AddFeedback {
    }

    /**
     * Carries a list of FAQ entries for the help screen.
     */
    public static class FAQFetched {
        private List<FAQ> faqList;

        public List<FAQ> getFaqList() {
            return faqList;
        }

        public void setFaqList(List<FAQ> faqList) {
            this.faqList = faqList;
        }
    }

    /**
     * Carries a list of Feedback entries, read through getMyFeedback.
     */
    public static class MyFeedback {
        private List<Feedback> myFeedback;

        public List<Feedback> getMyFeedback() {
            return myFeedback;
        }

        public void setMyFeedback(List<Feedback> myFeedback) {
            this.myFeedback = myFeedback;
        }
    }
}
