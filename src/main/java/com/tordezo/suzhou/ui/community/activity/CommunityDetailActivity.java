/*
 * Shows one community post, chosen by the "id" intent extra, with its comments, and lets the user
 * comment, praise or unpraise, and report it. A pull-to-refresh loads the post detail, whose
 * callback rebuilds the adapter and then asks for the first comment page, while load-more asks for
 * older pages with the saved markTime cursor. Presenter callbacks update a shared comment list,
 * the like icon and the counters, and post numbered messages to a handler that toggles the two
 * bottom bars and the load-more footer. The bottom bars also follow the soft keyboard, which is
 * detected from layout changes of the root view.
 */
package com.tordezo.suzhou.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.base.AppBaseActivity;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.ui.community.adapter.CommentItemAdapter;
import com.tordezo.suzhou.ui.community.model.CommentInfo;
import com.tordezo.suzhou.ui.community.model.CommunityCommentListReq;
import com.tordezo.suzhou.ui.community.model.CommunityCommentListResp;
import com.tordezo.suzhou.ui.community.model.CommunityDetail;
import com.tordezo.suzhou.ui.community.model.CommunityDetailReq;
import com.tordezo.suzhou.ui.community.model.DoPraiseReq;
import com.tordezo.suzhou.ui.community.model.DoPraiseResp;
import com.tordezo.suzhou.ui.community.model.SendCommentReq;
import com.tordezo.suzhou.ui.community.model.UpdateCommunityListEvent;
import com.tordezo.suzhou.ui.community.presenter.CommunityCommentListPresenter;
import com.tordezo.suzhou.ui.community.presenter.CommunityCommentListener;
import com.tordezo.suzhou.ui.community.presenter.CommunityDetailListener;
import com.tordezo.suzhou.ui.community.presenter.CommunityDetailPresenter;
import com.tordezo.suzhou.ui.community.presenter.DoPraiseListener;
import com.tordezo.suzhou.ui.community.presenter.DoPraisePresenter;
import com.tordezo.suzhou.ui.community.presenter.SendCommentListener;
import com.tordezo.suzhou.ui.community.presenter.SendCommentPresenter;
import com.tordezo.suzhou.ui.mycommunity.model.CommunityReportReq;
import com.tordezo.suzhou.ui.mycommunity.model.CommunityReportResp;
import com.tordezo.suzhou.ui.mycommunity.presenter.CommunityReportListener;
import com.tordezo.suzhou.ui.mycommunity.presenter.CommunityReportPresenter;
import com.tordezo.suzhou.utils.BizUtils;
import com.tordezo.suzhou.utils.ToastUtils;
import com.tordezo.suzhou.utils.ValueUtil;
import com.tordezo.suzhou.widget.BottomSelectorPopDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click, layout-change and presenter listener, so each presenter built in initData
 * calls back into the methods of this class.
 */
