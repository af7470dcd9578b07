/*
 * Keeps a process-wide stack of live activities, newest on top, so callers can finish one
 * activity, every activity of a class, all of them, or everything above a given class.
 * ForegroundDetector pushes each activity here when it is created and removes it when it is
 * destroyed, so the stack follows the lifecycle without each activity registering itself. The
 * finishing methods call finish as well as updating the stack, while removeActivity only drops the
 * entry.
 */
package cn.melvirio.aframework.activity2;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity栈管理(单例模式)
 */
public final class ActivityStack {

	private static ActivityStack instance;
	/**
	 * Ordered from oldest at index 0 to newest at the end, so lastElement and pop both read the
	 * newest activity.
	 */
	private Stack<Activity> activities;

	private ActivityStack() {

		if (activities == null) {
			activities = new Stack<Activity>();
		}
	}

	/**
	 * 单例模式
	 */
	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	/**
	 * 压栈
	 */
	public void pushActivity(Activity activity) {
		if (activities != null && activity != null) {
			activities.add(activity);
		}
	}


	/**
	 * 退出程序
	 */
	public void exitApp() {
		try {
			finishAllActivities();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.gc();
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 结束一个Activity
	 */
	public void finishActivity(Activity activity) {
		if (activities != null && activities.size() > 0 && activity != null) {
			// The entry is removed first, so the later destroy callback finds nothing left to
			// remove.
			activities.remove(activity);
			activity.finish();
		}
	}

	/**
	 * 通过Activity类来结束指定的Activity
	 */
	public void finishActivityByClass(Class<?> cls) {
		// 遍历副本,因为finishActivity会从栈中移除
		for (Activity activity : new ArrayList<Activity>(activities)) {
			// Only an exact class match counts, so a subclass of cls is not finished.
			if (activity.getClass().equals(cls)) {
				finishActivity(activity);
			}
		}
	}

	/**
	 * 结束所有的Activity
	 */
	public void finishAllActivities() {
		if (activities != null && activities.size() > 0) {
			for (int i = 0; i < activities.size(); i++) {
				if (activities.get(i) != null) {
					activities.get(i).finish();
				}
			}
			// The stack is cleared after the loop rather than inside it, so the indices stay
			// stable while each activity is finished.
			activities.clear();
		}
	}

	/**
	 * 取得当前的Activity
	 */
	public Activity getTopActivity() {
		if (activities != null && activities.size() > 0) {
			return activities.lastElement();
		} else {
			return null;
		}
	}

	/**
	 * 取得上一个Activity
	 */
	public Activity getPreviousActivity(Activity activity) {
		Activity previousActivity = null;
		if (activity != null) {
			// Entries are compared by identity. With duplicates the scan keeps going downward, so
			// the entry below the lowest occurrence wins. The result is null if the activity is at
			// the bottom or absent.
			for (int i = activities.size() - 1; i >= 0; i--) {
				if (activities.get(i) == activity) {
					if (i - 1 >= 0) {
						previousActivity = activities.get(i - 1);
					}
				}
			}
		}
		return previousActivity;
	}

	/**
	 * 删除一个Activity
	 */
	public void removeActivity(Activity activity) {
		if (activities != null && activities.size() > 0 && activity != null) {
			activities.remove(activity);
		}
	}

	/**
	 * 返回到指定的Activity: finishes every activity above the newest one of cls; finishes nothing
	 * when none of cls is in the stack.
	 */
	public void returnTo(Class<?> cls) {
		for (int i = activities.size() - 1; i >= 0; i--) {
			if (activities.get(i).getClass() == cls) {
				// Example: for a stack A,B,C,D, returnTo(B) finds B at index 1 and pops D, then C,
				// leaving A,B with B on top.
				while (activities.size() > i + 1) {
					activities.pop().finish();
				}
				return;
			}
		}
	}
}
