/*
 * Activity acting as its own click listener; onClick matches one view id but does nothing for it
 * or any other.
 */
package com.daltator.logistics.home.activity;

import android.view.View;

import com.daltator.logistics.base.BaseActivity;

public class EnterOriginalWeightActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case  2131296865:
                break;
        }
    }
}
