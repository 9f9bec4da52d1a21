/*
 * Builds the work tab from several asynchronous requests. Each request answers through one of the
 * listener interfaces this fragment implements. Each callback draws only its own view, and only
 * while the fragment is added. onViewCreated fills the tool grid, then asks for unread
 * notifications and, if a last location exists, the weather. Unless the login is public, it also
 * asks for the user's own topics and reports and may upload the position. The tiles are rebuilt
 * from preferences and the disk cache whenever an UpdateToolsEvent is posted. A
 * LocationSwitchEvent that turns location on sends another upload.
 */
package com.tordezo.suzhou.ui.newwork.fragment;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.bizbase.model.ToolsItem;
import com.alnelix.bizbase.utils.PreferenceUtils;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.ui.Login.Model.AppList;
import com.tordezo.suzhou.ui.Login.Model.PrivateLoginData;
import com.tordezo.suzhou.ui.missionnotification.activity.NotificationActivity;
import com.tordezo.suzhou.ui.missionnotification.listener.QueryNotificationListener;
import com.tordezo.suzhou.ui.missionnotification.model.QueryNotificationReq;
import com.tordezo.suzhou.ui.missionnotification.model.QueryNotificationResp;
import com.tordezo.suzhou.ui.missionnotification.presenter.QueryNotificationPresenter;
import com.tordezo.suzhou.ui.newwork.activity.ToolsEditorActivity;
import com.tordezo.suzhou.ui.newwork.adapter.HomeToolsAdapter;
import com.tordezo.suzhou.ui.newwork.adapter.MarqueeViewAdapter;
import com.tordezo.suzhou.ui.newwork.adapter.TopicItemAdapter;
import com.tordezo.suzhou.ui.newwork.listener.GetReportParamApiListener;
import com.tordezo.suzhou.ui.newwork.listener.QueryMyselfReportListener;
import com.tordezo.suzhou.ui.newwork.listener.QueryMyselfTopicListener;
import com.tordezo.suzhou.ui.newwork.model.GetReportParamResp;
import com.tordezo.suzhou.ui.newwork.model.QueryMyselfTopicReq;
import com.tordezo.suzhou.ui.newwork.model.QueryMyselfTopicResp;
import com.tordezo.suzhou.ui.newwork.model.UpdateToolsEvent;
import com.tordezo.suzhou.ui.newwork.presenter.GetReportParamPresenter;
import com.tordezo.suzhou.ui.newwork.presenter.QueryMyselfTopicPresenter;
import com.tordezo.suzhou.ui.newwork.utils.ToolsItemClickUtils;
import com.tordezo.suzhou.ui.newwork.utils.XMarqueeView;
import com.tordezo.suzhou.ui.work.Model.LocationSwitchEvent;
import com.tordezo.suzhou.ui.work.Model.UploadLocationReq;
import com.tordezo.suzhou.ui.work.Model.UploadLocationResp;
import com.tordezo.suzhou.ui.work.Model.WeatherResp;
import com.tordezo.suzhou.ui.work.Presenter.UploadLocationListener;
import com.tordezo.suzhou.ui.work.Presenter.UploadLocationPresenter;
import com.tordezo.suzhou.ui.work.Presenter.WeatherListener;
import com.tordezo.suzhou.ui.work.Presenter.WeatherPresenter;
import com.tordezo.suzhou.ui.work.activity.LocationActivity;
import com.tordezo.suzhou.utils.MyDiskLruCache;
import com.tordezo.suzhou.widget.MyGridView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The work tab: the user's unread notifications as a ticker, the weather where the device is, and
 * the user's tools as tiles. With a CAS (private) login these are the tools picked in the tools
 * editor (saved under the same key) and a last "all" tile that opens the editor, followed by the
 * topics and reports the user created (from the topic servers of the app list's Topic and Report
 * entries); the device's position is sent to the GPS service while location is on. With a public
 * login the tiles are the manuscript editor and the file library. A tile opens its module.
 */
