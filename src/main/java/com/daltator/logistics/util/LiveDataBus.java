/*
 * A process-wide singleton that maps string keys to MutableLiveData instances. An instance is
 * created on the first with(key), so a sender and an observer using the same key share one object,
 * whichever asks first.
 */
package com.daltator.logistics.util;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面间消息总线：每个 key 对应一个 MutableLiveData，观察者在页面活动时收到最新的值。
 */
public class LiveDataBus {

    /**
     * Plain HashMap; access goes through the synchronized with(key, type).
     */
    private final Map<String, MutableLiveData<Object>> bus = new HashMap<>();

    private LiveDataBus() {
    }

    /**
     * The holder class is initialized on the first get(), which builds the bus lazily and once.
     */
    private static class SingletonHolder {
        private static final LiveDataBus DEFAULT_BUS = new LiveDataBus();
    }

    public static LiveDataBus get() {
        return SingletonHolder.DEFAULT_BUS;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        if (!bus.containsKey(key)) {
            bus.put(key, new MutableLiveData<Object>());
        }
        // The instance is chosen by key only; type just sets the generic return type.
        return (MutableLiveData<T>) (MutableLiveData<?>) bus.get(key);
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }
}
