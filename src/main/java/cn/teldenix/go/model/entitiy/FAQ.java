package cn.teldenix.go.model.entitiy;

/**
 * 常见问题. expanded is only the list's open/closed state and is not sent by the server.
 */
public class FAQ {
    private String question;
    private String answer;
    private boolean expanded;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
