/*
 * Declares fetching message history from the server and reading it back synchronously as a list
 * for a given count. It also declares voting on a LuBo with a vote type and sending a LuBo comment
 * given as a File.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.model.entitiy.LuBo;
import cn.teldenix.go.model.entitiy.LuBoCommentVoteType;
import cn.teldenix.go.model.entitiy.Message;
import cn.teldenix.go.service.SocketService;

import java.io.File;
import java.util.List;

public interface IMessageHistoryPresenter {
    void getHistoryMessageFromServer();

    List<Message> getHistoryMessage(int count);

    void setSocketService(SocketService socketService);

    void voteForMessage(LuBo luBo, LuBoCommentVoteType type);

    void sendLuBoComment(long luBoId, File content);
}
