/*
 * Extends the track map screen by laying WMS tiles from WmsTileProvider over the map, which is
 * only usable after the parent onCreate creates it.
 */
package app.map;

import android.os.Bundle;

import com.amap.api.maps.model.TileOverlayOptions;

public class TileOverlayActivity extends TrackMapActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); //这行后map才非null
        WmsTileProvider tileProvider = new WmsTileProvider(this);
        TileOverlayOptions options = new TileOverlayOptions().tileProvider(tileProvider);
        map.addTileOverlay(options);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
