/*
 * Turns like and unlike actions on a LuBo into upvote or downvote luboComment messages sent over
 * the injected socket. Both public actions do nothing until setSocketService has supplied a
 * SocketService.
 */
package cn.teldenix.go.presenter;

import android.content.Context;

import cn.teldenix.go.model.entitiy.LuBoCommentSocketMessage;
import cn.teldenix.go.model.entitiy.LuBoCommentVoteType;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.service.SocketService;
import cn.teldenix.go.utils.Util;

public class LuBoPresenter implements ILuBoPresenter {

    private SocketService socketService;

    private Context context;

    @Override
    public void setSocketService(SocketService socketService) {
        this.socketService = socketService;
    }

    @Override
    public void likeLuBo(long luBoId) {
        // Silently dropped when no socket is set; no error reaches the caller.
        if(null != socketService) {
            commentLuBo(luBoId, LuBoCommentVoteType.UPVOTE);
        }

    }

    @Override
    public void unlikeLuBo(long luBoId) {
        if(null != socketService) {
            commentLuBo(luBoId, LuBoCommentVoteType.DOWNVOTE);
        }

    }

    /**
     * The message carries the LuBo id, the current user's id, the vote's wire string from Util and
     * the device clock in milliseconds. Callers have already checked socketService, but a current
     * user must be set, since it is dereferenced directly.
     */
    private void commentLuBo(long luBoId, LuBoCommentVoteType voteType) {
        LuBoCommentSocketMessage message = new LuBoCommentSocketMessage();
        User user = Util.getCurrentUser();
        message.setLuboId(luBoId);
        message.setPublisher(user.getUserId());
        String type = Util.getVoteTypeString(voteType);
        message.setType(type);
        message.setPublishTime(System.currentTimeMillis());
        socketService.sendSocketMessage("luboComment", message);
    }


}
