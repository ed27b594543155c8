package app.map;

import android.location.Location;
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

    /**
     * Adds the fix to points and hands the whole track to the handler (what 1, key "A").
     */
    public synchronized void draw(Location location) {
        points.add(new LatLng(location.getLatitude(), location.getLongitude()));
        data = new Bundle();
        data.putParcelableArrayList("A", new ArrayList<LatLng>(points));
        message = handler.obtainMessage(1);
        message.setData(data);
        handler.sendMessage(message);
    }

    /**
     * Forwards the single fix to the handler (what 2, key "location").
     */
    public synchronized void submit(Location location) {
        data = new Bundle();
        data.putParcelable("location", location);
        message = handler.obtainMessage(2);
        message.setData(data);
        handler.sendMessage(message);
    }
}
