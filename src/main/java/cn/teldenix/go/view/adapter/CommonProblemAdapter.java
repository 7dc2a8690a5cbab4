/*
 * Shows a list of FAQ entries as question rows whose answers expand and collapse. The adapter
 * inflates one row layout per holder and passes the FAQ at each position to bindViewHolder.
 * bindViewHolder fills both texts and restores the open or closed look from the FAQ's expanded
 * flag without animation. Tapping the question row flips that flag and animates the answer. The
 * flag kept in each FAQ, not the recycled holder, carries the state across scrolling.
 */
package cn.teldenix.go.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.FAQ;
import cn.teldenix.go.utils.Util;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class CommonProblemAdapter extends RecyclerView.Adapter<CommonProblemAdapter.CommonProblemViewHolder> {
  private List<FAQ> problemList;

  public CommonProblemAdapter(List<FAQ> problemList) {
    this.problemList = problemList;
  }

  @Override
  public CommonProblemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_common_problem, parent, false);
    CommonProblemViewHolder viewHolder = new CommonProblemViewHolder(view);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(CommonProblemViewHolder holder, int position) {
    FAQ problem = problemList.get(position);
    holder.bindViewHolder(problem);
  }

  @Override
  public int getItemCount() {
    return problemList.size();
  }

  public static class CommonProblemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.textview_problem_description)
    TextView problemDescriptionTextView;
    @BindView(R.id.textview_answer)
    TextView answerTextView;
    @BindView(R.id.relativelayout_problem)
    RelativeLayout problemRelativeLayout;
    @BindView(R.id.expandablelayout_answer)
    ExpandableLayout answerExpandableLayout;
    @BindView(R.id.imageview_disclosure)
    ImageView disclosureImageView;

    /**
     * Set on each bind so that the click handler updates the FAQ this recycled holder currently
     * shows.
     */
    private FAQ problem;

    public CommonProblemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);

      problemRelativeLayout.setOnClickListener(this);
    }

    public void bindViewHolder(FAQ problem) {
      this.problem = problem;
      problemDescriptionTextView.setText(problem.getQuestion());
      answerTextView.setText(problem.getAnswer());

      Util.log("ddddd", disclosureImageView.getRotation() + "");
      // Passing false to expand or collapse skips the animation, so a recycled row snaps to the
      // saved state. The arrow is turned 90 degrees when open and 0 when closed.
      if (problem.isExpanded()) {

        answerExpandableLayout.expand(false);

        disclosureImageView.setRotation(90);
      } else {
        answerExpandableLayout.collapse(false);
        disclosureImageView.setRotation(0);
      }
    }

    @Override
    public void onClick(View view) {
      // The new flag is read from the layout's state before toggle runs, so it equals the state
      // toggle moves to. The arrow then follows the flag.
      problem.setExpanded(!answerExpandableLayout.isExpanded());
      answerExpandableLayout.toggle();
      if (problem.isExpanded()) {
        disclosureImageView.setRotation(90);
      } else {
        disclosureImageView.setRotation(0);
      }
    }
  }
}
