/*
 * Opens a full-screen picture viewer. gotoActivity puts a non-empty picture list and a start index
 * into the Intent. onCreate reads them back and passes them to a PicShowFragment placed in the
 * layout's fragment container. If the list is null, empty or can't be read, the activity shows
 * only its layout and adds no fragment.
 */
package com.alnelix.bizbase.picshow.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.alnelix.bizbase.R;
import com.alnelix.bizbase.picshow.fragment.PicShowFragment;
import com.alnelix.bizbase.picshow.model.ItemPic;

import java.util.ArrayList;

public class PicShowActivity extends AppCompatActivity {

    // 图片数据源
    ArrayList<ItemPic> photosList;

    public static void gotoActivity(Context context, ArrayList<ItemPic> photosList, int pos) {
        Intent intent = new Intent(context, PicShowActivity.class);
        // A null or empty list returns before startActivity, so nothing opens.
        if (photosList == null || photosList.size() == 0) {
            return;
        }
        Bundle b = new Bundle();
        // The keys "photosList" and "position" must match the ones onCreate reads and the ones
        // PicShowFragment reads from its arguments.
        b.putSerializable("photosList", photosList);
        b.putInt("position", pos);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * The returned layout must contain the R.id.fragment container that onCreate replaces.
     */
    protected int setLayoutId() {
        return R.layout.picshow_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        int defPos = 0;
        // A failed cast or read is only logged. defPos then stays 0 and photosList may stay null,
        // which the check below catches.
        try {
            photosList = (ArrayList<ItemPic>) getIntent().getSerializableExtra("photosList");
            defPos = getIntent().getIntExtra("position", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (photosList == null || photosList.size() == 0) {
            return;
        }

        PicShowFragment fragment = new PicShowFragment();
        final Bundle b = new Bundle();
        b.putSerializable("photosList", photosList);
        b.putInt("position", defPos);
        fragment.setArguments(b);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
    }
}
