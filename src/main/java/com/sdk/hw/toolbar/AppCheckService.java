/*
 * Runs a background loop that checks once per second whether this app's activity is at the top of
 * the running-task list. When it is and the enabled flag from start intents is true, it asks the
 * session toolbar to show its floating menu; otherwise it asks the toolbar to refresh its menu.
 * onCreate gets the ActivityManager and starts the loop on a single-thread executor, and onDestroy
 * interrupts it. The loop continues only while a task based in this package still has activities,
 * a flag reset and recomputed on each check.
 */
package com.sdk.hw.toolbar;

import app.core.SessionManager;
import com.sdk.cn.StringFogDecoder;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppCheckService extends Service {
    private ActivityManager activityManager;
    private boolean checkEnabled;
    private boolean hasOwnTask;
    private boolean topIsOwnApp;
    private ExecutorService executor;

    static {
        StringFogDecoder.decode("");
    }

    private boolean isOwnAppOnTop() {
        hasOwnTask = false;
        topIsOwnApp = false;
        // getRunningTasks(1) returns at most the top task; if the list is null or empty, both
        // flags stay false and ForegroundCheckTask ends after this pass.
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);
        if(taskList != null && !taskList.isEmpty()) {
            ActivityManager.RunningTaskInfo current = taskList.get(0);
            if(current != null) {
                topIsOwnApp = current.topActivity.getPackageName().equals(getPackageName());
                updateTaskState();
            }
        }
        return topIsOwnApp && checkEnabled;
    }
    public void onCreate() {
        super.onCreate();
        activityManager = ((ActivityManager)getSystemService(StringFogDecoder.decode("")));
        executor = Executors.newSingleThreadExecutor();
        executor.execute(new ForegroundCheckTask());
    }
    public void onDestroy() {
        executor.shutdownNow();
        super.onDestroy();
    }
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it restarts a sticky service; the enabled flag is
        // then left unchanged.
        if(intent == null)
            return START_STICKY;
        // The current value is the default, so a start intent without this extra keeps checking
        // enabled or disabled as it was.
        checkEnabled = intent.getBooleanExtra(StringFogDecoder.decode(""), checkEnabled);
        return super.onStartCommand(intent, flags, startId);
    }
    public IBinder onBind(Intent intent) {
        return null;
    }
    private void hideFloat() {
        if(SessionManager.getInstance().getToolbar() != null)
            SessionManager.getInstance().getToolbar().postRefreshMenu();
    }
    private void updateTaskState() {
        hasOwnTask = false;
        // Scans every running task, not only the top one, and stops at the first whose base
        // activity is in this package; the flag is true only if that task holds at least one
        // activity. For example, with the app's task second behind another app, the flag stays
        // true and polling continues.
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(Integer.MAX_VALUE);
        if(taskList != null) {
            for(int i = 0;i < taskList.size();i++) {
                ActivityManager.RunningTaskInfo task = taskList.get(i);
                if(task != null && task.baseActivity.getPackageName().equals(getPackageName())) {
                    hasOwnTask=task.numActivities!=0;
                    break;
                }
            }
        }
    }
    private void showFloat() {
        SessionManager.getInstance().getToolbar().showFloatMenu();
    }
    private boolean isChecking() {
        return hasOwnTask;
    }
    private class ForegroundCheckTask implements Runnable {
        public void run() {
            // The body runs at least once and then repeats only while isChecking is true; once it
            // stops, only a new onCreate starts polling again, because onStartCommand does not.
            do {
                try {
                    // Sleeping first delays the first check by about one second after onCreate;
                    // the shutdownNow call in onDestroy lands as an interrupt here.
                    Thread.sleep(1000);
                }
                catch(InterruptedException e) {
                    return;// 服务已销毁，停止轮询
                }
                if(isOwnAppOnTop())
                    showFloat();
                else
                    hideFloat();
            }
            while(isChecking());
        }
    }
}
