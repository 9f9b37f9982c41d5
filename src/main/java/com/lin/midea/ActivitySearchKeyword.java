/*
 * Shows a cloud of keywords drawn at random from the R.array.keywords resource in a KeywordsFlow
 * view, and opens ActivitySearch for a tapped or typed keyword before finishing itself. onCreate
 * loads the array, fills the flow through fillKeywords and registers the activity as an
 * accelerometer listener; onDestroy unregisters it. Keyword taps reach onClick because the
 * activity is the flow's item click listener. A strong shake refills the flow with a new random
 * selection, and clicks on the added refresh view go to SearchKeywordClickListener.
 */
package com.lin.midea;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lin.view.KeywordsFlow;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * 关键字搜索匹配
 */
public class ActivitySearchKeyword extends Activity implements SensorListener, View.OnClickListener {
	private AutoCompleteTextView keywordInput;
	private Button searchButton;
	KeywordsFlow keywordsFlow;
	String[] keywords;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_keyword);

		keywords = getResources().getStringArray(R.array.keywords);

		searchButton = ((Button) findViewById(R.id.btn_search));
		keywordInput = ((AutoCompleteTextView) findViewById(R.id.keyword_search));
		keywordsFlow = ((KeywordsFlow) findViewById(R.id.keywordsFlow));

		searchButton.setOnClickListener(this);

		keywordsFlow.setOnItemClickListener(this);
		TextView text = new TextView(this);
		text.setBackgroundResource(R.drawable.keywords_reflush);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The refresh view is placed over the existing layout with a 20-pixel bottom margin.
		lp.bottomMargin = 20;
		lp.gravity = 81;
		this.addContentView(text, lp);
		text.setOnClickListener(new SearchKeywordClickListener(this));

		// fillKeywords runs before maxCount is assigned below, so this first fill uses whatever
		// maxCount KeywordsFlow already holds. Later refills use half the array length, for
		// example 7 for a 15-entry array under integer division.
		keywordsFlow.clearKeywords();
		fillKeywords(keywordsFlow, keywords);
		keywordsFlow.showKeywords(2);
		KeywordsFlow.maxCount = keywords.length / 2;

		// 通过系统服务，取得传感器服务对象
		SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// 注册传感器监听器，并指定获取传感器数据的延迟类型
		sensorManager.registerListener(this, SensorManager.SENSOR_ACCELEROMETER,SensorManager.SENSOR_DELAY_GAME); 
	}

	@Override
	protected void onDestroy() {
		// Unregisters the listener registered in onCreate, so sensor callbacks stop once the
		// activity is destroyed.
		super.onDestroy();
		// 注销传感器监听器
		((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// The search button sends the input text untrimmed and possibly empty; ActivitySearch
		// treats an empty extra as no search. Any other TextView click, such as a keyword in the
		// flow, sends that view's own text.
		if (v == searchButton) {
			Intent intent = new Intent(this, ActivitySearch.class);
			intent.putExtra("keyword", this.keywordInput.getText().toString());
			startActivity(intent);

			finish();
		} else if (v instanceof TextView) {
			String keyword = ((TextView) v).getText().toString();

			Intent intent = new Intent(this, ActivitySearch.class);
			intent.putExtra("keyword", keyword);
			startActivity(intent);

			finish();
		}
	}

	/**
	 * Picks KeywordsFlow.maxCount distinct random indices and adds each keyword to the flow.
	 * Because only unused indices are accepted, maxCount must not exceed keywords.length, and the
	 * array must be non-empty whenever maxCount is positive.
	 */
	static void fillKeywords(KeywordsFlow keywordsFlow, String[] keywords) {
		Random random = new Random();
		Set<Integer> randomSet = new HashSet<Integer>();
		for (int i = 0; i < KeywordsFlow.maxCount; i++) {
			int randomInt = random.nextInt(keywords.length);
			if (randomSet.contains(randomInt)) {
				// A repeated index does not count: i is decremented so the same slot is drawn
				// again.
				i--;
				continue;
			}
			randomSet.add(randomInt);
			keywordsFlow.addKeyword(keywords[randomInt]);
		}
	}

	//摇一摇变换关键字
	 /** 用来保存三个方向的加速度值 */
     private float x, y, z;
     /** 用来保存加速度传感器返回的上一次的加速度值 */
     private float lastX, lastY, lastZ;
     /** 用来标记上一次摇晃的事件 */
     private long lastShakeTime;
    
	@Override
	public void onAccuracyChanged(int sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(int sensor, float[] values) {
		// 加速度传感器的value[0],value[1],value[2] 分别代表三个方向的加速度
        if (sensor == SensorManager.SENSOR_ACCELEROMETER) {
                // 获取当前的系统时间，用来记录
                long currentShakeTime = System.currentTimeMillis();

                // 两次检测间隔超过100ms才处理
                if (currentShakeTime - lastShakeTime > 100) {
                        // 记录本次摇晃触发的时间
                        long shakeInterval = currentShakeTime - lastShakeTime;
                        // Samples within 100 ms of the last processed one are dropped entirely,
                        // including for lastX/Y/Z. As a result shakeInterval is always above 100
                        // and the division below never sees zero.
                        lastShakeTime = currentShakeTime;

                        // 记录当前三个方向的加速度值
                        x = values[0];
                        y = values[1];
                        z = values[2];
                        // Only the sum of the three axes is compared with the previous sum, so
                        // opposite changes on two axes cancel out. For example, a change of 15
                        // over 120 ms gives 15 / 120 * 10000 = 1250, which triggers a refresh,
                        // while a change of 3 over 150 ms gives 200, which does not.
                        float deltaX = x + y + z - lastX-lastY-lastZ;
                        // 计算晃动速度
                        float speed = Math.abs(deltaX) / shakeInterval * 10000;
                        // 超过阈值1000，触发刷新操作
                        if (speed > 1000.0F) {
                                // A shake clears the flow and shows a fresh random set, as on
                                // creation.
                                keywordsFlow.clearKeywords();
                                fillKeywords(keywordsFlow, keywords);
                                keywordsFlow.showKeywords(2);
                        }
                        // The previous readings are updated after every processed sample, whether
                        // or not it triggered a refresh.
                        lastX = x;
                        lastY = y;
                        lastZ = z;
                }
        }
	}

}
