/*
 * Popup that lets the user choose one of three voice modes and remembers the choice.
 * onCreatePopupView inflates the layout, binds the radio controls and ticks the button matching
 * the "voice_item" preference; setUiBeforShow then attaches the listener that reacts to a new
 * choice. A choice swaps the icon on the ImageView passed in, closes the popup, saves the matching
 * code, forwards the code to the presenter and notifies the AudioSetting callback if one was
 * given. The codes are "2" for all, "1" for system and "0" for close.
 */
package cn.teldenix.go.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.teldenix.go.R;
import cn.teldenix.go.presenter.IGoPresenter;
import cn.teldenix.go.utils.Preferences;
import cn.teldenix.go.utils.VideoSetRunable;

import com.flyco.dialog.widget.popup.base.BasePopup;

public class SimpleCustomPop extends BasePopup<SimpleCustomPop> {

    private Context mContext;

    private String voiceItem;
    @BindView(R.id.video_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.rd_voice_all)
    RadioButton mRadioAll;
    @BindView(R.id.rd_voice_sys)
    RadioButton mRadioSys;
    @BindView(R.id.rd_voice_close)
    RadioButton mRadioClose;
    private ImageView videoSet;
    private VideoSetRunable videoSetRunable;
    private IGoPresenter goPresenter;
    private AudioSetting audioSettingCallback;

    /**
     * Stores the icon view, presenter and callback that the checked-change listener uses;
     * audioSettingCallback may be null.
     */
    public SimpleCustomPop(Context context, ImageView videoSet,
                           VideoSetRunable videoSetRunable, IGoPresenter goPresenter,
                           AudioSetting audioSettingCallback) {
        super(context);
        this.mContext = context;
        this.videoSet = videoSet;
        this.videoSetRunable = videoSetRunable;
        this.goPresenter = goPresenter;
        this.audioSettingCallback = audioSettingCallback;
    }

    @Override
    public View onCreatePopupView() {
        View inflate = View.inflate(getContext(), R.layout.video_setting, null);
        ButterKnife.bind(this, inflate);

        // mContext is reset to the popup's context, which the listener later uses for preference
        // writes.
        mContext = getContext();
        voiceItem = Preferences.getString(mContext, "voice_item");
        // An empty saved value is treated like "2", the all-voice choice. Values other than "2",
        // "1" and "0" leave no button checked.
        if ("2".equals(voiceItem) || voiceItem.isEmpty()) {
            mRadioAll.setChecked(true);
        } else if ("1".equals(voiceItem)) {
            mRadioSys.setChecked(true);
        } else if ("0".equals(voiceItem)) {
            mRadioClose.setChecked(true);
        }
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case sets the image and stores the same drawable id as the view's tag, so
                // the shown mode can be read back from the tag.
                switch (checkedId) {
                    case R.id.rd_voice_all:
                        videoSet.setImageResource(R.drawable.icon_voice_all);
                        videoSet.setTag(R.drawable.icon_voice_all);
                        dismiss();
                        // The code is saved before the presenter and callback run, so the next
                        // popup opens with this choice checked.
                        Preferences.putStringPreferences(mContext, "voice_item",
                                "2");
                        goPresenter.setVideoType("2");
                        if (audioSettingCallback != null) {
                            audioSettingCallback.onAllVoiceSelected();
                        }
                        break;
                    case R.id.rd_voice_sys:
                        videoSet.setImageResource(R.drawable.icon_voice_sys);
                        videoSet.setTag(R.drawable.icon_voice_sys);
                        dismiss();
                        Preferences.putStringPreferences(mContext, "voice_item",
                                "1");
                        goPresenter.setVideoType("1");
                        if (audioSettingCallback != null) {
                            audioSettingCallback.onSystemVoiceSelected();
                        }
                        break;
                    case R.id.rd_voice_close:
                        videoSet.setImageResource(R.drawable.icon_voice_close);
                        videoSet.setTag(R.drawable.icon_voice_close);

                        dismiss();
                        Preferences.putStringPreferences(mContext, "voice_item",
                                "0");
                        // Only the close option forces the icon view visible.
                        videoSet.setVisibility(View.VISIBLE);
                        goPresenter.setVideoType("0");
                        if (audioSettingCallback != null) {
                            audioSettingCallback.onCloseVoiceSelected();
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Optional listener told which of the three modes was picked, after the preference and
     * presenter have been updated.
     */
    public interface AudioSetting {
        void onAllVoiceSelected();

        void onSystemVoiceSelected();

        void onCloseVoiceSelected();
    }
}
