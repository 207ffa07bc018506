/*
 * Runs one of three actions, chosen by kind, with a stored target and argument. Kind 0 is used by
 * SplashActivity.loadParseDATA to run parseAndStoreData on its executor thread. Kinds 1 and other
 * pass the argument to a method on the target's field b.
 */
package com.galtario.ceramahzainudinmzterbaruofflinev3.Activity;

import b3.p;

import c3.g_2;

import r4.r;

public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SplashActivity.parseAndStoreData((SplashActivity) this.target, (String) this.argument);
                return;
            case 1:
                ((p.a_2) this.target).b.q((g_2) this.argument);
                return;
            // Any kind other than 0 or 1 comes here and needs a String argument.
            default:
                ((r.a_2) this.target).b.d((String) this.argument);
                return;
        }
    }
}
