/*
 * Callbacks a view implements to receive LuBo history items, their LuBoComment lists and a
 * successful vote on a Message.
 */
package cn.teldenix.go.view;

import cn.teldenix.go.model.entitiy.LuBo;
import cn.teldenix.go.model.entitiy.LuBoComment;
import cn.teldenix.go.model.entitiy.Message;

import java.util.List;

public interface IMessageHistoryView {
    void onHistoryMessage(List<LuBo> luBos);
    void onLuBoCommentReceived(List<LuBoComment> luBoComments);
    void onVoteSuccess(Message msg);
}
