package cn.teldenix.go.model.entitiy;

import android.view.View;

/**
 * One button of the pie share menu: its view, its ring level and its label.
 */
public class PieItem {
    private View   view;
    private int    level;
    private String text;

    public PieItem(View view, int level, String text) {
        this.view = view;
        this.level = level;
        this.text = text;
    }

    public View getView() {
        return view;
    }

    public int getLevel() {
        return level;
    }

    public String getText() {
        return text;
    }
}
