// Stand-in for the unserved library com.zhuinden.simplestack (navigator): only the members this app calls.
package com.zhuinden.simplestack.navigator;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.ViewGroup;

import com.zhuinden.simplestack.Backstack;
import com.zhuinden.simplestack.StateChanger;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Gives each activity one Backstack. The backstack's StateChanger is set while the activity is
 * resumed (and at install) and removed while it is paused, so navigation requested in between
 * runs on resume; the backstack is dropped when the activity is destroyed.
 */
public final class Navigator {

    private static final Map<Activity, Backstack> backstacks = new WeakHashMap<>();

    private Navigator() {
    }

    public static Installer configure() {
        return new Installer();
    }

    /**
     * The backstack installed for the activity behind context.
     */
    public static Backstack getBackstack(Context context) {
        Activity activity = findActivity(context);
        Backstack backstack = activity == null ? null : backstacks.get(activity);
        if (backstack == null) {
            throw new IllegalStateException("No backstack was installed for " + context);
        }
        return backstack;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static final class Installer {

        private StateChanger stateChanger;

        Installer() {
        }

        public Installer setStateChanger(StateChanger stateChanger) {
            this.stateChanger = stateChanger;
            return this;
        }

        /**
         * Creates the activity's backstack with initialKeys and runs the first state change
         * through the StateChanger. container is where the screens of the keys are shown.
         */
        public Backstack install(final Activity activity, ViewGroup container, List<?> initialKeys) {
            if (stateChanger == null) {
                throw new IllegalStateException("A StateChanger must be set before install");
            }
            final StateChanger changer = stateChanger;
            final Backstack backstack = new Backstack(initialKeys);
            backstacks.put(activity, backstack);
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                    if (a == activity) {
                        backstack.setStateChanger(changer);
                    }
                }

                @Override
                public void onActivityPaused(Activity a) {
                    if (a == activity) {
                        backstack.removeStateChanger();
                    }
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                    if (a == activity) {
                        backstack.removeStateChanger();
                        backstacks.remove(activity);
                        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    }
                }
            });
            backstack.setStateChanger(changer);
            return backstack;
        }
    }
}
