/*
 * Hosts the screen in one container, into which initView places a ViewPagerFragment, reusing the
 * one the fragment manager already holds after the activity is recreated. On newer platforms it
 * lays content under a light status bar. It logs lifecycle steps, finishes when the left_back
 * navigation item is chosen, and clears two shared singletons when destroyed.
 */
package com.alnelix.dycmmedit.main.view;

import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.alnelix.bizbase.utils.StatusBarUtil;
import com.alnelix.dycmmedit.R;
import com.alnelix.dycmmedit.base.BaseActivity;
import com.alnelix.dycmmedit.http.RetrofitHelper;
import com.alnelix.dycmmedit.utils.PublicResource;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener{

    private static final String TAG = "cmtools_log_生命";


    private MainFragment mainFragment;
    private ViewPagerFragment viewPagerFragment;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // From API 23 the decor view draws behind the status bar with dark status icons; the
        // light-status-bar flag does not exist below 23, hence the check.
        if (Build.VERSION.SDK_INT >= 23)
        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.StatusBarLightMode(this);
        }

    }
    @Override
    public void initView()
    {
        mainFragment = MainFragment.newInstance();
        rootView = findViewById(R.id.root_view);
        // After recreation the fragment manager restores the fragment already in root_view, so
        // that one is reused; adding another here would stack a second copy in the same container.
        if (getSupportFragmentManager().findFragmentById(R.id.root_view) instanceof ViewPagerFragment)
        {
            viewPagerFragment = (ViewPagerFragment) getSupportFragmentManager().findFragmentById(R.id.root_view);
        }
        else
        {
            viewPagerFragment = new ViewPagerFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.root_view, viewPagerFragment).show(viewPagerFragment).commit();
        }
        // Installs a VM policy built with no checks enabled, replacing any VM policy set earlier,
        // so no VM violations are detected from here on.
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
    }


    @Override
    public int getLayoutId()
    {
        return R.layout.dycmmedit_activity_main_cmmedit;
    }

    @Override
    public void showLoading()
    {

    }

    @Override
    public void removeLoading()
    {

    }

    /**
     * Assigned in initView from the root_view container, the same id the pager fragment is added
     * to.
     */
    FrameLayout rootView;


    @Override
    protected void onStop()
    {
        super.onStop();
        Log.i(TAG, "MainActivity+onStop: ");
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        Log.i(TAG, "MainActivity+onStart: ");
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        Log.i(TAG, "MainActivity+onRestart: ");

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        Log.i(TAG, "MainActivity+onPause: ");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_left_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        Log.i("dyapp", "onOptionsItemSelected: ");
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        // Clears the shared state held by both singletons when this activity is destroyed.
        super.onDestroy();
        PublicResource.getInstance().clear();
        RetrofitHelper.getInstance(this).clear();

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem)
    {
        // Returns true for every item, marking it handled; only left_back closes the activity.
        if (menuItem.getItemId() == R.id.left_back)
        {
            finish();
        }
        return true;
    }
}
