/*
 * Settings screen that shows the current server URL in an editable field and offers two buttons
 * that fill the field with fixed addresses. On confirm, it makes the field's text the active
 * server URL and stores it in preferences.
 */
package com.zy.android.fengbei;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zy.android.comm.Config;
import com.zy.android.comm.UtilPreference;

public class DebugSetActivity extends Base2Activity implements View.OnClickListener{

	EditText vUrl;
	Button vOK;
	Button vZY;
	Button vDEV;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_debug_set);
		vUrl =(EditText) findViewById(R.id.debug_urlService); 
		vOK =(Button) findViewById(R.id.debug_ok); 
		vZY =(Button) findViewById(R.id.debug_zy); 
		vDEV =(Button) findViewById(R.id.debug_dev); 
		
		vOK.setOnClickListener(this);
		vZY.setOnClickListener(this);
		vDEV.setOnClickListener(this);
		
		vUrl.setText(Config.getUrlServer());
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.debug_ok:
			// Only this button applies the text; the preset buttons change the field but not the
			// server URL.
			Config.setUrlServer(""+vUrl.getText());
			UtilPreference.save(this, UtilPreference.ParamName.urlServer, Config.getUrlServer());
			break;
		case R.id.debug_zy:
			vUrl.setText("http://app-server.example/");
			break;
		case R.id.debug_dev:
			vUrl.setText("http://192.168.1.118:8080/");
			break;
		}
		
	}
}
