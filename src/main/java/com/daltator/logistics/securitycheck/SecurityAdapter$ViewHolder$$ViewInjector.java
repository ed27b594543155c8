/*
 * Binds and releases the row views of SecurityAdapter.ViewHolder. inject looks up each required
 * view by id in the inflated row and casts it into the matching holder field. reset sets every one
 * of those fields back to null.
 */
package com.daltator.logistics.securitycheck;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

public class SecurityAdapter$ViewHolder$$ViewInjector
{
  /**
   * Each lookup goes through the finder, which fails with the quoted field description if the row
   * layout lacks that id, so a missing view shows up when the row is bound rather than later.
   */
  public static void inject(ButterKnife.Finder finder, SecurityAdapter.ViewHolder holder, Object source)
  {
    holder.tvDispatchCode = ((TextView)finder.findRequiredView(source, R.id.tvDispatchCode, "field 'tvDispatchCode'"));
    holder.tvCarNo = ((TextView)finder.findRequiredView(source, R.id.tvCarNo, "field 'tvCarNo'"));
    holder.state = ((TextView)finder.findRequiredView(source, R.id.state, "field 'state'"));
    holder.tvLockStatus = ((TextView)finder.findRequiredView(source, R.id.tvLockStatus, "field 'tvLockStatus'"));
    holder.tvSupplierName = ((TextView)finder.findRequiredView(source, R.id.tvSupplierName, "field 'tvSupplierName'"));
    holder.llAll = ((LinearLayout)finder.findRequiredView(source, R.id.llAll, "field 'llAll'"));
    holder.recycle = ((RecyclerView)finder.findRequiredView(source, R.id.recycle, "field 'recycle'"));
  }

  public static void reset(SecurityAdapter.ViewHolder holder)
  {
    holder.tvDispatchCode = null;
    holder.tvCarNo = null;
    holder.state = null;
    holder.tvLockStatus = null;
    holder.tvSupplierName = null;
    holder.llAll = null;
    holder.recycle = null;
  }
}
