package com.tordezo.suzhou.stub;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import org.robolectric.Robolectric;

/** Hosts one fragment, as the app's tab screen hosts its tabs, for fragments whose host isn't in the build yet. */
public class FragmentHost extends AppCompatActivity {

    public static final int CONTAINER = 0x7f0f0001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER);
        setContentView(container);
    }

    /** Starts a host showing the fragment. */
    public static FragmentHost show(Fragment fragment) {
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(CONTAINER, fragment).commitNow();
        return host;
    }
}
