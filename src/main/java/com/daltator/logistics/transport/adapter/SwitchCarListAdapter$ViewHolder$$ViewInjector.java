/*
 * Binds the seven views of one vehicle-switch list row to SwitchCarListAdapter.ViewHolder, and
 * clears them again. The seven views are five text fields, the row container and a radio button.
 * inject is reached through ButterKnife.inject in the holder constructor and fails with the quoted
 * field name if the row view lacks an id. reset sets all seven fields to null.
 */
package com.daltator.logistics.transport.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class SwitchCarListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SwitchCarListAdapter.ViewHolder target, Object source) {
    target.tvDispatchOrderCode = (TextView) finder.findRequiredView(source, R.id.tvDispatchOrderCode, "field \'tvDispatchOrderCode\'");
    target.tvDriverName = (TextView) finder.findRequiredView(source, R.id.tvDriverName, "field \'tvDriverName\'");
    target.tvCarNo = (TextView) finder.findRequiredView(source, R.id.tvCarNo, "field \'tvCarNo\'");
    target.tvGoodsName = (TextView) finder.findRequiredView(source, R.id.tvGoodsName, "field \'tvGoodsName\'");
    target.tvCurrentGoodsDescribe = (TextView) finder.findRequiredView(source, R.id.tvCurrentGoodsDescribe, "field \'tvCurrentGoodsDescribe\'");
    target.llAll = (LinearLayout) finder.findRequiredView(source, R.id.llAll, "field \'llAll\'");
    // The adapter resets this radio button's tag and checked state on each bind.
    target.radioButton = (AppCompatRadioButton) finder.findRequiredView(source, R.id.radioButton, "field \'radioButton\'");
  }

  public static void reset(SwitchCarListAdapter.ViewHolder target) {
    target.tvDispatchOrderCode = null;
    target.tvDriverName = null;
    target.tvCarNo = null;
    target.tvGoodsName = null;
    target.tvCurrentGoodsDescribe = null;
    target.llAll = null;
    target.radioButton = null;
  }
}
