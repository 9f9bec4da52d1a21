/*
 * Keeps at most one CompoundButton checked among the direct children of a FlexboxLayout. It hooks
 * each such child's check listener when the child is added, and unchecks the previous holder
 * whenever another button turns on. mCheckedId is the only selection state. The child listener,
 * addView and check all end in setCheckedId, which alone notifies the outside listener.
 * mProtectFromCheckedChange is raised around each setChecked the group makes itself, so the child
 * listener ignores those echoes. A child that is removed loses the listener.
 */
package com.alnelix.view;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.google.android.flexbox.FlexboxLayout;

/**
 * A RadioGroup that lays its buttons out as a FlexboxLayout: at most one child button is checked,
 * and each change of the checked button (clearCheck gives -1) is reported to the listener.
 * Children without an id get a generated one.
 */
public class FlexRadioGroup extends FlexboxLayout {
    /**
     * Holds -1 while nothing is checked, otherwise the view id of the checked child.
     */
    private int mCheckedId = -1;
    /**
     * True while the group itself flips a button, so the callback that flip triggers in
     * mChildOnCheckedChangeListener returns at once instead of re-entering.
     */
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private final CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Callbacks caused by setCheckedStateForView land here and are dropped.
            if (mProtectFromCheckedChange) {
                return;
            }
            if (isChecked) {
                // Example: with button A (id 5) checked, tapping B (id 7) silently unchecks 5,
                // then records 7 and notifies the listener once, with 7.
                mProtectFromCheckedChange = true;
                if (mCheckedId != -1 && mCheckedId != buttonView.getId()) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                setCheckedId(buttonView.getId());
            } else if (buttonView.getId() == mCheckedId) {
                setCheckedId(-1);
            }
        }
    };

    public FlexRadioGroup(Context context) {
        this(context, null);
    }

    public FlexRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ids matter because the group records and finds buttons by id, so every CompoundButton
        // child needs one.
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (parent == FlexRadioGroup.this && child instanceof CompoundButton) {
                    if (child.getId() == View.NO_ID) {
                        child.setId(View.generateViewId());
                    }
                    ((CompoundButton) child).setOnCheckedChangeListener(mChildOnCheckedChangeListener);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                if (parent == FlexRadioGroup.this && child instanceof CompoundButton) {
                    ((CompoundButton) child).setOnCheckedChangeListener(null);
                }
            }
        });
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A child that arrives already checked wins: the current holder is unchecked and the
        // newcomer's id is recorded before the child is attached.
        if (child instanceof CompoundButton && ((CompoundButton) child).isChecked()) {
            mProtectFromCheckedChange = true;
            if (mCheckedId != -1) {
                setCheckedStateForView(mCheckedId, false);
            }
            mProtectFromCheckedChange = false;
            // The id must exist here, because setCheckedId runs before the hierarchy listener that
            // would otherwise assign it.
            if (child.getId() == View.NO_ID) {
                child.setId(View.generateViewId());
            }
            setCheckedId(child.getId());
        }
        super.addView(child, index, params);
    }

    public void check(@IdRes int id) {
        // Re-checking the current id does nothing. check(-1) with nothing checked reaches
        // setCheckedId with no change, so no callback fires.
        if (id != -1 && id == mCheckedId) {
            return;
        }
        if (mCheckedId != -1) {
            setCheckedStateForView(mCheckedId, false);
        }
        if (id != -1) {
            setCheckedStateForView(id, true);
        }
        setCheckedId(id);
    }

    public void clearCheck() {
        check(-1);
    }

    @IdRes
    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    private void setCheckedId(@IdRes int id) {
        // The listener hears only real changes, so repeated calls with the same id stay silent.
        boolean changed = id != mCheckedId;
        mCheckedId = id;
        if (changed && mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(mCheckedId);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById searches all descendants, not only direct children. A view that is missing
        // or not a CompoundButton is skipped.
        View checkedView = findViewById(viewId);
        if (checkedView instanceof CompoundButton) {
            mProtectFromCheckedChange = true;
            ((CompoundButton) checkedView).setChecked(checked);
            mProtectFromCheckedChange = false;
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(@IdRes int checkedId);
    }
}