public class CommunityDetailActivity extends AppBaseActivity implements View.OnClickListener, CommunityDetailListener, CommunityCommentListener, View.OnLayoutChangeListener, SendCommentListener, DoPraiseListener,CommunityReportListener {
    RelativeLayout backButton;
    RelativeLayout right_button;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private RelativeLayout rl_loadmore;
    CommentItemAdapter adapter;
    ArrayList<CommentInfo> list;
    CommunityDetailPresenter detailPresenter;
    CommunityCommentListPresenter commentListPresenter;
    View activityRootView;
    String id;
    /**
     * Three separate loading dialogs: one while a comment is posted, one during a praise request
     * and one during a report; each is closed by its own success or failure callback, or by the
     * user, since all are cancelable.
     */
    LoadingDailog dialog;
    LoadingDailog doPraiseDialog;
    LoadingDailog reportDialog;
    private CommunityDetailReq communityDetailReq;
    EditText editTextMessage;
    TextView tv_send;
    private SendCommentPresenter sendCommentPresenter;
    private DoPraisePresenter doPraisePresenter;
    private CommunityReportPresenter communityReportPresenter;
    RelativeLayout rl_bottom;
    RelativeLayout rl_bottom1;
    /**
     * Set on every resume; the next layout change that does not look like a hidden keyboard hides
     * both bottom bars once and clears the flag.
     */
    boolean isFirst;
    TextView tv_write_comment;
    FrameLayout fl_zan;
    ImageView iv_zan;
    TextView tv_comment_number;
    TextView tv_zan_number;
    BottomSelectorPopDialog mBottomSelectorPopDialog;
    /**
     * Starts this screen for one post; the id travels as the "id" extra, which onCreate reads
     * before anything else uses it.
     */
    public static void gotoAcitivty(Context context, String id) {
        Intent intent = new Intent(context, CommunityDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first because initBottomPop and every request built later copy this id.
        id = getIntent().getStringExtra("id");
        dialog = new LoadingDailog.Builder(this)
                .setMessage("正在发表评论...")
                .setCancelable(true)
                .setCancelOutside(true).create();
        doPraiseDialog = new LoadingDailog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(true).create();
        reportDialog = new LoadingDailog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(true).create();
        tv_comment_number = (TextView) findViewById(R.id.tv_comment_number);
        tv_zan_number = (TextView) findViewById(R.id.tv_zan_number);
        tv_write_comment = (TextView) findViewById(R.id.tv_write_comment);
        editTextMessage = (EditText) findViewById(R.id.editTextMessage);
        tv_send = (TextView) findViewById(R.id.tv_send);
        iv_zan = (ImageView) findViewById(R.id.iv_zan);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        rl_loadmore = (RelativeLayout) findViewById(R.id.rl_loadmore);
        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        rl_bottom1 = (RelativeLayout) findViewById(R.id.rl_bottom1);
        backButton = (RelativeLayout) findViewById(R.id.backButton);
        activityRootView = findViewById(R.id.rootview);
        fl_zan = (FrameLayout) findViewById(R.id.fl_zan);
        right_button = (RelativeLayout) findViewById(R.id.right_button);
        rl_loadmore.setVisibility(View.GONE);

        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                communityDetailReq.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
                communityDetailReq.setId(id);
                detailPresenter.getCommunityDetailRequest(communityDetailReq);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                CommunityCommentListReq req = new CommunityCommentListReq();
                req.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
                req.setId(id);
                req.setMarkTime(markTime);
                commentListPresenter.getCommunityListRequest(true, req);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showSoftKeyboard(false);
                return false;
            }
        });
        // Order matters: id is set before initBottomPop, listeners are attached before initData
        // turns off tv_send's clickability, and initData ends with autoRefresh, which needs the
        // presenters it has just made.
        initBottomPop();
        initListener();
        initData();
    }

    private void initBottomPop(){
        // One request object is shared by all report options; the user and post id are fixed here
        // with an empty content, and only the type changes per tap.
        final CommunityReportReq req = new CommunityReportReq();
        req.setContent("");
        req.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
        req.setId(id);
        mBottomSelectorPopDialog = new BottomSelectorPopDialog(this,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Options tv0 to tv4 map to report types 0 to 4; each shows reportDialog and sends
                // the same req, answered by communityReportComplete or communityReportFail.
                switch (v.getId()){
                    case R.id.tv0:
                        reportDialog.show();
                        req.setType(0);
                        communityReportPresenter.communityReport(req);
                        break;
                    case R.id.tv1:
                        reportDialog.show();
                        req.setType(1);
                        communityReportPresenter.communityReport(req);
                        break;
                    case R.id.tv2:
                        reportDialog.show();
                        req.setType(2);
                        communityReportPresenter.communityReport(req);
                        break;
                    case R.id.tv3:
                        reportDialog.show();
                        req.setType(3);
                        communityReportPresenter.communityReport(req);
                        break;
                    case R.id.tv4:
                        reportDialog.show();
                        req.setType(4);
                        communityReportPresenter.communityReport(req);
                        break;
                    case R.id.tv_cancel_show://取消
                        mBottomSelectorPopDialog.dismiss();
                        break;
                }
            }
        });
        // Pairs with the 0.7 alpha set when the popup opens from right_button, so any way of
        // closing it restores full brightness.
        mBottomSelectorPopDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //Popupwindow关闭时重置背景色
                BizUtils.backgroundAlpha(CommunityDetailActivity.this,1f);
            }
        });
    }

    private void initListener() {
        backButton.setOnClickListener(this);
        tv_write_comment.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        fl_zan.setOnClickListener(this);
        activityRootView.addOnLayoutChangeListener(this);
        editTextMessage.addTextChangedListener(new MyTextWatcher());
        right_button.setOnClickListener(this);
    }

    private void initData() {
        // Must follow initListener: setOnClickListener makes a view clickable, so this call is
        // what keeps Send disabled until MyTextWatcher sees non-blank text.
        tv_send.setClickable(false);
        right_button.setVisibility(View.VISIBLE);
        sendCommentPresenter = new SendCommentPresenter(this);
        doPraisePresenter = new DoPraisePresenter(this);
        communityReportPresenter = new CommunityReportPresenter(this);
        list = new ArrayList<>();
        detailPresenter = new CommunityDetailPresenter(this);
        commentListPresenter = new CommunityCommentListPresenter(this);
        communityDetailReq = new CommunityDetailReq();
        // Triggers onRefresh, which starts the detail request and so the whole first load.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                onBackPressed();
                break;
            case R.id.tv_write_comment://输入评论
                showSoftKeyboard(true);
                // Swaps the read bar for the input bar at once; onLayoutChange then keeps them in
                // step with the keyboard.
                rl_bottom.setVisibility(View.INVISIBLE);
                rl_bottom1.setVisibility(View.VISIBLE);
                editTextMessage.requestFocus();
                break;
            case R.id.tv_send:
                // The dialog stays up until sendCommentComplete or sendCommentFail. The content is
                // trimmed, and Send is only clickable for non-blank text.
                dialog.show();
                SendCommentReq req = new SendCommentReq();
                req.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
                req.setId(id);
                req.setContent(editTextMessage.getText().toString().trim());
                sendCommentPresenter.sendComment(req);
                break;
            case R.id.fl_zan://点赞或取消点赞
                DoPraiseReq praiseReq = new DoPraiseReq();
                // Praise needs the loaded detail, because the request type is its current
                // isPraise: 0 (not praised) asks to praise and 1 asks to cancel. Before the first
                // detail load the tap does nothing.
                if (null != mCommunityDetail) {
                    doPraiseDialog.show();
                    praiseReq.setId(id);
                    praiseReq.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
                    praiseReq.setType(mCommunityDetail.getIsPraise());
                    doPraisePresenter.doPriase(praiseReq,0);
                }
                break;
            case R.id.right_button://举报
                // Dims the window to 0.7 alpha; the popup's dismiss listener sets it back to 1.
                BizUtils.backgroundAlpha(this,0.7f);
                mBottomSelectorPopDialog.showAtLocation((View) findViewById(R.id.rootview),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * Latest post detail, null until the first successful detail load; doPraiseSuccess flips its
     * isPraise so that the next tap sends the opposite request.
     */
    CommunityDetail mCommunityDetail = null;

    @Override
    public void getCommunityDetailComplete(CommunityDetail communityDetail) {
        mCommunityDetail = communityDetail;
        if (communityDetail.getIsPraise() == 0) {//没点赞
            iv_zan.setImageResource(R.drawable.zan);
        } else {//已点赞
            iv_zan.setImageResource(R.drawable.yizan);
        }

        // A count of zero hides the number but keeps its space, since INVISIBLE is used rather
        // than GONE.
        if (communityDetail.getPraiseNum() > 0) {
            tv_zan_number.setVisibility(View.VISIBLE);
            tv_zan_number.setText(communityDetail.getPraiseNum() + "");
        } else {
            tv_zan_number.setVisibility(View.INVISIBLE);
        }

        if (communityDetail.getDiscussNum() > 0) {
            tv_comment_number.setVisibility(View.VISIBLE);
            tv_comment_number.setText(communityDetail.getDiscussNum() + "");
        } else {
            tv_comment_number.setVisibility(View.INVISIBLE);
        }

        // A new adapter is built on each detail load around the same list object, so later list
        // changes only need notifyDataSetChanged through handler message 0.
        adapter = new CommentItemAdapter(this, communityDetail, list);
        adapter.notifyItemInserted(0);
        recyclerView.setAdapter(adapter);
        // Message 3 shows the comment-entry bar once the post is displayed.
        mHandler.sendEmptyMessage(3);
        CommunityCommentListReq req = new CommunityCommentListReq();
        req.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
        req.setId(id);
        // The first page is asked for with an empty markTime and false, which makes the result
        // replace the list and end the refresh animation.
        req.setMarkTime("");
        commentListPresenter.getCommunityListRequest(false, req);
    }

    @Override
    public void getCommunityDetailFail() {
        // With no post loaded both bars are hidden, and no comment request is made.
        rl_bottom.setVisibility(View.INVISIBLE);
        rl_bottom1.setVisibility(View.INVISIBLE);
        refreshLayout.finishRefresh();
    }

    /**
     * Paging cursor from the last non-empty page; an empty page keeps the previous value, so a
     * repeated load-more asks from the same point.
     */
    String markTime = "";

    @Override
    public void getCommunityCommentComplete(boolean isRefresh, CommunityCommentListResp communityCommentListResp) {
        // Despite its name, isRefresh is true for load-more calls and false for the first page, so
        // false ends the refresh animation and true ends load-more.
        if (!isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (null != communityCommentListResp) {
            ArrayList<CommentInfo> discussList = communityCommentListResp.getDiscussList();
            if (null != discussList && discussList.size() > 0) {
                markTime = communityCommentListResp.getMarkTime();
            }
            if (!isRefresh) {
                if (null != discussList) {
                    list.clear();
                    for (CommentInfo info : discussList) {
                        list.add(info);
                    }
                    // A first page of 20 or more comments suggests more exist: 20 enables
                    // load-more and shows the footer, while 19 disables it and hides the footer.
                    // Messages run in the order sent, so the footer change comes before message 0
                    // redraws the list.
                    if (list.size() >= 20) {
                        refreshLayout.setEnableLoadMore(true);
                        mHandler.sendEmptyMessage(1);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                        mHandler.sendEmptyMessage(2);
                    }
                    mHandler.sendEmptyMessage(0);
                }
            } else {
                // Load-more pages are appended without touching the load-more switch or the
                // footer.
                if (null != discussList) {
                    for (CommentInfo info : discussList) {
                        list.add(info);
                    }
                    mHandler.sendEmptyMessage(0);
                }
            }
        }
    }

    @Override
    public void getCommunityCommentFail(boolean isRefresh) {
        if (!isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Message 4 hides both bottom bars after a failed comment load.
        mHandler.sendEmptyMessage(4);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms the one-time hiding done in onLayoutChange.
        isFirst = true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Example: a layout bottom of 1920 and a visible bottom of 1920 give 0, so the read bar
        // shows; a keyboard 800 tall leaves a visible bottom of 1120, giving 800, and the else
        // branch runs. A first layout with a zero bottom also takes the else branch.
        Rect r = new Rect();
        // Fills r with the part of the window not covered by system windows such as the keyboard.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // The visible frame reaching the layout bottom means the soft keyboard is hidden
        if (bottom != 0 && oldBottom != 0 && bottom - r.bottom <= 0) {
            rl_bottom1.setVisibility(View.INVISIBLE);
            rl_bottom.setVisibility(View.VISIBLE);
        } else {
            // Keyboard shown, or first layout: right after a resume this pass hides both bars
            // instead of showing the input bar.
            if (isFirst) {
                rl_bottom1.setVisibility(View.INVISIBLE);
                rl_bottom.setVisibility(View.INVISIBLE);
                isFirst = false;
            } else {
                rl_bottom1.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void sendCommentComplete() {
        dialog.dismiss();
        // Clearing the text fires MyTextWatcher, which disables Send again; autoRefresh then
        // reloads the detail, the counts and the first comment page, so the new comment appears.
        editTextMessage.setText("");
        refreshLayout.autoRefresh();
        showSoftKeyboard(false);
    }

    @Override
    public void sendCommentFail() {
        // On failure the typed text is kept, so the user can send it again.
        dialog.dismiss();
    }

    /**
     * Created with the activity on the main thread, so its messages run on the UI thread in the
     * order they are sent.
     */
    private final MyHandler mHandler = new MyHandler(this);

    /**
     * Static with a weak reference, so queued messages do not keep a finished activity alive; if
     * it has been collected, the message goes to the base Handler, which does nothing with it.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<CommunityDetailActivity> mActivity;

        public MyHandler(CommunityDetailActivity activity) {
            mActivity = new WeakReference<CommunityDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CommunityDetailActivity activity = mActivity.get();
            if (activity == null) {
                super.handleMessage(msg);
                return;
            }
            // Codes: 0 redraws the list and shows the read bar, 1 shows the load-more footer, 2
            // hides it, 3 shows the read bar, and 4 hides both bars.
            switch (msg.what) {
                case 0:
                    if (activity.adapter != null) {
                        activity.adapter.notifyDataSetChanged();
                    }
                    if (activity.rl_bottom != null) {
                        activity.rl_bottom.setVisibility(View.VISIBLE);
                    }
                    if (activity.rl_bottom1 != null) {
                        activity.rl_bottom1.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 1:
                    activity.rl_loadmore.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    activity.rl_loadmore.setVisibility(View.GONE);
                    break;
                case 3:
                    activity.rl_bottom.setVisibility(View.VISIBLE);
                    activity.rl_bottom1.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    activity.rl_bottom.setVisibility(View.INVISIBLE);
                    activity.rl_bottom1.setVisibility(View.INVISIBLE);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_community_detail;
    }

    @Override
    public void doPraiseSuccess(DoPraiseResp resp, int type, int goodType) {
        // The dialog is closed first, whatever the outcome.
        doPraiseDialog.dismiss();
        // Only a code of 0 counts as success: type 0 marks the post praised and type 1 unpraised,
        // and both use the server's praiseNum for the counter. Any other combination only shows
        // the failure toast and leaves the icon and mCommunityDetail unchanged.
        if (type == 0 && resp.getCode() == 0) {
            ToastUtils.showToast(this, "点赞成功");
            mCommunityDetail.setIsPraise(1);
            iv_zan.setImageResource(R.drawable.yizan);
            tv_zan_number.setText(resp.getPraiseNum() + "");
            tv_zan_number.setVisibility(resp.getPraiseNum() > 0 ? View.VISIBLE : View.INVISIBLE);
        } else if (type == 1 && resp.getCode() == 0) {
            ToastUtils.showToast(this, "取消点赞成功");
            mCommunityDetail.setIsPraise(0);
            iv_zan.setImageResource(R.drawable.zan);
            tv_zan_number.setText(resp.getPraiseNum() + "");
            tv_zan_number.setVisibility(resp.getPraiseNum() > 0 ? View.VISIBLE : View.INVISIBLE);
        } else {
            ToastUtils.showToast(this, "点赞失败");
        }
    }

    @Override
    public void doPraiseFail() {
        ToastUtils.showToast(this, "点赞失败");
        doPraiseDialog.dismiss();
    }


    public class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editableText) {
            // Send becomes active and takes the accent colour only when the text has something
            // besides whitespace; "  ", for example, keeps it grey and not clickable.
            if (!ValueUtil.isEmpty(editableText.toString().trim())) {
                tv_send.setTextColor(getResources().getColor(R.color.color_title_right));
                tv_send.setClickable(true);
            } else {
                tv_send.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                tv_send.setClickable(false);
            }
        }
    }

    @Override
    public void communityReportComplete(CommunityReportResp resp) {
        reportDialog.dismiss();
        // Code 0 tells subscribers that the community list should update and closes this screen;
        // -2 means the post was already reported; any other code only closes the dialog, with no
        // message.
        if (resp.getCode()==0){
            ToastUtils.showToast(this,"举报成功");
            EventBus.getDefault().post(new UpdateCommunityListEvent());
            finish();
        }else if (resp.getCode()==-2){
            ToastUtils.showToast(this,"已经举报过");
        }
    }


    @Override
    public void communityReportFail() {
        // Only the loading dialog is closed; the report popup is not dismissed here.
        reportDialog.dismiss();
    }
}
