/*
 * Builds WMS GetMap URLs so that a server layer can be drawn as map tiles. For each tile x, y and
 * zoom, getTileUrl joins a fixed query string with a bbox from buildWmsBboxUrl. That method turns
 * the tile's pixel edges into EPSG:3857 metres, converts them to degrees, shifts them against the
 * offset that the shared CoordinateConverter reports from GPS to map coordinates, and converts
 * them back to metres.
 */
package app.map;

import com.daltator.logistics.consts.NetURL;

import android.content.Context;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.UrlTileProvider;

import java.net.MalformedURLException;
import java.net.URL;

public class WmsTileProvider extends UrlTileProvider{
    public CoordinateConverter converter = null;
    /**
     * Ends with "bbox=" so the string from buildWmsBboxUrl is appended directly, and the 256 size
     * matches the tile size given to the constructor.
     */
    public String wmsBaseUrl = NetURL.URL_WMS + "geoserver/wms?service=WMS&version=1.3.0&transparent=true&request=GetMap"
            +"&layers=ag%3Aagmap"
            +"&width=256"
            +"&height=256"
            +"&srs=EPSG%3A3857"
            +"&format=image%2Fpng"
            +"&exceptions=application_Fvnd.ogc.se_inimage"
            +"&bbox=";
    public WmsTileProvider(Context ctx) {
        super(256, 256);
        //需要配置坐标转换类 ,底图的坐标系是高德的
        this.converter =  new CoordinateConverter(ctx);
        // The source system is set once here, so each buildWmsBboxUrl call only sets a point and
        // converts it.
        converter.from(CoordinateConverter.CoordType.GPS);//源坐标系
    }
    public final double latToMercatorY(double mLatitude){
        double latitude = mLatitude + 90;
        // Inverse of mercatorYToLat; latitude 0 gives log of tan of a quarter turn, which is 0.
        double res =  Math.log(Math.tan(latitude * 0.008726646259971648)) / 0.017453292519943295 * 111319.49079327358;
        return res;
    }
    public final double mercatorYToLat(double y){
        double res = (Math.atan(Math.exp(y * 8.983152841195214e-06 * 0.017453292519943295))*2-1.5707963267948966) * 57.29577951308232;
        return res;
    }
    /**
     * 将zoom级别下的像素坐标转换为墨卡托坐标
     */
    public final double tileToMercatorX(int pixel, int zoomLevel){
        double res = 156543.03392804062 / Math.pow(2, zoomLevel);
        // Pixel 0 maps to -20037508.342789244 at any zoom; at zoom 0, pixel 256 gives about
        // +20037508.34, so that single tile spans the whole range.
        return pixel*res - 20037508.342789244;
    }

    // 计算瓦片的bbox，并反向补偿GPS到高德坐标转换产生的偏移
    public final String buildWmsBboxUrl(int x, int y, int zoom){

        // Tile rows count downward, so the values are negated: row y gives the upper edge and row
        // y+1 the lower one, and at zoom 0 row 0 gets a top of about +20037508.
        double boundYPixel = -this.tileToMercatorX(y*256, zoom);
        double boundYPixelDiag = -this.tileToMercatorX((y+1)*256, zoom);
        double boundX = this.tileToMercatorX(x*256, zoom);
        double boundXDiag = this.tileToMercatorX((x+1)*256, zoom);

        // Corner 1 is the south-west corner and corner 2 the north-east one; longitudes go back to
        // degrees using the same factor that mercatorYToLat uses.
        double latY1 = this.mercatorYToLat(boundYPixelDiag);
        double longX1 = boundX*8.983152841195214e-06;

        double latY2 = this.mercatorYToLat(boundYPixel);
        double longX2 = boundXDiag*8.983152841195214e-06;

        // coord must be set before each convert, because the converter holds one input point at a
        // time.
        converter.coord(new LatLng(latY1, longX1));
        LatLng ll1 = converter.convert();

        converter.coord(new LatLng(latY2, longX2));
        LatLng ll2 = converter.convert();

        // Each corner moves opposite to the conversion shift, since corrected = 2*original -
        // converted; if conversion adds 0.005 degrees, the corner loses 0.005.
        latY1 = latY1 +latY1 -ll1.latitude;
        longX1 = longX1+ longX1 -ll1.longitude;
        latY2 = latY2 +latY2 -ll2.latitude;
        longX2 = longX2+  longX2 -ll2.longitude;

        latY1 = this.latToMercatorY(latY1);
        longX1 = longX1 *111319.49079327358;

        latY2 = this.latToMercatorY(latY2);
        longX2 = longX2  *111319.49079327358;

        // The order is minX, minY, maxX, maxY in metres, and WIDTH and HEIGHT repeat the tile size
        // already in the base URL.
        return Double.toString(longX1)+","+Double.toString(latY1)+","+Double.toString(longX2)+","+Double.toString(latY2)+"&WIDTH=256&HEIGHT=256";

    }
    public URL getTileUrl(int x, int y, int z) {
        try {
            String url = this.wmsBaseUrl + this.buildWmsBboxUrl(x, y, z);
            return new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // A malformed URL yields null for this tile instead of throwing.
            return null;
        }
    }
}
