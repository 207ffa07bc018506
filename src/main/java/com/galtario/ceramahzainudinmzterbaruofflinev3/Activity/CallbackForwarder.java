/*
 * Lets one object act as a task completion, success and failure listener and as two kinds of
 * player listener callback. Each method casts the single stored target to the type it needs. So an
 * instance only works for the callbacks that match its target's type; any other callback throws
 * ClassCastException.
 */
package com.galtario.ceramahzainudinmzterbaruofflinev3.Activity;

import android.content.Intent;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.l0_2;

import w7.a_2;

import z2.k0_2;
import z2.u1_2;

public final class CallbackForwarder implements OnCompleteListener<Object>, OnSuccessListener<Object>,
        ListenerSet.IterationFinishedEvent<Player.Listener>, ListenerSet.Event<Player.Listener>, OnFailureListener {

    public final Object target;

    public CallbackForwarder(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onComplete(Task<Object> task) {
        // The completed task is ignored; the target must be an Intent, which is passed to l0_2.b.
        l0_2.b((Intent) this.target);
    }

    @Override
    public final void onSuccess(Object obj) {
        MainActivity.onTaskSuccess((MainActivity) this.target, (a_2) obj);
    }

    @Override
    public final void invoke(Player.Listener listener) {
        // Here the target must be a u1_2.
        u1_2 player = (u1_2) this.target;
        listener.onPlayerErrorChanged(player.f);
    }

    @Override
    public final void onFailure(Exception e) {
        // The message may be null; it is passed unchanged to the runnable, which is run on the
        // handler's executor a together with handler.b.
        String message = e.getMessage();
        a9.h_2 handler = (a9.h_2) this.target;
        handler.a.execute(new u8.i_2(handler.b, 1, message));
    }

    @Override
    public final void invoke(Player.Listener listener, FlagSet flags) {
        k0_2 playerImpl = (k0_2) this.target;
        // The raw flag set is wrapped in Player.Events before the listener sees it, along with the
        // player held in the target's field f.
        Player.Events events = new Player.Events(flags);
        listener.onEvents(playerImpl.f, events);
    }
}
