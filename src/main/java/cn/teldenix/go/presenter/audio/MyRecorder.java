/*
 * Records microphone audio into an AMR-NB file through a MediaRecorder kept in a static field that
 * all instances share. The no-argument constructor picks a random UUID-named .amr file under
 * external storage and configures a new recorder, releasing any earlier one. startRecorder
 * prepares and starts the recorder, rebuilding it for the same path if it was cleared, and
 * stopRecorder stops, releases and clears it. Afterwards getPath, getFileName and getAudioDuration
 * describe the written file, while getRecordMx polls the peak amplitude during recording.
 */
package cn.teldenix.go.presenter.audio;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;

import cn.teldenix.go.GoApplication;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class MyRecorder {

    /**
     * Static, so constructing a new MyRecorder releases the recorder of any earlier instance.
     */
    private static MediaRecorder ourInstance;

    private boolean isStartRecord = false;

    private String path; //文件路径
    private String fileName; //文件名

    public MyRecorder() {
        // The path is the external storage root, then "/", then a UUID with ".amr".
        // generateFileName also stores that name in fileName.
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + generateFileName(); //获取文件路径
        if (ourInstance != null) {
            ourInstance.release();
        }
        ourInstance = new MediaRecorder();
        // MediaRecorder needs the audio source before the output format, and the output file and
        // encoder after the format, all before prepare().
        ourInstance.setAudioSource(MediaRecorder.AudioSource.MIC);
        ourInstance.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        ourInstance.setOutputFile(path);
        ourInstance.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
    }

    /**
     * Only stores the path: no recorder is set up and fileName stays null. startRecorder builds a
     * recorder for this path only when the static one is null.
     */
    public MyRecorder(String path) {
        this.path = path;
    }

    public static MediaRecorder getInstance() {
        return ourInstance;
    }

    /**
     * 开始录音
     */
    public void startRecorder() {
        try {
            // A second call while already recording only prints a message.
            if (isStartRecord) {
                System.out.print("已经开始录制了");
            } else {
                if (ourInstance == null) {
                    ourInstance = new MediaRecorder();
                    ourInstance.setAudioSource(MediaRecorder.AudioSource.MIC);
                    ourInstance.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                    ourInstance.setOutputFile(path);
                    ourInstance.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                }
                ourInstance.prepare();
                ourInstance.start();
                isStartRecord = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // If prepare fails, the recorder is released and cleared so the next start builds a
            // fresh one.
            ourInstance.release();
            ourInstance = null;
        }
    }

    /**
     * 停止录音
     */
    public void stopRecorder() {
        if (isStartRecord) {
            try {
                // stop() throws a RuntimeException when no valid audio was captured, for example
                // when it is called right after start. The finally block still releases and clears
                // the recorder and resets the flag.
                ourInstance.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                ourInstance.release();
                ourInstance = null;
                isStartRecord = false;
            }
        } else {
            System.out.print("已经停止录制了");
        }
    }

    /***
     * 得到音频的分贝参数
     * @return
     */
    public int getRecordMx() {
        // A local copy makes the null check and the call use the same object. The method returns 0
        // when no recorder exists.
        MediaRecorder recorder = ourInstance;
        return recorder != null ? recorder.getMaxAmplitude() : 0;
    }

    /**
     * 自动生成文件名
     *
     * @return fileName
     */
    private String generateFileName() {
        fileName = UUID.randomUUID().toString() + ".amr";
        return fileName;
    }

    public File getPath() {
        File file = new File(path);
        return file;
    }

    public int getAudioDuration(){

        // MediaPlayer.create returns null when the file cannot be opened, which leaves the
        // duration at 0.
        MediaPlayer mp = MediaPlayer.create(GoApplication.getAppContext(), Uri.parse(path));
        int duration = 0;
        if (mp != null) {
            // Converts milliseconds to whole seconds by truncation, so 2500 ms gives 2.
            duration = mp.getDuration()/1000;
            mp.release();
        }

        // Clamps the result to at least 1. For example, 800 ms truncates to 0 and is reported as
        // 1, and a failed open also yields 1.
        if(duration<=1){
            duration =1;
        }

        return duration;
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isRecording() {
        return isStartRecord;
    }
}
