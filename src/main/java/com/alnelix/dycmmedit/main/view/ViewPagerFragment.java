/*
 * Builds a three-tab pager of manuscript lists and a side drawer of filters that act on whichever
 * page the adapter reports as current. Opening the drawer rebuilds three single-choice button
 * groups for time, type and status, takes the type labels from the current page, and re-checks the
 * labels that page saved. The confirm button copies the checked labels back to the page and turns
 * each into a filter value by index in the page's label and value arrays. It then passes the
 * search text and refreshes the page. A flag shared by the group and click listeners lets a second
 * click on a checked button clear its group.
 */
package com.alnelix.dycmmedit.main.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.alnelix.dycmmedit.R;
import com.alnelix.dycmmedit.base.BaseFragment;
import com.alnelix.dycmmedit.main.CmmeditPagerAdapter;
import com.alnelix.dycmmedit.main.model.CmmeditChannel;
import com.alnelix.report2.util.DensityUtils;
import com.alnelix.view.FlexRadioGroup;
import com.solvito.hotspot.widget.NewsViewPager;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;

public class ViewPagerFragment  extends BaseFragment implements View.OnClickListener {
    NewsViewPager viewPager;
    HorizontalScrollView tab_scroll;
    XTabLayout xTablayout;
    CmmeditPagerAdapter newsPagerAdapter;
    RelativeLayout backButton;
    EditText et_search;

    private FlexRadioGroup f_time;
    private FlexRadioGroup f_classify;
    private FlexRadioGroup f_arrange;
    /**
     * The group's checked-change listener sets this flag, and the button click listener reads and
     * resets it. This lets the click handler tell a click that just checked a button from a click
     * on a button that was already checked.
     */
    private boolean mProtectFromCheckedChange = false;
    private Button left;
    private Button right;
    private DrawerLayout drawer_layout;
    private RelativeLayout rl_drawer;
    private ImageView iv_add,iv_choose;
    public View mGrayLayout;

    private String[] statusStrings = new String[]{"全部", "待提交", "待审核","已通过","已打回"};
    private String[] timeStrings = new String[]{"全部", "一天", "两天", "三天", "七天"};
    private String[] typeStrings = new String[]{"全部", "通稿", "网页", "微信", "微博", "电视"};

    @Override
    public int getLayoutId() {
        return R.layout.dycmmedit_viewpager_fragment_layout;
    }




