/*
 * Shows one community post, picked by the "id" intent extra, with its comments, and lets the user
 * like or unlike it, comment on it and delete it. onCreate binds views, builds the dialogs and
 * presenters, then starts a refresh. The refresh asks for the post detail. Only when the detail
 * arrives is the first comment page requested with an empty markTime. Later pages send the
 * markTime saved from the last non-empty page. Every request result comes back through this
 * activity's callback methods. The two bottom bars are switched directly or through MyHandler
 * message codes 0 to 4.
 */
package com.tordezo.suzhou.ui.mycommunity.activity;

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

import butterknife.BindView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.base.AppBaseActivity;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.ui.community.model.CommentInfo;
import com.tordezo.suzhou.ui.community.model.CommunityCommentListReq;
import com.tordezo.suzhou.ui.community.model.CommunityCommentListResp;
import com.tordezo.suzhou.ui.community.model.CommunityDetail;
import com.tordezo.suzhou.ui.community.model.CommunityDetailReq;
import com.tordezo.suzhou.ui.community.model.DoPraiseReq;
import com.tordezo.suzhou.ui.community.model.DoPraiseResp;
import com.tordezo.suzhou.ui.community.model.SendCommentReq;
import com.tordezo.suzhou.ui.community.presenter.CommunityCommentListPresenter;
import com.tordezo.suzhou.ui.community.presenter.CommunityCommentListener;
import com.tordezo.suzhou.ui.community.presenter.CommunityDetailListener;
import com.tordezo.suzhou.ui.community.presenter.CommunityDetailPresenter;
import com.tordezo.suzhou.ui.community.presenter.DoPraiseListener;
import com.tordezo.suzhou.ui.community.presenter.DoPraisePresenter;
import com.tordezo.suzhou.ui.community.presenter.SendCommentListener;
import com.tordezo.suzhou.ui.community.presenter.SendCommentPresenter;
import com.tordezo.suzhou.ui.mycommunity.adapter.MyCommentItemAdapter;
import com.tordezo.suzhou.ui.mycommunity.model.DeleteCommunityEvent;
import com.tordezo.suzhou.ui.mycommunity.model.DeleteCommunityReq;
import com.tordezo.suzhou.ui.mycommunity.model.DeleteCommunityResp;
import com.tordezo.suzhou.ui.mycommunity.model.DeleteListCommunityEvent;
import com.tordezo.suzhou.ui.mycommunity.presenter.DeleteCommunityListener;
import com.tordezo.suzhou.ui.mycommunity.presenter.DeleteCommunityPresenter;
import com.tordezo.suzhou.utils.BizUtils;
import com.tordezo.suzhou.utils.ToastUtils;
import com.tordezo.suzhou.utils.ValueUtil;
import com.tordezo.suzhou.widget.MyBottomSelectorPopDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is the listener for each presenter it creates in initData, so every request ends in
 * one of the callback methods below. It also watches the root layout to choose which bottom bar to
 * show.
 */
public class MyCommunityDetailActivity extends AppBaseActivity implements View.OnClickListener, CommunityDetailListener, CommunityCommentListener, View.OnLayoutChangeListener, SendCommentListener, DoPraiseListener, DeleteCommunityListener {

    /**
     * Its layout changes drive onLayoutChange. The delete popup is shown against the view with
     * this same id.
     */
    @BindView(R.id.rootview)
    View activityRootView;

