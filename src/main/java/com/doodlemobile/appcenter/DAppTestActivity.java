/*
 * Test screen that shows the appcenter_main layout, starts analytics in onCreate and stops it in
 * onStop, sets the global feature view refresh time to 3, and opens MoreGamesActivity when the
 * moregames view is tapped.
 */
package com.doodlemobile.appcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 更多游戏测试
 */
public class DAppTestActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain a view with id moregames, because findViewById returns null
		// otherwise and the setOnClickListener call below would throw.
		setContentView(R$layout.appcenter_main);
		// 控制台分析
		DoodleMobileAnaylise.onCreate(this);
		// 全局设置，FeatureView刷新时间
		DoodleMobilePublic.setFeatureViewRefreshTime(3);
		// 点击事件
		findViewById(R$id.moregames).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View view) {
						Intent intent = new Intent(DAppTestActivity.this,
								MoreGamesActivity.class);
						startActivity(intent);
					}
				});
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();
		//控制台分析
		DoodleMobileAnaylise.onStop(this);
	}

}
