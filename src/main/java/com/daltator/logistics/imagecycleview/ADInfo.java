/*
 * Plain holder for one carousel entry. ImageCycleView passes id to displayImage_local and hands
 * the whole object back on a click.
 */
package com.daltator.logistics.imagecycleview;

/**
 * 轮播图的一项：id 为本地图片的 drawable id，content 为说明文字
 */
public class ADInfo {

    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
