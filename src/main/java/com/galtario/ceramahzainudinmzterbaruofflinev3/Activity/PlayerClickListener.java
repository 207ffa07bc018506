package com.galtario.ceramahzainudinmzterbaruofflinev3.Activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * The callback must be a PlayerActivity. Every click is forwarded to its onFavoriteClick.
 */
public final class PlayerClickListener implements View.OnClickListener {
    public final KeyEvent.Callback view;

    public PlayerClickListener(KeyEvent.Callback callback) {
        this.view = callback;
    }

    @Override
    public final void onClick(View view) {
        PlayerActivity.onFavoriteClick((PlayerActivity) this.view, view);
    }
}
