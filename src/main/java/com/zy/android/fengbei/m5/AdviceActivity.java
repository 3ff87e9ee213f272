/*
 * Feedback screen: submitting clears the typed text and shows a thank-you toast, while ini is an
 * empty hook.
 */
package com.zy.android.fengbei.m5;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zy.android.fengbei.BaseActivity;
import com.zy.android.fengbei.R;

public class AdviceActivity extends BaseActivity implements View.OnClickListener{
	Button vSubmit;
	EditText vContent;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m5_advice);
		vContent=(EditText)findViewById(R.id.m5_advice_content);
		vSubmit=(Button)findViewById(R.id.m5_advice_submit);
		vSubmit.setOnClickListener(this);
		ini();
	}
	private void ini()
	{
		
	}
	/**
	 * Only the submit button is registered with this listener, so no id check is needed.
	 */
	@Override
	public void onClick(View v) {
		vContent.setText("");
		toast("您的留言我们已收到,感谢反馈!");
	}

}
