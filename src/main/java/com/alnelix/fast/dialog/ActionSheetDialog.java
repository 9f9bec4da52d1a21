/*
 * Builds a bottom-anchored dialog that lists strings in a RecyclerView through ItemAdapter and
 * reports the chosen entry through OnClickListener.onSelection. A constructor stores the context,
 * the strings, the listener and optionally the preselected index; builder() then inflates the
 * layout and creates the adapter and the Dialog. Because dialog and itemAdapter only exist after
 * builder(), it must be called before show, dismiss, hide or setPosition.
 */
package com.alnelix.fast.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alnelix.fast.R;
import com.alnelix.fast.adapter.ItemAdapter;

/**
 * 作用：文件详情类型选择框
 */
public class ActionSheetDialog {

    private Context context;
    private Dialog dialog;
    private TextView tv_cancel_dialog;
    private RecyclerView lv_dir_list;
    private Display display;
    String[] list;
    private ItemAdapter itemAdapter;
    OnClickListener onClickListener;//条目点击事件回调添加
    /**
     * Selected index handed to the adapter; -1 unless the four-argument constructor or setPosition
     * sets one.
     */
    private int position = -1;

    /**
     * Leaves context and display unset, and builder() reads both.
     */
    public ActionSheetDialog() {

    }

    /**
     * 提供公共的方法设置点击事件实现回调
     *
     * @param onClickListener
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 带参构造函数
     *
     * @param context
     * @param list
     */
    public ActionSheetDialog(Context context, String[] list, OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        // The display is kept so that builder() can stretch the sheet to the screen width.
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        //构造函数传递onClickListener
        this.onClickListener = onClickListener;
    }

    public ActionSheetDialog(Context context, String[] stringList, OnClickListener onClickListener, int defualtPosition) {
        this.context = context;
        this.list = stringList;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        //构造函数传递onClickListener
        this.onClickListener = onClickListener;
        this.position = defualtPosition;
    }


    /**
     * 初始化dialog并添加适配器
     */
    public ActionSheetDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.fast_dialog_item_line, null);
        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());
        // 获取自定义Dialog布局中的控件
        lv_dir_list = ((RecyclerView) view.findViewById(R.id.dialog_item_list));
        //对点击事件的控制为当前dialog点击隐藏
        tv_cancel_dialog = ((TextView) view.findViewById(R.id.tv_cancel_dialog));
        // Cancel hides the dialog rather than dismissing it, so show() can display it again.
        tv_cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
        // The adapter receives the strings, the listener, this dialog and the starting selection.
        itemAdapter = new ItemAdapter(context, list, onClickListener, this, position);
        lv_dir_list.setLayoutManager(new LinearLayoutManager(context));
        lv_dir_list.setAdapter(itemAdapter);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle1);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with zero offsets, together with the full-width minimum, pins the
        // sheet to the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // 将属性设置给窗体
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * 显示dialog
     */
    public void show() {
        dialog.show();
    }

    /**
     * dialog消失
     */
    public void dismiss() {
        dialog.dismiss();
    }

    //隐藏
    public void hide() {
        // Hiding keeps the Dialog instance, unlike dismiss.
        dialog.hide();
    }

    public void setPosition(int position) {
        // Stores the new selection and rebinds every row so the highlight moves.
        itemAdapter.setPosition(position);
        itemAdapter.notifyDataSetChanged();
    }


    /**
     * 回调的监听
     */
    public interface OnClickListener {
        void onSelection(ActionSheetDialog actionSheetDialog, String info);
    }


}
