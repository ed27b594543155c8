/*
 * Two-callback contract a dialog calls on its cancel click and on its other click.
 */
package com.daltator.logistics.appinterface;

public  interface DialogClickInterface {

    public  void nagtiveOnClick();//取消点击事件

    public  void onClick();//点击事件
}
