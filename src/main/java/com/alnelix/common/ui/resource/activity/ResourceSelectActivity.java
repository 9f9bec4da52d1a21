/*
 * Entry screen for choosing which library to browse. The personal and public rows each start
 * ResourceActivity with code "0" or "2", forward the "isMulti" and "isPicOnly" extras, and use
 * request code 1006. When that child returns result 1006 with data, this screen passes the same
 * intent on as its own result 1006 and finishes. The original caller therefore receives the
 * "resourceUrl" list directly. The third row has no action.
 */
package com.alnelix.common.ui.resource.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;

public class ResourceSelectActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout backButton;
    private RelativeLayout rl_person, rl_public, rl_qunzu;

    @Override
    protected int setLayoutId() {
        return R.layout.g_activity_resource_select;
    }

    /**
     * Read once in onCreate and only forwarded to ResourceActivity; this screen does not use them
     * itself.
     */
    private boolean isMulti,isPicOnly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backButton = (RelativeLayout) findViewById(R.id.backButton);
        rl_person = (RelativeLayout) findViewById(R.id.rl_person);
        rl_public = (RelativeLayout) findViewById(R.id.rl_public);
        rl_qunzu = (RelativeLayout) findViewById(R.id.rl_qunzu);
        backButton.setOnClickListener(this);
        rl_person.setOnClickListener(this);
        rl_public.setOnClickListener(this);
        rl_qunzu.setOnClickListener(this);
        if(getIntent() != null){
            isMulti = getIntent().getBooleanExtra("isMulti",false);
            isPicOnly = getIntent().getBooleanExtra("isPicOnly", false);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backButton) {
            // The toolbar back goes through onBackPressed, so it behaves the same as the system
            // back key.
            onBackPressed();
            return;
        }
        if (view.getId() == R.id.rl_person) {
            Intent intent = new Intent(ResourceSelectActivity.this,ResourceActivity.class);
            intent.putExtra("code", "0");
            intent.putExtra("isMulti", isMulti);
            intent.putExtra("isPicOnly", isPicOnly);
            startActivityForResult(intent,1006);
            return;
        }
        if (view.getId() == R.id.rl_public) {
            Intent intent = new Intent(ResourceSelectActivity.this,ResourceActivity.class);
            intent.putExtra("code", "2");
            intent.putExtra("isMulti", isMulti);
            intent.putExtra("isPicOnly", isPicOnly);
            startActivityForResult(intent,1006);
            return;
        }
        if (view.getId() == R.id.rl_qunzu) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other outcomes leave this screen open so another library can be chosen. These include
        // the child closing with no result, for example confirm with nothing checked or back at
        // the root.
        if (requestCode == 1006 && resultCode == 1006) {
            if(data == null){
                return;
            }
            // Passing the child's intent on unchanged keeps the "resourceUrl" extra under the key
            // the caller reads.
            setResult(1006, data);
            finish();
        }
    }
}
