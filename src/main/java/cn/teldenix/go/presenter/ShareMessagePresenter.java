/*
 * Publishes an original LuBo. The picture and audio are uploaded together over HTTP, the ids the
 * server returns are written into the caller's LuBo message, and that message is then sent on the
 * socket under "lubo". Nothing is sent unless the upload succeeds, and setSocketService must have
 * been called by the time the response arrives, since the socket is used without a null check.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.model.GoCallback;
import cn.teldenix.go.model.MessageModel;
import cn.teldenix.go.model.ServiceGenerator;
import cn.teldenix.go.model.dto.PictureAndAudioUploadDTO;
import cn.teldenix.go.model.entitiy.LuBoSocketMessage;
import cn.teldenix.go.service.SocketService;
import cn.teldenix.go.view.IShareMessageView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class ShareMessagePresenter implements IShareMessagePresenter{

    private static final String TAG = "ShareMessagePresenter";
    private SocketService socketService;
    private IShareMessageView shareMessageView;

    /**
     * Created in the constructor, so each presenter has its own service proxy.
     */
    private MessageModel messageModel;

    public ShareMessagePresenter(IShareMessageView shareMessageView) {
        this.shareMessageView = shareMessageView;
        this.messageModel = ServiceGenerator.createService(MessageModel.class);
    }

    @Override
    public void setSocketService(SocketService socketService) {
        this.socketService = socketService;
    }

    /**
     * Both files must be readable. fileName is used only as the audio part's name, and luBoMessage
     * is filled in and sent from the callback.
     */
    @Override
    public void sendLuboMessage(File pic, File audio, String fileName, final LuBoSocketMessage.LuBo luBoMessage) {
        // 先上传图片和音频，然后再发送消息
        RequestBody pictureBody = RequestBody.create(MediaType.parse("multipart/form-data"), pic);
        RequestBody audioBody = RequestBody.create(MediaType.parse("multipart/form-data"), audio);

        // The picture always goes out as test.jpg; the audio keeps the caller's fileName.
        MultipartBody.Part picturePart = MultipartBody.Part.createFormData("pic", "test.jpg", pictureBody);
        MultipartBody.Part audioPart = MultipartBody.Part.createFormData("voice", fileName, audioBody);

        Call<PictureAndAudioUploadDTO> call = messageModel.uploadPictureAndAudio(picturePart, audioPart);

        call.enqueue(new GoCallback<PictureAndAudioUploadDTO>(){
            @Override
            public void onSuccess(Response<PictureAndAudioUploadDTO> response) {
                // 返回结果，发送原创陆博消息
                PictureAndAudioUploadDTO body = response.body();

                // 上传图片和音频成功后向后台发送原创
                String picIdS = (String)body.getData().get("picId");
                String voiceIdS = (String)body.getData().get("voiceId");
                // Both ids arrive as strings and are parsed, e.g. "15" becomes 15L. A missing or
                // non-numeric value throws, and nothing is sent.
                long picId = Long.parseLong(picIdS);
                long voiceId = Long.parseLong(voiceIdS);

                // The caller's object is changed in place, so it holds the server ids after the
                // upload.
                luBoMessage.setPicId(picId);
                luBoMessage.setVoiceId(voiceId);
                sendLuboMessage(luBoMessage);
            }
        });
    }


    /**
     * This private overload sends the already-filled message under the "lubo" action.
     */
    private void sendLuboMessage(LuBoSocketMessage.LuBo luBoMessage) {
        socketService.sendSocketMessage("lubo", luBoMessage);
    }


}
