/*
 * Provides one process-wide logging facade that forwards every call to an ILogRecord created once
 * in the private constructor. Callers obtain it through getInstance and call init with the
 * Application context. Messages, the enable toggle and compression requests are then passed
 * straight to the held logRecord. The activity and fragment lifecycle methods turn each event into
 * one line of the form class name, arrow, event name, and send it through writeLog. That way they
 * reach the same logRecord as direct messages.
 */
package com.caltaren.wrappers.log;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

public class LogRecordWrapper {

    /**
     * Written inside the class lock but read outside it; the field is volatile, so the
     * unlocked first check only ever sees a fully built instance or null.
     */
    private static volatile LogRecordWrapper instance;
    /**
     * Assigned only in the constructor, and the constructor runs once, so every forwarding method
     * works on the same ILogRecord for the life of the process.
     */
    private ILogRecord logRecord;

    private LogRecordWrapper() {
        logRecord = new LogRecordImpl();
    }

    /**
     * Double-checked locking: the unlocked test skips the monitor once the instance exists, and
     * the second test inside the lock keeps two threads that both saw null from building two
     * wrappers, each with its own logRecord.
     */
    public static LogRecordWrapper getInstance() {
        if (null == instance) {
            synchronized (LogRecordWrapper.class) {
                if (null == instance) {
                    instance = new LogRecordWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * Accepts only an Application, so a null, Activity or Service context is rejected with
     * IllegalArgumentException before the log record is initialised with it.
     */
    public void init(Context context) {
        if (!(context instanceof Application)) {
            throw new IllegalArgumentException("you must init with application");
        }
        logRecord.init(context);
    }

    /**
     * Both setting and reading the flag go to the log record; the wrapper holds no enable state of
     * its own.
     */
    public void setEnable(boolean enable) {
        logRecord.setEnable(enable);
    }

    public boolean isEnable() {
        return logRecord.isEnable();
    }

    public void writeLog(String msg) {
        logRecord.writeLog(msg);
    }

    /**
     * The callback is handed unchanged to the held log record, which decides when to invoke it.
     */
    public void compress(ICompressCallback callback) {
        logRecord.compress(callback);
    }

    /////////////////////////////////////////////////////////////////////////////

    //LifeCycle

    /////////////////////////////////////////////////////////////////////////////

    public void onActivityCreate(Activity activity) {
        // A null activity is ignored silently; otherwise the fully qualified class name is used,
        // so an activity x.y.Home produces the line x.y.Home-->onCreate.
        if (null != activity) {
            writeLog(activity.getClass().getName() + "-->onCreate");
        }
    }

    public void onActivityRestart(Activity activity) {
        if (null != activity) {
            writeLog(activity.getClass().getName() + "-->onRestart");
        }
    }

    public void onActivityStart(Activity activity) {
        if (null != activity) {
            writeLog(activity.getClass().getName() + "-->onStart");
        }
    }

    public void onActivityResume(Activity activity) {
        if (null != activity) {
            writeLog(activity.getClass().getName() + "-->onResume");
        }
    }

    public void onActivityPause(Activity activity) {
        if (null != activity) {
            writeLog(activity.getClass().getName() + "-->onPause");
        }
    }

    public void onActivityStop(Activity activity) {
        if (null != activity) {
            writeLog(activity.getClass().getName() + "-->onStop");
        }
    }

    public void onActivityDestory(Activity activity) {
        if (null != activity) {
            writeLog(activity.getClass().getName() + "-->onDestory");
        }
    }

    /////////////////////////////////////////////////////////////////////////////

    //Fragment LifeCycle

    /////////////////////////////////////////////////////////////////////////////

    public void onFragmentAttach(Fragment fragment) {
        // Fragment events use the same null check and format as the activity ones, so both kinds
        // share one log stream and differ only by class name and event suffix.
        if (null != fragment) {
            writeLog(fragment.getClass().getName() + "-->onAttach");
        }
    }

    public void onFragmentCreate(Fragment fragment) {
        if (null != fragment) {
            writeLog(fragment.getClass().getName() + "-->onCreate");
        }
    }

    public void onFragmentActivityCreate(Fragment fragment) {
        if (null != fragment) {
            writeLog(fragment.getClass().getName() + "-->onActivityCreate");
        }
    }

    public void onFragmentCreateView(Fragment fragment) {
        if (null != fragment) {
            writeLog(fragment.getClass().getName() + "-->onCreateView");
        }
    }

    public void onFragmentViewCreate(Fragment fragment) {
        if (null != fragment) {
            writeLog(fragment.getClass().getName() + "-->onViewCreate");
        }
    }

    public void onFragmentStart(Fragment fragment) {
        if (null != fragment) {
            writeLog(fragment.getClass().getName() + "-->onStart");
        }
    }

    public void onFragmentResume(Fragment fragment) {
        if (null != fragment) {
            writeLog(fragment.getClass().getName() + "-->onResume");
        }
    }

    public void onFragmentPause(Fragment fragment) {
        if (null != fragment) {
            writeLog(fragment.getClass().getName() + "-->onPause");
        }
    }

    public void onFragmentStop(Fragment fragment) {
        if (null != fragment) {
            writeLog(fragment.getClass().getName() + "-->onStop");
        }
    }

    public void onFragmentDetach(Fragment fragment) {
        if (null != fragment) {
            writeLog(fragment.getClass().getName() + "-->onDetach");
        }
    }

    public void onFragmentDestroyView(Fragment fragment) {
        if (null != fragment) {
            writeLog(fragment.getClass().getName() + "-->onDestoryView");
        }
    }

    public void onFragmentDestory(Fragment fragment) {
        if (null != fragment) {
            writeLog(fragment.getClass().getName() + "-->onDestory");
        }
    }

    /**
     * The flag is appended in parentheses, so a fragment x.y.Tab becoming visible logs
     * x.y.Tab-->onUserVisibleHint(true).
     */
    public void onFragmentUserVisibleHint(Fragment fragment,
                                          boolean isVisibleToUser) {
        if (null != fragment) {
            writeLog(
                    fragment.getClass().getName() + "-->onUserVisibleHint(" + isVisibleToUser + ")");
        }
    }

    /**
     * Written in the same parenthesised form, e.g. x.y.Tab-->onHiddenChanged(false) when the
     * fragment is shown again.
     */
    public void onFragmentHiddenChanged(Fragment fragment, boolean hidden) {
        if (null != fragment) {
            writeLog(fragment.getClass().getName() + "-->onHiddenChanged(" + hidden + ")");
        }
    }
}
