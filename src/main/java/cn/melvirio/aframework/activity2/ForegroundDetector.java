package cn.melvirio.aframework.activity2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listener for Android lifecycle to determine when an app goes background or foreground
 */
public class ForegroundDetector implements Application.ActivityLifecycleCallbacks {
	public static final String TAG = ForegroundDetector.class.getSimpleName();

	/**
	 * Delay in milliseconds before a pause is reported as background. A resume within this window
	 * cancels the check, so switching between activities never reports background.
	 */
	public static final long CHECK_DELAY = 500;

	/** app is foreground or not **/
	private boolean isForeground = false;

	/** all activity is paused or not **/
	private boolean isPaused = true;

	/**
	 * Bound to the Looper of the thread that runs init, so init must run on a thread that has one,
	 * normally the main thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Copy-on-write, so listeners may add or remove themselves while being notified.
	 */
	private List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();
	private Runnable checkRunnable;

	private static ForegroundDetector instance;

	/** restart activity when app restart **/
	private Class<Activity> restartActivityClass;

	/** notified when the app becomes visible or hidden **/
	private VisibilityListener visibilityListener;
	private int activityCount = 0;
	private boolean changingConfigurations;

	/**
	 * Initialises the detector with the given application if needed.
	 *
	 * @param application to check for foreground/background state.
	 * @return an instance of ForegroundDetector
	 */
	public static ForegroundDetector getOrInit(Application application) {
		if (instance == null) {
			init(application);
		}
		return instance;
	}

	/**
	 * Initialises the detector from the Application of the given context if needed.
	 *
	 * @throws IllegalStateException if the Application cannot be obtained.
	 */
	public static ForegroundDetector getFromContext(Context context) {
		if (instance == null) {
			Context app = context.getApplicationContext();
			// Fails if the application context is not an Application, for example a wrapped test
			// context.
			if (app instanceof Application) {
				init((Application)app);
			} else {
				throw new IllegalStateException(
						"Foreground is not initialised and cannot obtain the Application object");
			}
		}
		return instance;
	}

	/**
	 * Gets the singleton instance.
	 *
	 * @return an instance of ForegroundDetector
	 * @throws IllegalStateException if the detector is not initialised.
	 */
	public static ForegroundDetector getInstance() {
		if (instance == null) {
			throw new IllegalStateException(
					"Foreground is not initialised - invoke at least once with parameterised init/get");
		}
		return instance;
	}

	/**
	 * Initialises the singleton and registers it for activity lifecycle callbacks.
	 * @param application not null;
	 */
	public static ForegroundDetector init(Application application){
		if (instance == null) {
			instance = new ForegroundDetector();
			// Registration happens only once; later calls with a different Application are
			// ignored.
			application.registerActivityLifecycleCallbacks(instance);
		}
		return instance;
	}

	public void addListener(ForegroundListener listener) {
		listeners.add(listener);
	}


	public VisibilityListener getVisibilityListener() {
		return visibilityListener;
	}


	public Class<Activity> getRestartActivityClass() {
		return restartActivityClass;
	}

	/**
	 * Access the current 'background' state.
	 *
	 * @return true if no activities are 'resumed' - or a recent check-reset found none resumes
	 */
	public boolean isBackground() {
		return !isForeground;
	}

	/**
	 * Access the current 'foreground' state.
	 *
	 * @return true if a least one activity is 'resumed' and flag has not since been reset
	 */
	public boolean isForeground() {
		return isForeground;
	}

	public void removeListener(ForegroundListener listener) {
		listeners.remove(listener);
	}


	public void setVisibilityListener(VisibilityListener visibilityListener) {
		this.visibilityListener = visibilityListener;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		// A non-null state means the system is recreating this activity. It is still pushed onto
		// ActivityStack, since the old instance is removed on destroy.
		ActivityStack.getInstance().pushActivity(activity);
		if (savedInstanceState != null) {
			// Activity被系统回收后重建,重新启动指定页面
			if (restartActivityClass != null) {
				Intent intent = new Intent(activity, restartActivityClass);
				// NEW_TASK is required because the restart is launched from a lifecycle callback
				// rather than as a normal forward navigation.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
			}
		}
	}


	@Override
	public void onActivityDestroyed(Activity activity) {
		ActivityStack.getInstance().removeActivity(activity);
	}

	/**
	 * 生命周期回调方法
	 */
	@Override
	public void onActivityPaused(final Activity activity) {
		isPaused = true;
		if (checkRunnable != null) {
			// Only the latest pending check is kept, so rapid pauses produce a single background
			// notification.
			handler.removeCallbacks(checkRunnable);
		}
		handler.postDelayed(checkRunnable = new Runnable() {
			@Override
			public void run() {
				// isPaused is re-read when the check runs, so a resume inside the delay suppresses
				// the callback even if it was not removed.
				if (isForeground && isPaused) {
					isForeground = false;
					for (ForegroundListener listener : listeners) {
						try {
							listener.onBecameBackground();
						} catch (Exception exc) {
							// a failing listener must not stop the others
						}
					}
				}
			}
		}, CHECK_DELAY);
	}

	/**
	 * 生命周期回调方法
	 */
	@Override
	public void onActivityResumed(Activity activity) {
		isPaused = false;
		// Listeners hear onBecameForeground only on the background-to-foreground edge, not on
		// every resume.
		boolean wasBackground = !isForeground;
		isForeground = true;

		if (checkRunnable != null) {
			handler.removeCallbacks(checkRunnable);
		}

		if (wasBackground) {
			for (ForegroundListener listener : listeners) {
				try {
					listener.onBecameForeground();
				} catch (Exception exc) {
					// a failing listener must not stop the others
				}
			}
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	/**
	 * 生命周期回调方法
	 */
	@Override
	public void onActivityStarted(Activity activity) {
		++activityCount;
		// onVisible fires when the count goes from 0 to 1, unless the previous stop was a
		// configuration change such as rotation.
		if (1 == activityCount && !changingConfigurations) {
			if (visibilityListener != null) {
				visibilityListener.onVisible(activity);
			}
		}
		// The rotation flag applies to exactly one start and is then cleared.
		changingConfigurations = false;
	}

	/**
	 * 生命周期回调方法
	 */
	@Override
	public void onActivityStopped(Activity activity) {
		--activityCount;
		// Read here so the next onActivityStarted can tell a recreation from a real return to the
		// app.
		changingConfigurations = activity.isChangingConfigurations();
		if (0 == activityCount && !changingConfigurations) {
			if (visibilityListener != null) {
				visibilityListener.onHidden(activity);
			}
		}
	}


	public void setRestartActivityClass(Class<Activity> restartActivityClass) {
		this.restartActivityClass = restartActivityClass;
	}

	/**
	 * Listener interface for foreground status
	 */
	public static interface ForegroundListener {
		/**
		 * App went background
		 */
		public void onBecameBackground();

		/**
		 * App went foreground
		 */
		public void onBecameForeground();
	}

	/** 应用可见性回调 */
	public static interface VisibilityListener {
		/** 应用变为可见 */
		public void onVisible(Activity visibleActivity);

		/** 应用变为不可见 */
		public void onHidden(Activity hiddenActivity);

	}

}
