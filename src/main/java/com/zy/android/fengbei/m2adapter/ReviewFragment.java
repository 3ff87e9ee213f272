/*
 * Flashcard page that shows a question and keeps its answer hidden behind a mask button. Pressing
 * the mask puts the answer on screen and shows the remember and forget buttons. Those two buttons
 * then report through RemenberListener. The question and answer come only from the "Title" and
 * "Content" arguments.
 */
package com.zy.android.fengbei.m2adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zy.android.fengbei.R;

public class ReviewFragment extends Fragment implements View.OnClickListener {
  TextView vQuestion;
  TextView vAnswer;
  Button vRemember, vForget, vMask;
  /**
   * May be null, and then remember and forget taps do nothing.
   */
  RemenberListener reListener;
  String content;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.i_m2_review, container, false);
    vQuestion = (TextView) v.findViewById(R.id.i_m2_review_question);
    vAnswer = (TextView) v.findViewById(R.id.i_m2_review_answer);
    vRemember = (Button) v.findViewById(R.id.i_m2_review_remember);
    vForget = (Button) v.findViewById(R.id.i_m2_review_forget);
    vMask = (Button) v.findViewById(R.id.i_m2_review_mask);
    // Start state: only the mask is shown, so the user must reveal the answer before judging it.
    vRemember.setVisibility(View.GONE);
    vForget.setVisibility(View.GONE);
    vMask.setVisibility(View.VISIBLE);
    vRemember.setOnClickListener(this);
    vForget.setOnClickListener(this);
    vMask.setOnClickListener(this);
    Bundle bundle = getArguments();
    String title = bundle.getString("Title");
    // The content is kept in a field and only put on screen in onClick when the mask is pressed.
    content = bundle.getString("Content");
    vQuestion.setText(title);
    return v;
  }

  public void setRemenberListener(RemenberListener l) {
    reListener = l;
  }

  public interface RemenberListener {
    public void onRemember(boolean isRemember);
  }

  @Override
  public void onClick(View v) {
    // All three buttons share this handler, and it tells them apart by view id.
    switch (v.getId()) {
    case R.id.i_m2_review_remember:
      if (reListener != null) {
        reListener.onRemember(true);
      }
      break;
    case R.id.i_m2_review_forget:
      if (reListener != null) {
        reListener.onRemember(false);
      }
      break;
    case R.id.i_m2_review_mask:
      // Revealing works one way only; the mask comes back only when the view is created again.
      vMask.setVisibility(View.GONE);
      vRemember.setVisibility(View.VISIBLE);
      vForget.setVisibility(View.VISIBLE);
      vAnswer.setText(content);
      break;
    default:
      break;
    }
  }
}
