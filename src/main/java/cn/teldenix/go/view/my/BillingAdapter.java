/*
 * Lists billing records in a RecyclerView as collapsible cards. onBindViewHolder fills each card's
 * text from a Billing, picks the success or failure panel from its zt code, and tags the title row
 * with its ViewHolder. The adapter itself is the click listener for every title row. onClick uses
 * that tag to expand or collapse the card's detail panel and swap the title icon.
 */
package cn.teldenix.go.view.my;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.Billing;
import cn.teldenix.go.utils.Util;

import java.util.List;

public class BillingAdapter extends RecyclerView.Adapter<BillingAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read it directly, so the
     * owner's changes show after a notify call.
     */
    private List<Billing> billingList;

    private BillingAdapter.OnRecycleViewItemClickListener listener = null;

    public BillingAdapter(List<Billing> billingList) {
        this.billingList = billingList;
    }

    @Override
    public BillingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_my_billing_item, parent, false);

        BillingAdapter.ViewHolder viewHolder = new BillingAdapter.ViewHolder(view);
        // Set once per created holder rather than on each bind. The same listener serves every row
        // and finds its row through the view's tag.
        viewHolder.titleRelativeLayout.setOnClickListener(this);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BillingAdapter.ViewHolder holder, int position) {
        Billing billing = billingList.get(position);

        // The date text is set only when getJysj is non-null; otherwise the view keeps whatever it
        // showed before.
        if (billing.getJysj() != null) {
            String billingDateStr = Util.getViolationTimeString(billing.getJysj());
            holder.billingDateTextView.setText(billingDateStr);
        }

        holder.billingReasonTextView.setText(billing.getWfxwmc());
        holder.addressTextView.setText(billing.getWfdz());
        // Numbers are shown with a unit suffix appended, so getWfjfs 3 shows as 3 followed by the
        // score suffix.
        holder.scoreTextView.setText(String.valueOf(billing.getWfjfs()) + "分");
        holder.moneyTextView.setText(String.valueOf(billing.getHjje()) + "元");
        // Combines getFkje and getZnj into one parenthesized line under the total from getHjje.
        String moneyCommentText = "(其中罚款金额" + billing.getFkje() + "元，滞纳金" + billing.getZnj() + "元)";
        holder.moneyCommentTextView.setText(moneyCommentText);

        // A zt of "1" shows only the success panel and "2" only the failure panel. Any other value
        // leaves both panels untouched.
        if ("1".equals(billing.getZt())) {
            holder.paymentSuccessRelativeLayout.setVisibility(View.VISIBLE);
            holder.paymentFailureRelativeLayout.setVisibility(View.GONE);
        } else if ("2".equals(billing.getZt())) {
            holder.paymentSuccessRelativeLayout.setVisibility(View.GONE);
            holder.paymentFailureRelativeLayout.setVisibility(View.VISIBLE);
        }

        // onClick reads this tag to reach the card's views, so it must be set on every bind.
        holder.titleRelativeLayout.setTag(holder);

        // The first card is shown expanded with the expanded icon. Other positions are not changed
        // here.
        if (position == 0) {

            holder.billingDetailRelativeLayout.setVisibility(View.VISIBLE);
            holder.billingTitleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_expanded, 0, 0, 0);
        }
    }

    @Override
    public int getItemCount() {
        return billingList.size();
    }

    /**
     * Caches the card's views once per inflation, so binding does no lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView billingDateTextView;
        public TextView billingReasonTextView;
        public TextView addressTextView;
        public TextView scoreTextView;
        public TextView moneyTextView;
        public TextView moneyCommentTextView;
        public TextView payTimeTextView;
        public TextView estimatedCompleteTime;
        public TextView billingTitleTextView;
        public RelativeLayout paymentSuccessRelativeLayout;
        public RelativeLayout paymentFailureRelativeLayout;
        public RelativeLayout titleRelativeLayout;
        public RelativeLayout billingDetailRelativeLayout;


        public ViewHolder(View view) {
            super(view);

            billingDateTextView = (TextView) view.findViewById(R.id.tv_billing_date);
            billingReasonTextView = (TextView) view.findViewById(R.id.tv_billing_reason);
            addressTextView = (TextView) view.findViewById(R.id.tv_address);
            scoreTextView = (TextView) view.findViewById(R.id.tv_score);
            moneyTextView = (TextView) view.findViewById(R.id.tv_money);
            moneyCommentTextView = (TextView) view.findViewById(R.id.tv_money_comment);
            titleRelativeLayout = (RelativeLayout) view.findViewById(R.id.relative_title);
            billingDetailRelativeLayout = (RelativeLayout) view.findViewById(R.id.relative_billing_detail);
            billingTitleTextView = (TextView) view.findViewById(R.id.tv_billing_title);
            paymentFailureRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativelayout_payment_failure);
            paymentSuccessRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativelayout_payment_success);
        }
    }


    @Override
    public void onClick(View v) {

        // The tag set in onBindViewHolder leads back to the holder of the tapped title row.
        BillingAdapter.ViewHolder viewHolder = (BillingAdapter.ViewHolder) v.getTag();

        // Toggles between GONE and VISIBLE with the matching icon. A panel that is INVISIBLE is
        // left as is.
        if (viewHolder.billingDetailRelativeLayout.getVisibility() == View.GONE) {
            viewHolder.billingDetailRelativeLayout.setVisibility(View.VISIBLE);
            viewHolder.billingTitleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_expanded, 0, 0, 0);
        } else if (viewHolder.billingDetailRelativeLayout.getVisibility() == View.VISIBLE) {
            viewHolder.billingDetailRelativeLayout.setVisibility(View.GONE);
            viewHolder.billingTitleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_folded, 0, 0, 0);
        }

    }

    public interface OnRecycleViewItemClickListener {
        void onItemClick(View view, Billing data);
    }

}
