/*
 * Wraps a list of LuBo items in an ArrayAdapter, passing 0 as the layout resource and adding no
 * behavior.
 */
package cn.teldenix.go.view.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import cn.teldenix.go.model.entitiy.LuBo;

import java.util.ArrayList;

class MessageAdapter extends ArrayAdapter<LuBo> {
    public MessageAdapter(Context context, ArrayList<LuBo> luBoList) {
        super(context, 0, luBoList);
    }
}
