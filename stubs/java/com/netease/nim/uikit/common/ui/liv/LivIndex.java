/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.common.ui.liv;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

/** Joins a letter index to a list: a touched letter is shown big and the list goes to that letter's group. */
public class LivIndex {

    private final ListView listView;
    private final LetterIndexView letterIndexView;
    private final TextView letterHit;
    private final ImageView letterBg;
    private final Map<String, Integer> indexes;

    public LivIndex(ListView listView, LetterIndexView letterIndexView, TextView letterHit, ImageView letterBg,
                    Map<String, Integer> indexes) {
        this.listView = listView;
        this.letterIndexView = letterIndexView;
        this.letterHit = letterHit;
        this.letterBg = letterBg;
        this.indexes = indexes;
        letterIndexView.setOnTouchingLetterChangedListener(new LetterIndexView.OnTouchingLetterChangedListener() {
            @Override
            public void onHit(String letter) {
                setHitVisible(View.VISIBLE);
                if (LivIndex.this.letterHit != null) LivIndex.this.letterHit.setText(letter);
                Integer position = LivIndex.this.indexes.get(letter);
                if (position != null) LivIndex.this.listView.setSelection(position + LivIndex.this.listView.getHeaderViewsCount());
            }

            @Override
            public void onCancel() {
                setHitVisible(View.GONE);
            }
        });
    }

    private void setHitVisible(int visibility) {
        if (letterHit != null) letterHit.setVisibility(visibility);
        if (letterBg != null) letterBg.setVisibility(visibility);
    }

    public void show() {
        letterIndexView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        letterIndexView.setVisibility(View.GONE);
    }
}
