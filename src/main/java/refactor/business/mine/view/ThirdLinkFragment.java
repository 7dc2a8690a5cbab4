/*
 * Screen for linking a WeChat account and a QQ account to the current user. It inflates its
 * layout, binds the views with ButterKnife, and marks each row as linked or unlinked from the
 * current user's open ids. Tapping a linked row asks for confirmation and then has the presenter
 * unbind that account. Tapping an unlinked row starts the UMeng login for that platform and passes
 * the returned source and openid to the presenter to bind. After a successful change the presenter
 * calls refreshView, which marks the rows again from the updated current user.
 */
package refactor.business.mine.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.utils.StringUtils;
import cn.teldenix.go.utils.Util;

import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

import refactor.business.mine.contract.ThirdLinkContract;
import refactor.common.base.BaseFragment;
import refactor.thirdpart.umeng.login.UMengLogin;

public class ThirdLinkFragment extends BaseFragment<ThirdLinkContract.Presenter> implements ThirdLinkContract.View{

    @BindView(R.id.rl_wechat_link)
    RelativeLayout rlWechatLink;
    @BindView(R.id.rl_qq_link)
    RelativeLayout rlQQLink;
    @BindView(R.id.tv_wechat_link)
    TextView tvWechat;
    @BindView(R.id.tv_qq_link)
    TextView tvQQ;

    private View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container is unused; the layout's root must be a
        // LinearLayout or the cast fails.
        LinearLayout llThirdLink = (LinearLayout) inflater.inflate(R.layout.fragment_third_link, null);
        // Binding has to happen before initData, because initData writes to tvWechat and tvQQ.
        ButterKnife.bind(this, llThirdLink);

        return llThirdLink;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = initView(inflater, container, savedInstanceState);

        initData();

        return view;
    }

    private void initData(){
        String wxOpenId = Util.getCurrentUser().getWxOpenId();
        String qqOpenId = Util.getCurrentUser().getQqOpenId();
        // Both a null id and an empty id count as unlinked; a linked row gets color4 and the
        // linked text, an unlinked row gets color7 and the unlink text.
        if(wxOpenId != null && !StringUtils.isEmpty(wxOpenId)) {
            tvWechat.setTextColor(getResources().getColor(R.color.color4));
            tvWechat.setText(getString(R.string.linked));
        }else{
            tvWechat.setTextColor(getResources().getColor(R.color.color7));
            tvWechat.setText(getString(R.string.unlink));
        }
        if(qqOpenId != null && !StringUtils.isEmpty(qqOpenId)) {
            tvQQ.setTextColor(getResources().getColor(R.color.color4));
            tvQQ.setText(getString(R.string.linked));
        }else{
            tvQQ.setTextColor(getResources().getColor(R.color.color7));
            tvQQ.setText(getString(R.string.unlink));
        }
    }

    @OnClick(R.id.rl_wechat_link)
    public void weChatLink(){
        String wxOpenId = Util.getCurrentUser().getWxOpenId();
        // The same test as in initData decides whether a tap unbinds or binds, so the label and
        // the action stay in step.
        if(wxOpenId != null && !StringUtils.isEmpty(wxOpenId)){
            new AlertDialog.Builder(getContext()).setTitle(getString(R.string.unbind))
                    .setMessage(getString(R.string.unbind_wechat_dsc))
                    .setPositiveButton("确定解绑", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Map<String, String> params = new HashMap<>();
                            params.put("source", "WX");
                            // The open id is read again when the user confirms, not taken from the
                            // value read at tap time; the source is sent as WX.
                            params.put("wxOpenId", Util.getCurrentUser().getWxOpenId());
                            mPresenter.unBindThird(params);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                // Cancel does nothing beyond the dialog's own dismissal.
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            }).show();
        }else{
            // Binding path: the login result map must supply the source and openid keys, which are
            // renamed to source and wxOpenId for the request.
            UMengLogin.getuMengLogin().weChatLogin(mActivity, UMShareAPI.get(getContext()), new UMengLogin.UMengListener() {
                @Override
                public void onComplete(Map<String, String> map) {
                    Map<String, String> params = new HashMap<>();
                    params.put("source", map.get("source"));
                    params.put("wxOpenId", map.get("openid"));
                    mPresenter.bindThird(params);
                }
            });
        }
    }

    @OnClick(R.id.rl_qq_link)
    public void qqLink(){
        String qqOpenId = Util.getCurrentUser().getQqOpenId();
        if(qqOpenId != null && !StringUtils.isEmpty(qqOpenId)){
            new AlertDialog.Builder(getContext()).setTitle(getString(R.string.unbind))
                    .setMessage(getString(R.string.unbind_qq_dsc))
                    .setPositiveButton("确定解绑", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Map<String, String> params = new HashMap<>();
                            // QQ unbinding mirrors WeChat, with source QQ and the key qqOpenId.
                            params.put("source", "QQ");
                            params.put("qqOpenId", Util.getCurrentUser().getQqOpenId());
                            mPresenter.unBindThird(params);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            }).show();
        }else{
            // Binding path for QQ: openid from the login result is sent as qqOpenId together with
            // the returned source.
            UMengLogin.getuMengLogin().qqLogin(mActivity, UMShareAPI.get(getContext()), new UMengLogin.UMengListener() {
                @Override
                public void onComplete(Map<String, String> map) {
                    Map<String, String> params = new HashMap<>();
                    params.put("source", map.get("source"));
                    params.put("qqOpenId", map.get("openid"));
                    mPresenter.bindThird(params);
                }
            });
        }
    }

    @Override
    public void refreshView() {
        // Re-reads the current user, which the presenter has just replaced, so both rows reflect
        // the new link state.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Util.dismissHUD();
    }
}
