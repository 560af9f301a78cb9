/*
 * A CountDownTimer subclass that only stores an AdRequest, exposed through a getter and setter;
 * its onFinish and onTick callbacks are empty, so running it does nothing.
 */
package com.cyvemex.model;

import android.os.CountDownTimer;

import com.google.android.gms.ads.AdRequest;

public class ClasseWilly extends CountDownTimer {
    private AdRequest add = null;

    public ClasseWilly(int demora, int intervalo, AdRequest adv) {
        super(demora, demora);
        add = adv;
    }

    public AdRequest getAdd() {
        return add;
    }

    public void setAdd(AdRequest add) {
        this.add = add;
    }

    public void onFinish() {
    }

    public void onTick(long millisUntilFinished) {
    }
}