    @BindView(R.id.backButton)
    RelativeLayout backButton;
    @BindView(R.id.tv_write_comment)
    TextView tv_write_comment;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.editTextMessage)
    EditText editTextMessage;
    /**
     * rl_bottom is the idle bar and rl_bottom1 the bar shown while composing a comment. Most paths
     * show one and hide the other, but message 4 and a failed detail load hide both.
     */
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.rl_bottom1)
    RelativeLayout rl_bottom1;
    @BindView(R.id.fl_zan)
    FrameLayout fl_zan;
    /**
     * These three views are looked up with findViewById in onCreate, not bound by annotation.
     */
    TextView tv_zan_number, tv_comment_number;

    ImageView iv_zan;
    /**
     * Created as the activity is constructed, so it exists before any callback can post to it. The
     * no-argument Handler constructor ties it to that thread's looper.
     */
    private final MyHandler mHandler = new MyHandler(this);

    /**
     * Static and holding only a weak reference, so pending messages do not keep a finished
     * activity alive. Once the activity is gone, each message falls through to the base handler.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<MyCommunityDetailActivity> mActivity;

        public MyHandler(MyCommunityDetailActivity activity) {
            mActivity = new WeakReference<MyCommunityDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MyCommunityDetailActivity activity = mActivity.get();
            if (activity == null) {
                super.handleMessage(msg);
                return;
            }
            // Codes: 0 refreshes the adapter and shows the idle bar; 1 shows the load-more footer;
            // 2 hides it; 3 shows the idle bar; 4 hides both bars.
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

    /**
     * Spinners for sending a comment, liking and deleting. Each is shown before its request and
     * dismissed in the matching callbacks.
     */
    LoadingDailog dialog, doPraiseDialog, deleteDialog;
    MyCommentItemAdapter adapter;
    CommunityDetailPresenter detailPresenter;
    CommunityCommentListPresenter commentListPresenter;
    /**
     * Created once in initData and then cleared or appended to in place. It is the instance handed
     * to every adapter built in getCommunityDetailComplete.
     */
    ArrayList<CommentInfo> list;
    private CommunityDetailReq communityDetailReq;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout rl_loadmore;
    /**
     * markTime starts empty and changes only when a comment page holds entries. Load-more requests
     * send it to ask for the next page.
     */
    String id, markTime = "";
    private SendCommentPresenter sendCommentPresenter;
    private DoPraisePresenter doPraisePresenter;
    /**
     * Stays null until the first detail arrives, and until then taps on the like button do
     * nothing.
     */
    CommunityDetail mCommunityDetail = null;
    MyBottomSelectorPopDialog mBottomSelectorPopDialog;
    private DeleteCommunityPresenter deleteCommunityPresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_community_detail;
    }

    /**
     * Starts this screen with the post id stored under the "id" key that onCreate reads back.
     */
    public static void gotoAcitivty(Context context, String id) {
        Intent intent = new Intent(context, MyCommunityDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first, since the delete, comment and refresh requests all send this id.
        id = this.getIntent().getStringExtra("id");
        initBottomPop();
        initListener();
        dialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setMessage("正在发表评论...")
                .setCancelOutside(true)
                .create();
        doPraiseDialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setMessage("加载中...")
                .setCancelOutside(true)
                .create();
        deleteDialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setMessage("删除中...")
                .setCancelOutside(true)
                .create();
        tv_zan_number = (TextView) findViewById(R.id.tv_zan_number);
        tv_comment_number = (TextView) findViewById(R.id.tv_comment_number);
        iv_zan = (ImageView) findViewById(R.id.iv_zan);
        refreshLayout = ((RefreshLayout) findViewById(R.id.refreshLayout));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        rl_loadmore = (RelativeLayout) findViewById(R.id.rl_loadmore);
        // The footer stays hidden until a first comment page holds at least 20 entries.
        rl_loadmore.setVisibility(View.GONE);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        // Pull-to-refresh asks only for the detail. The comments are reloaded from
        // getCommunityDetailComplete, so the spinner stops in the comment callbacks, or in
        // getCommunityDetailFail if the detail fails.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                communityDetailReq.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
                communityDetailReq.setId(id);
                detailPresenter.getCommunityDetailRequest(communityDetailReq);
            }
        });
        // Sends the saved markTime as the page cursor. Passing true makes the comment callbacks
        // append rows and call finishLoadMore instead of finishRefresh.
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
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        // Hides the keyboard when the list is touched. Returning false leaves the touch
        // unconsumed, so the list still scrolls.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showSoftKeyboard(false);
                return false;
            }
        });
        // Runs last: the refresh listener above needs communityDetailReq and detailPresenter, and
        // initData creates both before it calls autoRefresh.
        initData();
    }

    /**
     * Cancel only closes the popup. Delete leaves it open with the spinner shown, and the delete
     * callbacks close both.
     */
    private void initBottomPop() {
        mBottomSelectorPopDialog = new MyBottomSelectorPopDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel_show:
                        mBottomSelectorPopDialog.dismiss();
                        break;
                    case R.id.tv_delete:
                        deleteDialog.show();
                        DeleteCommunityReq req = new DeleteCommunityReq();
                        req.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
                        req.setId(id);
                        deleteCommunityPresenter.deleteCommunity(req);
                        break;
                }

            }
        });
        // Restores full opacity, undoing the 0.7 dim applied when the popup opens.
        mBottomSelectorPopDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BizUtils.backgroundAlpha(MyCommunityDetailActivity.this, 1f);
            }
        });
    }

    private void initListener() {
        backButton.setOnClickListener(this);
        tv_write_comment.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        // Send starts unclickable; MyTextWatcher enables it once the trimmed text is non-empty.
        tv_send.setClickable(false);
        fl_zan.setOnClickListener(this);
        activityRootView.addOnLayoutChangeListener(this);
        editTextMessage.addTextChangedListener(new MyTextWatcher());
    }

    private void initData() {
        sendCommentPresenter = new SendCommentPresenter(this);
        doPraisePresenter = new DoPraisePresenter(this);
        deleteCommunityPresenter = new DeleteCommunityPresenter(this);
        list = new ArrayList<CommentInfo>();
        detailPresenter = new CommunityDetailPresenter(this);
        commentListPresenter = new CommunityCommentListPresenter(this);
        communityDetailReq = new CommunityDetailReq();

        // Triggers the refresh listener, which starts the detail-then-comments load chain.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                onBackPressed();
                break;
            // Shows the keyboard, swaps to the composing bar and focuses the input so typing goes
            // there.
            case R.id.tv_write_comment:
                showSoftKeyboard(true);
                rl_bottom.setVisibility(View.INVISIBLE);
                rl_bottom1.setVisibility(View.VISIBLE);
                editTextMessage.requestFocus();
                break;
            // The content is trimmed before sending. The spinner stays up until
            // sendCommentComplete or sendCommentFail dismisses it.
            case R.id.tv_send:
                dialog.show();
                SendCommentReq req = new SendCommentReq();
                req.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
                req.setId(id);
                req.setContent(editTextMessage.getText().toString().trim());
                sendCommentPresenter.sendComment(req);
                break;
            // The request type is the current isPraise value, so 0 (not yet liked) asks to add a
            // like and 1 asks to cancel. doPraiseSuccess reads type 0 as an add and 1 as a cancel.
            case R.id.fl_zan:
                DoPraiseReq doPraiseReq = new DoPraiseReq();
                if (null != mCommunityDetail) {
                    doPraiseDialog.show();
                    doPraiseReq.setId(id);
                    doPraiseReq.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
                    doPraiseReq.setType(mCommunityDetail.getIsPraise());
                    doPraisePresenter.doPriase(doPraiseReq, 0);
                }
                break;
        }
    }

    /**
     * Keeps the detail for later like requests, updates the icon and counts, and builds a new
     * adapter each time. It then posts message 3 and asks for the first comment page.
     */
    @Override
    public void getCommunityDetailComplete(CommunityDetail communityDetail) {
        this.mCommunityDetail = communityDetail;
        // Only 0 counts as not liked; any other value shows the liked icon.
        if (communityDetail.getIsPraise() == 0) {
            iv_zan.setImageResource(R.drawable.zan);
        } else {
            iv_zan.setImageResource(R.drawable.yizan);
        }

        // Zero or negative counts are made INVISIBLE, which keeps their space in the layout. For
        // example, a praise count of 3 shows "3" and 0 hides the label.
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

        adapter = new MyCommentItemAdapter(this, communityDetail, list);
        adapter.notifyItemInserted(0);
        recyclerView.setAdapter(adapter);
        // Tapping the adapter's delete control dims the window to 0.7 and opens the delete popup
        // at the bottom center of the root view.
        adapter.setClickListener(new View.OnClickListener() {//删除
            @Override
            public void onClick(View v) {
                BizUtils.backgroundAlpha(MyCommunityDetailActivity.this, 0.7f);
                mBottomSelectorPopDialog.showAtLocation((View) findViewById(R.id.rootview),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        mHandler.sendEmptyMessage(3);
        CommunityCommentListReq req = new CommunityCommentListReq();
        req.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
        req.setId(id);
        // An empty markTime asks for the first page. Passing false makes the callback replace the
        // list rather than append to it.
        req.setMarkTime("");
        commentListPresenter.getCommunityListRequest(false, req);
    }

    /**
     * No comment request follows a failed detail load, so the refresh spinner must be stopped
     * here. Both bottom bars are hidden.
     */
    @Override
    public void getCommunityDetailFail() {
        refreshLayout.finishRefresh();
        rl_bottom.setVisibility(View.INVISIBLE);
        rl_bottom1.setVisibility(View.INVISIBLE);
    }

    /**
     * Stops whichever spinner, refresh or load-more, matches the request's loadMore flag.
     */
    @Override
    public void getCommunityCommentComplete(boolean loadMore, CommunityCommentListResp communityCommentListResp) {
        if (!loadMore) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (null != communityCommentListResp) {
            ArrayList<CommentInfo> commentList = communityCommentListResp.getDiscussList();
            // An empty or null page leaves markTime unchanged, so the next load-more asks again
            // from the same cursor.
            if (commentList != null && commentList.size() > 0) {
                markTime = communityCommentListResp.getMarkTime();
            }
            // On a first page the list is cleared and refilled. A null comment list leaves the old
            // rows untouched.
            if (!loadMore) {
                if (commentList != null) {
                    list.clear();
                    for (CommentInfo bean : commentList) {
                        list.add(bean);
                    }
                    // Only first pages decide paging: 20 rows turn load-more on and show the
                    // footer, 19 turn it off. Appended pages never change this setting.
                    if (list.size() >= 20) {
                        refreshLayout.setEnableLoadMore(true);
                        mHandler.sendEmptyMessage(1);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                        mHandler.sendEmptyMessage(2);
                    }
                    // Posted after code 1 or 2, so the footer is set before the adapter refreshes.
                    mHandler.sendEmptyMessage(0);
                }
            } else {
                // A load-more page is appended after the rows already shown.
                if (commentList != null) {
                    for (CommentInfo bean : commentList) {
                        list.add(bean);
                    }
                    mHandler.sendEmptyMessage(0);
                }
            }
        }
    }

    /**
     * Message 4 hides both bottom bars; then the spinner that started the request is stopped.
     */
    @Override
    public void getCommunityCommentFail(boolean loadMore) {
        mHandler.sendEmptyMessage(4);
        if (!loadMore) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * getWindowVisibleDisplayFrame gives the part of the window not covered, for example by the
     * soft keyboard. If the root's bottom extends below that frame, or either bottom is 0 as on
     * the first layout, the composing bar is shown. Example: bottom 1920 and r.bottom 1100 give
     * 820 > 0, so rl_bottom1 shows; when the two bottoms match, rl_bottom shows.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        if ((bottom == 0 || oldBottom == 0) || bottom - r.bottom > 0) {
            rl_bottom1.setVisibility(View.VISIBLE);
            rl_bottom.setVisibility(View.INVISIBLE);
        } else {
            rl_bottom1.setVisibility(View.INVISIBLE);
            rl_bottom.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Clearing the text makes MyTextWatcher disable send again. autoRefresh reloads the detail and
     * comments, so the new comment and counts appear.
     */
    @Override
    public void sendCommentComplete() {
        dialog.dismiss();
        editTextMessage.setText("");
        refreshLayout.autoRefresh();
        showSoftKeyboard(false);
    }

    /**
     * The typed text is kept, so the user can send it again.
     */
    @Override
    public void sendCommentFail() {
        dialog.dismiss();
    }

    /**
     * The change applies only when the response code is 0, and the shown count comes from the
     * response rather than being changed locally. Any other code or type shows the failure toast
     * and changes nothing.
     */
    @Override
    public void doPraiseSuccess(DoPraiseResp doPraiseResp, int type, int position) {
        doPraiseDialog.dismiss();
        if (type == 0 && doPraiseResp.getCode() == 0) {//添加赞
            ToastUtils.showToast(this, "点赞成功");
            mCommunityDetail.setIsPraise(1);
            iv_zan.setImageResource(R.drawable.yizan);
            tv_zan_number.setText(doPraiseResp.getPraiseNum() + "");
            tv_zan_number.setVisibility(doPraiseResp.getPraiseNum() > 0 ? View.VISIBLE : View.INVISIBLE);
        } else if (type == 1 && doPraiseResp.getCode() == 0) {//取消赞
            ToastUtils.showToast(this, "取消点赞成功");
            mCommunityDetail.setIsPraise(0);
            iv_zan.setImageResource(R.drawable.zan);
            tv_zan_number.setText(doPraiseResp.getPraiseNum() + "");
            tv_zan_number.setVisibility(doPraiseResp.getPraiseNum() > 0 ? View.VISIBLE : View.INVISIBLE);
        } else {
            ToastUtils.showToast(this, "点赞失败");
        }
    }

    @Override
    public void doPraiseFail() {
        ToastUtils.showToast(this, "点赞失败");
        doPraiseDialog.dismiss();
    }

    /**
     * Both the popup and the spinner are dismissed in every case. Only code 0 posts the two delete
     * events and finishes the screen; any other code leaves it open with no message.
     */
    @Override
    public void deleteCommunityComplete(DeleteCommunityResp deleteCommunityResp) {
        mBottomSelectorPopDialog.dismiss();
        deleteDialog.dismiss();
        if (deleteCommunityResp.getCode() == 0) {
            ToastUtils.showToast(this, "删除成功");
            EventBus.getDefault().post(new DeleteCommunityEvent());
            EventBus.getDefault().post(new DeleteListCommunityEvent());
            finish();
        }
    }

    /**
     * Only closes the popup and spinner; the post stays on screen.
     */
    @Override
    public void deleteCommunityFail() {
        mBottomSelectorPopDialog.dismiss();
        deleteDialog.dismiss();
    }

    /**
     * Enables send and colors it only when the trimmed text is non-empty. For example, "  " counts
     * as empty and keeps send disabled.
     */
    public class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!ValueUtil.isEmpty(s.toString().trim())) {
                tv_send.setTextColor(getResources().getColor(R.color.color_title_right));
                tv_send.setClickable(true);
            } else {
                tv_send.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                tv_send.setClickable(false);
            }
        }
    }

}
