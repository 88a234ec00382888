/*
 * Static helpers for Android views, time strings, media sizes, parsing and clipboard use, each
 * working on its own except for a few shared paths. workTimeString picks a wee-hours wording
 * through isWeeHours and otherwise hands off to TimeUtils. getNavigationBarHeight reads the system
 * height only after isNavigationBarShow finds the bar view. The two setTextHighLightClick
 * overloads build the same clickable spans and differ only in where the colour comes from.
 * isFastClick keeps one timestamp shared by every caller in the process.
 */
package com.galvafen.mini.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.mini.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Time of the latest isFastClick call in epoch milliseconds; it starts at 0, so the first call
     * never counts as fast.
     */
    private static long lastClickTime;
    private static final int FAST_CLICK_DELAY_TIME = 500;
    private static String URL_PATTERN = "^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)([A-Za-z0-9-~]+(?:(?![A-Za-z0-9-~]).[A-Za-z0-9-~]+)*.)([A-Za-z0-9-~\\/])++$";

    @SuppressLint("ClickableViewAccessibility")
    public static void addTouchUpAction(View view, OnNextAction<View> action) {
        if (view == null || action == null) {
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            // Read once when the listener is created; this is the system distance a finger may
            // drift before a press stops counting as a tap.
            int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
            float downX = 0;
            float downY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // The click fires only if the finger stayed within slop on both axes. With
                        // a slop of 24 px, lifting 30 px to the right of the press skips
                        // performClick, but the action below still runs.
                        if (Math.abs(event.getX() - downX) <= slop &&
                            Math.abs(event.getY() - downY) <= slop) {
                            view.performClick();
                        }
                        action.onNext(v);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // A cancelled gesture still runs the action, so it always runs once when
                        // the touch ends.
                        action.onNext(v);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Builds a posting-time label; a null time means now.
     */
    public static String workTimeString(Long time) {
        if (time == null) {
            time = System.currentTimeMillis();
        }

        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTimeInMillis(time);
        Calendar currentCalendar = Calendar.getInstance();
        boolean isToday = timeCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR) &&
            timeCalendar.get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH) &&
            timeCalendar.get(Calendar.DAY_OF_MONTH) == currentCalendar.get(Calendar.DAY_OF_MONTH);
        // Compare against the previous calendar day so month and year boundaries are handled
        Calendar yesterdayCalendar = Calendar.getInstance();
        yesterdayCalendar.add(Calendar.DAY_OF_MONTH, -1);
        boolean isYesterday = timeCalendar.get(Calendar.YEAR) == yesterdayCalendar.get(Calendar.YEAR) &&
            timeCalendar.get(Calendar.DAY_OF_YEAR) == yesterdayCalendar.get(Calendar.DAY_OF_YEAR);
        String monthDay = TimeUtils.getTime(TimeUtils.getSafeDateFormat("MM-dd"), time);
        String hourMinute = TimeUtils.getTime(TimeUtils.getSafeDateFormat("HH:mm"), time);

        // Only times with an hour from 1 to 6 get the wee-hours wording; all others use
        // TimeUtils.intervalTimeString.
        if (isWeeHours(time)) {
            if (isToday) {
                return RWrapper.getString(R.string.time_today_wee_hours_hh_mm, hourMinute);
            } else if (isYesterday) {
                return RWrapper.getString(R.string.time_yesterday_wee_hours_hh_mm, hourMinute);
            } else {
                return RWrapper.getString(R.string.time_wee_hours_hh_mm, monthDay, hourMinute);
            }
        } else {
            return TimeUtils.intervalTimeString(BaseApp.getInstance(), time);
        }
    }

    /**
     * Labels a past time by its age: under a minute, whole minutes under an hour, whole hours
     * under the given hour limit, and a full date after that.
     */
    public static String relativeTimeString(Long time, int hour) {
        if (time == null) {
            time = System.currentTimeMillis();
        }

        long currentTime = System.currentTimeMillis();
        // Age in whole seconds, rounded down; a time in the future gives a negative value and so
        // falls into the first branch.
        long interval = (currentTime - time) / 1000L;
        String result = null;
        if (interval < 60) {
            result = RWrapper.getString(R.string.time_at_once);
        } else if (interval < 60 * 60) {
            int minuteNum = (int) (interval / 60L);
            result = RWrapper.getString(R.string.time_one_minute_in, minuteNum);
        } else if (interval < hour * 60 * 60) {
            // With hour set to 24, a time 7,500 s old falls in this branch and shows 2 hours,
            // since 7500 / 3600 rounds down to 2.
            int hourNum = (int) (interval / (60 * 60));
            result =  RWrapper.getString(R.string.time_one_hour_n, hourNum);
        } else {
            result = TimeUtils.getTime(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm"), time);
        }
        return result;
    }

    /**
     * True for local hours 1 to 6 inclusive, so 06:59 counts and 00:30 does not; a null time is
     * false.
     */
    public static boolean isWeeHours(Long time) {
        boolean isWeeHours = false;

        if (time != null) {
            Calendar timeCalendar = Calendar.getInstance();
            timeCalendar.setTimeInMillis(time);
            int hourOfDay = timeCalendar.get(Calendar.HOUR_OF_DAY);
            if (hourOfDay >= 1 && hourOfDay <= 6) {
                isWeeHours = true;
            }
        }
        return isWeeHours;
    }

    /**
     * Reads only the image header: with inJustDecodeBounds no pixels are decoded, and the result
     * is {width, height}. When the file cannot be decoded, BitmapFactory sets both sizes to -1.
     */
    public static int[] readBitmapSize(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * A missing file or any metadata or parse failure gives a zero-filled VideoSize, never null.
     * The retriever is released on every path.
     */
    public static VideoSize readVideoOritation(String videoPath) {
        VideoSize videoSize = null;
        if (!TextUtils.isEmpty(videoPath) && FileUtil.checkFileExist(videoPath)) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Integer.parseInt throws on any metadata that is null or not a number, which
                // lands in the catch and gives the zeroed result.
                videoSize = new VideoSize(Integer.parseInt(width), Integer.parseInt(height),
                        Integer.parseInt(rotation), Integer.parseInt(duration));
            } catch (Exception e) {
                e.printStackTrace();
                videoSize = new VideoSize();
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            videoSize = new VideoSize();
        }
        return videoSize;
    }

    /**
     * Returns 0 for null, empty or unparseable text, so "12a" gives 0 and callers never get null.
     */
    public static Long parseSafely(String str) {
        Long result = 0L;
        if (TextUtils.isEmpty(str)) {
            result = 0L;
        } else {
            try {
                result = Long.parseLong(str);
            } catch (Exception e) {
                e.printStackTrace();
                result = 0L;
            }
        }
        return result;
    }

    /**
     * Returns null when the format is null, the text is empty, or parsing fails.
     */
    public static Date parseSafe(SimpleDateFormat format, String str) {
        Date date = null;
        if (format != null && !TextUtils.isEmpty(str)) {
            try {
                date = format.parse(str);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * Reads an int from the application's manifest meta-data. It returns -1 only if the package
     * lookup fails; a missing key gives Bundle.getInt's default of 0.
     */
    public static int getMetaDataForNumber(Context ctx, String key) {
        int value = -1;
        try {
            ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA);
            value = info.metaData.getInt(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Unwraps nested ContextWrapper instances through their base contexts until it finds an
     * Activity. It returns null if the chain ends at any other kind of context.
     */
    public static Activity transferActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return transferActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * UUID.toString gives 36 characters with four hyphens; removing them leaves 32 hex characters.
     */
    public static String buildUUID() {
        UUID uuid = UUID.randomUUID();
        String str = uuid.toString();
        str = str.replaceAll("-", "");
        return str;
    }

    /**
     * Makes every literal occurrence of key in content clickable in the app's blue colour, with
     * all of them calling the same listener.
     */
    public static void setTextHighLightClick(@NonNull TextView textView, @NonNull String content, @NonNull String key,
                                             View.OnClickListener listener) {
        textView.setClickable(true);
        textView.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod passes taps to the spans, and the transparent highlight hides the
        // default press highlight.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = new SpannableString(content);
        // Pattern.quote treats the key as plain text, so characters such as "." or "+" in a
        // nickname match only themselves.
        Pattern p = Pattern.compile(Pattern.quote(key));
        Matcher m = p.matcher(spannableString);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            spannableString.setSpan(new TextViewClickSpan(RWrapper.getColor(R.color.blue), false, listener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    /**
     * Same as the overload above, but the span colour comes from the given colour resource.
     */
    public static void setTextHighLightClick(@NonNull TextView textView, @NonNull String content, @NonNull String key,
                                             @ColorRes int keyColor, View.OnClickListener listener) {
        textView.setClickable(true);
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = new SpannableString(content);
        Pattern p = Pattern.compile(Pattern.quote(key));
        Matcher m = p.matcher(spannableString);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            spannableString.setSpan(new TextViewClickSpan(RWrapper.getColor(keyColor), false, listener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    /**
     * Looks up the system's status_bar_height dimension by name; it gives 0 when that resource
     * does not exist.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * The callback runs with true only when a primary clip is present after the copy; otherwise it
     * is never called.
     */
    public static void copyToClipboard(Context context, CharSequence text, OnNextAction<Boolean> onNextAction) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(
                Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The clip has a null label, so only the text is stored.
            ClipData clip = ClipData.newPlainText(null, text);
            clipboard.setPrimaryClip(clip);
            if (clipboard.hasPrimaryClip()) {
                ClipData cd = clipboard.getPrimaryClip();
                ClipData.Item item = cd.getItemAt(0);
                item.getText();
                ActionUtils.next(onNextAction, true);
            }
        }
    }

    /**
     * Detects the navigation bar by scanning the decor view's direct children for one whose
     * resource name is navigationBarBackground.
     */
    public static boolean isNavigationBarShow(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        if (decorView != null) {
            for (int i = 0; i < decorView.getChildCount(); i++) {
                decorView.getChildAt(i).getContext().getPackageName();
                // Views without an id are skipped first because getResourceEntryName throws for an
                // id that names no resource.
                if (decorView.getChildAt(i).getId() != View.NO_ID && "navigationBarBackground".equals(activity.getResources().getResourceEntryName(decorView.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Gives 0 when no bar view is found; otherwise it returns the system navigation_bar_height
     * dimension in pixels.
     */
    public static int getNavigationBarHeight(Activity activity) {
        int navigationBarHeight = 0;
        if (isNavigationBarShow(activity)) {
            Resources resources = activity.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            navigationBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return navigationBarHeight;
    }

    /**
     * 设置每个人  评论内容的显示样式
     *
     * @param nickName    用户名
     * @param comment     评论内容
     * @param isShowColon 是否显示冒号
     */
    public static SpannableStringBuilder setClickableSpan(String nickName, String comment,
                                                          boolean isShowColon, int lineColor) {
        // Null name or comment becomes empty text, so the builder is always returned.
        nickName = nickName == null ? "" : nickName;
        comment = comment == null ? "" : comment;
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();

        SpannableString subjectSpanText = new SpannableString(nickName);
        // lineColor is used as a colour value itself, not a resource id, and only the name is
        // coloured. For example "Ann" and "hi" with the colon give "Ann : hi" with only "Ann"
        // tinted.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(lineColor);
        subjectSpanText.setSpan(colorSpan, 0, subjectSpanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.append(subjectSpanText);
        if (isShowColon) {
            spanBuilder.append(" : " + comment);
        } else {
            spanBuilder.append(comment);
        }

        return spanBuilder;
    }

    /**
     * Reports true when less than 500 ms have passed since the previous call from anywhere in the
     * app.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime < FAST_CLICK_DELAY_TIME) {
            flag = true;
        }
        // The timestamp is updated even when the call is reported as fast. Taps at 0, 400 and 800
        // ms give false, true, true, because each tap is measured from the tap just before it.
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * Plain holder for readVideoOritation; the no-argument constructor leaves all four fields at
     * 0, which marks a failed read.
     */
    public static class VideoSize {
        public int width, height, rotation, duration;

        public VideoSize() {
        }

        public VideoSize(int width, int height, int rotation, int duration) {
            this.width = width;
            this.height = height;
            this.rotation = rotation;
            this.duration = duration;
        }
    }

    /**
     * Null or empty input is false; otherwise the pattern is compiled on every call and must match
     * the whole string.
     */
    public static boolean isUrl(String urlStr) {
        boolean result = false;
        if (TextUtils.isEmpty(urlStr)) {
            result = false;
        } else {
            Pattern pattern = Pattern.compile(URL_PATTERN);
            Matcher matcher = pattern.matcher(urlStr);
            result = matcher.matches();
        }
        return result;
    }
}
