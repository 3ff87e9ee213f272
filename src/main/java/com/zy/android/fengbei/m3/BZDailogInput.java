/*
 * Abstract input dialog with a title and one text field. OK hands the typed text to btnOKClick and
 * then closes. Cancel goes through the overridable onBtnCancelClick. The back key closes the
 * dialog, and touches outside it are ignored. Its width is set to 80% of the screen width kept in
 * BaseApplication.
 */
package com.zy.android.fengbei.m3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zy.android.fengbei.BaseApplication;
import com.zy.android.fengbei.R;

public abstract class BZDailogInput extends Dialog implements View.OnClickListener {
  public TextView vTitle;
  public TextView vText;
  public Button btOK, btCancel;
  String title = "";
  Context context;

  int ten = 3;
  int one = 0;

  public BZDailogInput(Context context) {
    super(context);
    this.context = context;
  }

  public BZDailogInput(Context context, String title) {
    super(context);
    this.context = context;
    this.title = title;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Window features must be requested before setContentView adds content, so these calls come
    // first.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    requestWindowFeature(-1);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.bz_dialog_input);
    vTitle = (TextView) findViewById(R.id.bz_dialog_input_title);
    vText = (TextView) findViewById(R.id.bz_dialog_input_text);
    btOK = (Button) findViewById(R.id.bz_dialog_ok);
    btCancel = (Button) findViewById(R.id.bz_dialog_cancel);
    btOK.setOnClickListener(this);
    btCancel.setOnClickListener(this);
    vTitle.setText(title);

    // 计算弹出框的大小
    ViewGroup.LayoutParams p = getWindow().getAttributes();
    if (p != null) {
      // With a screenWidth of 1080, the cast gives a width of 864 pixels.
      p.width = (int) (BaseApplication.app.c.screenWidth * 0.8);// 宽度为屏幕的0.8
    }
    setCanceledOnTouchOutside(false);
  }

  protected abstract void btnOKClick(String result);

  public void onBtnCancelClick() {
    dismiss();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.bz_dialog_cancel:
      onBtnCancelClick();
      break;
    case R.id.bz_dialog_ok:
      // Adding "" turns the CharSequence into a String. The callback runs before dismiss, so it
      // can still read the views.
      btnOKClick(vText.getText() + "");
      dismiss();
      break;
    default:
      break;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      dismiss();
    }
    // Returning true for every key consumes all key events, so the base Dialog never handles them.
    return true;
  }

}
