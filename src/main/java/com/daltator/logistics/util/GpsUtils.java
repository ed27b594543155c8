/*
 * Converts coordinates between WGS-84 and GCJ-02 and measures great-circle distance. calDev
 * computes the GCJ-02 offset for a point from two polynomial-plus-sine series, calLat and calLon,
 * and scales them from length to degrees at that latitude. The forward conversion adds this offset
 * and the reverse conversion subtracts an estimate of it. Points outside a fixed
 * latitude/longitude box get a zero offset, so both conversions return them unchanged.
 */
package com.daltator.logistics.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class GpsUtils {

    private final static double semiMajorAxis = 6378245;
    private final static double eccentricitySquared = 0.00669342162296594323;

    private final static double pi = Math.PI;

    /**
     * Haversine formula with semiMajorAxis as the sphere radius, so the result is in that
     * constant's unit; two points one degree of latitude apart on one meridian give about 111319.
     */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = lat1 * pi / 180.0;
        double radLat2 = lat2 * pi / 180.0;
        double a = Math.sin((radLat1 - radLat2) / 2.0);
        double b = Math.sin((lng1 - lng2) * pi / 180.0 / 2.0);
        double distance = 2 * Math.asin(Math.sqrt(a * a + Math.cos(radLat1) * Math.cos(radLat2) * b * b)) * semiMajorAxis;
        return distance;
    }

    public static double[] toGCJ02Point(double lat, double lng) {
        double[] d = calDev(lat, lng);
        return new double[]{lat + d[0], lng + d[1]};
    }

    /**
     * Each coordinate is truncated toward zero to position decimal places rather than rounded, so
     * 39.123456789 with position 4 gives 39.1234.
     */
    public static double[] toGCJ02Point(double lat, double lng,int position) {
        double[] d = calDev(lat, lng);
        double GcjLat=lat + d[0];
        double GcjLng=lng + d[1];
        GcjLat=new BigDecimal(GcjLat).setScale(position, RoundingMode.DOWN).doubleValue();
        GcjLng=new BigDecimal(GcjLng).setScale(position, RoundingMode.DOWN).doubleValue();
        return new double[]{GcjLat, GcjLng};
    }

    /**
     * The offset changes slowly across space, so the code takes the offset at the input, steps
     * back by it, recomputes the offset at that estimate and subtracts it from the input; the
     * result is an approximate inverse.
     */
    public static double[] toWGS84Point(double lat, double lng) {
        double[] d1 = calDev(lat, lng);
        double[] d2 = calDev(lat - d1[0], lng - d1[1]);
        return new double[]{lat - d2[0], lng - d2[1]};
    }

    private static double[] calDev(double lat, double lng) {
        if (isOutOfChina(lat, lng))
            return new double[]{0, 0};

        // The series take their arguments relative to longitude 105 and latitude 35.
        double x = lng - 105.0;
        double y = lat - 35.0;

        double dLat = calLat(x, y);
        double dLng = calLon(x, y);

        double radLat = lat / 180.0 * pi;
        double sinResult = Math.sin(radLat);
        // magic is 1 - e² sin²(lat). The next lines divide dLat by the meridian's length per
        // degree, a(1-e²)/magic^1.5 × π/180, and dLng by the parallel's, a/√magic × cos(lat) ×
        // π/180, which turns the series values into degree offsets.
        double magic = 1 - eccentricitySquared * sinResult * sinResult;
        double sqrtMagic = Math.sqrt(magic);

        dLat = (dLat * 180.0) / ((semiMajorAxis * (1 - eccentricitySquared)) / (magic * sqrtMagic) * pi);
        dLng = (dLng * 180.0) / (semiMajorAxis / sqrtMagic * Math.cos(radLat) * pi);
        return new double[]{dLat, dLng};
    }

    private static double calLat(double x, double y) {
        double result = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        result += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        result += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        result += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return result;
    }

    private static double calLon(double x, double y) {
        double result = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        result += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        result += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        result += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return result;
    }

    private static boolean isOutOfChina(double lat, double lng) {
        // The bounds themselves count as inside, so a longitude of exactly 72.004 still gets an
        // offset.
        if (lng < 72.004 || lng > 137.8347)
            return true;
        if (lat < 0.8293 || lat > 55.8271)
            return true;
        return false;
    }
}
