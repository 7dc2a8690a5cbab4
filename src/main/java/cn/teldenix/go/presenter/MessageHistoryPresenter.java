/*
 * Serves the message history screen. Local history is read from LuBo rows stored through LitePal
 * for the current user, newest first, with system broadcasts removed, and is handed to the view.
 * Server history is requested over the socket. It also sends vote and voice comments; the voice
 * path first uploads audio over HTTP and then sends a luboComment socket message carrying the
 * returned voiceId. The socket-using methods dereference socketService directly, so
 * setSocketService must be called first.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.model.GoCallback;
import cn.teldenix.go.model.MessageModel;
import cn.teldenix.go.model.ServiceGenerator;
import cn.teldenix.go.model.dto.PictureAndAudioUploadDTO;
import cn.teldenix.go.model.entitiy.LuBo;
import cn.teldenix.go.model.entitiy.LuBoCommentSocketMessage;
import cn.teldenix.go.model.entitiy.LuBoCommentVoteType;
import cn.teldenix.go.model.entitiy.Message;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.service.SocketService;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.IMessageHistoryView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.litepal.crud.DataSupport;

import retrofit2.Call;
import retrofit2.Response;

public class MessageHistoryPresenter implements IMessageHistoryPresenter{

    private MessageModel messageModel = ServiceGenerator.createService(MessageModel.class); //service api
    private SocketService socketService;

    /**
     * The view that receives the filtered local history.
     */
    private IMessageHistoryView messageHistoryView;

    public MessageHistoryPresenter(IMessageHistoryView historyView){
        this.messageHistoryView = historyView;
    }

    @Override
    public void setSocketService(SocketService socketService) {
        this.socketService = socketService;
    }

    @Override
    public List<Message> getHistoryMessage(int i) {
        User user = Util.getCurrentUser();
        // The userId is passed as a string query argument. The eager find (second argument true)
        // also loads associated rows.
        List<LuBo> luBoList = DataSupport.where("userId = ?", String.valueOf(user.getUserId()))
                .order("publishTime desc")
                .find(LuBo.class, true);

        // 过滤掉系统广播
        List<LuBo> luBos = new ArrayList<>();
        for(LuBo luBo : luBoList) {
            // A luboType of 0 marks a system broadcast and is skipped; every other type is kept in
            // query order.
            if(luBo.getLuboType() == 0) {
                // 为 系统广播消息
            } else {
                luBos.add(luBo);
            }
        }
        // The list is delivered through this view callback; the method itself returns null.
        messageHistoryView.onHistoryMessage(luBos);

        return null;
    }

    /**
     * Builds the same message as LuBoPresenter.commentLuBo, but takes the id from the LuBo and has
     * no null check on socketService.
     */
    @Override
    public void voteForMessage(LuBo luBo, LuBoCommentVoteType voteType) {
        LuBoCommentSocketMessage message = new LuBoCommentSocketMessage();
        User user = Util.getCurrentUser();
        message.setLuboId(luBo.getLuBoId());
        message.setPublisher(user.getUserId());
        String type = Util.getVoteTypeString(voteType);
        message.setType(type);
        message.setPublishTime(System.currentTimeMillis());

        socketService.sendSocketMessage("luboComment", message);

    }

    /**
     * The audio must be a readable file. The same file is also sent as the pic part, so the upload
     * carries it twice.
     */
    @Override
    public void sendLuBoComment(final long luBoId, File audio) {


        // 先上传音频
        RequestBody audioBody = RequestBody.create(MediaType.parse("multipart/form-data"), audio);

        // The server always sees the file name test.amr, whatever the real file is called.
        MultipartBody.Part audioPart = MultipartBody.Part.createFormData("voice", "test.amr", audioBody);

        // 没用的就传个图片过去
        MultipartBody.Part picPart = MultipartBody.Part.createFormData("pic","test.jpg",
                RequestBody.create(MediaType.parse("multipart/form-data"), audio));

        Call<PictureAndAudioUploadDTO> call = messageModel.uploadAudio(audioPart, picPart);

        call.enqueue(new GoCallback<PictureAndAudioUploadDTO>(){
            @Override
            public void onSuccess(Response<PictureAndAudioUploadDTO> response) {
                // 返回结果，发送语音评论
                PictureAndAudioUploadDTO body = response.body();

                // 上传音频成功后向后台发送评论
                String s = (String)body.getData().get("voiceId");
                // voiceId comes back as a string in the data map and is parsed, e.g. "42" becomes
                // 42L. A missing or non-numeric value throws inside the callback, and no comment
                // is sent.
                long voiceId = Long.parseLong(s);
                LuBoCommentSocketMessage message = new LuBoCommentSocketMessage();
                User user = Util.getCurrentUser();
                message.setLuboId(luBoId);
                message.setPublisher(user.getUserId());
                // The type string "voice" is set directly instead of going through
                // Util.getVoteTypeString.
                message.setType("voice");
                message.setVoiceId(voiceId);
                message.setPublishTime(System.currentTimeMillis());
                socketService.sendSocketMessage("luboComment", message);
            }
        });
    }

    @Override
    public void getHistoryMessageFromServer() {
        // The request is issued with the argument "0", and nothing is returned here.
        socketService.getLuBoHistory("0");
    }
}
