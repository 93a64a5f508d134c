// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served): its init provider, declared in the app's
// manifest, adapts each Activity to the design size as it is created and started (the Activity's own
// CustomAdapt size and direction where it is one, else the default design width), without the app calling it.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import me.jessyan.autosize.internal.CustomAdapt;

public final class InitProvider extends ContentProvider implements Application.ActivityLifecycleCallbacks {
    @Override
    public boolean onCreate() {
        ((Application) getContext().getApplicationContext()).registerActivityLifecycleCallbacks(this);
        return true;
    }

    /**
     * Unlike AutoSize, which leaves activities implementing CancelAdapt at their own density, this
     * stub adapts every activity.
     */
    static void adapt(Activity activity) {
        boolean custom = activity instanceof CustomAdapt;
        AutoSize.autoConvertDensity(activity, custom ? ((CustomAdapt) activity).getSizeInDp() : 0,
                !custom || ((CustomAdapt) activity).isBaseOnWidth());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        adapt(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        adapt(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
