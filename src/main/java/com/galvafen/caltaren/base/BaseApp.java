/*
 * Keeps the running Application in a static field for global access, then runs initMain in the
 * main process or init with the process name in any other process.
 */
package com.galvafen.caltaren.base;

import android.app.Application;

public abstract class BaseApp extends Application {
    private static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before the process branch, so initialisation code can already call getInstance.
        instance = this;

        if(AppUtils.isMainProcess(this)){
            initMain();
        }else{
            init(AppUtils.getCurProcessName(this));
        }
    }

    public static Application getInstance(){
        // The running Application is the current generation's (miao.App extends
        // com.galvafen.base.BaseApp); this class's onCreate runs only in an Application extending it.
        if(instance == null){
            return com.galvafen.base.BaseApp.Companion.getInstance();
        }

        return instance;
    }

    protected void init(String processName){
        //非主进程的初始化，默认不处理
    }

    protected abstract void initMain();
}
