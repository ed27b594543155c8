/*
 * Static flag object that TrackMapActivity sets once when first applying the map key.
 */
package app.map;

public class MapInitState {
    public static Object apiKeyLock;
}
