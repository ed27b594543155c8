package app.map;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;

/**
 * Pairs a Handler with points, a Message and a Bundle; only the handler and an empty list start
 * set.
 */
public class MapMessageHolder {
    public Handler handler = null;
    public ArrayList<LatLng> points = new ArrayList<>();
    public Message message = null;
    public Bundle data = null;

    public MapMessageHolder(Handler handler) {
        super();
        this.handler = handler;
    }
}
