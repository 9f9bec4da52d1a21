package com.cydelix.core.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cydelix.tangmeeting.util.ActivityManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the meeting screens: sets the content view the subclass names, registers the screen with
 * ActivityManager and, when the subclass asks for it, with EventBus (the subclass unregisters).
 * The subclass sets up its views itself (initViewsAndEvents) once its own onCreate has its data.
 */
public abstract class BaseToolbarActivity extends AppCompatActivity {

    protected abstract int getContentLayoutID();

    protected abstract void initViewsAndEvents();

    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutID());
        ActivityManager.getInstance().addActivity(this);
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
