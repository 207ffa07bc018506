/*
 * Holds a PlayerActivity and, on each click, passes it with the clicked view to a static method on
 * PlayerActivity.
 */
package com.galtario.ceramahzainudinmzterbaruofflinev3.Activity;

import android.view.View;

/**
 * Every click is forwarded to the PlayerActivity's onFavoriteClick.
 */
public final class PlayerClickListener implements View.OnClickListener {
    public final PlayerActivity activity;

    public PlayerClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PlayerActivity.onFavoriteClick(this.activity, view);
    }
}
