/*
 * Picks one shared runner when the class loads. If android.os.Build loads and reports a nonzero
 * SDK_INT, tasks are posted to the main looper's Handler. Otherwise each task goes to a new cached
 * thread pool. Callers get the runner through getInstance, which also passes its class name to
 * Tracer.
 */
package app.util;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskRunner {

    private static final TaskRunner instance = createInstance();

    public static TaskRunner getInstance() {
        Tracer.trace( instance.getClass().toString());
        return instance;
    }

    private static TaskRunner createInstance() {
        try {
            Class.forName("android.os.Build");
            // A ClassNotFoundException, or an SDK_INT of zero, falls through to the plain
            // thread-pool runner.
            if (Build.VERSION.SDK_INT != 0) {
                return new MainThreadRunner();
            }
        } catch (ClassNotFoundException ignored) {
            return new TaskRunner();
        }
        return new TaskRunner();
    }

    public Executor newExecutor() {
        return Executors.newCachedThreadPool();
    }


    public void execute(Runnable runnable) {
        // A new executor is built on every call, so tasks never share a pool or a Handler.
        newExecutor().execute(runnable);
    }

    static class MainThreadRunner extends TaskRunner {
        @Override
        public Executor newExecutor() {
            return new MainThreadExecutor();
        }

        static class MainThreadExecutor implements Executor {
            private final Handler handler;
            public MainThreadExecutor() {
                handler = new Handler(Looper.getMainLooper());
            }

            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        }
    }
}