    @Override
    public void init(View rootView, @Nullable Bundle savedInstanceState) {
        viewPager = (NewsViewPager) rootView.findViewById(R.id.viewPager);
        tab_scroll = (HorizontalScrollView) rootView.findViewById(R.id.tab_scroll);
        xTablayout = (XTabLayout) rootView.findViewById(R.id.xTablayout);
        backButton = (RelativeLayout) rootView.findViewById(R.id.backButton);
        et_search = (EditText) rootView.findViewById(R.id.et_search);

        f_time = (FlexRadioGroup) rootView.findViewById(R.id.f_time);
        f_classify = (FlexRadioGroup) rootView.findViewById(R.id.f_classify);
        f_arrange = (FlexRadioGroup) rootView.findViewById(R.id.f_arrange);
        left = (Button) rootView.findViewById(R.id.left);
        right = (Button) rootView.findViewById(R.id.right);

        drawer_layout = (DrawerLayout) rootView.findViewById(R.id.drawer_layout);
        rl_drawer = (RelativeLayout) rootView.findViewById(R.id.rl_drawer);
        iv_add = (ImageView) rootView.findViewById(R.id.iv_add);
        iv_choose = (ImageView) rootView.findViewById(R.id.iv_choose);
        mGrayLayout = rootView.findViewById(R.id.gray_layout);

        left.setOnClickListener(this);
        right.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_choose.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Starts every group with nothing checked; the buttons themselves are only created when
        // the drawer opens.
        f_arrange.clearCheck();
        f_classify.clearCheck();
        f_time.clearCheck();
        // The three fixed channels, each an id string and a title, are handed to initChannel to
        // build the pager.
        ArrayList<CmmeditChannel> cmmeditChannels = new ArrayList<>();
        cmmeditChannels.add(new CmmeditChannel("1","我的稿件"));
        cmmeditChannels.add(new CmmeditChannel("0","全部稿件"));
        cmmeditChannels.add(new CmmeditChannel("8","稿件审批"));
        initChannel(cmmeditChannels);

        drawer_layout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // A non-null type list on the current page is taken as the sign that the page is
                // ready; until then the drawer opens with whatever buttons it already had.
                if (  newsPagerAdapter.currentFragment.typeStrings != null) {
                    initDrawer();
                    // Checks the first button whose text equals the label the page saved; if none
                    // matches, the group stays unchecked. The same search follows for type and
                    // status.
                    for (int i = 0; i < f_time.getChildCount(); i++) {
                        String text = newsPagerAdapter.currentFragment.selectedTimeStr;
                        if ((text.equals(((RadioButton) f_time.getChildAt(i)).getText().toString()))) {
                            ((RadioButton) f_time.getChildAt(i)).setChecked(true);
                            break;
                        }
                    }
                    for (int i = 0; i < f_classify.getChildCount(); i++) {
                        String text = newsPagerAdapter.currentFragment.selectedClassifyStr;
                        if ((text.equals(((RadioButton) f_classify.getChildAt(i)).getText().toString()))) {
                            ((RadioButton) f_classify.getChildAt(i)).setChecked(true);
                            break;
                        }
                    }
                    for (int i = 0; i < f_arrange.getChildCount(); i++) {
                        String text = newsPagerAdapter.currentFragment.selectedArrangeStr;
                        if ((text.equals(((RadioButton) f_arrange.getChildAt(i)).getText().toString()))) {
                            ((RadioButton) f_arrange.getChildAt(i)).setChecked(true);
                            break;
                        }
                    }
                    // The restored checks came from code, not a click, so no click will reset the flag.
                    mProtectFromCheckedChange = false;
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Hides the soft keyboard when the drawer closes.
                hintKb();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }

        });
    }

    private void initChannel(ArrayList<CmmeditChannel> list)
    {
        // The adapter is built on the child fragment manager, so the pages live inside this
        // fragment; its currentFragment is what every drawer action reads and writes.
        newsPagerAdapter = new CmmeditPagerAdapter(getActivity(), getChildFragmentManager(), list);
        viewPager.setAdapter(newsPagerAdapter);
        if (viewPager != null && xTablayout != null) {
            viewPager.init(xTablayout, tab_scroll);
            xTablayout.setupWithViewPager(viewPager);
            // With three channels, keeping up to 3 pages on each side of the visible one keeps all
            // three pages alive while swiping.
            viewPager.setOffscreenPageLimit(3);
        }

    }


    private void createRadioButton(String[] s, final FlexRadioGroup flexRadioGroup) {
        if (s != null) {
            float density = DensityUtils.dp2px(getActivity(), 85);
            float width = DensityUtils.getWidth(getActivity());
            for (final String s1 : s) {
                // Inflating with a null parent drops the layout parameters from the item XML, so
                // parameters are set explicitly below.
                final RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.t_item_label, null);
                radioButton.setText(s1);
                // Example: a width of 1080 px and 85 dp = 255 px give (int)(825) / 3 - 17 = 275 -
                // 17 = 258 px per button; the cast applies before the integer division.
                FlexboxLayout.LayoutParams layoutParams = null;
                // three labels per row, leaving room for the side margin
                layoutParams = new FlexboxLayout.LayoutParams((int) (width - density) / 3 - 17, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so each button gets 8 px on every side regardless of
                // screen density.
                layoutParams.setMargins(8, 8, 8, 8);
                radioButton.setLayoutParams(layoutParams);
                flexRadioGroup.addView(radioButton);
                // Each pass installs an equivalent listener that replaces the one before, so one
                // listener remains and it raises the flag on any check change.
                flexRadioGroup.setOnCheckedChangeListener(new FlexRadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(@IdRes int checkedId) {
                        mProtectFromCheckedChange = true;
                    }
                });
                // clicking an already checked button unchecks it
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This relies on the group reporting a change before the click handler
                        // runs, as a RadioGroup does. A click that checks a new button sets the
                        // flag, and this handler only resets it. A click on the already checked
                        // button changes nothing, so the flag is false and the group is cleared.
                        if (!mProtectFromCheckedChange) {
                            if (((RadioButton) view).isChecked()) {
                                flexRadioGroup.clearCheck();
                            }
                        } else {
                            mProtectFromCheckedChange = false;
                        }
                    }
                });
            }
        }
    }

    @Override
    public void makeToast(String msg) {

    }

    @Override
    public Activity getViewActivity() {
        return getActivity();
    }

    private void initDrawer() {
        // Old buttons are removed first so reopening the drawer does not append a second set. The
        // type labels are read from the current page each time, so they follow tab switches.
        f_time.removeAllViews();
        f_classify.removeAllViews();
        f_arrange.removeAllViews();
        createRadioButton(timeStrings, f_time);
        createRadioButton(  newsPagerAdapter.currentFragment.typeStrings, f_classify);
        createRadioButton(statusStrings, f_arrange);
    }

    @Override
    public void onClick(View view) {
        // Clears all three groups; the page's saved labels change only when the confirm button is
        // pressed.
        if (view.getId() == R.id.left) {
            f_arrange.clearCheck();
            f_classify.clearCheck();
            f_time.clearCheck();
        } else if (view.getId() == R.id.right) {
            if (  newsPagerAdapter.currentFragment.typeStrings != null) {
                RadioButton viewById_time = f_time.findViewById(f_time.getCheckedRadioButtonId());
                RadioButton viewById_classify = f_classify.findViewById(f_classify.getCheckedRadioButtonId());
                RadioButton viewById_arrange = f_arrange.findViewById(f_arrange.getCheckedRadioButtonId());
                // When no button in a group is checked no view is found, and the saved label falls
                // back to the label that heads each local list.
                if (viewById_time == null) {
                    newsPagerAdapter.currentFragment.selectedTimeStr = "全部";
                } else {
                    newsPagerAdapter.currentFragment.selectedTimeStr = viewById_time.getText().toString();
                }
                if (viewById_classify == null) {
                    newsPagerAdapter.currentFragment.selectedClassifyStr = "全部";
                } else {
                    newsPagerAdapter.currentFragment.selectedClassifyStr = viewById_classify.getText().toString();
                }
                if (viewById_arrange == null) {
                    newsPagerAdapter.currentFragment.selectedArrangeStr = "全部";
                } else {
                    newsPagerAdapter.currentFragment.selectedArrangeStr = viewById_arrange.getText().toString();
                }

                // Labels map to values by index in the page's parallel arrays: if the saved time
                // label equals timeStrings[2], dateranges becomes timeValue[2]. There is no break,
                // so the last match wins, and with no match the previous value stays.
                for (int i = 0; i < newsPagerAdapter.currentFragment.timeStrings.length; i++) {
                    if (  newsPagerAdapter.currentFragment.timeStrings[i].equals( newsPagerAdapter.currentFragment.selectedTimeStr)) {
                        newsPagerAdapter.currentFragment.dateranges = newsPagerAdapter.currentFragment.timeValue[i];
                    }
                }
                for (int i = 0; i < newsPagerAdapter.currentFragment.typeStrings.length; i++) {
                    if (  newsPagerAdapter.currentFragment.typeStrings[i].equals( newsPagerAdapter.currentFragment.selectedClassifyStr)) {
                        newsPagerAdapter.currentFragment.manuscriptType = newsPagerAdapter.currentFragment.typeValue[i];
                    }
                }
                for (int i = 0; i < newsPagerAdapter.currentFragment.statusStrings.length; i++) {
                    if (  newsPagerAdapter.currentFragment.statusStrings[i].equals( newsPagerAdapter.currentFragment.selectedArrangeStr)) {
                        newsPagerAdapter.currentFragment.states = newsPagerAdapter.currentFragment.statesValue[i];
                    }
                }
                // The labels and values above are stored even when the presenter is null; only
                // closing the drawer, passing the search text and refreshing wait for it.
                if (  newsPagerAdapter.currentFragment.mainPresenter != null) {
                    drawer_layout.closeDrawer(rl_drawer);

                    // The search text is read at confirm time, so typing without confirming does
                    // not reach the page.
                    newsPagerAdapter.currentFragment.searchTitle = et_search.getText().toString();
                    newsPagerAdapter.currentFragment.refresh();
                }
            }
        } else if (view.getId() == R.id.iv_add) {
            // The dialog opens only once the page has a non-empty type list, type names and
            // hasInit set; otherwise the tap does nothing.
            if (  newsPagerAdapter.currentFragment.typeStrings != null &&   newsPagerAdapter.currentFragment.typeStrings.length > 0 && newsPagerAdapter.currentFragment.manuscriptTypeNames != null && newsPagerAdapter.currentFragment.hasInit) {
                newsPagerAdapter.currentFragment.showButtomDialog();
            }
        } else if (view.getId() == R.id.iv_choose) {
            drawer_layout.openDrawer(rl_drawer);
        } else if (view.getId() == R.id.backButton) {//按钮
            // getActivity is null while the fragment is detached, hence the check.
            if (getActivity() != null)
                getActivity().finish();
        }
    }
    /**
     * Hides the soft keyboard from the focused view's window; with no focused view or window token
     * nothing happens. HIDE_NOT_ALWAYS leaves a keyboard that was shown forced.
     */
    private void hintKb() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager.isActive()) {
            if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
