/*
 * Shows four full-screen images in a swipeable pager. Only the last image responds to a tap; the
 * tap opens LoginActivity and finishes this screen.
 */
package com.zy.android.fengbei;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zy.android.comm.CustomViewPager;
import com.zy.android.fengbei.adapter.HKPagerAdapter;

public class Welcome2Activity extends Base2Activity implements  View.OnClickListener{

	
	private CustomViewPager viewPager;
	HKPagerAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome2);
		
		viewPager = ( CustomViewPager)findViewById(R.id.viewpager);
		
		// FIT_XY stretches each image to fill its page, without keeping the aspect ratio.
		ImageView image1 = new ImageView(this);
		image1.setImageResource(R.drawable.load1);
		image1.setScaleType(ImageView.ScaleType.FIT_XY);
		
		ImageView image2 = new ImageView(this);
		image2.setImageResource(R.drawable.load2);
		image2.setScaleType(ImageView.ScaleType.FIT_XY);
		
		ImageView image3 = new ImageView(this);
		image3.setImageResource(R.drawable.load3);
		image3.setScaleType(ImageView.ScaleType.FIT_XY);
		
		ImageView image4 = new ImageView(this);
		image4.setImageResource(R.drawable.load4);
		image4.setScaleType(ImageView.ScaleType.FIT_XY);
		// onClick matches this id, which is how it recognises the last image.
		image4.setId(111);
		
		// The array order is the page order, first to last.
		View[] arrView= new ImageView[]{image1,image2,image3,image4};
		
		adapter =new HKPagerAdapter(arrView);
		viewPager.setAdapter(adapter);
		// Only the last image gets the listener, so the earlier pages can only be swiped.
		image4.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case 111:
			this.gotoActivity(LoginActivity.class);
			this.finish();
			break;
		}
		
		
	}

}
