package cn.teldenix.go.model.entitiy;

/**
 * 反馈. img1 to img3 are uploaded file ids, 0 meaning none. createTime is epoch milliseconds as a
 * string; status 0 means not answered yet.
 */
public class Feedback {
    private String content;
    private long   img1;
    private long   img2;
    private long   img3;
    private String createTime;
    private int    status;
    private String answer;

    public Feedback(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public long getImg1() {
        return img1;
    }

    public void setImg1(long img1) {
        this.img1 = img1;
    }

    public long getImg2() {
        return img2;
    }

    public void setImg2(long img2) {
        this.img2 = img2;
    }

    public long getImg3() {
        return img3;
    }

    public void setImg3(long img3) {
        this.img3 = img3;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public String getAnswer() {
        return answer;
    }
}