public class NewWorkFragment extends BaseFragment implements QueryNotificationListener, QueryMyselfTopicListener,
        QueryMyselfReportListener, WeatherListener, UploadLocationListener {

    /**
     * Caps the ticker request at ten rows. The ticker builds one child view for every row it is
     * given.
     */
    private static final int MARQUEE_SIZE = 10;

    private MyGridView gridView;
    private XMarqueeView marqueeView;
    private TextView tv_weather;
    private View ll_topic;
    private View ll_report;

    /**
     * The tool adapter is built on this list, and the click handler maps a tapped position back
     * through it. That is why the list is cleared and refilled in place rather than reassigned.
     */
    private final ArrayList<ToolsItem> tools = new ArrayList<>();
    private HomeToolsAdapter adapter;
    /**
     * topics and reports back their own TopicItemAdapter in the same way; show() clears and
     * refills them in place.
     */
    private final ArrayList<QueryMyselfTopicResp.DataBean.ListBean> topics = new ArrayList<>();
    private final ArrayList<QueryMyselfTopicResp.DataBean.ListBean> reports = new ArrayList<>();
    private TopicItemAdapter topicAdapter;
    private TopicItemAdapter reportAdapter;
    /**
     * Created in queryMyTopics and used by every Topic and Report parameter callback that the call
     * starts.
     */
    private QueryMyselfTopicPresenter topicPresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_new_work;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, not only while the view exists. The two
        // @Subscribe handlers run for any event posted in that span.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridView = (MyGridView) view.findViewById(R.id.gridView);
        adapter = new HomeToolsAdapter(mActivity, tools);
        adapter.setItemClickListener(new HomeToolsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes tools. The "all" tile opens the tools editor, and every
                // other id is handed to ToolsItemClickUtils.
                String id = tools.get(position).getId();
                if ("all".equals(id)) {
                    startActivity(new Intent(mActivity, ToolsEditorActivity.class));
                } else {
                    ToolsItemClickUtils.enter(mActivity, id);
                }
            }
        });
        gridView.setAdapter(adapter);
        // The adapter must be set before loadTools, because loadTools ends by notifying it.
        loadTools();

        marqueeView = (XMarqueeView) view.findViewById(R.id.marqueeView);
        tv_weather = (TextView) view.findViewById(R.id.tv_weather);
        ll_topic = view.findViewById(R.id.ll_topic);
        ll_report = view.findViewById(R.id.ll_report);
        topicAdapter = new TopicItemAdapter(mActivity, topics);
        ((MyGridView) view.findViewById(R.id.gridView_topic)).setAdapter(topicAdapter);
        reportAdapter = new TopicItemAdapter(mActivity, reports);
        ((MyGridView) view.findViewById(R.id.gridView_report)).setAdapter(reportAdapter);

        // Notifications are requested in both login modes. Weather is requested only when a last
        // location is known.
        queryNotifications();
        Location location = LocationActivity.lastLocation(mActivity);
        if (location != null) {
            queryWeather(location);
        }
        // isPublic defaults to false, so a missing preference takes the private path. Location
        // upload defaults to on. uploadLocation is called even with a null location and returns
        // early on its own.
        if (!PreferenceUtils.getPrefBoolean(mActivity, "isPublic", false)) {
            queryMyTopics();
            if (PreferenceUtils.getPrefBoolean(mActivity, "isLocationOpened", true)) {
                uploadLocation(location);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationSwitchEvent event) {
        // Only a switch to on triggers an upload, and only in private mode. It uses the last known
        // position at that moment.
        if (event.isOpen() && !PreferenceUtils.getPrefBoolean(mActivity, "isPublic", false)) {
            uploadLocation(LocationActivity.lastLocation(mActivity));
        }
    }

    /**
     * The user's unread notifications on the app's default server.
     */
    private void queryNotifications() {
        // Without a stored user there is no id to ask with, so the ticker stays hidden.
        if (UserinfoSP.getInstance().getUserinfo() == null) {
            return;
        }
        QueryNotificationReq req = new QueryNotificationReq();
        req.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
        // readFlag 0 asks only for unread notifications, starting from the first item.
        req.setReadFlag(0);
        req.setStart(0);
        req.setLimit(MARQUEE_SIZE);
        new QueryNotificationPresenter(this).queryNotification(false, req, NotificationActivity.DEFAULT_URL);
    }

    @Override
    public void queryNotificationCompleted(boolean loadMore, QueryNotificationResp resp) {
        // An empty or missing answer leaves the ticker as it was, hidden until a first non-empty
        // answer arrives. isAdded drops answers that arrive after the fragment is detached.
        if (!isAdded() || resp == null || resp.getMessageList() == null || resp.getMessageList().isEmpty()) {
            return;
        }
        // Each answer replaces every row. XMarqueeView.setAdapter rebuilds its children and starts
        // flipping only when there is more than one row.
        marqueeView.setAdapter(new MarqueeViewAdapter(resp.getMessageList(), mActivity));
        marqueeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void queryNotificationFailed(boolean loadMore) {
    }

    /**
     * Each Topic and Report entry of the app list names its server; its parameter service gives
     * the topic server, which lists what the user created there.
     */
    private void queryMyTopics() {
        final PrivateLoginData data = UserinfoSP.getInstance().getPrivateUserinfo();
        // Without a CAS response or an app list there is no user id, token or module entry to work
        // from, so neither section is queried.
        if (data == null || data.getCasResponse() == null || data.getAppList() == null) {
            return;
        }
        final String userId = data.getCasResponse().getUserId();
        final String token = data.getCasResponse().getToken();
        topicPresenter = new QueryMyselfTopicPresenter(this, this);
        for (AppList appList : data.getAppList()) {
            String url = appList.getServiceaddress();
            // Only native-app entries carry the query string parsed below; every other entry is
            // skipped.
            if (!url.startsWith("NativeApp://")) {
                continue;
            }
            url = url.replace("NativeApp://?", "");
            final String cmid = url.split("&")[0].split("=")[1];
            if (!"Topic".equals(cmid) && !"Report".equals(cmid)) {
                continue;
            }
            // One parameter lookup runs per matching entry. An app list with both a Topic and a
            // Report entry therefore starts two lookups and two list queries, and each is answered
            // independently.
            new GetReportParamPresenter(new GetReportParamApiListener() {
                @Override
                public void getReportParamApiCompleted(GetReportParamResp resp) {
                    // Only the first returned parameter value is used, as the topic server
                    // address.
                    if (!isAdded() || resp == null || !resp.isStatus() || resp.getData() == null || resp.getData().isEmpty()) {
                        return;
                    }
                    String server = resp.getData().get(0).getParameterValue();
                    QueryMyselfTopicReq req = new QueryMyselfTopicReq();
                    // isCreatedByMe "1" limits the list to what the user created. topicType 1
                    // selects topics and 0 selects reports. The presenter method called decides
                    // which completion callback answers.
                    req.setIsCreatedByMe("1");
                    if ("Topic".equals(cmid)) {
                        req.setTopicType(1);
                        topicPresenter.queryMyselfTopic(server, userId, token, req);
                    } else {
                        req.setTopicType(0);
                        topicPresenter.queryMyselfReport(server, userId, token, req);
                    }
                }

                @Override
                public void getReportParamApiFailed() {
                }
            }).getReportParamApi(url.split("&")[1].split("=")[1], userId, token);
        }
    }

    @Override
    public void queryMyselfTopicCompleted(int type, QueryMyselfTopicResp response) {
        // Topics and reports share show(); they differ only in the list, adapter and section that
        // get filled.
        show(response, topics, topicAdapter, ll_topic);
    }

    @Override
    public void queryMyselfTopicFailed() {
    }

    @Override
    public void queryMyselfReportCompleted(int type, QueryMyselfTopicResp response) {
        show(response, reports, reportAdapter, ll_report);
    }

    @Override
    public void queryMyselfReportLFailed() {
    }

    private void show(QueryMyselfTopicResp response, List<QueryMyselfTopicResp.DataBean.ListBean> list,
                      TopicItemAdapter listAdapter, View section) {
        // A failed or malformed answer leaves the previous rows and section visibility untouched.
        if (!isAdded() || response == null || !response.isStatus() || response.getData() == null
                || response.getData().getList() == null) {
            return;
        }
        // Replaces rather than appends, so repeating a query never duplicates rows. A successful
        // empty list hides the section.
        list.clear();
        list.addAll(response.getData().getList());
        listAdapter.notifyDataSetChanged();
        section.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The weather of the city the device is in; the city is looked up off the main thread.
     */
    private void queryWeather(final Location location) {
        // Asks the geocoder for place names in the Chinese locale. The locality name is passed
        // unchanged to the weather presenter.
        final Geocoder geocoder = new Geocoder(mActivity, Locale.CHINA);
        // getFromLocation is a blocking lookup, so it runs on a plain thread. Only the presenter
        // call is posted back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    // With no address or no locality, no weather request is made and the weather
                    // line stays hidden. Any lookup exception is only printed.
                    if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new WeatherPresenter(NewWorkFragment.this).getWeather(addresses.get(0).getLocality());
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void requestWeatherCompleted(WeatherResp resp) {
        // Only status 1000 is treated as an answer to show. Anything else leaves the weather line
        // hidden.
        if (!isAdded() || resp == null || resp.getStatus() != 1000 || resp.getData() == null) {
            return;
        }
        WeatherResp.DataBean data = resp.getData();
        // Today's condition is the first forecast entry. With no forecast, the text gets an empty
        // condition rather than being skipped.
        String type = data.getForecast() == null || data.getForecast().isEmpty() ? "" : data.getForecast().get(0).getType();
        // City, condition and temperature fill the three arguments of R.string.work_weather, in
        // that order.
        tv_weather.setText(getString(R.string.work_weather, data.getCity(), type, data.getWendu()));
        tv_weather.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestWeatherFailed() {
    }

    /**
     * Sends the position to the GPS service that the login named.
     */
    private void uploadLocation(Location location) {
        PrivateLoginData data = UserinfoSP.getInstance().getPrivateUserinfo();
        // Sends nothing without a position, a CAS response and a GPS service URL from the private
        // login. This is how a null last location ends.
        if (location == null || data == null || data.getCasResponse() == null || data.getGpsServiceUrl() == null) {
            return;
        }
        UploadLocationReq req = new UploadLocationReq();
        req.setUserId(data.getCasResponse().getUserId());
        req.setLongitude(location.getLongitude());
        req.setLatitude(location.getLatitude());
        new UploadLocationPresenter(this).uploadLocation(req, data.getGpsServiceUrl());
    }

    /**
     * Both upload callbacks are empty, so neither success nor failure changes the screen.
     */
    @Override
    public void uploadLocationCompleted(UploadLocationResp resp) {
    }

    @Override
    public void uploadLocationFailed() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateToolsEvent event) {
        // Rebuilds the tiles whenever an UpdateToolsEvent is posted, without recreating the
        // fragment.
        loadTools();
    }

    /**
     * The cache returns a deserialized object, which is cast to the ArrayList<ToolsItem> that was
     * stored; hence the unchecked warning.
     */
    @SuppressWarnings("unchecked")
    private void loadTools() {
        tools.clear();
        if (PreferenceUtils.getPrefBoolean(mActivity, "isPublic", false)) {
            tools.add(tool("DYCMMEdit", getString(R.string.tool_manuscript)));
            tools.add(tool("CloudFileBase", getString(R.string.tool_file_library)));
        } else {
            PrivateLoginData data = UserinfoSP.getInstance().getPrivateUserinfo();
            if (data != null && data.getCasResponse() != null) {
                // The key joins the lower-cased user id and the first label of the domain name.
                // Example: user id "U1" with domain "abc.def" gives "u1_abc". The tools are read
                // under the name "toolsList" and this key.
                String key = data.getCasResponse().getUserId().toLowerCase() + "_"
                        + data.getDomainname().split("\\.")[0].toLowerCase();
                ArrayList<ToolsItem> saved = (ArrayList<ToolsItem>) MyDiskLruCache.read(mActivity, "toolsList", key);
                if (saved != null) {
                    for (ToolsItem item : saved) {
                        // Items with id "empty" are skipped; they never become tiles.
                        if (!"empty".equals(item.getId())) {
                            tools.add(item);
                        }
                    }
                }
            }
            // In private mode the "all" tile is added last even with no saved tools or no login,
            // so the editor can always be opened.
            tools.add(tool("all", getString(R.string.tool_all)));
        }
        // In public mode the two fixed tiles are the whole list; the cache is not read.
        adapter.notifyDataSetChanged();
    }

    private static ToolsItem tool(String id, String name) {
        ToolsItem item = new ToolsItem();
        item.setId(id);
        item.setName(name);
        return item;
    }
}
