/*
 * Wraps EditText so that every TextWatcher added through addTextChangedListener is also recorded
 * in a list. removeTextChangedListener drops a watcher from both places, and
 * clearTextChangedListeners detaches every recorded watcher at once and empties the list.
 */
package com.daltator.logistics.myview;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * 记住添加过的 TextWatcher，可以用 clearTextChangedListeners 一次全部移除
 */
public class ExtendedEditText extends EditText {

    /**
     * Null until the first watcher is added. Duplicates are kept, so a watcher added twice is
     * recorded twice.
     */
    private ArrayList<TextWatcher> mListeners;

    public ExtendedEditText(Context context) {
        super(context);
    }

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // 父类构造方法里也可能调用，这时字段还没有初始化
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        mListeners.add(watcher);
        super.addTextChangedListener(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        if (mListeners != null) {
            // ArrayList.remove drops only the first matching entry, which mirrors one removal from
            // the view.
            mListeners.remove(watcher);
        }
        super.removeTextChangedListener(watcher);
    }

    /**
     * 移除所有添加过的 TextWatcher
     */
    public void clearTextChangedListeners() {
        if (mListeners != null) {
            for (TextWatcher watcher : mListeners) {
                // Calls the superclass method directly. The overridden removeTextChangedListener
                // would remove from mListeners during this loop and throw a
                // ConcurrentModificationException.
                super.removeTextChangedListener(watcher);
            }
            // The list is emptied only after every watcher has been detached from the view.
            mListeners.clear();
        }
    }
}
