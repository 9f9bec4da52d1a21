/*
 * Lists a folder's entries in a RecyclerView followed by one footer row. Each entry row shows a
 * name, creation time and icon. Folder rows show a tool icon and pass their FileInfo to
 * ItemClickListener when tapped. The footer shows, depending on status, page and maxPage, an
 * empty-folder message, a load-more hint, an end text or a retry prompt that calls
 * ErrorItemListener. The setters only change fields, so the owner must notify the adapter before
 * the footer is redrawn.
 */
package com.alnelix.fast.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelix.fast.R;
import com.alnelix.fast.holder.ChooseFolderHolder;
import com.alnelix.fast.info.FileInfo;
import com.alnelix.fast.utils.PublicResource;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ChooseFolderAdapter extends RecyclerView.Adapter<ChooseFolderHolder> {
    /**
     * Only the footer at position list.size() is LAST_ITEM; every earlier position is NORMAL_ITEM.
     */
    public final static int NORMAL_ITEM = 0;
    public final static int LAST_ITEM = 1;

    /**
     * When page equals maxPage, the footer shows the end state instead of the load-more hint.
     */
    int page;
    int maxPage;
    List<FileInfo> list;
    /**
     * true shows the normal footer states; false shows the retry footer.
     */
    boolean status;//在请求失败的时候提供两种最后一条提示
    Context context;
    ErrorItemListener errorItemListener;
    boolean isSon;
    /**
     * Read once in the constructor, so a later change in PublicResource is not picked up. It is
     * joined to each smallIcon with no separator added.
     */
    private String streamPath;

    public ChooseFolderAdapter(Context mContext, List<FileInfo> list, int page, int maxPage, boolean status, boolean isSon) {
        this.list = list;
        this.context = mContext;
        this.status = status;
        this.page = page;
        this.maxPage = maxPage;
        this.isSon = isSon;
        streamPath = PublicResource.getInstance().getStreamPath();
    }

    @Override
    public int getItemViewType(int position) {
        // For a list of 3, positions 0 to 2 are entries and position 3 is the footer.
        return position == list.size()?LAST_ITEM:NORMAL_ITEM;
    }

    @Override
    public ChooseFolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == NORMAL_ITEM){
            view = LayoutInflater.from(context).inflate(R.layout.fast_item_choose_folder_list, parent, false);
        }
        else {
            view = LayoutInflater.from(context).inflate(R.layout.fast_item_load_last, parent, false);
        }
        return new ChooseFolderHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(ChooseFolderHolder holder, final int position) {
        int itemType = getItemViewType(position);
        if (itemType == NORMAL_ITEM){
            // Holders are recycled between entry rows, so every view state is set again on each
            // bind.
            holder.ll_show.setClickable(true);
            holder.tv_file_name.setText(list.get(position).getVirtualfileName());//文件名
            holder.tv_file_create_time.setText(list.get(position).getCreatedDatetime());//文件创建时间
            // A non-empty smallIcon is loaded from the server. Otherwise the icon is picked from
            // getDir.
            String smallIcon = list.get(position).getSmallIcon();
            if (smallIcon != null && !smallIcon.equals("")){
                String streamUrl = streamPath+smallIcon;
                ImageLoader.getInstance().displayImage(streamUrl,holder.iv_file_icon);
            }else {
                //Dir为0表示文件,为1表示文件夹
                if (list.get(position).getDir()!=0)
                    holder.iv_file_icon.setImageResource(R.drawable.fast_icon_wjj);
                else {
                    holder.iv_file_icon.setImageResource(R.drawable.fast_file);
                }
            }
            //Dir为0表示文件，为1表示文件夹
            if(!(list.get(position).getDir()==0)){
                holder.iv_show_tool.setVisibility(View.VISIBLE);
                // The listener field is read at click time, so a listener set after binding still
                // receives clicks.
                holder.ll_show.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null){
                            if (list.get(position).getDir()!=0){
                                listener.onClick(list.get(position));
                            }

                        }
                    }
                });
            } else {
                // Clears the listener a recycled folder row may have left, so tapping a file does
                // nothing.
                holder.ll_show.setOnClickListener(null);

                holder.iv_show_tool.setVisibility(View.GONE);
            }
        }
        else {
            if (status) {
                //加载更多数据
                holder.tv_load_last.setOnClickListener(null);
                // With no entries the footer is the only row, and it shows the empty-folder
                // message instead of the paging text.
                if (list.size() == 0){
                    holder.rl_empty.setVisibility(View.VISIBLE);
                    holder.tv_none.setText("文件夹为空");
                    holder.ll_load_last.setVisibility(View.GONE);
                }else {
                    if (maxPage == page) {
                        holder.rl_empty.setVisibility(View.GONE);
                        //如果已经是最后一页，不显示加载更多数据的字样
                        holder.ll_load_last.setVisibility(View.VISIBLE);
                        // For example, page = maxPage = 1 shows blank text, and page = maxPage = 3
                        // shows the end text.
                        holder.tv_load_last.setText(page>1?"加载完毕":"");
                    } else {
                        holder.rl_empty.setVisibility(View.GONE);
                        holder.ll_load_last.setVisibility(View.VISIBLE);
                        holder.tv_load_last.setText("加载更多数据...");
                    }
                }
            } else {
                holder.rl_empty.setVisibility(View.GONE);
                holder.ll_load_last.setVisibility(View.VISIBLE);
                holder.tv_load_last.setText("加载数据错误，点击重试");
                // Tapping retry calls errorItemListener if one is set. Reloading is left to that
                // listener.
                holder.tv_load_last.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (errorItemListener != null) {
                            errorItemListener.onClickErrorItem();
                        }
                    }
                });
            }
        }
    }

    /**
     * The extra 1 is the footer, so an empty list still has one row.
     */
    @Override
    public int getItemCount() {
        //重点，数据的个数是根据列表数据大小来决定
        return list.size()+1;
    }

    public void setErrorItemListener(ErrorItemListener errorItemListener) {
        this.errorItemListener = errorItemListener;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setSon(boolean son) {
        isSon = son;
    }

    //文件夹条目点击接口
    public interface ItemClickListener{
        void onClick(FileInfo fileInfo);
    }

    //最底端显示错误，点击item重新请求数据
    public interface ErrorItemListener{
        void onClickErrorItem();
    }

    //文件夹条目点击接口
    ItemClickListener listener;
    /**
     * May be null; the click handler checks it before use.
     */
    public void setListener(ItemClickListener listener){
        this.listener = listener;
    }
}
