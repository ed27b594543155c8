/*
 * Tests whether a coordinate lies inside a polygon given as a list of Baidu LatLng vertices. Each
 * call builds a throwaway MapView from the context, adds a hidden polygon overlay, takes the
 * answer from SpatialRelationUtil, then destroys the view.
 */
package com.daltator.logistics.util;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.SpatialRelationUtil;

import java.util.List;

public class MapUtils
{

	public static boolean polygonContainsPoint(LatLng latLng, List<LatLng> polygon, Context context)
	{
		MapView mapView = new MapView(context);
		BaiduMap map = mapView.getMap();
		PolygonOptions polygonOptions = new PolygonOptions();
		// 创建多边形，传入LatLng坐标点
		polygonOptions.points(polygon);

		polygonOptions.visible(false);

		map.addOverlay(polygonOptions);

		// 添加隐藏的多边形覆盖物，并判断坐标点是否在多边形内
		boolean contains = SpatialRelationUtil.isPolygonContainsPoint(polygon, latLng);
		// The map view is created on every call, so it is destroyed before returning.
		mapView.onDestroy();
		return contains;
	}
}
