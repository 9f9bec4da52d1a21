/*
 * Builds the news tab bar and pager for the discovery screen. onViewCreated asks
 * GetMediaTypeListPresenter for server media types when not in public mode and both token and base
 * URL are stored, or else goes straight to initChannel. The presenter callbacks turn accepted
 * media types into channels and then hand off to initChannel, which appends a fixed set of nine
 * channels parsed from JSON to the shared list and attaches a NewsPagerAdapter to the pager and
 * tab layout.
 */
package com.tordezo.suzhou.ui.discovery.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.HorizontalScrollView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.bizbase.utils.PreferenceUtils;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.discovery.Adapter.NewsPagerAdapter;
import com.tordezo.suzhou.ui.discovery.Model.GetMediaTypeListResp;
import com.tordezo.suzhou.ui.discovery.Model.NewsChannel;
import com.tordezo.suzhou.ui.discovery.Presenter.GetMediaTypeListListener;
import com.tordezo.suzhou.ui.discovery.Presenter.GetMediaTypeListPresenter;
import com.tordezo.suzhou.ui.discovery.widget.NewsViewPager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DiscoveryFragment extends BaseFragment implements GetMediaTypeListListener {


    /**
     * These three fields are filled by DiscoveryFragment_ViewBinding and set to null again by its
     * unbind.
     */
    @BindView(R.id.viewPager)
    NewsViewPager viewPager;
    @BindView(R.id.tab_scroll)
    HorizontalScrollView tab_scroll;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;

    GetMediaTypeListPresenter getMediaTypeListPresenter;

    /**
     * Channels shown as tabs: fetched media types first, then the fixed channels.
     */
    ArrayList<NewsChannel> list;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = new ArrayList<>();

        getMediaTypeListPresenter = new GetMediaTypeListPresenter(this);

        boolean isPublic = PreferenceUtils.getPrefBoolean(mActivity, "isPublic", false);
        if(!isPublic)
        {
            String token = PreferenceUtils.getPrefString(mActivity, "newsToken", "");
            String baseUrl = PreferenceUtils.getPrefString(mActivity, "clueBaseUrl", "");
            // An empty token or base URL skips the request and falls back to the fixed channels
            // only.
            if(token!=null && !token.isEmpty() && baseUrl!=null && !baseUrl.isEmpty())
            {
                getMediaTypeListPresenter.getMediaTypeList(token, baseUrl);
                // Returns early; initChannel then runs from a presenter callback.
                return;
            }
        }
        initChannel(list,0);

    }

    /**
     * Parses the fixed channel JSON with a TypeToken, since a generic List type cannot be given as
     * a class literal, and appends it to this.list. Callers pass that same field as list, so the
     * adapter sees fetched plus fixed channels; from is the number of fetched channels ahead of
     * the fixed ones.
     */
    private void initChannel(ArrayList<NewsChannel> list,int from) {
        Type type = new TypeToken<List<NewsChannel>>() {
        }.getType();
        String news = "[\n" +
                "    {\n" +
                "    \"channelId\": \"5572a109b3cdc86cf39001db\",\n" +
                "    \"channelName\": \"国内\"\n" +
                "    },\n" +
                "    {\n" +
                "    \"channelId\": \"5572a108b3cdc86cf39001cd\",\n" +
                "    \"channelName\": \"焦点\"\n" +
                "    },\n" +
                "    {\n" +
                "    \"channelId\": \"5572a109b3cdc86cf39001de\",\n" +
                "    \"channelName\": \"国际\"\n" +
                "    },\n" +
                "    {\n" +
                "    \"channelId\": \"5572a109b3cdc86cf39001e0\",\n" +
                "    \"channelName\": \"财经\"\n" +
                "    },\n" +
                "    {\n" +
                "    \"channelId\": \"5572a109b3cdc86cf39001e3\",\n" +
                "    \"channelName\": \"互联网\"\n" +
                "    },\n" +
                "    {\n" +
                "    \"channelId\": \"5572a109b3cdc86cf39001e4\",\n" +
                "    \"channelName\": \"房产\"\n" +
                "    },\n" +
                "    {\n" +
                "    \"channelId\": \"5572a109b3cdc86cf39001e6\",\n" +
                "    \"channelName\": \"体育\"\n" +
                "    },\n" +
                "    {\n" +
                "    \"channelId\": \"5572a10ab3cdc86cf39001eb\",\n" +
                "    \"channelName\": \"娱乐\"\n" +
                "    },\n" +
                "    {\n" +
                "    \"channelId\": \"5572a10ab3cdc86cf39001ef\",\n" +
                "    \"channelName\": \"教育\"\n" +
                "    }\n" +
                "]\n";
        List<NewsChannel> newsList = new Gson().fromJson(news, type);
        this.list.addAll(newsList);
        // If the views are not bound, the channels are still appended but no pager is set up.
        if(viewPager == null || xTablayout == null) {

            return;
        }
        NewsPagerAdapter adapter = new NewsPagerAdapter(mActivity, getChildFragmentManager(), list,from);
        viewPager.setAdapter(adapter);

        viewPager.init(xTablayout,tab_scroll);
        xTablayout.setupWithViewPager(viewPager);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void getMediaTypeListCompleted(GetMediaTypeListResp resp) {
        if(resp.isSuccess())
        {
            List<GetMediaTypeListResp.ResultListBean> resultList = resp.getResultList();
            if(resultList!=null && resultList.size()>0) {
                int from =0;
                for (GetMediaTypeListResp.ResultListBean bean : resultList) {
                    // Skips media types whose name equals either of two fixed names; they are
                    // neither added nor counted in from.
                    if(bean.getMediaTypeName().equals("微博") || bean.getMediaTypeName().equals("视频"))
                        continue;
                    NewsChannel newsChannel = new NewsChannel();
                    // The numeric media type becomes the channel id as a decimal string, which
                    // DiscoveryClueListFragment parses back with Integer.parseInt.
                    newsChannel.setChannelId(""+bean.getMediaType());
                    newsChannel.setChannelName(bean.getMediaTypeName());
                    list.add(newsChannel);
                    // E.g. five media types with one skipped give from 4 and a list of 4 fetched
                    // plus 9 fixed channels.
                    from++;
                }
                initChannel(list,from);
            }else
            {
                initChannel(list,0);
            }
        }else
        {
            initChannel(list,0);
        }
    }

    @Override
    public void getMediaTypeListFailed() {
        initChannel(list,0);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.discover_fragment_layout;
    }
}
