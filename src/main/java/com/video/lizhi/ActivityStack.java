/*
 * Records the most recently pushed activity behind a weak reference in one eagerly created
 * instance, and sets a static flag saying whether that activity is a web page screen. Activities
 * whose class names match either of the two markers checked in pushActivity also get an overlay
 * with a back control, and they are added to stackedActivities. Pressing that control finishes
 * every listed activity that is not already finishing and then empties the list. An overlay
 * leaving its window removes its host activity from the list.
 */
package com.video.lizhi;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nextjoy.library.core.event.MessageCenter;
import com.nextjoy.library.log.AppLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 *  使用一个栈来管理Activity：压入Activity，并获取当前显示的Activity对象。
 */
public class ActivityStack {

	/**
	 * A weak reference does not keep a destroyed activity in memory, so getTopActivity returns
	 * null before any push or after collection.
	 */
	private WeakReference<Activity> topActivityRef;
	
	private ActivityStack(){}
	
	/* 单例模式(饿汉式) */
	private static ActivityStack INSTANCE = new ActivityStack();	
	public static ActivityStack getInstance(){
		return INSTANCE;
	}

	/** 获取最顶层的display Activity对象 */
	public Activity getTopActivity(){
		return topActivityRef !=null?topActivityRef.get():null;
	}

	public static boolean isWebActivityOnTop=false;
	ArrayList<Activity> stackedActivities = new ArrayList<>();
	/** 压入最顶层Activity */
	public void pushActivity(Activity activity) {
		topActivityRef = new WeakReference<Activity>(activity);
		AppLogger.d("打印栈顶ACTIVITY---" + activity.getLocalClassName());
		try{
			if (activity.getLocalClassName().contains("GeneralWebActivity")) {
				isWebActivityOnTop = true;
			} else {
				isWebActivityOnTop = false;
			}
			// Only activities matching one of these markers are listed; pressing the back control
			// never finishes any other activity.
			if(activity.getLocalClassName().contains("com.lzx.sdk")||activity.getLocalClassName().contains("BookCityActivity")){
				showFloatingButton(activity);
				stackedActivities.add(activity);
			}
		}catch (Exception e){

		}

	}
	public  void showFloatingButton( Activity activity){
		MessageCenter.getInstance().sendMessage(328294,0,0,activity.getLocalClassName());


		// 将悬浮按钮添加到Activity的布局中
		ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
		View floatingButton = LayoutInflater.from(activity).inflate(R.layout.xuanfu, null);
		parent.addView(floatingButton);
		final Activity hostActivity = activity;
		floatingButton.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				// The overlay detaches when its host window goes away, which drops destroyed
				// activities from the list.
				stackedActivities.remove(hostActivity);
			}
		});

		floatingButton.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(stackedActivities.size()>0){
					for(Activity activity:stackedActivities){
						if(!activity.isFinishing()){
							activity.finish();
						}
					}
					// finish() does not shrink the list during the loop, since detach callbacks
					// come later, so the list is cleared here instead.
					stackedActivities.clear();
				}
			}
		});
	}
}
