/*
 * Shows home page notices as rows with an avatar, sender name, relative time, optional text,
 * optional image and an action label. The holder is an inner class, so bindViewHolder uses the
 * adapter's context for image loading and viewDetail reports through the adapter's listener. Each
 * bind stores the notice in the holder, and a click on either container layout hands that notice
 * to the listener. addNotice appends to the shared list and refreshes all rows.
 */
package cn.teldenix.go.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.GoNotice;
import cn.teldenix.go.utils.StringUtils;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.CircleTransform;

import com.squareup.picasso.Picasso;

import java.util.List;

import refactor.thirdpart.image.ImageLoadHelper;

public class HomePageMessageAdapter extends RecyclerView.Adapter<HomePageMessageAdapter.ViolationReportViewHolder> {
  private List<GoNotice> noticeList;
  private Context context;

  private OnRecyclerViewItemClicked<GoNotice> listener;

  /**
   * The given list is used directly as the backing store, so addNotice adds to the caller's list
   * as well.
   */
  public HomePageMessageAdapter(Context context, List<GoNotice> violationReportList, OnRecyclerViewItemClicked<GoNotice> listener) {
    noticeList = violationReportList;
    this.context = context;
    this.listener = listener;
  }

  public void addNotice(List<GoNotice> noticeList) {
    this.noticeList.addAll(noticeList);
    notifyDataSetChanged();
  }

  @Override
  public ViolationReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_home_page_notice, parent, false);
    ViolationReportViewHolder viewHolder = new ViolationReportViewHolder(view);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(ViolationReportViewHolder holder, int position) {

    GoNotice service = noticeList.get(position);
    holder.bindViewHolder(service);

  }

  @Override
  public int getItemCount() {
    return noticeList == null ? 0 : noticeList.size();
  }

  /**
   * Not static, because bindViewHolder and viewDetail read context and listener from the enclosing
   * adapter.
   */
  public class ViolationReportViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imageview_avatar)
    ImageView avatarImageView;
    @BindView(R.id.textview_name)
    TextView nameTextView;
    @BindView(R.id.textview_time)
    TextView timeTextView;
    @BindView(R.id.textview_message_content)
    TextView messageContentTextView;
    @BindView(R.id.imageview_message_image)
    ImageView messageImageImageView;
    @BindView(R.id.textview_message_detail)
    TextView messageDetailTextView;

    private GoNotice notice;

    public ViolationReportViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bindViewHolder(GoNotice notice) {
      this.notice = notice;

      Picasso.with(context).load(notice.getAvatar()).placeholder(R.drawable.icon_not_login).transform(new CircleTransform()).into(avatarImageView);
      nameTextView.setText(notice.getName());
      // The time arrives as a string of digits and is parsed to a long for Util.timeFromNow.
      timeTextView.setText(Util.timeFromNow(Long.parseLong(notice.getTime())));

      // Text and image are each hidden when empty and shown again when present, so a recycled row
      // does not keep the previous notice's content.
      if (!StringUtils.isEmpty(notice.getText())) {
        messageContentTextView.setVisibility(View.VISIBLE);
        messageContentTextView.setText(notice.getText());
      } else {
        messageContentTextView.setVisibility(View.GONE);
      }

      if (!StringUtils.isEmpty(notice.getMessageImage())) {
        messageImageImageView.setVisibility(View.VISIBLE);
        ImageLoadHelper.getImageLoader().loadImage(context, messageImageImageView, notice.getMessageImage());
      } else {
        messageImageImageView.setVisibility(View.GONE);
      }

      // Without button text, a fixed default label is set, which also overwrites any label left
      // from an earlier notice.
      if(!StringUtils.isEmpty(notice.getButtonText())) {
        messageDetailTextView.setText(notice.getButtonText());
      }
      else {
        messageDetailTextView.setText("立即查看");
      }
    }

    /**
     * ButterKnife wires both layouts to this method. With a null listener, the click does nothing.
     */
    @OnClick({R.id.relativelayout_view, R.id.relativelayout_violation_report})
    public void viewDetail() {
      if(listener != null) {
        listener.onItemClicked(notice);
      }
    }
  }

}
