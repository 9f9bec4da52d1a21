/*
 * Shows a two-page pager of transfer lists, with downloads on page 0 and uploads on page 1, plus
 * two tab labels and an indicator image under them. init builds both list fragments and wires the
 * adapter. It also keeps the labels, indicator and page in step: clicking a label moves the pager,
 * scrolling slides and stretches the indicator, and selecting a page recolours the labels. When
 * this fragment becomes visible, or after completed missions are deleted, it calls into both list
 * fragments so they reload. Those calls cast each page to TransmissionListFragment and are skipped
 * until init has filled the list.
 */
package com.alnelix.fast.transmission.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alnelix.fast.R;
import com.alnelix.fast.adapter.MissionListPageAdapter;
import com.alnelix.fast.base.BaseFragment;
import com.alnelix.uploadlib.UploadFileManager;

import java.util.ArrayList;
import java.util.List;

public class TransmissionFragment extends BaseFragment {

    private TextView tv_upload_list,tv_down_list;
    private ViewPager vp_list;
    /**
     * The index order is a rule shared by the whole class: index 0 is the download list and index
     * 1 the upload list, matching the cases in onPageSelected and the two click handlers. The list
     * stays null until init runs.
     */
    List<Fragment> list;
    /**
     * Screen width in pixels, read once in init; the indicator's slide distance is derived from
     * it.
     */
    private int screenWidth;
    private Activity activity;
    private ImageView iv_tab_image;

    public static TransmissionFragment newInstance() {
        TransmissionFragment fragment = new TransmissionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fast_layout_transmission;
    }

    @Override
    public void init(View rootView) {
        activity = getActivity();
        // Reading the width here assumes the fragment is attached, because getActivity supplies
        // the window manager.
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();

        list = new ArrayList<>();
        // Adding download first makes it the starting page, which is why tv_down_list is
        // highlighted below.
        list.add(TransmissionListFragment.newInstance(TransmissionListFragment.DOWNLOAD));
        list.add(TransmissionListFragment.newInstance(TransmissionListFragment.UPLOAD));

        tv_upload_list = (TextView) rootView.findViewById(R.id.tv_upload_list);
        tv_down_list = (TextView) rootView.findViewById(R.id.tv_down_list);
        // The starting page 0 is highlighted here; later changes come from onPageSelected.
        tv_down_list.setTextColor(getResources().getColor(R.color.textBottomButtonColorBlue));
        iv_tab_image = (ImageView) rootView.findViewById(R.id.iv_tab_image);
        vp_list = (ViewPager) rootView.findViewById(R.id.vp_list);
        // The child fragment manager keeps the two list fragments nested inside this fragment.
        vp_list.setAdapter(new MissionListPageAdapter(getChildFragmentManager(), list));

        vp_list.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Offsets within 0.0001 of either end are snapped so the indicator comes to rest
                // at exactly 1x scale. An offset of exactly 0 rests the indicator under the tab
                // at position.
                if (positionOffset > 0.9999f) {
                    positionOffset = 1;
                }else if (positionOffset == 0){
                    // When the offset is exactly 0, the page index itself becomes the offset:
                    // position 0 gives 0 and position 1 gives 1, so the indicator rests under the
                    // matching tab.
                    positionOffset = position;
                }else if (positionOffset < 0.0001f){
                    positionOffset = 0;
                }
                // position is only used at rest, so this only fits two pages. The indicator slides
                // half the screen width from tab 0 to tab 1, e.g. width 1080 at offset 0.5 gives
                // 270 px.
                float currentX = screenWidth * 0.5f * positionOffset;
                iv_tab_image.setTranslationX(currentX);
                // The stretch is 1 at both ends and peaks halfway. For example, offset 0.5 gives 1
                // + 0.25 = 1.25, which is squared to 1.5625 on the X axis.
                float scale = 1 + (positionOffset - positionOffset * positionOffset);
                iv_tab_image.setScaleX(scale * scale);

            }

            @Override
            public void onPageSelected(int position) {
                // Only two pages exist, so any other index changes nothing.
                switch (position) {
                    case 0:
                        tv_down_list.setTextColor(getResources().getColor(R.color.textBottomButtonColorBlue));
                        tv_upload_list.setTextColor(getResources().getColor(R.color.fileListTimeTextColor));
                        break;
                    case 1:
                        tv_upload_list.setTextColor(getResources().getColor(R.color.textBottomButtonColorBlue));
                        tv_down_list.setTextColor(getResources().getColor(R.color.fileListTimeTextColor));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tv_down_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page change fires onPageSelected, which recolours the labels, so the click
                // handler doesn't have to.
                vp_list.setCurrentItem(0);
            }
        });

        tv_upload_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vp_list.setCurrentItem(1);
            }
        });
    }


    /**
     * The system can call this before init has run. The null check covers that case, and the size
     * check also guards the two casts by index.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //对用户可见则可以将正在进行的任务进度展示给用户
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            if (list != null && list.size() == 2){
                ((TransmissionListFragment)list.get(0)).setUserCanVisible();
                ((TransmissionListFragment)list.get(1)).setUserCanVisible();
            }
        }
    }



    /**
     * The manager must drop the completed missions before each list's deleteMission runs, because
     * those lists reload from the manager. Nothing changes if the user picks the negative button.
     */
    public void deleteMission() {
        new MaterialDialog.Builder(getContext()).content("确定要删除已经完成的任务吗?").positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        UploadFileManager.getInstance().deleteCompleteMission();
                        if (list != null && list.size() == 2){
                            ((TransmissionListFragment)list.get(0)).deleteMission();
                            ((TransmissionListFragment)list.get(1)).deleteMission();
                        }
                    }
                }).negativeText("取消").show();
    }
}
